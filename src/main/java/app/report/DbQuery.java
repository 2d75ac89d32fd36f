/*
 * Base class for database reports. It keeps the JDBC connection, the latest statement and result
 * set, and the column name and type vectors that subclasses fill. It also holds a vector of
 * integers read by loadRows, plus the error text and ok flag left by the last call. loadRows
 * records the connection and key, so it has to run before executeQuery or executeUpdate, which
 * both use that stored connection. printReport does nothing unless ok is true, and then it hands
 * the collected vectors to a print preview.
 */
package app.report;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

class DbQuery
{
	Connection connection;
	Statement statement;
	PreparedStatement preparedStatement;
	ResultSet resultSet;
	ResultSetMetaData metaData;
	Vector headers;
	Vector names;
	Vector types;
	Vector values;
	public String error;
	String title;
	String key;
	boolean ok;
	boolean verbose;
	boolean compact;
	int count;
	TablePrintPreview report;
	
	DbQuery()
	{
		connection = null;
		statement = null;
		preparedStatement = null;
		resultSet = null;
		metaData = null;
		
		headers = new Vector();
		names = new Vector();
		types = new Vector();
		values = new Vector();
		count = 0;
		error = null;
		title = null;
		key = null;
		ok = false;
		verbose = false;
		compact = false;
	}

	/**
	 * Binds key to parameter 1, runs the prepared query and appends the int in column 6 of every
	 * returned row to values. On an SQLException it stores the message, shows it in a dialog and
	 * clears ok.
	 */
	void loadRows(Connection connection, String key)
	{
		this.connection = connection;
		this.key = key;
		
		try
		{
			preparedStatement = connection.prepareStatement(decode(""));
			preparedStatement.setString(1, key);
			
			for (resultSet = preparedStatement.executeQuery(); resultSet.next();)
			{
				// Collect the sixth column of each row.
				values.addElement(new Integer(resultSet.getInt(6)));
			}
			preparedStatement.close();
			resultSet.close();
			ok = true;
		}
		catch (SQLException e)
		{
			error = decode("") + e;
			JOptionPane.showMessageDialog(null, decode("") + e);
			ok = false;
		}
	}
	
	/**
	 * Returns 0 after success and the driver's vendor error code after an SQLException. A failure
	 * stores the message in error but leaves ok as it was.
	 */
	int executeUpdate(String sql)
	{
		// executeUpdate - execute a query which returns no result set
		int errorCode = 0;
		
		try
		{
			this.statement = connection.createStatement();
			this.statement.executeUpdate(sql);
			this.statement.close();
		}
		catch (SQLException sqle)
		{
			error = decode("") + sqle;
			errorCode = sqle.getErrorCode();
			return errorCode;
		}
		
		ok = true;

		return errorCode;
	}
	
	ResultSet executeQuery(String source)
	{
		// The statement is left open because closing it would also close the returned result set,
		// which the caller reads and closes. On failure the method returns whatever resultSet held
		// before, which may be null.
		try
		{
			// Create statement and execute it.
			statement = connection.createStatement();
			resultSet = statement.executeQuery(source);
			ok = true;
		}
		catch (SQLException e)
		{
			// Display error message
			error = decode("") + e;
			JOptionPane.showMessageDialog(null, decode("") + e);
			ok = false;
		}
		
		return resultSet;
	}
	
	void printReport(Vector content)
	{
		if (ok)
		{
			PageFormat pageFormat = new PageFormat();
			Paper paper = new Paper();
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
			// At 72 points per inch the paper is 612 by 792 points. The imageable area starts at
			// 36,36 and spans 540 by 720, leaving 36 points on each side.
			paper.setSize(8.5 * 72, 11 * 72); // Set size to 8.5 x 11 inches
			paper.setImageableArea(0.5 * 72, 0.5 * 72, 7.5 * 72, 10 * 72); // margins are half inch
			pageFormat.setPaper(paper);
			
			if (compact) {
				report = new TablePrintPreview(pageFormat, compact);
			}
			else {
				report = new TablePrintPreview(pageFormat);
			}
			// The preview receives the rows together with the column names, the values from
			// loadRows, the key, the connection and the column types.
			report.showPreview(content, names, values, key, null, connection, types, decode(""));
		}
	}

	// XORs each character with a repeating five-value mask
	private static String decode(String s)
	{
		// Each class has its own mask values, so text prepared for this decoder is not readable by
		// another class's decoder.
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length) {
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 22;
					break;
				case 1:
					mask = 97;
					break;
				case 2:
					mask = 13;
					break;
				case 3:
					mask = 55;
					break;
				default:
					mask = 27;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		}
		return new String(chars);
	}
}
