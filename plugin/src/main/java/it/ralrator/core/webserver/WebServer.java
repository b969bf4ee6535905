package it.ralrator.core.webserver;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

/**
 * WebServer implementation in Java.
 * Pure Java, no additional libraries or APIs.
 */
public class WebServer {
	/**
	 * Port of the webserver
	 */
	private int port;
	
	/**
	 * Server is running
	 */
	private boolean running = false;

	/**
	 * Verbosity logging
	 */
	private boolean verbose;
	
	/**
	 * Connection
	 */
	private Socket connection;
	/**
	 * Closing this socket is how stopServer ends the accept loop.
	 */
	private ServerSocket serverConnect;
	
	/**
	 * WebRoot to the path of the index / error404 / methodnotsupported pages.
	 */
	private File webRoot;
	
	/**
	 * Index page.
	 */
	private String indexFile;
	
	/**
	 * 404 file.
	 */
	private String fileNotFound;
	
	/**
	 * Method not supported file.
	 */
	private String methodNotSupported;
	
	/**
	 * Creates a new Webserver.
	 * @param port The port to listen to
	 * @param webRoot The subfolder with the webpages
	 * @param indexFile The main index file
	 * @param fileNotFound The file when someone visits an unavailable page
	 * @param methodNotSupported The unsupported method file
	 * @param verbose Logging?
	 */
	public WebServer(int port, File webRoot, String indexFile, String fileNotFound, String methodNotSupported, boolean verbose) {
		this.port = port;
		this.webRoot = webRoot;
		this.indexFile = indexFile;
		this.fileNotFound = fileNotFound;
		this.methodNotSupported = methodNotSupported;
		this.verbose = verbose;
	}
	
	/**
	 * Starts the server.
	 * @return Running?
	 */
	public boolean startServer() {
		try {
			
			//Creates the webserver
	        serverConnect = new ServerSocket(port);
	        
	        //Server
	        onServerStart();
	        // Set after onServerStart, so isRunning is still false inside that hook.
	        running = true;

	        // stopServer closes serverConnect. The blocked accept then throws, and the loop is
	        // left through the catch.
	        while (running) {

	        	//Receive stuff
	            WebServerCore webServerCore = new WebServerCore(serverConnect.accept(), this, webRoot, indexFile, fileNotFound, methodNotSupported);

	            //Opening connection
	            onInfo(new WebServerInfo(port, "Connection opened (" + new Date() + ")."));
	            
	            //Handles the connection in its own thread
	            Thread thread = new Thread(webServerCore);
	            // One new thread per connection, with no limit on how many run at once.
	            thread.start();
	        }
	        
	        //Closing the server
	        serverConnect.close();

		} catch (IOException e) {
			//Error
			onError(new WebServerInfo(port, "There has been an error starting the server.", true, e));
		}
		
		// False after a failed bind or after stopServer. True only if accept failed while running
		// was still set.
		return running;
	}
	
	public static void main(String args[]){
		// Standalone use: serves the current directory on port 8080 with logging on.
		new WebServer(8080, new File("."), "index.html", "404.html", "not_supported.html", true).startServer();
	}
	
	/**
	 * @return running
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Stops the server.
	 * @return Running?
	 */
	public boolean stopServer(){
		try {
			// Any exception, including a null serverConnect before startServer, is swallowed. Then
			// running stays unchanged and onServerStop is skipped.
			if(!serverConnect.isClosed()){
				serverConnect.close();
			}
			if(connection != null && !connection.isClosed()){
				connection.close();
			}
			
			running = false;
			//Server
			onServerStop();
		} catch (Exception e) {}
		
		return running;
	}
	
	//WebServerInfo
	/**
	 * This method is executed when the server starts.
	 */
	public void onServerStart() {}
	
	/**
	 * This method is executed when the server stops.
	 */
	public void onServerStop() {}
	
	/**
	 * This method is executed if there is a response event which is not an error.
	 * @param webServerInfo
	 */
	public void onInfo(WebServerInfo webServerInfo) {}
	
	/**
	 * This method is executed when there is an error.
	 * @param webServerInfo
	 */
	public void onError(WebServerInfo webServerInfo) {}

	//getVerbose
	/**
	 * @return bool
	 */
	public boolean getVerbose() {
		return verbose;
	}
		
	//getPort
	/**
	 * @return port
	 */
	public int getPort() {
		return port;
	}
	
	//getWebRoot
	/**
	 * @return webRoot
	 */
	public File getWebRoot() {
		return webRoot;
	}
	
	//getIndexFile
	/**
	 * @return indexFile
	 */
	public String getIndexFile() {
		return indexFile;
	}
	
	//getFileNotFoundFile
	/**
	 * @return file
	 */
	public String getFileNotFoundFile() {
		return fileNotFound;
	}
	
	//getMethodNotSupportedFile
	/**
	 * @return file
	 */
	public String getMethodNotSupportedFile() {
		return methodNotSupported;
	}
}
