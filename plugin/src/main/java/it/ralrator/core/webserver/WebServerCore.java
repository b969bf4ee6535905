package it.ralrator.core.webserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

/**
 * Handles one connection of the webserver.
 * @see WebServer
 */
public class WebServerCore implements Runnable {
	
	private Socket connection;
	private WebServer webServer;
	private File webRoot;
	private String indexFile;
	private String fileNotFound;
	private String methodNotSupported;
	
	/**
	 * Creates the handler of a connection.
	 * @param connection The accepted connection
	 * @param webServer The server it reports to
	 * @param webRoot The subfolder with the webpages
	 * @param indexFile The main index file
	 * @param fileNotFound The file when someone visits an unavailable page
	 * @param methodNotSupported The unsupported method file
	 */
	public WebServerCore(Socket connection, WebServer webServer, File webRoot, String indexFile, String fileNotFound, String methodNotSupported) {
		this.connection = connection;
		this.webServer = webServer;
		this.webRoot = webRoot;
		this.indexFile = indexFile;
		this.fileNotFound = fileNotFound;
		this.methodNotSupported = methodNotSupported;
	}
	
	/**
	 * Answers the request: GET and HEAD get the file (or the 404 page), other methods the not supported page.
	 */
	@Override
	public void run() {
		// The socket is closed once the response is sent, as the "Connection: close" header
		// announces.
		try (Socket socket = connection) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			String request = in.readLine();
			
			//Reads the headers
			for (String header = request; header != null && !header.isEmpty(); header = in.readLine());
			// Headers are read up to the blank line first. A stream that ends before any line
			// gives null and no response.
			if (request == null) return;
			
			// "GET /a.html?x=1 HTTP/1.1" gives method "GET" and path "/a.html?x=1". A line without
			// a space defaults the path to "/".
			String[] parts = request.split(" ");
			String method = parts[0].toUpperCase();
			String path = parts.length > 1 ? parts[1] : "/";
			//Drops the query string and decodes the path ("+" stays a plus in a path)
			path = URLDecoder.decode(path.split("\\?")[0].replace("+", "%2B"), StandardCharsets.UTF_8);
			
			// The method was uppercased, so "get" counts as GET.
			if (!method.equals("GET") && !method.equals("HEAD")) {
				send(socket.getOutputStream(), "501 Not Implemented", methodNotSupported, true);
			} else {
				// With indexFile "index.html", "/docs/" becomes "/docs/index.html".
				if (path.endsWith("/")) path += indexFile;
				
				// A leading "/" still resolves under webRoot. "/../x.txt" resolves outside it and
				// gets the 404 page.
				File file = new File(webRoot, path);
				//Only files inside the web root are served
				if (file.isFile() && file.getCanonicalFile().toPath().startsWith(webRoot.getCanonicalFile().toPath())) {
					// HEAD gets the same headers, Content-length included, but no body.
					send(socket.getOutputStream(), "200 OK", path, method.equals("GET"));
				} else {
					send(socket.getOutputStream(), "404 File Not Found", fileNotFound, method.equals("GET"));
				}
			}
		} catch (IOException | IllegalArgumentException e) {
			//Error (also a path with a malformed escape)
			if (webServer.getVerbose()) System.out.println("Server error: " + e);
			// Reported after the socket has been closed by the try.
			webServer.onError(new WebServerInfo(webServer.getPort(), "Server error.", true, e));
		}
	}
	
	/**
	 * Sends the status line, the headers and, if asked, the file.
	 */
	private void send(OutputStream out, String status, String fileName, boolean body) throws IOException {
		File file = new File(webRoot, fileName);
		// A missing file, such as an absent 404 page, is sent with an empty body and length 0.
		byte[] data = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
		// Guessed from the file extension. Unknown types fall back to text/plain.
		String contentType = URLConnection.guessContentTypeFromName(file.getName());
		
		out.write(("HTTP/1.1 " + status + "\r\n"
				+ "Server: Core WebServer\r\n"
				+ "Date: " + new Date() + "\r\n"
				+ "Content-type: " + (contentType != null ? contentType : "text/plain") + "\r\n"
				+ "Content-length: " + data.length + "\r\n"
				+ "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		if (body) out.write(data);
		out.flush();
		
		// For example "404 File Not Found (404.html)".
		info(status + " (" + fileName + ")");
	}
	
	/**
	 * Reports to the server and prints when verbose.
	 */
	private void info(String info) {
		if (webServer.getVerbose()) System.out.println(info);
		webServer.onInfo(new WebServerInfo(webServer.getPort(), info));
	}
}
