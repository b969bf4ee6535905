/*
 * Bundles what MySQL.get produces: the SELECT text it built, the ResultSet from running it, and a
 * size value, each of which can also be replaced later through its setter.
 */
package it.ralrator.core.database.mysql;

import java.sql.ResultSet;

public class Result {
	
	private String statementString;
	private ResultSet resultSet;
	/**
	 * MySQL.get fills this with ResultSet.getFetchSize(), which is the driver's fetch-size hint,
	 * not a count of returned rows.
	 */
	private int size;
	
	public Result(String statementString,ResultSet resultSet,int size) {
		this.statementString = statementString;
		this.resultSet = resultSet;
		this.size = size;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public void setResultSet(ResultSet resultSet) {
		this.resultSet = resultSet;
	}

	public String getStatementString() {
		return statementString;
	}

	public void setStatementString(String statementString) {
		this.statementString = statementString;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
	
	
		
}
