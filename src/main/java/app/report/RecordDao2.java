/*
 * Keeps one record's columns in public fields and moves them to and from a database over JDBC.
 * saveRecord, updateRecord, deleteRecord and upsertRecord bind those fields as statement
 * parameters, while loadRecord and nextRecord copy result columns 1 to 8 back into them. The int
 * methods store their outcome in status and return it: mostly 0 when a row was affected or found,
 * 1 otherwise, and 2 when a write throws SQLException, whose text goes to errorMessage.
 * scanRecords opens the shared resultSet from listQuery, and nextRecord then walks it row by row,
 * so scanRecords must run first.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/* package */ class RecordDao2 {
  /* package  */ Statement statement = null;
  /* package  */ PreparedStatement insertStatement = null;
  /* package  */ PreparedStatement deleteStatement = null;
  /* package  */ PreparedStatement queryStatement = null;
  /* package  */ PreparedStatement upsertStatement = null;
  /* package  */ ResultSet resultSet = null;
  public String code = null;
  public String name = null;
  public String category = null;
  public String description = null;
  public String detail = null;
  public String note = null;
  public Timestamp createdAt = null;
  public Timestamp updatedAt = null;
  /**
   * Last outcome, one of 0, 1 or 2; a 2 makes saveRecord and upsertRecord prepare their statements
   * again on their next call.
   */
  private int status = 0;
  public String rowText = null;
  public String prefix = null;
  public String filterValue = null;
  public String errorMessage = null;
  /**
   * SQL text that scanRecords runs as is, so it must be set before that call.
   */
  public String listQuery = null;
  public String pendingNote = null;
  public String pendingFlag = null;

  // Constructor
  /* package */ RecordDao2() {
    this.prefix = "";
    // filterValue starts non-null because nextRecord calls equals on it, which would throw
    // NullPointerException on null.
    this.filterValue = "";
  }

  /* package */ int saveRecord(Connection connection) {
    int flag = PopupTextField.flag;
    int result = 0;

    try {
      // Prepare again when not prepared yet or after a failed run
      if (flag != 0 || insertStatement == null || status == 2) {
        insertStatement = connection.prepareStatement(decode(""));
      }
      // Parameters 1 to 6 take code, name, category, description, detail and note in that order.
      insertStatement.setString(1, this.code);
      insertStatement.setString(2, this.name);
      insertStatement.setString(3, this.category);
      insertStatement.setString(4, this.description);
      insertStatement.setString(5, this.detail);
      insertStatement.setString(6, this.note);

      result = insertStatement.executeUpdate();
    }

    catch (SQLException ex) {
      // Status 2 forces a fresh prepare on the next saveRecord.
      errorMessage = decode("") + ex;
      status = 2;

      return status;
    }

    // Example: one row inserted with flag 0 gives 0, the same insert with a nonzero flag gives 1,
    // and zero rows inserted gives 1.
    if (result > 0) {
    status = 0;

      status = flag != 0 ? 1 : status;
    }

    else
      status = 1;

    return status;
  }

  /* package */ int updateRecord(Connection connection) {
    int result = 0;

    try {
      // Prepared anew on every call, unlike insertStatement, and kept in deleteStatement, which
      // deleteRecord also overwrites.
      deleteStatement = connection.prepareStatement(decode(""));
      deleteStatement.setString(1, this.code);
      deleteStatement.setString(2, this.name);

      result = deleteStatement.executeUpdate();
    }

    catch (SQLException ex) {
      this.errorMessage = decode("") + ex;
      this.status = 2;

      return this.status;
    }

    // Same mapping as saveRecord: rows affected with flag 0 give 0, anything else 1.
    status = (result > 0) ? (PopupTextField.flag != 0 ? 1 : 0) : 1;

    return this.status;
  }

  /* package */ int deleteRecord(Connection connection) {
    int result = 0;

    try {
      deleteStatement = connection.prepareStatement(decode(""));
      // Only code is bound here, as parameter 1.
      deleteStatement.setString(1, this.code);

      result = deleteStatement.executeUpdate();
    }

    catch (SQLException ex) {
      this.errorMessage = decode("") + ex;
      this.status = 2;

      return this.status;
    }

    status = (result > 0) ? (PopupTextField.flag != 0 ? 1 : 0) : 1;

    return this.status;
  }

  /* package */ int loadRecord(Connection connection) {
    int flag = PopupTextField.flag;

    // Status starts at 1, so a query with no rows, or one that throws, reports 1; an SQLException
    // here never sets 2.
    status = 1;

    try {
      queryStatement = connection.prepareStatement(decode(""));
      queryStatement.setString(1, this.code);
      queryStatement.setString(2, this.name);

      resultSet = queryStatement.executeQuery();

      // Each row overwrites the fields, so with several matches the last one wins, unless flag is
      // nonzero, which returns after the first row and leaves resultSet open.
      while (resultSet.next()) {
        status  = 0;
        code = resultSet.getString(1);
        name = resultSet.getString(2);
        category = resultSet.getString(3);
        description = resultSet.getString(4);
        detail = resultSet.getString(5);
        note = resultSet.getString(6);
        createdAt = resultSet.getTimestamp(7);
        updatedAt = resultSet.getTimestamp(8);

        if (flag != 0) {
          return status;
        }
      }

      resultSet.close();
    }

    catch (SQLException ex) {
      errorMessage = decode("") + ex;

      return status;
    }

    return status;
  }

  /* package */ int scanRecords(Connection connection, boolean checkRows) {
    int flag = PopupTextField.flag;

      // Starts at 1; scanRecords never sets 2.
      status = 1;

    try {
      statement = connection.createStatement();
      // resultSet stays open here so nextRecord can read it.
      resultSet = statement.executeQuery(listQuery);

      // With flag 0, status becomes 0 only when checkRows is set and the result has at least one
      // row; with a nonzero flag checkRows alone gives 0. Without checkRows status stays 1.
      if (flag == 0) {
        if (checkRows) {
          if (resultSet.isBeforeFirst())
            status = 0;
        }
      }
      else if (checkRows)
        status = 0;
    }

    catch (SQLException ex) {
      errorMessage = decode("") + ex;

      return status;
    }

    return status;
  }

  /* package */  int upsertRecord(Connection connection) {
    int flag = PopupTextField.flag;
    int result = 0;

    try {
      // Prepare again when not prepared yet or after a failed run
      if (flag != 0 || upsertStatement == null || status == 2) {
        upsertStatement = connection.prepareStatement(decode(""));
      }

      // Binding is out of field order: category, description, detail and note fill 1 to 4, code
      // and name fill 5 and 6.
      upsertStatement.setString(5, code);
      upsertStatement.setString(6, name);
      upsertStatement.setString(1, category);
      upsertStatement.setString(2, description);
      upsertStatement.setString(3, detail);
      upsertStatement.setString(4, note);

      result = upsertStatement.executeUpdate();
    }

    catch (SQLException ex) {
      errorMessage = decode("") + ex;
      status = 2;

      return status;
    }

    status = (result > 0) ? (flag != 0 ? 1 : 0) : 1;

    return status;
  }

  /* package */ boolean nextRecord() {
    int flag = PopupTextField.flag;

    // Both outputs are reset first, so a failed or final call leaves them as empty strings.
    this.rowText = "";
    this.prefix = "";

    try {
      boolean hasNext = resultSet.next();

      // With a nonzero flag the cursor advances but no columns are copied and resultSet is not
      // closed.
      if (flag != 0) {
        return hasNext;
      }

      if ( hasNext == false ) {
        // Once closed, later calls fail in next, land in the catch and return false until
        // scanRecords runs again.
        resultSet.close();

        return false;
      }

      code = resultSet.getString(1);
      name = resultSet.getString(2);
      category = resultSet.getString(3);
      description = resultSet.getString(4);
      detail = resultSet.getString(5);
      note  = resultSet.getString(6);
      createdAt = resultSet.getTimestamp(7);
      updatedAt = resultSet.getTimestamp(8);

      // Without a filter value the row text is the plain description
      if ( filterValue.equals(decode("")) ) {
        rowText = description;
        prefix = category;

        return true;
      }

      // category goes through Padder.padRight with width 20 and a space fill before the
      // description is appended; prefix stays empty in this branch.
      rowText += Padder.padRight( category, 20, ' ' ) + decode("");
      rowText += description;
    }

    catch (SQLException ex) {
      errorMessage = decode("") + ex;

      return false;
    }

    return true;
  }

  // Each character is XORed with a key that repeats every five positions
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
      int key;
      // Example: index 7 uses key 98 because 7 % 5 is 2; applying decode twice restores the input
      // because XOR with the same key cancels out.
      switch (index % 5) {
        case 0:
          key = 17;
          break;
        case 1:
          key = 38;
          break;
        case 2:
          key = 98;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 11;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }

    return new String(chars);
  }
}
