/*
 * Builds a nine-column detail report: one query runs over the stored connection, each result row
 * becomes a vector of cells, and a blank separator row and a row-count row are appended before the
 * whole table goes to printReport. Each row holds four strings, one number and four dates. Each
 * date is assembled from separate month, day and year columns, with month and day zero-padded by
 * numberFormat. Unless compact is set, nine column names and nine types are added to the inherited
 * names and types vectors. SQL text, labels and messages all pass through the local decrypt
 * routine before use.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class DetailReport2 extends DbQuery {
  /** The connection to the database */
  Connection connection = null;

  /** Array containing page header data */
  Vector data = null;

  /** The rows to print */
  Vector table = null;

  /** The result set */
  ResultSet resultSet = null;

  /**
   * Shared filler for blank cells in the separator, border and spacing rows.
   */
  static final String empty = "";

  /** For converting numeric fields to string */
  NumberFormat numberFormat = null;

  /**
   * Constructor
   * @param connection The database connection
   */
  DetailReport2 (Connection connection) {
    // Every constructor creates the formatter, because buildReport calls setMinimumIntegerDigits
    // on it without a null check.
    numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
  }

  /**
   * Constructor
   * @param connection The database connection
   * @param data       Page header data
   */
  DetailReport2 (Connection connection, Vector data) {
    numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.data = data;
  }

  /**
   * Constructor
   * @param connection The database connection
   * @param verbose    Verbose mode flag
   */
  DetailReport2 (Connection connection, boolean verbose) {
    numberFormat = NumberFormat.getNumberInstance();
    this.connection = connection;
    // main uses this constructor; verbose is an inherited field.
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
    String month = null;
    String day = null;
    String year = null;
    Vector separatorRow  = new Vector();
    Vector borderRow     = new Vector();
    String startIndex    = "";
    String endIndex      = "";

    // Pads every formatted number to at least two integer digits without truncating. A month of 3
    // becomes "03", and a count of 125 stays "125".
    numberFormat.setMinimumIntegerDigits (2);

    sql = decrypt ("");

    if (verbose) {
    }

    // Query
    sql += decrypt ("");

    // The finished query text is saved before sql is reused for the loadRows call, which runs
    // before the main query is executed.
    query = sql;
    sql = decrypt ("");
    loadRows (connection, sql);

    resultSet = executeQuery (query);

    // The table is created before the try, so the error path still has a table to print.
    table = new Vector();

    try {
      // Pre-fills nine cells, one per column, so the later setElementAt calls on indexes 0 and 1
      // have slots to overwrite.
      for (int i = 0; i < 9; i++) {
        separatorRow.add (empty);
        borderRow.add (empty);
      }

      // Nine names and nine types are appended, in the same order as the cells each row receives.
      if (!compact) {
        names.addElement (decrypt (""));
        names.addElement (decrypt (""));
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
        types.addElement (decrypt (""));
        types.addElement (decrypt (""));
      }

      // Each row is paired with a same-length vector of blanks, which becomes a spacing line only
      // when singleSpaced is false.
      while (resultSet.next()) {
        Vector row = new Vector();
        Vector items = new Vector();

        // Counts result rows, not table entries, so spacing lines never inflate the total.
        count++;

        resultSet.getString (decrypt (""));

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        row.addElement (resultSet.getString (decrypt ("")));
        items.addElement (empty);

        // getDouble returns 0 for an SQL NULL, so this cell is never null, unlike the string
        // cells.
        row.addElement (new Double (resultSet.getDouble (decrypt (""))));
        items.addElement (empty);

        // Each date is read from three columns; unparsable numbers give an empty cell
        month = resultSet.getString (decrypt (""));
        day   = resultSet.getString (decrypt (""));
        year  = resultSet.getString (decrypt (""));

        // A null or empty month yields a blank cell without reading day or year.
        if (month == null || month.equals ("")) {
          row.addElement (empty);
        }
        else {
          // With month "4" and day "9", this gives "04", then "09", then the year text. A
          // non-numeric or null day makes parseInt throw NumberFormatException, which leaves the
          // cell blank.
          try {
            row.addElement (numberFormat.format (Integer.parseInt (month)) + "" +
                            numberFormat.format (Integer.parseInt (day)) + "" + year);
          }
          catch (NumberFormatException e) {
            row.addElement (empty);
          }
        }
        items.addElement (empty);

        month = resultSet.getString (decrypt (""));
        day   = resultSet.getString (decrypt (""));
        year  = resultSet.getString (decrypt (""));

        if (month == null || month.equals ("")) {
          row.addElement (empty);
        }
        else {
          try {
            row.addElement (numberFormat.format (Integer.parseInt (month)) + "" +
                            numberFormat.format (Integer.parseInt (day)) + "" + year);
          }
          catch (NumberFormatException e) {
            row.addElement (empty);
          }
        }
        items.addElement (empty);

        month = resultSet.getString (decrypt (""));
        day   = resultSet.getString (decrypt (""));
        year  = resultSet.getString (decrypt (""));

        if (month == null || month.equals ("")) {
          row.addElement (empty);
        }
        else {
          try {
            row.addElement (numberFormat.format (Integer.parseInt (month)) + "" +
                            numberFormat.format (Integer.parseInt (day)) + "" + year);
          }
          catch (NumberFormatException e) {
            row.addElement (empty);
          }
        }
        items.addElement (empty);

        month = resultSet.getString (decrypt (""));
        day   = resultSet.getString (decrypt (""));
        year  = resultSet.getString (decrypt (""));

        if (month == null || month.equals ("")) {
          row.addElement (empty);
        }
        else {
          try {
            row.addElement (numberFormat.format (Integer.parseInt (month)) + "" +
                            numberFormat.format (Integer.parseInt (day)) + "" + year);
          }
          catch (NumberFormatException e) {
            row.addElement (empty);
          }
        }
        items.addElement (empty);

        table.addElement (row);

        if (!singleSpaced) {
          table.addElement (items);
        }
      }

      // Closed only after every row has been read; the catch block handles the failure case.
      resultSet.close();

      // Row count
      table.add (separatorRow);
      // The last row carries a decoded label in cell 0 and the formatted row count in cell 1. With
      // 7 rows, cell 1 reads "07".
      borderRow.setElementAt (decrypt (""), 0);
      borderRow.setElementAt (numberFormat.format (count), 1);
      table.add (borderRow);
    }
    catch (SQLException e) {
      // Shows the exception in a dialog, then tries to close the result set and ignores any error
      // from that close. Control then falls through to printReport with whatever rows were
      // collected.
      JOptionPane.showMessageDialog (null, decrypt ("") + e);
      try {
        resultSet.close();
      }
      catch (SQLException closeError) {
      }
    }

    // Reached on both the success and the error path.
    printReport (table);
  }

  /**
   * Create a DetailReport2 object and load its rows
   * @param args[] Command line arguments (ignored)
   */
  public static void main (String[] args) {
    DatabaseConnector holder = null;
    Connection connection = null;

    holder = new DatabaseConnector();

    // If the first connect fails and the applet is not running, the process exits. Otherwise one
    // retry is made, and main returns if that retry also fails.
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

    // Runs the report in verbose mode on the connection held by the connector.
    new DetailReport2 (connection, true).buildReport();
  }

  /**
   * XORs each character with one of five fixed key values, chosen by index modulo 5. Because XOR
   * undoes itself, applying the routine twice returns the input. The key is separate from the one
   * in SummaryReport2.
   */
  private static String decrypt (String input) {
    char[] buffer = input.toCharArray();
    int length = buffer.length;
    int i = 0;

    while (i < length) {
      int key = 0;

      switch (i % 5) {
        case 0:
          key = 'A';
          break;
        case 1:
          key = 1;
          break;
        case 2:
          key = 'B';
          break;
        case 3:
          key = 'c';
          break;
        default:
          key = 'Q';
      }

      buffer[i] ^= key;
      i++;
    }

    return new String (buffer);
  }
}
