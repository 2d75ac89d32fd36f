/*
 * Builds a seven-column summary report in the same way as DetailReport2: one query, one vector of
 * cells per result row, then a blank separator row and a row-count row, all passed to printReport.
 * Every cell is read with getString, so SQL NULLs remain null in the row. Names and types are
 * added only when compact is off, and all literal text is decoded by a local XOR routine with its
 * own five-value key.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class SummaryReport2 extends DbQuery {
  /** The connection to the database */
  Connection connection = null;

  /** Array containing page header data */
  Vector data = null;

  /** The rows to print */
  Vector table = null;

  /** The result set */
  ResultSet resultSet = null;

  /**
   * Filler for blank cells in the separator, border and spacing rows.
   */
  static final String empty = "";

  /** For converting numeric fields to string */
  NumberFormat numberFormat = null;

  /**
   * Constructor
   * @param connection The database connection
   */
  SummaryReport2 (Connection connection) {
    numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
  }

  /**
   * Constructor
   * @param connection The database connection
   * @param data       Page header data
   */
  SummaryReport2 (Connection connection, Vector data) {
    numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.data = data;
  }

  /**
   * Constructor
   * @param connection The database connection
   * @param verbose    Verbose mode flag
   */
  SummaryReport2 (Connection connection, boolean verbose) {
    numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.verbose = verbose;
  }

  /**
   * Load the row data
   */
  void buildReport () {
    String sql = null;
    String query = null;
    int count = 0;
    boolean singleSpaced = true;
    Vector separatorRow  = new Vector();
    Vector borderRow     = new Vector();
    String startIndex    = "";
    String endIndex      = "";

    // A minimum of two integer digits makes a count of 5 print as "05".
    numberFormat.setMinimumIntegerDigits (2);

    sql = decrypt ("");

    if (verbose) {
    }

    // Query
    sql += decrypt ("");

    // The query is saved before sql is reused for loadRows, which runs first.
    query = sql;
    sql = decrypt ("");
    loadRows (connection, sql);

    resultSet = executeQuery (query);

    table = new Vector();

    try {
      // Seven slots match the seven columns and give setElementAt at indexes 0 and 1 existing
      // cells to replace.
      for (int i = 0; i < 7; i++) {
        separatorRow.add (empty);
        borderRow.add (empty);
      }

      // Seven names and seven types are appended, in the same order the cells are read below.
      if (!compact) {
        names.addElement (decrypt (""));
        names.addElement (decrypt (""));
        names.addElement (decrypt (""));
        names.addElement (decrypt (""));
        names.addElement (decrypt (""));
        names.addElement (decrypt (""));
        names.addElement (decrypt (""));

        types.addElement (decrypt (""));
        types.addElement (decrypt (""));
        types.addElement (decrypt (""));
        types.addElement (decrypt (""));
        types.addElement (decrypt (""));
        types.addElement (decrypt (""));
        types.addElement (decrypt (""));
      }

      // count tracks result rows only, so the final total ignores separator and spacing entries.
      while (resultSet.next()) {
        String category = null;

        count++;

        Vector row = null;
        Vector items = null;

        row = new Vector();
        items = new Vector();

        // The first cell may be null when the column is SQL NULL.
        category = resultSet.getString (decrypt (""));

        row.addElement (category);
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        // The blank items vector is added as a spacing line only when singleSpaced is false.
        table.addElement (row);

        if (!singleSpaced) {
          table.addElement (items);
        }
      }

      resultSet.close();

      // Row count
      table.add (separatorRow);
      // The label goes in cell 0 and the formatted row count in cell 1. With 12 rows, the count
      // reads "12".
      borderRow.setElementAt (decrypt (""), 0);
      borderRow.setElementAt (numberFormat.format (count), 1);
      table.add (borderRow);
    }
    catch (SQLException e) {
      // Here the result set is left unclosed after an error, and printing still follows with any
      // rows read so far.
      JOptionPane.showMessageDialog (null, decrypt ("") + e);
    }

    printReport (table);
  }

  /**
   * Create a SummaryReport2 object and load its rows
   * @param args[] Command line arguments (ignored)
   */
  public static void main (String[] args) {
    DatabaseConnector holder = null;
    Connection connection = null;

    holder = new DatabaseConnector();

    // A failed connect exits the process unless the applet is running. In that case one retry is
    // made, and main returns if it fails again.
    if (!holder.connect()) {
      System.out.println (decrypt (""));

      if (!MainApplet.isRunning()) {
        System.exit (0);
      }

      if (!holder.connect()) {
        return;
      }
    }

    connection = holder.connection;

    System.out.println (decrypt (""));

    new SummaryReport2 (connection, true).buildReport();
  }

  /**
   * Applies a character-wise XOR with a repeating five-value key, indexed by position modulo 5, so
   * encoding and decoding are the same operation.
   */
  private static String decrypt (String input) {
    char[] buffer = input.toCharArray();
    int length = buffer.length;
    int i = 0;

    while (i < length) {
      int key = 0;

      switch (i % 5) {
        case 0:
          key = 'v';
          break;
        case 1:
          key = ']';
          break;
        case 2:
          key = 'Q';
          break;
        case 3:
          key = 15;
          break;
        default:
          key = 27;
      }

      buffer[i] ^= key;
      i++;
    }

    return new String (buffer);
  }
}
