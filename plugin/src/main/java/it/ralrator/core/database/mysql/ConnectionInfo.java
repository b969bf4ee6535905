/*
 * Holds the five values needed to reach a MySQL database: host, port, database name, user and
 * password. They are set once in the constructor and afterwards only read through the getters.
 */
package it.ralrator.core.database.mysql;

public class ConnectionInfo {
	
	private String host;
	private int port;
	private String database;
	private String username;
	private String password;
	
	public ConnectionInfo(String host, int port, String database, String username, String password) {
		this.host = host;
		this.port = port;
		this.database = database;
		this.username = username;
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getDatabase() {
		return database;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
