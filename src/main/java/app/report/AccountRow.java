package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// the tables of a schema, read with the caller's SQL: code, name, category, description
class AccountRow {

	Statement statement = null;
	ResultSet resultSet = null;

	public String code = null;
	public String name = null;
	public String category = null;
	public String description = null;

	private int status = 0;
	public String outputText = null;
	public String summaryText = null;
	public String group = null;
	public String errorMessage = null;
	public String queryText = null;

	AccountRow() {
		summaryText = "";
		group = "";
	}

	int openQuery(Connection connection, boolean fetchFirst) {
		status = 1;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(queryText);
			if (fetchFirst && resultSet.isBeforeFirst()) {
				status = 0;
			}
			return status;
		} catch (SQLException e) {
			errorMessage = e.toString();
			return status;
		}
	}

	boolean nextFormatted() {
		outputText = "";
		summaryText = "";
		try {
			if (!resultSet.next()) {
				resultSet.close();
				return false;
			}
			code = resultSet.getString(1);
			name = resultSet.getString(2);
			category = resultSet.getString(3);
			description = resultSet.getString(4);
			outputText = name;
			summaryText = description;
			return true;
		} catch (SQLException e) {
			errorMessage = e.toString();
			return false;
		}
	}
}
