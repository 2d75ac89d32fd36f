/*
 * Builds a sales summary with three nested levels of subtotals and a grand total, then passes the
 * rows to printReport. buildReport assembles the query and adds one five-cell row per record,
 * adding its amount to the three running subtotals and the grand total. When a grouping key
 * changes it calls the writeSubtotal methods innermost first; each appends a subtotal row and the
 * shared separator row and resets its running sum. After the last record all three levels are
 * written and the total row ends the list. The write methods use rows and names, so they only work
 * once buildReport has created rows and filled names.
 */
package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class SalesSummaryReport extends DbQuery {

  Connection connection = null;
  Vector columns = null;
  Vector rows = null;
  /**
   * Rebuilt for each record, so every added group row is its own object.
   */
  Vector groupRow = null;
  ResultSet resultSet = null;

  final static String EMPTY = "";

  /**
   * Each write method pads its buffer to names.size(), fills it, adds it, then swaps in a new
   * Vector so the row already added is not altered later.
   */
  Vector subtotalRowOne = new Vector();
  Vector subtotalRowTwo = new Vector();
  Vector subtotalRowThree = new Vector();
  /**
   * Both are sized once in buildReport; the same separatorRow object is added after every subtotal
   * row.
   */
  Vector separatorRow = new Vector();
  Vector totalRow = new Vector();

  /**
   * Each sum is reset only by its own write method, while grandTotal keeps growing for the whole
   * run.
   */
  double subtotalOne = 0d;
  double subtotalTwo = 0d;
  double subtotalThree = 0d;
  double grandTotal = 0d;

  NumberFormat formatter = null;

  /**
   * Every constructor zeroes the sums; only the second sets columns and only the third sets
   * compact.
   */
  SalesSummaryReport(Connection connection) {
    subtotalOne = 0d;
    subtotalTwo = 0d;
    subtotalThree = 0d;
    grandTotal = 0d;

    formatter = NumberFormat.getNumberInstance();
    this.connection = connection;
  }

  SalesSummaryReport(Connection connection, Vector columns) {
    subtotalOne = 0d;
    subtotalTwo = 0d;
    subtotalThree = 0d;
    grandTotal = 0d;

    formatter = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.columns = columns;
  }

  SalesSummaryReport(Connection connection, boolean compact) {
    subtotalOne = 0d;
    subtotalTwo = 0d;
    subtotalThree = 0d;
    grandTotal = 0d;

    formatter = NumberFormat.getNumberInstance();
    this.connection = connection;
    this.compact = compact;
  }

  void buildReport() {
    if (PopupTextField.flag == 0) {
      formatter.setMinimumIntegerDigits(2);

      int rowCount = 0;
      String query = decodeString("");

      String keyOne = EMPTY;
      String keyTwo = EMPTY;
      String keyThree = EMPTY;

      // Non-compact with a successful join appends the join and one clause; a failed join and the
      // compact case each append a clause of their own.
      if (!compact) {
        BuildWhere bw = new BuildWhere();
        if (bw.joinItems(columns, decodeString(""))) {
          query += bw.joined;
          query += decodeString("");
        }
        else {
          query += decodeString("");
        }
      }
      else {
        query += decodeString("");
      }

      query += decodeString("");

      loadRows(connection, decodeString(""));

      resultSet = executeQuery(query);
      rows = new Vector();

      try {
        // Five names and types are added only when verbose is false; the fifth name is blank, and
        // rows keep the amount at index 3 and a label at index 4.
        if (!verbose) {
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(decodeString(""));
          names.addElement(EMPTY);

          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
          types.addElement(decodeString(""));
        }

        // Later writes at indexes 3 and 4 need at least five header names here.
        for (int i = 0; i < names.size(); i++) {
          separatorRow.add(EMPTY);
          totalRow.add(EMPTY);
        }

        while (resultSet.next()) {
          rowCount ++;

          // The three strings are the grouping levels from outer to inner and the double is the
          // amount.
          String keyFour = resultSet.getString(decodeString(""));
          String keyFive = resultSet.getString(decodeString(""));
          String keySix = resultSet.getString(decodeString(""));
          double keySeven = resultSet.getDouble(decodeString(""));

          // close the subtotals of every level whose key changed, except before the first row
          if (!keyFour.equals(keyOne) && rowCount != 1) {
            // The else-if chain stops at the first change found, so an outer change closes all
            // three levels: going from A,X,1 to A,Y,1 writes levels three and two but not one.
            writeSubtotalThree();
            writeSubtotalTwo();
            writeSubtotalOne();
          }
          else if (!keyFive.equals(keyTwo) && rowCount != 1) {
            writeSubtotalThree();
            writeSubtotalTwo();
          }
          else if (!keySix.equals(keyThree) && rowCount != 1) {
            writeSubtotalThree();
          }

          keyOne = keyFour;
          keyTwo = keyFive;
          keyThree = keySix;

          groupRow = new Vector();
          groupRow.addElement(keyFour);
          groupRow.addElement(keyFive);
          groupRow.addElement(keySix);
          // The amount stays a boxed Double in column 3, lining up with the subtotal and total
          // cells.
          groupRow.addElement(new Double(keySeven));
          groupRow.addElement(EMPTY);
          rows.addElement(groupRow);

          // Every amount goes into all four sums; amounts 10 and 5 in one inner group give a
          // level-three subtotal of 15 at the next break.
          subtotalOne = subtotalOne + keySeven;
          subtotalTwo = subtotalTwo + keySeven;
          subtotalThree = subtotalThree + keySeven;
          grandTotal = grandTotal + keySeven;
        }

        resultSet.close();
        // Runs even when there were no records, which yields three subtotal rows of 0.0 before the
        // total.
        writeSubtotalThree();
        writeSubtotalTwo();
        writeSubtotalOne();
        // Only cell 0, a label, and cell 3, the grand total, are filled in the total row.
        totalRow.setElementAt(decodeString(""), 0);
        totalRow.setElementAt(new Double(grandTotal), 3);
        rows.add(totalRow);
      }
      catch (SQLException ex) {
        // After the dialog the result set is closed and any close error is ignored; rows built so
        // far are still printed.
        JOptionPane.showMessageDialog(null, decodeString("") + ex);
        try {
          resultSet.close();
        }
        catch (SQLException closeError) {
        }
      }

      printReport(rows);
    }
  }

  /**
   * Closes the outermost level with a label at index 4; callers run it after writeSubtotalTwo and
   * writeSubtotalThree so inner subtotals come first.
   */
  void writeSubtotalOne() {
    if (PopupTextField.flag == 0) {
      for (int i = 0; i < names.size(); i++) {
        subtotalRowOne.add(EMPTY);
      }
      subtotalRowOne.setElementAt(new Double(subtotalOne), 3);
      subtotalRowOne.setElementAt(decodeString(""), 4);
      rows.add(subtotalRowOne);
      rows.add(separatorRow);
      subtotalOne = 0d;
      subtotalRowOne = new Vector();
    }
  }

  void writeSubtotalTwo() {
    if (PopupTextField.flag == 0) {
      for (int i = 0; i < names.size(); i++) {
        subtotalRowTwo.add(EMPTY);
      }
      subtotalRowTwo.setElementAt(new Double(subtotalTwo), 3);
      subtotalRowTwo.setElementAt(decodeString(""), 4);
      rows.add(subtotalRowTwo);
      rows.add(separatorRow);
      subtotalTwo = 0d;
      subtotalRowTwo = new Vector();
    }
  }

  void writeSubtotalThree() {
    if (PopupTextField.flag == 0) {
      for (int i = 0; i < names.size(); i++) {
        subtotalRowThree.add(EMPTY);
      }
      // Unlike the other two levels, the innermost subtotal gets a blank cell at index 4, so it
      // carries no label.
      subtotalRowThree.setElementAt(new Double(subtotalThree), 3);
      subtotalRowThree.setElementAt(EMPTY, 4);
      rows.add(subtotalRowThree);
      rows.add(separatorRow);
      subtotalThree = 0d;
      subtotalRowThree = new Vector();
    }
  }

  public static void main(String[] args) {
    DatabaseConnector dc = new DatabaseConnector();
    if (PopupTextField.flag == 0) {
      // A failed connect prints a notice, exits unless MainApplet reports it is running, and
      // otherwise retries once and returns if that fails too.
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
    Connection connection = dc.connection;
    System.out.println(decodeString(""));
    new SalesSummaryReport(connection, true).buildReport();
  }

  // XOR-decodes a string with a rotating five-value key
  private static String decodeString(String s) {
    // Each char is XORed with one of five key values chosen by its position mod 5; applying it
    // twice with the same key gives the input back, and the length never changes.
    char[] ac = s.toCharArray();
    int j = ac.length;
    int i = 0;
    while (i < j) {
      int l;
      switch (i % 5) {
        case 0:
         l = '&';
          break;

        case 1:
         l = 13;
          break;

        case 2:
         l = 78;
          break;

        case 3:
         l = 13;
          break;

        default:
         l = 5;
          break;
      }
      ac[i] = (char)(ac[i] ^ l);
      i++;
    }
    return new String(ac);
  }
}
