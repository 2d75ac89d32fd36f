/*
 * Builds a grouped sales listing from one database query and hands the rows to printReport.
 * buildReport assembles the query text, adding a BuildWhere join of the chosen columns when not in
 * compact mode. It runs two preliminary statements, then turns each record into an eight-cell row
 * of strings, with a shared blank row between groups and a final blank row and totals row. main
 * connects through DatabaseConnector and runs the compact variant. Every literal passes through
 * decodeString before use.
 */
package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Query execution, the names and types header vectors, and the compact and verbose flags are not
 * declared here and come from DbQuery.
 */
class SalesReport2 extends DbQuery {

  Connection connection = null;
  /**
   * Read only when compact is false; the boolean constructor leaves it null.
   */
  Vector columns = null;
  Vector rows = null;
  ResultSet resultSet = null;

  final static String EMPTY = "";

  /**
   * Each constructor creates this; buildReport then forces at least two integer digits, so a count
   * of 5 prints as 05.
   */
  NumberFormat formatter = null;

  SalesReport2(Connection connection, Vector columns) {
    formatter = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.columns = columns;
  }

  /**
   * Leaves columns null, which works because buildReport skips the BuildWhere step whenever
   * compact is true.
   */
  SalesReport2(Connection connection, boolean compact) {
    formatter = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.compact = compact;
  }

  void buildReport() {
    // The whole build, printing included, happens only while PopupTextField.flag is 0; otherwise
    // rows stays null and nothing is printed.
    if (PopupTextField.flag == 0) {
      formatter.setMinimumIntegerDigits(2);

      int rowCount = 0;
      String query = decodeString("");

      String keyOne = EMPTY;
      String keyTwo = EMPTY;

      String keySavedOne = EMPTY;
      String keySavedTwo = EMPTY;
      String keySavedThree = EMPTY;

      if (!compact) {
        BuildWhere bw = new BuildWhere();
        // The join text is appended only when joinItems returns true; otherwise the query goes on
        // without it.
        if (bw.joinItems(columns, decodeString(""))) {
          query += bw.joined;
        }
      }
      query += decodeString("");

      loadRows(connection, decodeString(""));

      // print a notice when a statement returns one of these status codes
      int status = executeUpdate(decodeString(""));
      if (status == 1051) {
        System.out.println(decodeString(""));
      }
      status = executeUpdate(decodeString(""));
      if (status == 1050) {
        System.out.println(decodeString(""));
      }

      // Runs after the preliminary statements, so their effects are in place before the records
      // are read.
      resultSet = executeQuery(query);
      rows = new Vector();

      try {
        boolean firstRow = true;

        // Eight names and eight types are added only when verbose is false, one for each cell
        // every data row gets.
        if (!verbose) {
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));

          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
        }

        // data is one Vector reused as every blank separator row, so the same object sits in rows
        // several times and editing one cell changes all of them.
        Vector data = new Vector();
        Vector totals = new Vector();

        // firstRow is true here, so the loop starts at 0 and both rows get one cell per header
        // name.
        for (int i = firstRow ? 0 : 1; i < names.size(); i++) {
          data.add(EMPTY);
          totals.add(EMPTY);
        }

        while (resultSet.next()) {
          rowCount ++;

          Vector row = new Vector();
          Vector placeholderRow = new Vector();

          String keyThree = resultSet.getString(decodeString(""));

          // a change in any grouping key inserts a blank row, except before the first row
          if (!keyOne.equals(keySavedOne) && rowCount != 1) {
            this.rows.add(data);
          }
          else if (!keyTwo.equals(keySavedTwo) && rowCount != 1) {
            this.rows.add(data);
          }
          else if (!keyThree.equals(keySavedThree) && rowCount != 1) {
            this.rows.add(data);
          }

          // Keys are saved after the check, so each record is compared with the one before it;
          // third keys A, A, B give A, A, blank row, B.
          keySavedThree = keyThree;
          keySavedTwo = keyTwo;
          keySavedOne = keyOne;

          row.addElement(resultSet.getString(decodeString("")));
          placeholderRow.addElement(EMPTY);

          row.addElement(resultSet.getString(decodeString("")));
          placeholderRow.addElement(EMPTY);

          row.addElement(resultSet.getString(decodeString("")));
          placeholderRow.addElement(EMPTY);

          int totalTransactions = resultSet.getInt(decodeString(""));
          // A zero count leaves the cell blank instead of printing 00.
          if (totalTransactions == 0) {
            row.addElement(EMPTY);
          }
          else {
            row.addElement(formatter.format(totalTransactions));
          }

          placeholderRow.addElement(EMPTY);

          row.addElement(resultSet.getString(decodeString("")));
          placeholderRow.addElement(EMPTY);

          row.addElement(resultSet.getString(decodeString("")));
          placeholderRow.addElement(EMPTY);

          row.addElement(resultSet.getString(decodeString("")));
          placeholderRow.addElement(EMPTY);

          int firstVal =  resultSet.getInt(decodeString(""));
          int secondVal = resultSet.getInt(decodeString(""));
          int thirdVal =  resultSet.getInt(decodeString(""));

          // A zero first value blanks the whole cell whatever the other two are.
          if (firstVal == 0) {
            row.addElement(EMPTY);
          }
          else {
            // The three values are joined with nothing between them and the third is left
            // unformatted, so 3, 7 and 15 give 030715.
            row.addElement(formatter.format(firstVal) + EMPTY +
                            formatter.format(secondVal) + EMPTY +
                            thirdVal);
          }
          placeholderRow.addElement(EMPTY);

          rows.addElement(row);
          if (!firstRow) {
            rows.addElement(placeholderRow);
          }
        }

        rows.add(data);
        // Only the first cell of the totals row is filled, with a label and the formatted record
        // count: 3 records give label plus 03.
        totals.setElementAt(decodeString("") + formatter.format(rowCount), 0);
        rows.add(totals);

        resultSet.close();
      }
      catch (SQLException ex) {
        // A query failure only shows a dialog, so the rows gathered before it are still printed
        // below.
        JOptionPane.showMessageDialog(null, decodeString("") + ex);
      }

      printReport(rows);
    }
  }

  public static void main(String[] args) {
    DatabaseConnector dc = new DatabaseConnector();
    if (PopupTextField.flag == 0) {
      // A failed connect prints a notice, exits unless MainApplet reports it is running, and
      // otherwise tries once more and gives up quietly if that also fails.
      if (!dc.connect()) {
        System.out.println(decodeString(""));
        if (!MainApplet.isRunning()) {
          System.exit(0);
        }
        if (!dc.connect()) {
          return;
        }
      }
    }
    // When the flag is not 0, no connect is attempted and this connection is passed on as
    // DatabaseConnector left it.
    Connection connection = dc.connection;
    System.out.println(decodeString(""));
    new SalesReport2(connection, true).buildReport();
  }

  // XOR-decodes a string with a rotating five-value key
  private static String decodeString(String s) {
    // The key value for each char is picked by its position mod 5, so positions 0, 5 and 10 share
    // one value; XOR with the same key undoes itself, and the length never changes.
    char[] ac = s.toCharArray();
    int j = ac.length;
    int i = 0;
    while (i < j) {
      int l;
      switch (i % 5) {
        case 0:
         l = ' ';
          break;

        case 1:
         l = 119;
          break;

        case 2:
         l = 4;
          break;

        case 3:
         l = '0';
          break;

        default:
         l = 't';
          break;
      }
      ac[i] = (char)(ac[i] ^ l);
      i++;
    }
    return new String(ac);
  }
}
