package it.ralrator.core.webserver;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class WebServer implements Runnable {
	private final File WEB_ROOT = new File(".");
	private final String INDEX = "index.html";
	private final String FILE_NOT_FOUND = "404.html";
	private final String METHOD_NOT_SUPPORTED = "not_supported.html";

	private Socket connection;

	private final int port = 8080;
	private final boolean verbose = true;

	public WebServer(Socket c) {
		
		try {
			new ServerSocket(port);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		connection = c;
	}

	@Override
	public void run() {
		
	}

}
