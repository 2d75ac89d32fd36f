/*
 * Runs one query through the inherited DbQuery helpers and turns each result row into a 9-cell
 * Vector of strings. printReport receives the whole list once reading ends. Before reading,
 * buildReport fills the inherited names and types vectors with nine entries each, unless verbose
 * is set. A shared separator row goes between groups of one column, and a SQL error only shows a
 * dialog. main connects through DatabaseConnector and runs buildReport with compact set.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class ShortReportLoader extends DbQuery {

	Connection conn = null;
	Vector items = null;
	Vector rows = null;
	ResultSet resultSet = null;
	static final String empty = "";
	NumberFormat numberFormat = null;

	ShortReportLoader(Connection connection)
	{
		numberFormat = NumberFormat.getNumberInstance();
		conn = connection;
	}

	ShortReportLoader(Connection connection, Vector filter)
	{
		numberFormat = NumberFormat.getNumberInstance();
		conn = connection;
		items = filter;
	}

	ShortReportLoader(Connection connection, boolean flag)
	{
		numberFormat = NumberFormat.getNumberInstance();
		conn = connection;
		// The flag sets the inherited compact field. buildReport here does not read it, and main
		// passes true.
		compact = flag;
	}

	void buildReport()
	{
		numberFormat.setMinimumIntegerDigits(2);
		String sql = decodeString("");
		String query = sql + decodeString("");
		loadRows(conn, decodeString(""));
		resultSet = executeQuery(query);
		rows = new Vector();
		int rowCount = 0;
		try
		{
			boolean singleLine = true;
			String lastGroup = "";
			String previous = "";
			Vector separatorRow = new Vector();
			Vector blankRow = new Vector();
			int column = 0;
			// blank row inserted whenever the group column changes
			do
			{
				// Builds the nine empty separator cells, one per cell of a data row. The same
				// Vector instance is reused at every group change.
				if(column >= 9)
					break;
				separatorRow.add("");
				blankRow.add("");
				column++;
			} while(PopupTextField.flag == 0);
			// Both vectors get nine entries, one per row cell, and the last name is blank.
			if(PopupTextField.flag == 0 && !verbose)
			{
				names.addElement(decodeString(""));
				names.addElement(decodeString(""));
				names.addElement(decodeString(""));
				names.addElement(decodeString(""));
				names.addElement(decodeString(""));
				names.addElement(decodeString(""));
				names.addElement(decodeString(""));
				names.addElement(decodeString(""));
				names.addElement("");
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
				types.addElement(decodeString(""));
			}
			do
			{
				// At the end of the result set it is closed and reading stops. All rows gathered
				// so far go to printReport.
				if(!resultSet.next())
				{
					resultSet.close();
					break;
				}
				rowCount++;
				Vector row = new Vector();
				Vector emptyRow = new Vector();
				String group = resultSet.getString(decodeString(""));
				if(PopupTextField.flag != 0)
					break;
				String value = group;
				if(PopupTextField.flag == 0)
				{
					// The rowCount check keeps a separator from appearing before the first group.
					// Groups X, X, Y give X, X, separator, Y.
					if(!value.equals(lastGroup) && (PopupTextField.flag == 0 && rowCount != 1))
						rows.add(separatorRow);
					lastGroup = group;
					// value switches from the group to another column, which becomes the start of
					// the first cell.
					value = resultSet.getString(decodeString(""));
				}
				// The first cell joins two columns with a decoded string between them. The
				// remaining eight cells are plain column values in a fixed order.
				row.addElement(value + decodeString("") + resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				row.addElement(resultSet.getString(decodeString("")));
				emptyRow.addElement("");
				if(PopupTextField.flag == 0)
				{
					rows.addElement(row);
					if(!singleLine)
						rows.addElement(emptyRow);
				} else
				{
					rows.addElement(row);
				}
			} while(PopupTextField.flag == 0);
		}
		catch(SQLException e)
		{
			// No exit happens here. Rows read before the failure still reach printReport.
			JOptionPane.showMessageDialog(null, decodeString("") + e);
		}
		printReport(rows);
	}

	public static void main(String args[])
	{
		DatabaseConnector connector = new DatabaseConnector();
		if(PopupTextField.flag == 0)
		{
			// A failed connect exits if MainApplet.isRunning returns false. Otherwise it retries
			// once and returns without a report if that also fails.
			if(!connector.connect())
			{
				System.out.println(decodeString(""));
				boolean valid = MainApplet.isRunning();
				if(PopupTextField.flag == 0)
				{
					if(!valid)
						System.exit(0);
				} else
				{
					System.exit(valid ? 1 : 0);
				}
				if(!connector.connect())
					return;
			}
		}
		Connection connection = connector.connection;
		System.out.println(decodeString(""));
		ShortReportLoader loader = new ShortReportLoader(connection, true);
		loader.buildReport();
	}

	/**
	 * XORs each character with a value chosen by its index modulo 5, using a different set of
	 * values from the full loader's. Applying it twice returns the input.
	 */
	private static String decodeString(String s)
	{
		char chars[] = s.toCharArray();
		int length = chars.length;
		int index = 0;
		// a one-character string is decoded before its length is checked
		boolean checkLength = length != 1;
		while(!checkLength || index < length)
		{
			chars[index] ^= index % 5 != 0 ? index % 5 != 1 ? index % 5 != 2 ? index % 5 != 3 ? 72 : 35 : 28 : 79 : 58;
			index++;
			checkLength = true;
		}
		return new String(chars);
	}
}
