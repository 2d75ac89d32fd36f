/*
 * Builds a grouped row report. main connects to the database and starts a compact report.
 * buildReport calls loadRows and runs the query, then turns each result row into eight display
 * cells and inserts a blank row wherever the first column changes. It ends with a row count before
 * passing all rows to printReport. The class declares its own connection and resultSet fields,
 * which hide the inherited ones; loadRows copies the connection into the inherited field that
 * executeQuery relies on.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Runs a query, groups its rows by the first column and shows the result in a
 * print preview.
 */
class SalesReport extends DbQuery
{
	NumberFormat formatter;
	
	public static void main(String[] args)
	{
		Connection connection = null;
		DatabaseConnector connectionHolder = new DatabaseConnector();
		
		// If the first connect fails, it prints a message and exits the JVM unless MainApplet
		// reports running. Otherwise it retries once and returns quietly if the retry also fails.
		if (!connectionHolder.connect()) {
			System.out.println(decode(""));
			if (!MainApplet.isRunning()) System.exit(0);
			if (!connectionHolder.connect()) return;
		}
		
		connection = connectionHolder.connection;
		
		System.out.println(decode(""));
		new SalesReport(connection, true).buildReport();
	}
	
	SalesReport(Connection connection)
	{
		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
	}
	
	SalesReport(Connection connection, Vector columns)
	{
		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
		this.columns = columns;
	}
	
	SalesReport(Connection connection, boolean compact)
	{
		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
		this.compact = compact;
	}
	
	Connection connection;
	Vector columns;
	Vector rows;
	ResultSet resultSet;
	
	static final String EMPTY = "";
	
	void buildReport()
	{
		// With at least two integer digits, 7 formats as 07 and 123 stays 123; this applies to
		// every number cell and to the final count.
		formatter.setMinimumIntegerDigits(2);
		String sql = decode("");
		if (compact) { }
		sql += decode("");
		loadRows(connection, decode(""));
		// Execute query and get ResultSet object.
		resultSet = executeQuery(sql);
		int count = 0;
		// Load rows from JDBC result set.
		rows = new Vector();
		
		try
		{
			boolean firstRow = true;
			String currentStoreId = "";
			Vector totalRow = new Vector();
			Vector totalsRow = new Vector();
			// Both helper rows have eight cells, matching the eight cells built per result row and
			// the eight names and types. totalRow stays blank, and the same instance is added at
			// every group break, so any change to it shows at each break.
			for (int i = 0; i < 8; ++i)
			{
				totalRow.add("");
				totalsRow.add("");
			}
			
			// The names and types vectors are filled only when verbose is false, each with eight
			// entries in the same order as the row cells.
			if (!verbose)
			{
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
			}
			
			while (resultSet.next())
			{
				count++;
				Vector row = new Vector();
				Vector placeholderRow = new Vector();
				
				// Example: first-column values A, A, B give rows A, A, blank, B, then the final
				// blank and totals rows. count is already 1 on the first row, so no blank row
				// precedes it.
				String storeId = resultSet.getString(decode(""));
				// Separate groups with a blank row when the first column changes
				if (!storeId.equals(currentStoreId) && count != 1)
				{
					rows.add(totalRow);
				}
				currentStoreId = storeId;
				
				row.addElement(storeId);
				placeholderRow.addElement("");
				row.addElement(resultSet.getString(decode("")));
				placeholderRow.addElement("");
				row.addElement(resultSet.getString(decode("")));
				placeholderRow.addElement("");
				row.addElement(resultSet.getString(decode("")));
				placeholderRow.addElement("");
				row.addElement(resultSet.getString(decode("")));
				placeholderRow.addElement("");
				
				String firstNumber = resultSet.getString(decode(""));
				String secondNumber = resultSet.getString(decode(""));
				String suffix = resultSet.getString(decode(""));
				
				// A null or empty first number still adds a placeholder cell, so every row keeps
				// eight cells.
				if (firstNumber == null)
				{
					row.addElement("");
				}
				else if (firstNumber.equals(""))
				{
					row.addElement("");
				}
				else
				{
					try
					{
						// Each number is formatted to at least two digits, so 3 and 45 become 03
						// and 45, joined by the literal separators and followed by the suffix
						// column. A null or non-numeric second value throws NumberFormatException,
						// which also yields a placeholder cell.
						String formatted = formatter.format(Integer.parseInt(firstNumber)) +
								"" + formatter.format(Integer
								.parseInt(secondNumber)) + "" +
								suffix;
						row.addElement(formatted);
					}
					catch (NumberFormatException nfe)
					{
						row.addElement("");
					}
				}
				placeholderRow.addElement("");
				
				int registerCount = resultSet.getInt(decode(""));
				// getInt yields 0 for SQL NULL, so a missing or non-positive count gets a
				// placeholder cell.
				if (registerCount > 0)
					row.addElement(formatter.format(registerCount));
				else row.addElement("");
				
				placeholderRow.addElement("");
				row.addElement(resultSet.getString(decode("")));
				placeholderRow.addElement("");
				
				if (resultSet.getInt(decode("")) <= 0) { }
				if (resultSet.getInt(decode("")) <= 0) { }
				
				rows.addElement(row);
				if (!firstRow) rows.addElement(placeholderRow);
			}
			
			// After the loop, a blank row and then the totals row are appended, with the label in
			// cell 0 and the formatted count in cell 1. For example, 5 rows read 05, and a query
			// with no rows reads 00.
			rows.add(totalRow);
			totalsRow.setElementAt(decode(""), 0);
			totalsRow.setElementAt(formatter.format(count), 1);
			rows.add(totalsRow);
			
			resultSet.close();
		}
		catch (SQLException e)
		{
			// An SQLException while reading is shown in a dialog, and printReport still runs with
			// whatever rows were collected.
			JOptionPane.showMessageDialog(null, decode("") + e);
		}
		
		printReport(rows);
	}

	// XORs each character with a repeating five-value mask
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length) {
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 8;
					break;
				case 1:
					mask = 98;
					break;
				case 2:
					mask = 77;
					break;
				case 3:
					mask = 87;
					break;
				default:
					mask = 10;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		}
		return new String(chars);
	}
}
