package it.ralrator.core.database.mysql;

import it.Seba4316.Utilities.Debugging;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds at most one connection. get() opens it when needed and leaves it open for later calls.
 */
public class MySQL {
	
	private Connection connection = null;
	private ConnectionInfo connectionInfo;
	/*
	 * 
	 * Constructor.
	 * 
	 */
	public MySQL(ConnectionInfo connectionInfo){
		this.connectionInfo = connectionInfo;
	}
	/*
	 * 
	 * Attempts to create a new connection.
	 * 
	 * @return true or reason
	 * 
	 */
	public String openConnection(){
		// Returns the text "true" on success, otherwise the exception message, which can be null.
		try {   
			   
		    // Database connection string
			String password = "&password=" + connectionInfo.getPassword();
			//If is password passed is null don't use password.
			if("null".equals(connectionInfo.getPassword()) || connectionInfo.getPassword() == null || "".equals(connectionInfo.getPassword())){
				password = "";
			}
		    String jdbc = "jdbc:mysql://"+connectionInfo.getHost()+":"+connectionInfo.getPort()+"/"+connectionInfo.getDatabase()+"?user="+connectionInfo.getUsername()+password+"&serverTimezone=UTC&useUnicode=true&characterEncoding=UTF-8";
		    
		    connection = DriverManager.getConnection(jdbc);

		    return "true";
		    } catch (Exception e) {

		        return e.getMessage();
		    }
	}
	/*
	 * 
	 * Method to get information from the database.
	 * 
	 * @param Query 
	 * 
	 * @return Result or NULL
	 * 
	 */
	public Result get(Query query){
		
		//Opens a connection only if there is no open one to use.
		if(isConnectionOpen() == false){
			// The returned text is not read here; the open check below decides.
			openConnection();
		}
		
		System.out.println("Get called.");
		
		try{
			
		
			
			//Checks if the connection is open or not.
			if(isConnectionOpen() == false){
				// null means no result, whether the connection failed or an error was caught
				// below.
				System.out.println("Error: the connection is closed.");
				return null;
			}
			
			//Statement
			String statementString = "SELECT * FROM `settings`";
			
			//WHERE
			if(query.getValues() != null) {
				// Keys go into the text between backticks, and only values are bound. With keys
				// {"a","b"}: "SELECT * FROM `settings` WHERE `a` LIKE ? AND `b` LIKE ?". Because
				// of LIKE, '%' and '_' in values match as wildcards.
				statementString += " WHERE `"+query.getKey(0)+"` LIKE ?";
				//One placeholder for each value.
				for(int i=1;i<query.getValues().length;i++) {
					statementString += " AND `"+query.getKey(i)+"` LIKE ?";
				}
			}
			//LIMITS
			if(query.getLimitMin() != -1) {
				if(query.getLimitMax() != -1) {
					statementString += " LIMIT ?,?";
				}
			}else {
				if(query.getLimitMax() != -1) {
					statementString += " LIMIT ?";
				}
			}
			
			PreparedStatement statement = connection.prepareStatement(statementString);
			int lastQuery = 0;
			System.out.println("key: " + query.getKey(0));
			// Values are bound only when a first key exists. JDBC parameters are numbered from 1.
			if(query.getKey(0) != null) {
				for(int i=0;i<query.getValues().length;i++) {
					// The type picks the setter. The value's class must match it, or the cast
					// throws and get returns null.
					switch(query.getValue(i).getType()) {
					case STRING:{
						statement.setString(i+1, (String)query.getValue(i).getValue()); //Configure STRING variable
						break;
						}
					case INT:{
						statement.setInt(i+1, (Integer)query.getValue(i).getValue()); //Configure INT variable
						break;
						}
					case BOOLEAN:{
						statement.setBoolean(i+1, (Boolean)query.getValue(i).getValue()); //Configure BOOLEAN variable
						break;
						}
					case DOUBLE:{
						statement.setDouble(i+1, (Double)query.getValue(i).getValue()); //Configure DOUBLE variable
						break;
						}
					case LONG:{
						statement.setLong(i+1, (Long)query.getValue(i).getValue()); //Configure LONG variable
						break;
						}
					// Any other type is bound as text.
					default:{
						statement.setString(i+1, (String)query.getValue(i).getValue()); //Configure STRING variable
						break;
						}
					}
					// Ends as the number of bound values, so the limit parameters follow them.
					lastQuery = i+1;
				}
			}
			Debugging.printExecuted();
			//The minimum limit is only part of the statement when a maximum is set too.
			if(query.getLimitMin() != -1 && query.getLimitMax() != -1) {
				// Matches "LIMIT ?,?": the offset goes first, then the row count.
				statement.setInt(++lastQuery	, query.getLimitMin());
			}
			if(query.getLimitMax() != -1) {
				statement.setInt(++lastQuery	, query.getLimitMax());
			}
			Debugging.printExecuted();
			Debugging.printExecuted("STATEMENT: " + statementString);
			Debugging.printExecuted("ST: " + statement);
			// Result keeps the open ResultSet, which the caller reads through it.
			ResultSet resultSet = statement.executeQuery();
			// getFetchSize is the driver's fetch hint, not the number of rows.
			Result result = new Result(statementString,resultSet,resultSet.getFetchSize());
			System.out.println("Result: " + result.getResultSet().isBeforeFirst());
			return result;
			
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Unknown error.");
		}

		return null;
	}
	/*
	 * 
	 * Method to check if the connection is still open on MySQL.
	 * 
	 * @return true or false.
	 */
	public boolean isConnectionOpen(){
		try {
			// isClosed turns true after close(); a connection the server has dropped can still
			// read as open.
			return (connection != null && !connection.isClosed());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	/*
	 * 
	 * Method to close the MySQL connection.
	 * 
	 */
	public void closeConnection(){
		try {
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
