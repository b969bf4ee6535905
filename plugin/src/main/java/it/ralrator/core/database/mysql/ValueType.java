/*
 * MySQL.get picks each value's PreparedStatement setter by these constants.
 */
package it.ralrator.core.database.mysql;

public enum ValueType {
		STRING,
		INT,
		BOOLEAN,
		DOUBLE,
		LONG;
	}
