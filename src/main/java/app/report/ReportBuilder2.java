/*
 * Builds a six-column report from one database query and hands the rows to the inherited
 * printReport. buildReport reads the result set record by record and copies six string columns
 * into one Vector per record. When the column read into last differs from the previous record's
 * value, it inserts a shared separator row. It finishes with a closing separator and a footer
 * holding the record count. The constructors only store the connection, optional headers or the
 * inherited compact flag, and main opens a connection and runs the report in console mode.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class ReportBuilder2 extends DbQuery
{
	Connection connection = null;
	Vector headers = null;
	Vector rows = null;
	ResultSet resultSet = null;
	static final String EMPTY = "";
	NumberFormat formatter = null;
	
	/**
	 * Each constructor creates its own NumberFormat, which buildReport later sets to at least two
	 * integer digits.
	 */
	ReportBuilder2(Connection connection)
	{
		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
	}
	
	ReportBuilder2(Connection connection, Vector headers)
	{
		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
		this.headers = headers;
	}
	
	ReportBuilder2(
		Connection connection,
		boolean console
	) {
		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
		// compact is an inherited field, so the console flag reaches the shared printing code
		// through it.
		compact = console;
	}
	
	void buildReport() 
	{
		// With two minimum integer digits, formatter.format(7) gives "07", while 123 keeps all its
		// digits.
		formatter.setMinimumIntegerDigits(2);
		String
			query = decode("");
		query += decode("");
			
		// load rows
		loadRows(
			connection,
			decode("")
		);
		// loadRows is called with the connection and a third decoded string before the query is
		// run.
		resultSet = executeQuery(query);

		rows = new Vector();
		int
			rowcount = 0;
		try 
		{
			boolean
				firstRow = true;
			Vector
				currentRow = null;
			String
				previousLast = EMPTY;
			String
				last = EMPTY;
			
			// create separator and total row cells
			int
				cc = 0;
			Vector
				headRow = new Vector(),
				footRow = new Vector();
			// headRow and footRow each get six empty cells, one per column, so the later writes to
			// indices 0 and 1 stay in range.
			while(cc < 6)
			{
				headRow.add(EMPTY);
				footRow.add(EMPTY);
				cc++;
			}
	
			// add column names
			if(!verbose)
			{
				// names and types are inherited lists and are filled only when verbose is false,
				// six entries each.
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(decode(""));
				names.addElement(EMPTY);
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
				types.addElement(decode(""));
			}
			
			// iterate through rows
			while(
				resultSet.next()
			) {
				rowcount++;
				currentRow = new Vector();
				Vector
					blankRow = new Vector();
	
				last =
					resultSet.getString(
						decode("")
					);
	
				// getString returns null for a SQL NULL, and last.equals would then throw
				// NullPointerException.
				boolean
					lastnamedup =
					last.equals(
						previousLast
					);
					
				// a new group starts: separate it from the previous one
				if(!lastnamedup)
				{	
					// The rowcount check keeps a separator from going before the first group, so
					// group keys A, A, B yield A, A, separator, B.
					if(rowcount != 1)
					{
						// The same headRow object is added every time, so all separators in rows
						// are one shared Vector.
						rows.add(headRow);
					}
				}
				previousLast = last;

				// add columns
				currentRow.addElement(
					resultSet.getString(
						decode("")
					)
				);
				blankRow.addElement(EMPTY);
				currentRow.addElement(
					resultSet.getString(
						decode("")
					)
				);
				blankRow.addElement(EMPTY);
				currentRow.addElement(
					resultSet.getString(
						decode("")
					)
				);
				blankRow.addElement(EMPTY);
				currentRow.addElement(
					resultSet.getString(
						decode("")
					)
				);
				blankRow.addElement(EMPTY);
				currentRow.addElement(
					resultSet.getString(
						decode("")
					)
				);
				blankRow.addElement(EMPTY);
				currentRow.addElement(
					resultSet.getString(
						decode("")
					)
				);
				blankRow.addElement(EMPTY);
				rows.addElement(currentRow);
				if(!firstRow)
				{
					rows.addElement(blankRow);
				}
			} // end while

			resultSet.close();
			// A closing separator goes in before the footer, so the last group is set off like the
			// others.
			rows.add(headRow);
			footRow.setElementAt(
				decode(""),
				0
			);
			// Column 1 of the footer holds the formatted count, so 5 records show as "05".
			footRow.setElementAt(
				formatter.format(
					rowcount
				),
				1
			);
			rows.add(footRow);
		}
		catch(SQLException e)
		{
			// If a SQL error occurs, a dialog shows the exception and the rows collected so far
			// are still printed, with no separator or footer.
			JOptionPane.showMessageDialog(
				null,
				decode("") + e
			);
			try
			{
				resultSet.close();
			}
			catch(SQLException closeError)
			{
			}
		}
		printReport(rows);
	} // end method buildReport

	public static void main(String args []) 
	{
		Connection
			connection;
		DatabaseConnector
			dbConnector = new DatabaseConnector();
		// If the first connect fails, main exits unless MainApplet reports it is running, and then
		// it tries one more connect and returns if that also fails.
		if(!dbConnector.connect())
		{
			System.out.println(decode(""));
			if(!MainApplet.isRunning())
			{
				System.exit(0);
			}
			if(!dbConnector.connect())
			{
				return;
			}
		}
		connection = dbConnector.connection;
		
		System.out.println(
			decode("")
		);
		ReportBuilder2
			rb2 = new ReportBuilder2(
				connection,
				true
			);
		rb2.buildReport();
	} // end main

	// undoes the xor with a repeating five-value key
	private static String decode(
		String n
	) 
	{
		char [] c = n.toCharArray();
		int length = c.length;
		int i = 0;
		int key;
		while (i < length) {
			switch (i % 5) 
			{
			case 0:
				key = 74; break;
			case 1:
				key = 54; break;
			case 2:
				key = 71; break;
			case 3:
				key = 69; break;
			default:
				key = 34; break;
			}//end switch
			c[i] = (char) (c[i] ^ key);
			i++; 
		} // end while
		return new String(c);
	}// end method decode
	
}
