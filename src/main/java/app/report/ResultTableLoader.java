/*
 * Runs one report query and turns its result set into a list of table rows for printing.
 * buildReport assembles the SELECT text, adds the BuildWhere filter clause only when the report is
 * not compact, calls loadRows and executeQuery, then walks the results. It inserts a blank row
 * whenever a sort key changes and ends with a blank row and a count row. The rows, column names
 * and column types live in fields shared with DbQuery, and printReport receives the finished rows;
 * main is a small harness that connects and builds a compact report.
 */
package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

// read data from database, format and print report

class ResultTableLoader extends DbQuery {
  Connection connection = null;
  /**
   * Only read when the report is not compact; the other two constructors leave it null.
   */
  Vector filters = null;
  Vector rows = null;
  ResultSet resultSet = null;
  static final String EMPTY = "";
  /**
   * Used only to format the final row count.
   */
  NumberFormat numberFormat = null;

  ResultTableLoader(Connection connection) {
    super();
    this.numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
  }

  ResultTableLoader(Connection connection, Vector filters) {
    super();
    this.numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.filters = filters;
  }

  /**
   * A compact report skips the filter clause entirely, so filters stays null here.
   */
  ResultTableLoader(Connection connection, boolean compact_report) {
    super();
    this.numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.compact = compact_report;
  }

  void buildReport() {
    // Two minimum integer digits pad the count, so 7 prints as 07 while 1234 keeps all its digits.
    numberFormat.setMinimumIntegerDigits(2);
    String select = xorString("");
    if (!this.compact) {
      BuildWhere buildWhere = new BuildWhere();
      // joinItems reports whether it built a clause, and only then is its joined text appended, so
      // an unfiltered report keeps the plain select.
      boolean filtered = buildWhere.joinItems(
                            this.filters,
                            xorString(""));
      if (filtered) {
        select += buildWhere.joined;
      }
    }
    // add more to main query
    select += xorString("");
    loadRows(this.connection, xorString(""));
    this.resultSet = executeQuery(select);
    this.rows = new Vector();
    try {
      int totalRows = 0;
      String tmp_str = EMPTY;
      String tmp_str2 = EMPTY;
      String tmp_str3 = EMPTY;
      String tmp_str4 = EMPTY;
      String tmp_str5 = EMPTY;
      String tmp_str6 = EMPTY;
      // Without verbose, six column names and six types are appended, matching the six values each
      // data row receives below.
      if (!this.verbose) {
        this.names.addElement(xorString(""));
        this.names.addElement(xorString(""));
        this.names.addElement(xorString(""));
        this.names.addElement(xorString(""));
        this.names.addElement(xorString(""));
        this.names.addElement(xorString(""));
        this.types.addElement(xorString(""));
        this.types.addElement(xorString(""));
        this.types.addElement(xorString(""));
        this.types.addElement(xorString(""));
        this.types.addElement(xorString(""));
        this.types.addElement(xorString(""));
      }

      // blankRow separates groups and ends the table,
      // totalRow holds the row count
      Vector blankRow = new Vector();
      Vector totalRow = new Vector();
      // Both helper rows take their width from names, so they match however many columns it holds
      // at this point.
      for (int i = 0; i < this.names.size(); i++) {
        blankRow.add(EMPTY);
        totalRow.add(EMPTY);
      }

      // loop through resultset
      // - first check for sort key change:
      //   after the first row, a changed key
      //   adds one blank line
      // - second, fill the line with table entries
      while (this.resultSet.next()) {
        totalRows++;
        Vector tmpRow = new Vector();
        Vector tmpRow2 = new Vector();
        tmp_str = this.resultSet.getString(xorString(""));
        tmp_str2 = this.resultSet.getString(xorString(""));
        tmp_str3 = this.resultSet.getString(xorString(""));
        // Keys are checked from the third down to the first, and the else-if chain adds at most
        // one blank row per record even when several keys change; previous keys (A, B, C) and
        // current (A, X, D) give one blank row. The first record is excluded because the empty
        // starting keys would always differ.
        if (!tmp_str3.equals(tmp_str6) && totalRows != 1) {
          this.rows.add(blankRow);
        } else if (!tmp_str2.equals(tmp_str5) && totalRows != 1) {
          this.rows.add(blankRow);
        } else if (!tmp_str.equals(tmp_str4) && totalRows != 1) {
          this.rows.add(blankRow);
        }
        // The current keys become the previous ones only after the comparison, so the next record
        // is checked against this one.
        tmp_str4 = tmp_str;
        tmp_str5 = tmp_str2;
        tmp_str6 = tmp_str3;
        tmpRow.addElement(
            this.resultSet.getString(xorString("")));
        tmpRow2.addElement(EMPTY);
        tmpRow.addElement(
            this.resultSet.getString(xorString("")));
        tmpRow2.addElement(EMPTY);
        tmpRow.addElement(
            this.resultSet.getString(xorString("")));
        tmpRow2.addElement(EMPTY);
        tmpRow.addElement(
            this.resultSet.getString(xorString("")));
        tmpRow2.addElement(EMPTY);
        tmpRow.addElement(
            this.resultSet.getString(xorString("")));
        tmpRow2.addElement(EMPTY);
        tmpRow.addElement(
            this.resultSet.getString(xorString("")));
        tmpRow2.addElement(EMPTY);
        this.rows.addElement(tmpRow);
      } // end of while loop
      // Closed before the trailing rows are added; on an SQLException the catch closes it instead.
      this.resultSet.close();
      this.rows.add(blankRow);
      // insert values in the total row:
      // display integers with print formatting
      totalRow.setElementAt(xorString(""), 0);
      String totalStr = this.numberFormat.format(totalRows);
      totalRow.setElementAt(totalStr, 1);
      this.rows.add(totalRow);
    } catch (SQLException e) {
      // After the dialog, any failure to close the result set is ignored, and printReport still
      // runs with the rows gathered so far.
      JOptionPane.showMessageDialog(null, xorString("") + e);
      try {
        this.resultSet.close();
      } catch (SQLException closeError) {
      }
    }
    // generate report - see DbQuery
    printReport(this.rows);
  } /* end buildReport */

  /* ---- ---- ---- static test harness ---- ---- ---- */

  public static void main(String args[]) {
    // The harness always builds a compact report, so no filter clause is added.
    boolean want_compact_report = true;
    DatabaseConnector mydbconn = new DatabaseConnector();
    if (!mydbconn.connect()) {
      System.out.println(xorString(""));
      // When the first connect fails and MainApplet is not running, the process exits; otherwise
      // one more connect is tried and main returns if it also fails.
      if (!MainApplet.isRunning()) {
        System.exit(0);
      }
      if (!mydbconn.connect()) {
        return;
      }
    }
    Connection conn = mydbconn.connection;
    System.out.println(xorString(""));
    ResultTableLoader reportObj = new ResultTableLoader(
                                     conn, want_compact_report);
    reportObj.buildReport();
  } // end of main

/**
 * XORs each character with a key picked by its position modulo 5, cycling through five fixed
 * values, so positions 0, 5, 10 share a key; applying it twice returns the input.
 */
private static String xorString(String str) {
  char[] chars = str.toCharArray();
  int len = chars.length;
  int i = 0;
  while (i < len) {
    int key;
    switch (i % 5) {
      case 0:
        key = 1;
        break;
      case 1:
        key = 120;
        break;
      case 2:
        key = 20;
        break;
      case 3:
        key = 69;
        break;
      default:
        key = 87;
        break;
    }
    chars[i] = (char) (chars[i] ^ key);
    i++;
  }
  return new String(chars);
}
}
