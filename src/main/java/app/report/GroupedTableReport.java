/*
 * Builds a grouped table from one database query and passes the rows to the inherited printReport.
 * buildReport runs the query, appends six column names and types to the inherited names and types
 * vectors, then reads each record into a six-value row. A shared blank row goes in before a record
 * whose driver value differs from the previous one, and a count row closes the table. main opens a
 * connection through DatabaseConnector and runs the report in compact mode. Query text, labels and
 * messages all pass through decodeText.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JOptionPane;

class GroupedTableReport extends DbQuery{
	Connection connection = null;
	Vector headers = null;
	Vector rows = null;
    ResultSet resultSet = null;
    static final String EMPTY = "";
	/**
	 * Every constructor creates the formatter, because buildReport configures it and uses it to
	 * format the record count.
	 */
	java.text.NumberFormat formatter = null;
  	GroupedTableReport(Connection connection) {
		formatter = java.text.NumberFormat.getNumberInstance();
		this.connection = connection;
  	}
  	GroupedTableReport(Connection connection,
                             Vector headers) {
		formatter = java.text.NumberFormat.getNumberInstance();
		this.connection = connection;
		this.headers = headers;
  	}

  	GroupedTableReport(Connection connection,
                  		 boolean compact) {
		formatter = java.text.NumberFormat.getNumberInstance();
		this.connection = connection;
		this.compact = compact;
  	}



	void buildReport() {
	    // The static flag is read once, so every branch in this call sees the same value.
	    int m_cnst_3 = PopupTextField.flag;
		// Pads the count to at least two digits: 7 records print as "07", while 150 prints as
		// "150".
		formatter.setMinimumIntegerDigits(2);
		// building query
		String query = decodeText("");
		query += decodeText("");
		loadRows(connection,
		  decodeText(""));
		resultSet = executeQuery(query);

		// assembling record set
		rows = new Vector();
		// Besides feeding the total, the counter lets the first record skip the group separator,
		// since row_ct is 1 only then.
		int row_ct =
			0;	// special row counter
		try {
			boolean process_row = true;
			String driver_lng =
				EMPTY;
			String time_section =
				EMPTY;
			String month_section =
				EMPTY;
			String special_row_id = EMPTY;
			String time_section_new =
				EMPTY;
			String month_section_new =
			EMPTY;

			// column names and types
		 	if(m_cnst_3 == 0) {
				// Six names and six types are appended, not replaced, matching the six values read
				// per record; a second call on the same object appends another set.
				if(!verbose) {
					names.addElement(decodeText(""));
					names.addElement(decodeText(""));
					names.addElement(decodeText(""));
					names.addElement(decodeText(""));
					names.addElement(decodeText(""));
					names.addElement(decodeText(""));
					types.addElement(decodeText(""));
					types.addElement(decodeText(""));
					types.addElement(decodeText(""));
					types.addElement(decodeText(""));
					types.addElement(decodeText(""));
					types.addElement(decodeText(""));
				}
			} else {
				// With the flag set, one type is added and no name.
				types.addElement(decodeText(""));
			}
			// prepare empty row
			Vector empty_vc = new Vector();
			// Both vectors get one EMPTY cell per name, so separator and count rows match the
			// header width; empty_vc is a single instance added many times, so changing it changes
			// every separator.
			Vector count_vc = new Vector();
			int field_ct = 0;
			// with the flag set, the result set is left unread and open
			assemble: {
				// count_vc needs at least one cell, because setElementAt(…, 0) on an empty Vector
				// throws ArrayIndexOutOfBoundsException, which the SQLException handler does not
				// catch.
				while(field_ct < names.size()) {
					empty_vc.add(EMPTY);
					count_vc.add(EMPTY);
					field_ct++;
					if(m_cnst_3 != 0) {
						break assemble;
					}
				}

				// with the flag set, no total row is added
				records: {
		 			while (resultSet.next()) {
						row_ct++;
						Vector rowdata =
							new Vector();
						Vector rowdata_blank =
							new Vector();
						String driver =
							resultSet.getString(decodeText(""));
						if(m_cnst_3 != 0) {
							break records;
						}
						// blank row between groups
						if(!month_section_new.equals(month_section) && row_ct != 1) {
							rows.add(empty_vc);
						} else if(!time_section_new.equals(time_section) && row_ct != 1) {
							rows.add(empty_vc);
						} else if(!driver.equals(driver_lng) && row_ct != 1) {
							rows.add(empty_vc);
						}

						// These values are kept for comparison with the next record.
						driver_lng = driver;
						time_section = time_section_new;
						month_section = month_section_new;
						rowdata.addElement(resultSet.getString(decodeText("")));
						rowdata_blank.addElement(EMPTY);
						rowdata.addElement(resultSet.getString(decodeText("")));
						rowdata_blank.addElement(EMPTY);
						rowdata.addElement(resultSet.getString(decodeText("")));
						rowdata_blank.addElement(EMPTY);
						rowdata.addElement(resultSet.getString(decodeText("")));
						rowdata_blank.addElement(EMPTY);
						rowdata.addElement(resultSet.getString(decodeText("")));
						rowdata_blank.addElement(EMPTY);
						rowdata.addElement(resultSet.getString(decodeText("")));
						rowdata_blank.addElement(EMPTY);
						rows.addElement(rowdata);

						if(!process_row) {
							rows.addElement(rowdata_blank);
						}
					}
					// add overal total
					rows.add(empty_vc);
					// The first cell holds the label followed by the padded count, for example the
					// label then "03" for three records.
					count_vc.setElementAt(decodeText("")+ formatter.format(row_ct), 0);
					rows.add(count_vc);
				}
				resultSet.close();
			}
		} catch(SQLException ex) {
			// The dialog has no parent component; rows gathered before the error are still printed
			// below.
			JOptionPane.showMessageDialog(null, decodeText("") + ex);
		}
		printReport(rows);
	}
	public static void main(String[] args) {
	    int m_cnst_3 = PopupTextField.flag;
		// With the flag at zero and a failed connect, the process exits unless MainApplet is
		// running; otherwise connect is tried once more, and a second failure returns without a
		// report.
		DatabaseConnector connector = new DatabaseConnector();
		if(m_cnst_3 == 0) {
			if(!connector.connect()) {
				System.out.println(decodeText(""));
				if(!MainApplet.isRunning()) {
					System.exit(0);
				}
				if(!connector.connect()) {
					return;
				}
			}
		}
		Connection connection = connector.connection;
		System.out.println(decodeText(""));
		GroupedTableReport rpt = new GroupedTableReport(connection,
                    true);
		rpt.buildReport();
	}

	
	/**
	 * XORs each character with one of five fixed keys, chosen by index modulo 5; index 7, for
	 * example, uses the key for case 2. Applying the method twice restores the input.
	 */
	private static String decodeText(final String s) {
		char[] ca = s.toCharArray();
		for (int i = 0, len = ca.length; i < len; i++) {
			switch (i % 5) {
				case 0:
					ca[i] = (char)(ca[i] ^ '4');
					break;
				case 1:
					ca[i] = (char)(ca[i] ^ 'D');
					break;
				case 2:
					ca[i] = (char)(ca[i] ^ 'G');
					break;
				case 3:
					ca[i] = (char)(ca[i] ^ '@');
					break;
				default:
					ca[i] = (char)(ca[i] ^ 'K');
					break;
			}
		}
		
		return new String(ca);
	}
	

}
