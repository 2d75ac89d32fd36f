/*
 * Builds a three-column table grouped by category from one query and passes it to the inherited
 * printReport. buildReport runs the query, appends three names and types to the inherited vectors,
 * then reads each record into a row. A blank row goes in when the category changes, and a final
 * row shows a label next to the record count. main connects through DatabaseConnector and runs the
 * report in compact mode. Strings pass through decodeText.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JOptionPane;

class SimpleTableReport extends DbQuery {
  Connection connection = null;
  Vector headers = null;
  Vector rows = null;
  ResultSet resultSet = null;
  static final String EMPTY = "";
  /**
   * Created in every constructor because buildReport sets it to pad the count and formats the
   * total with it.
   */
  java.text.NumberFormat formatter = null;
  SimpleTableReport(Connection connection) {
	  formatter =
		  java.text.NumberFormat.getNumberInstance();
    this.connection = connection;
  }

  SimpleTableReport(Connection connection,
                    Vector headers) {
	  formatter =
		  java.text.NumberFormat.getNumberInstance();
    this.connection = connection;
    this.headers = headers;
  }

  SimpleTableReport(Connection connection,
                    boolean compact) {
	  formatter =
		  java.text.NumberFormat.getNumberInstance();
    this.connection = connection;
    this.compact = compact;
  }

  void buildReport() {
      int m_cnst_3 = PopupTextField.flag;
	  // Pads the count to two digits, so 4 records print as "04".
	  formatter.setMinimumIntegerDigits(2);
    // building query
    String query = decodeText("");
    query += compact ? EMPTY : EMPTY;
    query += decodeText("");
    loadRows(connection, decodeText(""));
    resultSet =
        executeQuery(query);

    // assembling record set
    rows = new Vector();
    // Besides feeding the total, the counter lets the first record skip the category separator.
    int row_ct =
      0; // special row counter
    try {
      boolean process_row = true;
      String category_old =
          EMPTY;
      String statistics_old =
          EMPTY;
 // prepare empty row
      Vector empty_vc = new Vector();
      Vector count_vc = new Vector();
      int field_ct3 = 0;
      // Separator and count rows are fixed at three cells to match the three data columns,
      // independent of the names vector.
      while(field_ct3 < 3) {
        empty_vc.add(EMPTY);
        count_vc.add(EMPTY);
        field_ct3++;
        if(m_cnst_3 != 0) {
          break;
        }
      }

      if(m_cnst_3 == 0) {
        // Three names and types are appended per call, matching the three values read per record.
        if(!verbose) {
         names.addElement(decodeText(""));
         names.addElement(decodeText(""));
         names.addElement(decodeText(""));
         types.addElement(decodeText(""));
         types.addElement(decodeText(""));
         types.addElement(decodeText(""));
        }
      }

      // with the flag set, the result set is left open and no total row is added
      records: {
        while (resultSet.next()) {
          row_ct++;
          Vector rowdata =
              new Vector();
          Vector rowdata_blank = new Vector();
          String category = resultSet.getString(decodeText(""));
          // The comparison is made before the flag check, so it uses the category of the previous
          // record.
          boolean same_category = category.equals(category_old);
          if(m_cnst_3 != 0) {
            break records;
          }
          // Separators go only between categories: X, X, Y gives X, X, blank, Y.
          if (!same_category) {
            if (row_ct != 1) {
              rows.add(empty_vc);
            }
          }
          // Stores the current category for comparison with the next record.
          category_old = category;
          rowdata.addElement(category);
          rowdata_blank.addElement(EMPTY);
          rowdata.addElement(resultSet.getString(
            decodeText("")));
          rowdata_blank.addElement(EMPTY);
          rowdata.addElement(resultSet.getString(
            decodeText("")));
          rowdata_blank.addElement(EMPTY);
          rows.addElement(rowdata);
          if(!process_row) {
            rows.addElement(rowdata_blank);
          }
        }
	    // add overal total
	    resultSet.close();
        // The result set is closed before the total rows are added; a blank row then separates the
        // data from the count.
        rows.add(empty_vc);
        // Cell 0 holds the label and cell 1 the padded count; 12 records give "12".
        count_vc.setElementAt(decodeText(""), 0);
        count_vc.setElementAt(EMPTY+ formatter.format(row_ct), 1);
        rows.add(count_vc);
      }
    }
    catch (SQLException ex) {
      // Rows built before an SQL error are still printed below, after the dialog closes.
      JOptionPane.showMessageDialog(null,
        decodeText("") + ex);
    }
    printReport(rows);
  }

  public static void main(String[] args) {
      int m_cnst_3 = PopupTextField.flag;
      // With the flag at zero, a failed connect prints a message, exits unless MainApplet is
      // running, and retries once before giving up.
      DatabaseConnector connector = new DatabaseConnector();
      if (m_cnst_3 == 0) {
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
      SimpleTableReport rpt =
        new SimpleTableReport(connection
                              , true);
      rpt.buildReport();
    }
	
	
	/**
	 * XORs each character with one of five fixed keys, chosen by index modulo 5; running it twice
	 * restores the input.
	 */
	private static String decodeText(final String s) {
		char[] ca = s.toCharArray();
		for (int i = 0, len = ca.length; i < len; i++) {
			switch (i % 5) {
				case 0:
					ca[i] = (char)(ca[i] ^ 'T');
					break;
				case 1:
					ca[i] = (char)(ca[i] ^ 'D');
					break;
				case 2:
					ca[i] = (char)(ca[i] ^ '%');
					break;
				case 3:
					ca[i] = (char)(ca[i] ^ ')');
					break;
				default:
					ca[i] = (char)(ca[i] ^ 'o');
					break;
			}
		}
		
		return new String(ca);
	}
}
