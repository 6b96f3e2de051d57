/*
 * Holds one JDBC connection, opened on construction from the MySQL host, port, database name, user
 * and password read through Config; update and query run the given SQL text on it until close is
 * called.
 */
package de.lanmetra.superjump.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQL {
	
	private Connection con;
	
	public MySQL() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + Config.getString("MySQL.Host") + ":" + Config.getString("MySQL.Port") + "/" + Config.getString("MySQL.Name"), Config.getString("MySQL.User"), Config.getString("MySQL.Password"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(String qry) {
		try {
			con.createStatement().executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public ResultSet query(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached only when the query throws, so callers get null after the stack trace is
		// printed.
		return null;
	}
	
	public void close() {
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
