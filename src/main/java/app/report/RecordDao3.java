/*
 * Holds one record's seventeen columns in public fields and moves them to and from a database
 * through JDBC. Callers set fields such as code, then call insert, update, delete or load and read
 * the status code: 0 for a row affected or found, 1 for none, 2 after an SQLException on insert,
 * update or delete. For listing, openCursor runs the SQL held in query and advance steps through
 * its rows, copying each into the fields and building the display strings line and summary. Each
 * prepared SQL text and literal piece comes from unscramble, and PopupTextField.flag, read at the
 * start of each method, switches between these paths.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

class RecordDao3
{
	Statement statement = null;
	PreparedStatement insertStatement = null;
	PreparedStatement deleteStatement = null;
	PreparedStatement selectStatement = null;
	PreparedStatement updateStatement = null;
	ResultSet resultSet = null;

	public String code = null;
	public String description = null;
	public String lastName = null;
	public String firstName = null;
	public String middleName = null;
	public String street = null;
	public String city = null;
	public String region = null;
	public String postalCode = null;
	public String country = null;
	public String phone = null;
	public String email = null;
	public String website = null;
	public String notes = null;
	public String category = null;
	public Timestamp createdAt = null;
	public Timestamp updatedAt = null;

	/**
	 * Shared result of the last call; insert and update read it to decide whether a cached
	 * statement must be prepared again.
	 */
	private int status = 0;
	public String line = null;
	public String lastKey;
	public String summary;
	public String errorMessage = null;
	public String query = null;
	public String remark = null;
	public String extraNote = null;

	/**
	 * lastKey must not be null, because advance calls equals on it.
	 */
	RecordDao3()
	{
		lastKey = "";
		summary = "";
	}

	/**
	 * When flag is 0 the prepared insert is kept across calls and rebuilt only when it is missing
	 * or status is 2; otherwise it is prepared on every call. Fields code through category go to
	 * parameters 1 to 15; createdAt and updatedAt are not written.
	 */
	int insert(Connection connection)
	{
		int flag = PopupTextField.flag;
		int inserted = 0;

		try
		{
			if(flag == 0)
			{
				if(insertStatement != null)
				{
					// status 2 means the previous statement failed, so prepare it again
					if(flag != 0 || status == 2)
						insertStatement = connection.prepareStatement(unscramble(""));
				}
				else
					insertStatement = connection.prepareStatement(unscramble(""));

			}
			else
				insertStatement = connection.prepareStatement(unscramble(""));

			insertStatement.setString(1, code);
			insertStatement.setString(2, description);
			insertStatement.setString(3, lastName);
			insertStatement.setString(4, firstName);
			insertStatement.setString(5, middleName);
			insertStatement.setString(6, street);
			insertStatement.setString(7, city);
			insertStatement.setString(8, region);
			insertStatement.setString(9, postalCode);
			insertStatement.setString(10, country);
			insertStatement.setString(11, phone);
			insertStatement.setString(12, email);
			insertStatement.setString(13, website);
			insertStatement.setString(14, notes);
			insertStatement.setString(15, category);
			inserted = insertStatement.executeUpdate();
		}
		catch(SQLException exception)
		{
			// The exception text is kept in errorMessage for the caller to show.
			errorMessage = new StringBuffer().append(unscramble("")).append(exception).toString();
			status = 2;
			return status;
		}

		// With flag 0, executeUpdate returning 1 gives status 0 and returning 0 gives 1; a nonzero
		// flag gives 1 even when rows changed.
		if(inserted > 0)
		{
			status = 0;
			if(flag != 0)
				status = 1;
		}
		else
			status = 1;

		return status;
	}

	/**
	 * Prepares the delete on every call and binds only code; status follows the same 0, 1 or 2
	 * rule as insert.
	 */
	int delete(Connection connection)
	{
		int flag = PopupTextField.flag;
		int nDeleted = 0;
		try
		{
			deleteStatement = connection.prepareStatement(unscramble(""));
			deleteStatement.setString(1, code);
			nDeleted = deleteStatement.executeUpdate();
		}
		catch(SQLException exception)
		{
			errorMessage = new StringBuffer().append(unscramble("")).append(exception).toString();
			status = 2;
			return status;
		}

		if(nDeleted > 0)
		{
			status = 0;
			if(flag != 0)
				status = 1;
		}
		else
			status = 1;

		return status;
	}

	/**
	 * Status starts at 1, which also clears an earlier 2, and becomes 0 once any row is read.
	 */
	int load(Connection connection)
	{
		int flag = PopupTextField.flag;
		status = 1;

		try
		{
			selectStatement = connection.prepareStatement(unscramble(""));
			selectStatement.setString(1, code);
			resultSet = selectStatement.executeQuery();
			// With flag 0 the loop reads every match, so after two matching rows the fields hold
			// the second; with a nonzero flag it stops after the first and leaves the result set
			// open.
			while(true)
			{
				if(resultSet.next())
				{
					status = 0;
					code = resultSet.getString(1);
					description = resultSet.getString(2);
					lastName = resultSet.getString(3);
					firstName = resultSet.getString(4);
					middleName = resultSet.getString(5);
					street = resultSet.getString(6);
					city = resultSet.getString(7);
					region = resultSet.getString(8);
					postalCode = resultSet.getString(9);
					country = resultSet.getString(10);
					phone = resultSet.getString(11);
					email = resultSet.getString(12);
					website = resultSet.getString(13);
					notes = resultSet.getString(14);
					category = resultSet.getString(15);
					createdAt = resultSet.getTimestamp(16);
					updatedAt = resultSet.getTimestamp(17);
					if(flag != 0)
						break;
					continue;
				}
				resultSet.close();
				break;
			}
		}
		catch(SQLException exception)
		{
			// A failed query returns 1, or 0 if a row was already copied, never 2.
			errorMessage = new StringBuffer().append(unscramble("")).append(exception).toString();
			return status;
		}
		return status;
	}

	/**
	 * Runs the free-form SQL in query on a plain Statement and leaves resultSet open for advance.
	 * With flag 0 a false more returns 1 without looking at rows, and a true more gives 0 only
	 * when isBeforeFirst reports rows; with a nonzero flag the status follows more alone.
	 */
	int openCursor(Connection connection, boolean more)
	{
		int flag = PopupTextField.flag;
		status = 1;

		try
		{
			statement = connection.createStatement();
			resultSet = statement.executeQuery(query);

			boolean hasRows = more;
			if(flag == 0)
			{
				if(!hasRows)
					return status;
				hasRows = resultSet.isBeforeFirst();
			}
			if(hasRows)
				status = 0;
		}
		catch(SQLException exception)
		{
			errorMessage = new StringBuffer().append(unscramble("")).append(exception).toString();
			return status;
		}

		return status;
	}

	/**
	 * Binds description through category to parameters 1 to 14 and code last at 15; statement
	 * caching and status codes follow insert.
	 */
	int update(Connection conn)
	{
		int flag = PopupTextField.flag;
		int updated = 0;

		try
		{
			if(flag == 0)
			{
				if(updateStatement == null)
					updateStatement = conn.prepareStatement(unscramble(""));
				else
				if(flag == 0 && status == 2)
					updateStatement = conn.prepareStatement(unscramble(""));
			}
			else
				updateStatement = conn.prepareStatement(unscramble(""));

			updateStatement.setString(15, code);
			updateStatement.setString(1, description);
			updateStatement.setString(2, lastName);
			updateStatement.setString(3, firstName);
			updateStatement.setString(4, middleName);
			updateStatement.setString(5, street);
			updateStatement.setString(6, city);
			updateStatement.setString(7, region);
			updateStatement.setString(8, postalCode);
			updateStatement.setString(9, country);
			updateStatement.setString(10, phone);
			updateStatement.setString(11, email);
			updateStatement.setString(12, website);
			updateStatement.setString(13, notes);
			updateStatement.setString(14, category);
			updated = updateStatement.executeUpdate();
		}
		catch(SQLException exception)
		{
			errorMessage = new StringBuffer().append(unscramble("")).append(exception).toString();
			status = 2;
			return status;
		}

		if(updated > 0)
		{
			status = 0;
			if(flag != 0)
				status = 1;
		}
		else
			status = 1;

		return status;
	}

	/**
	 * Needs openCursor to have run first. line and summary are cleared before the move, so a false
	 * result leaves both empty.
	 */
	boolean advance()
	{
		int flag = PopupTextField.flag;
		line = "";
		summary = "";
		boolean found = false;

		try
		{
			found = resultSet.next();
			if(flag != 0)
				return found;
			if(!found)
			{
				// Once closed, a further advance makes next throw, which lands in the catch and
				// returns false.
				resultSet.close();
				return false;
			}
			code = resultSet.getString(1);
			description = resultSet.getString(2);
			lastName = resultSet.getString(3);
			firstName = resultSet.getString(4);
			middleName = resultSet.getString(5);
			street = resultSet.getString(6);
			city = resultSet.getString(7);
			region = resultSet.getString(8);
			postalCode = resultSet.getString(9);
			country = resultSet.getString(10);
			phone = resultSet.getString(11);
			email = resultSet.getString(12);
			website = resultSet.getString(13);
			notes = resultSet.getString(14);
			category = resultSet.getString(15);
			createdAt = resultSet.getTimestamp(16);
			updatedAt = resultSet.getTimestamp(17);
			// lastKey picks the format: one key value gives a name line plus a place summary, any
			// other key gives padded columns.
			String name = lastKey;
			if(flag == 0)
			{
				if(name.equals(unscramble("")))
				{
					// Last and first name joined, with an extra piece added when category is null
					// or empty.
					line = new StringBuffer().append(lastName).append(unscramble("")).append(firstName).toString();
					if(category == null || category.equals(""))
						line = new StringBuffer().append(line).append(unscramble("")).toString();
					// Region, city and country are appended in that order, each wrapped only when
					// it is neither null nor empty.
					summary = new StringBuffer().append(summary).append(region == null || region.equals("") ? unscramble("") : new StringBuffer().append(unscramble("")).append(region).append(unscramble("")).toString()).toString();
					summary = new StringBuffer().append(summary).append(city == null || city.equals("") ? unscramble("") : new StringBuffer().append(unscramble("")).append(city).append(unscramble("")).toString()).toString();
					summary = new StringBuffer().append(summary).append(country == null || country.equals("") ? unscramble("") : new StringBuffer().append(unscramble("")).append(country).append(unscramble("")).toString()).toString();
					return true;
				} else
				{
					// Column layout: code padded to width 12, then the joined name to 20, then
					// description to 15.
					line = new StringBuffer().append(line).append(Padder.padRight(code, 12, ' ')).append(unscramble("")).toString();
					name = new StringBuffer().append(lastName).append(unscramble("")).append(firstName).toString();
				}
			}
			line = new StringBuffer().append(line).append(Padder.padRight(name, 20, ' ')).append(unscramble("")).toString();
			if(flag == 0)
			{
				if(description != null && description.length() > 0)
				{
					line = new StringBuffer().append(line).append(Padder.padRight(description, 15, ' ')).append(unscramble("")).toString();
					return true;
				}
				// A null or empty description still fills its column, using '.' as the fill
				// character at width 15.
				line = new StringBuffer().append(line).append(Padder.padRight("", 15, '.')).append(unscramble("")).toString();
			}
			return true;
		}
		catch(SQLException exception)
		{
			// Only errorMessage is set; status keeps its earlier value and the caller just sees
			// false.
			errorMessage = new StringBuffer().append(unscramble("")).append(exception).toString();
		}

		return false;

	}

	// XORs every character with a key that cycles through five values
	private static String unscramble(String s)
	{
		char arr[] = s.toCharArray();
		int len = arr.length;
		int i = 0;

		while (i < len) {
			char ch;
			// Example: index 7 gives 7 % 5 = 2, so that character is XORed with '3'.
			switch(i % 5)
			{
			case 0: ch = '+'; break;
			case 1: ch = 'L'; break;
			case 2: ch = '3'; break;
			case 3: ch = '8'; break;
			default: ch = (char)0x7f; break;
			}
			// XOR with the same key twice restores a character, so one routine both encodes and
			// decodes.
			arr[i] = (char)(arr[i] ^ ch);
			i++;
		}

		return new String(arr);
	}

}
