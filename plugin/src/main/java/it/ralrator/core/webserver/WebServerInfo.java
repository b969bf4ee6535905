package it.ralrator.core.webserver;

/**
 * Gives out information about the webserver
 * @see WebServer
 */
public class WebServerInfo {

	private int port;
	private String info;
	private boolean errorState; //True if it is a error, false if not
	/**
	 * Null unless the four-argument constructor was given an exception.
	 */
	private Exception exception;
	
	/**
	 * Ceate new WebServerInfo
	 * @param port The port it is called on
	 * @param info The information 
	 */
	public WebServerInfo(int port, String info){
		createWebServerInfo(port, info, false, null);
	}
	
	/**
	 * Ceate new WebServerInfo
	 * @param port The port it is called on
	 * @param info The information 
	 * @param errorState 
	 */
	public WebServerInfo(int port, String info, boolean errorState){
		createWebServerInfo(port, info, errorState, null);
	}
	
	/**
	 * Ceate new WebServerInfo
	 * @param port The port it is called on
	 * @param info The information 
	 * @param errorState 
	 * @param exception the exception if there was any
	 */
	public WebServerInfo(int port, String info, boolean errorState, Exception exception){
		createWebServerInfo(port, info, errorState, exception);
	}
	
	/**
	 * Define the webserverinfo objects
	 * @param port
	 * @param info
	 * @param errorState
	 * @param exception
	 */
	private void createWebServerInfo(int port, String info, boolean errorState, Exception exception){
		// All three constructors pass through here, so a new field needs setting only in this one
		// place.
		this.port = port;
		this.info = info;
		this.errorState = errorState;
		this.exception = exception;
	}
	
	/**
	 * @return port
	 */
	public int getPort() {
		return port;
	}
	
	/**
	 * @return info
	 */
	public String getInfo() {
		return info;
	}
		
	/**
	 * @return bool
	 */
	public boolean errorState() {
		return errorState;
	}
	
	/**
	 * @return Exception or null
	 */
	public Exception getException(){
		return exception;
	}
	
}
