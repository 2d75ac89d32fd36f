package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

// the keys of a schema, read with the caller's SQL in ScheduleComparison's column order
class RecordDao {

	Statement statement = null;
	ResultSet resultSet = null;

	public String code = null;
	public String label = null;
	public int rank = 0;
	public String description = null;
	public int pageCount = 0;
	public int startPage = 0;
	public int endPage = 0;
	public int sortOrder = 0;
	public int flags = 0;
	public String sourceUrl = null;
	public String sourceTitle = null;
	public String author = null;
	public int width = 0;
	public int height = 0;
	public int depth = 0;
	public int weight = 0;
	public int priority = 0;
	public String tagA = null;
	public String tagB = null;
	public String tagC = null;
	public Timestamp createdAt = null;
	public Timestamp updatedAt = null;

	private int status = 0;
	public String breadcrumb = null;
	public String separator = null;
	public String rootMarker = null;
	public String errorMessage = null;
	public String query = null;

	RecordDao() {
		separator = "";
		rootMarker = "";
	}

	int query(Connection connection, boolean fetchFirst) {
		status = 1;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(query);
			if (fetchFirst && resultSet.isBeforeFirst()) {
				status = 0;
			}
			return status;
		} catch (SQLException e) {
			errorMessage = e.toString();
			return status;
		}
	}

	boolean advance() {
		breadcrumb = "";
		separator = "";
		try {
			if (!resultSet.next()) {
				resultSet.close();
				return false;
			}
			int i = 1;
			code = resultSet.getString(i++);
			label = resultSet.getString(i++);
			rank = resultSet.getInt(i++);
			description = resultSet.getString(i++);
			pageCount = resultSet.getInt(i++);
			startPage = resultSet.getInt(i++);
			endPage = resultSet.getInt(i++);
			sortOrder = resultSet.getInt(i++);
			flags = resultSet.getInt(i++);
			sourceUrl = resultSet.getString(i++);
			sourceTitle = resultSet.getString(i++);
			author = resultSet.getString(i++);
			width = resultSet.getInt(i++);
			height = resultSet.getInt(i++);
			depth = resultSet.getInt(i++);
			weight = resultSet.getInt(i++);
			priority = resultSet.getInt(i++);
			tagA = resultSet.getString(i++);
			tagB = resultSet.getString(i++);
			tagC = resultSet.getString(i++);
			createdAt = resultSet.getTimestamp(i++);
			updatedAt = resultSet.getTimestamp(i++);
			breadcrumb = label;
			separator = description;
			return true;
		} catch (SQLException e) {
			errorMessage = e.toString();
			return false;
		}
	}
}
