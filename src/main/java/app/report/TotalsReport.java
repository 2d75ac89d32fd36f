/*
 * Builds a six-column totals report from one query and passes it to printReport, followed by a
 * blank row and a row holding the count of result rows. buildReport calls loadRows, runs the
 * query, and for each result row copies string columns into a row vector, one cell joining a code
 * value with a separator and another column. main connects through DatabaseConnector and runs the
 * report in compact mode.
 */
package app.report;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class TotalsReport extends DbQuery {
  Connection conn=null;
  Vector headers=null;
  Vector rows=null;
  ResultSet resultSet=null;
  static final String EMPTY="";
  NumberFormat numberFormat=NumberFormat.getNumberInstance();
  
  TotalsReport(Connection conn) {
    this.conn=conn;
  }
  
  TotalsReport(Connection conn, Vector headers) {
    this.conn=conn;
    this.headers=headers;
  }
  
  TotalsReport(Connection conn, boolean compact) {
    this.conn=conn;
    this.compact=compact;
  }
    
  void buildReport() {
    int _runtimeFlags = PopupTextField.flag;
    int i, numFields;
    String qry="";
    Vector row=null;
    Vector altRow=null;
    Vector blankRow=null;
    Vector summaryRow=null;
    int rowNum=0;
    // The count is formatted with at least two integer digits, so 3 rows show as 03 and 0 rows as
    // 00.
    numberFormat.setMinimumIntegerDigits(2);
    
    qry=unscramble("")+unscramble("");
    loadRows(conn, unscramble(""));
    resultSet=executeQuery(qry);
    rows=new Vector();
    try  {
      boolean singleLine=true;
      String EMPTY="";
      String lastCode=EMPTY;
      String code=EMPTY;
      String desc=EMPTY;
      blankRow=new Vector();
      summaryRow=new Vector();
      // Six empty cells let setElementAt fill indexes 0 and 1 of the summary row without an
      // out-of-range error and keep the blank row as wide as a data row.
      for(i=0, numFields=6; i<numFields; i++) {
        blankRow.add("");
        summaryRow.add("");
        if (_runtimeFlags != 0) 
          break;
      }
      numFields=6;
      if (_runtimeFlags==0)
      if (!verbose) {
        names.addElement(unscramble(""));
        names.addElement(unscramble(""));
        names.addElement(unscramble(""));
        names.addElement(unscramble(""));
        names.addElement(unscramble(""));
        names.addElement(unscramble(""));
        types.addElement(unscramble(""));
        types.addElement(unscramble(""));
        types.addElement(unscramble(""));
        types.addElement(unscramble(""));
        types.addElement(unscramble(""));
        types.addElement(unscramble(""));
      }
      while (resultSet.next()) {
        rowNum++;
        row=new Vector();
        altRow=new Vector();
        code=resultSet.getString(unscramble(""));
        row.addElement(resultSet.getString(unscramble("")));
        altRow.addElement(EMPTY);
        row.addElement(resultSet.getString(unscramble("")));
        altRow.addElement(EMPTY);
        // code is read again here, replacing the value read at the top of the loop, before it is
        // joined into the third cell.
        code = resultSet.getString(unscramble(""));
        // String concatenation turns a null column into the text null, so a missing value shows as
        // null in this cell rather than failing.
        row.addElement(code+unscramble("")+
          resultSet.getString(unscramble("")));
        altRow.addElement(EMPTY);
        row.addElement(resultSet.getString(unscramble("")));
        altRow.addElement(EMPTY);
        row.addElement(resultSet.getString(unscramble("")));
        altRow.addElement(EMPTY);
        row.addElement(resultSet.getString(unscramble("")));
        altRow.addElement(EMPTY);
        if (_runtimeFlags != 0) {
          rows.addElement(row);
          break;
        }
        else {
          rows.addElement(row);
          if (!singleLine)
            rows.addElement(altRow);
        }
      }
      // The close happens only on the normal path; an exception in the loop skips it along with
      // the blank and summary rows, though printReport still gets the rows read so far.
      resultSet.close();
      // blank row, then a summary row holding the row count
      rows.add(blankRow);
      summaryRow.setElementAt(unscramble(""), 0);
      summaryRow.setElementAt(numberFormat.format(rowNum), 1);
      rows.add(summaryRow);
    } catch (SQLException e) {
      JOptionPane.showMessageDialog(null, unscramble("")+e);
    }
    printReport(rows);
  }
  
  public static void main(String args[]) {
    int _runtimeFlags = PopupTextField.flag;
    DatabaseConnector dbc=new DatabaseConnector();
    if (_runtimeFlags == 0) 
      if (!dbc.connect()) {
        // Exits with status 0 when the first connect fails and MainApplet.isRunning() is false;
        // otherwise connect is retried once.
        System.out.println(unscramble(""));
        boolean success=MainApplet.isRunning();
        if (_runtimeFlags != 0)
          System.exit(success?1:0);
        else if (!success) System.exit(success?1:0);
        if (!dbc.connect())
          return;
      }
    Connection conn=dbc.connection;
    System.out.println(unscramble(""));
    TotalsReport report = new TotalsReport(conn, true);
    report.buildReport();
  }

  /**
   * Index mod 5 picks one of five XOR keys; index 6 gives 6 % 5 = 1 and key 59.
   */
  private static String unscramble(String s) {
    char[] A_str = s.toCharArray();
    int N = A_str.length;
    int i = 0;
    while (i < N) {
      A_str[i] ^= (i%5==0) ? 38 : (i%5 == 1) ? 59 :
        (i%5 == 2) ? 118 : (i%5==3) ? 111 :
          77;
      i++;
    }
    return new String(A_str);
  
  }

}
