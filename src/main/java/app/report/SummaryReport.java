/*
 * Builds a report with running subtotals at two nesting levels and a grand total, then hands the
 * rows to the inherited printReport. buildReport walks the result set: the outer group is keyed on
 * the column read as last and the inner group on the column read as email. A change in a key makes
 * closeGroupB and closeGroupA append subtotal rows before the new record goes in. The amount read
 * as dateb is added to subtotalA, subtotalB and grandtotal. Each close method writes its sum into
 * column 5, appends the shared separator row and resets its sum.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

// builds a report with subtotals for two grouping levels

class SummaryReport extends DbQuery
{
	Connection connection = null;
	
	Vector headers = null;
	Vector rows = null;
	Vector currentRow = null;
	ResultSet resultSet = null;
	static final String EMPTY = "";
	/**
	 * The subtotal row Vectors start empty and are padded to names.size() cells only when their
	 * group closes, and then each is replaced by a new Vector so rows keeps the filled one.
	 */
	Vector subtotalRowA = null;
	Vector subtotalRowB = null;
	Vector subtotalRowC = null;
	Vector separatorRow = null;
	Vector totalRow = null;
	/**
	 * These are running sums of dateb, and subtotalA and subtotalB are cleared when their group
	 * closes, while grandtotal keeps growing for the whole of buildReport.
	 */
	double
		subtotalA = 0,
		subtotalB = 0,
		subtotalC = 0,
		grandtotal = 0;
	NumberFormat formatter = null;
	

	/**
	 * The three constructors differ only in storing headers or setting the inherited compact flag.
	 */
	SummaryReport(Connection connection)
	{
		subtotalRowA = new Vector();
		subtotalRowB = new Vector();
		subtotalRowC = new Vector();
		separatorRow = new Vector();
		totalRow = new Vector();
		
		subtotalA = 0;
		subtotalB = 0;
		subtotalC = 0;
		grandtotal = 0;

		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
	}
	
	SummaryReport(Connection connection, Vector headers)
	{
		subtotalRowA = new Vector();
		subtotalRowB = new Vector();
		subtotalRowC = new Vector();
		separatorRow = new Vector();
		totalRow = new Vector();
		
		subtotalA = 0;
		subtotalB = 0;
		subtotalC = 0;
		grandtotal = 0;
		formatter = NumberFormat.getNumberInstance();
		this.connection = connection;
		this.headers = headers;
	}
	
	SummaryReport(
		Connection connection,
		boolean console
	) {
		subtotalRowA = new Vector();
		subtotalRowB = new Vector();
		subtotalRowC = new Vector();
		separatorRow = new Vector();
		totalRow = new Vector();
		subtotalA = 0;
		subtotalB = 0;
		subtotalC = 0;
		grandtotal = 0;
		formatter = NumberFormat.getNumberInstance();
		
		this.connection = connection;
		compact = console;
	}
	
	void buildReport()
	{
		// Two minimum integer digits make formatter.format(3) give "03".
		formatter.setMinimumIntegerDigits(2);
		String
			query = decode("");
		query += decode("");
		
		// load rows
		loadRows(
			connection,
			decode("")
		);
		resultSet = executeQuery(query);
		rows = new Vector();

		int
			rowCount = 0;
		try
		{
			String
				sqlLast = EMPTY,
				sqlType = EMPTY;
			
			// add column names
			if(!verbose)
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
			
			// create separator and total row cells
			int
				cc = 0;
			// separatorRow and totalRow are sized from names after it is filled, eight cells when
			// verbose is false, and the later writes to index 6 need at least seven cells.
			for(; cc < names.size();cc++)
			{
				separatorRow.add(EMPTY);
				totalRow.add(EMPTY);
			}
			
			// iterate through rows
			while(resultSet.next()) 
			{
				rowCount++;
				
				// read data from resultSet

				String first = 
					resultSet.getString(
						decode("")
					);
				String last =
					resultSet.getString(
						decode("")
					);
				String spouse =
					resultSet.getString(
						decode("")
					);
				String discipleship =
					resultSet.getString(
						decode("")
					);
				String email =
					resultSet.getString(
						decode("")
					);
				String phone =
					resultSet.getString(
						decode("")
					);
				double dateb =
					resultSet.getDouble (
						decode("")
					);
				String pollgroup =
					resultSet.getString(
						decode("")
					);
				String updatedate =
					resultSet.getString(
						decode("")
					);
				
				// A change in the outer key closes both levels, inner first so the B subtotal sits
				// above the A subtotal, while a change in only the inner key closes B alone. For
				// keys (X,p), (X,p), (X,q), (Y,q): record 3 closes B with the sum of records 1 and
				// 2, and record 4 closes B with record 3's sum and A with the sum of records 1 to
				// 3.
				if(
					!last.equals(sqlLast)
					&&
					(rowCount != 1) // not first time
				)
				{
					// write subtotal rows of both levels
					closeGroupB();
					closeGroupA();
				}
				else if(
					!email.equals(sqlType)
					&&
					(rowCount != 1) // not first time
				)
				{
					// write subtotal row
					closeGroupB();
				}
				
				// The keys are saved only after the comparison, and a SQL NULL in last or email
				// makes equals throw NullPointerException.
				sqlLast = last;
				sqlType = email;
				currentRow = new Vector();
				
				// add columns
				currentRow.addElement(first);
				currentRow.addElement(
					resultSet.getString(
						decode("")
					)
				);
				// The cell at index 2 is empty when spouse is null or matches a decoded marker.
				// Otherwise spouse and discipleship are each parsed as ints, formatted to two
				// digits and joined, so 5 and 12 give "0512", and a value that fails to parse
				// leaves the cell empty.
				if(spouse != null) 
				{
					if(spouse.equals(decode("")))
					{
						currentRow.addElement(EMPTY);
					}
					else 
					{
						try
						{
							spouse =
								formatter.format(
									Integer.parseInt(
										spouse
									)
								)+
								EMPTY +
								formatter.format(
									Integer.parseInt(
										discipleship
									)
								);
							currentRow.addElement(spouse);
						}
						catch(NumberFormatException e)
						{
							currentRow.addElement(EMPTY);
						}
					}
				}
				else
				{
					currentRow.addElement(EMPTY);
				}
				currentRow.addElement(email);
				currentRow.addElement(phone);
				// The amount goes in at index 5, the same column the subtotal and total rows write
				// their sums into, and getDouble returns 0 for a SQL NULL.
				currentRow.addElement(
					new Double(dateb)
				);
				currentRow.addElement(pollgroup);
				currentRow.addElement(updatedate);
				
				rows.addElement(currentRow);
				// Each record's amount is added to the outer, inner and grand sums.
				subtotalA += dateb;
				subtotalB += dateb;
				grandtotal += dateb;
			} 
			// end while

			resultSet.close();
			// The open groups are closed in the same inner-then-outer order, and with no records
			// this still appends two zero subtotal rows.
			closeGroupB();
			closeGroupA();
			totalRow.setElementAt(decode(""), 0);
			// Column 1 shows the formatted count followed by a decoded suffix, so 9 records give
			// "09" plus that text, and column 5 holds the grand total.
			totalRow.setElementAt(
				formatter.format(rowCount) + decode(""),
				1
			);
			
			totalRow.setElementAt(
				new Double(grandtotal),
				5
			);
			totalRow.setElementAt(decode(""), 6);
			rows.add(totalRow);
		}
		catch(SQLException e)
		{
			// After a SQL error, the rows collected so far are printed without the final subtotals
			// or total row.
			JOptionPane.showMessageDialog(
				null,
				decode("") + e
			);
		}
		printReport(rows);
	} 
	// end method buildReport
	
	
	void closeGroupA() 
	{
		// The row is padded to names.size() cells first, so that the writes to indices 5 and 6 are
		// in range.
		for
		(int c = 0; c < names.size(); c++)
		{
			subtotalRowA.add(EMPTY);
		}
		
		subtotalRowA.setElementAt(
			new Double(subtotalA),
			5
		);
		subtotalRowA.setElementAt(decode(""), 6);
		rows.add(subtotalRowA);
		rows.add(separatorRow);
		subtotalA = 0;
		subtotalRowA = new Vector();
	}
	
	void closeGroupB() 
	{
		for
		(int c = 0; c < names.size(); c++)
		{
			subtotalRowB.add(EMPTY);
		}
		
		subtotalRowB.setElementAt(
			new Double(subtotalB),
			5
		);
		subtotalRowB.setElementAt(decode(""), 6);
		rows.add(subtotalRowB);
		rows.add(separatorRow);
		subtotalB = 0;
		subtotalRowB = new Vector();
	}
	
	/**
	 * It follows the same pattern as the other close methods, using subtotalC and an empty label.
	 */
	void closeGroupC() 
	{
		int
			c = 0;
		while(c < names.size())
		{
			subtotalRowC.add(EMPTY);
			c++;
		}
		subtotalRowC.setElementAt(
			new Double(subtotalC),
			5
		);
		subtotalRowC.setElementAt(EMPTY, 6);
		rows.add(subtotalRowC);
		rows.add(separatorRow);
		subtotalC = 0;
		subtotalRowC = new Vector();
	}

	public static void main(String args []) 
	{
		Connection 
			connection;
		DatabaseConnector
			dbConnector = new DatabaseConnector();
	 	// If the first connect fails, main exits unless MainApplet reports it is running, and then
	 	// it tries once more and returns if that fails.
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
		new SummaryReport(
			connection,
			true
		).buildReport();
	} // end main

	// undoes the xor with a repeating five-value key
	private static String decode(
		String n
	) 
	{
		char [] c = n.toCharArray();
		int a = c.length, i = 0, n8;
		while (i < a) {
			switch (i % 5) 
			{
			case 0:
				n8 = 81; break;
			case 1:
				n8 = 106; break;
			case 2:
				n8 = 122; break;
			case 3:
				n8 = 98; break;
			default:
				n8 = 90; break;
			}//end switch
			c[i] = (char) (c[i] ^ n8);
			i++; 
		} // end while
		return new String(c);
	}// end method decode
}
