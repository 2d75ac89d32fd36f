/*
 * Keeps one row of a thirty-two-column table in public fields and moves it to and from a JDBC
 * connection. insert, update and delete write the fields through prepared statements, and load
 * fills them for the key in column1. runQuery opens a result set from the query field, which
 * nextRow then walks, copying each row into the same fields. Every method records its outcome in
 * the shared status field: 0 means rows were affected or found, 1 means none, and 2 means an SQL
 * error in insert, update or delete. When PopupTextField.flag is nonzero, a successful write
 * reports 1, load stops at its first row, and nextRow copies nothing.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

// Class for reading in a record
class RecordStore6 {
    // JDBC variables
    Statement statement = null;
    /**
     * Prepared once and reused by later insert calls; it is rebuilt when the flag is set or when
     * the last outcome left status at 2.
     */
    PreparedStatement insertStatement = null;
    PreparedStatement deleteStatement = null;
    /**
     * Rebuilt on every load call, so only the latest statement is held here.
     */
    PreparedStatement loadStatement = null;
    PreparedStatement updateStatement = null;
    /**
     * Shared cursor: runQuery opens it and nextRow reads from it, so nextRow must follow a
     * successful runQuery.
     */
    ResultSet resultSet = null;
    // Data columns
    public String column1 = null;
    public String column2 = null;
    public String column3 = null;
    public String column4 = null;
    public String column5 = null;
    public String column6 = null;
    public String column7 = null;
    public String column8 = null;
    public String column9 = null;
    public String column10 = null;
    public String column11 = null;
    public String column12 = null;
    public String column13 = null;
    public String column14 = null;
    public String column15 = null;
    public String column16 = null;
    public String column17 = null;
    public String column18 = null;
    public String column19 = null;
    public String column20 = null;
    public String column21 = null;
    public String column22 = null;
    public String column23 = null;
    public String column24 = null;
    public String column25 = null;
    public String column26 = null;
    public String column27 = null;
    public String column28 = null;
    public String column29 = null;
    public String column30 = null;
    /**
     * Only load and nextRow set these two, from result columns 31 and 32; insert and update never
     * bind them.
     */
    public Timestamp createdAt = null;
    public Timestamp updatedAt = null;
    // Other properties
    private int status = 0;
    /**
     * Set by nextRow from column2, and reset to an empty string at the start of each nextRow call.
     */
    public String matchName = null;
    public String lastKey = null;
    /**
     * Must stay non-null, since nextRow calls equals on it.
     */
    public String emptyMarker = null;
    /**
     * Holds the text of the last SQLException caught by any method; it is not cleared when a later
     * call succeeds.
     */
    public String errorMessage = null;
    /**
     * SQL text that runQuery runs as is through a plain Statement; set it before calling runQuery.
     */
    public String query = null;
    public String extra1 = null;
    public String extra2 = null;

    /**
     * Starts the strings that nextRow compares or resets as empty rather than null, so the
     * emptyMarker comparison does not throw.
     */
    RecordStore6() {
        this.lastKey = "";
        this.emptyMarker = "";
    }

    /*
     =====================================
     Standard database access methods
     including load and runQuery/nextRow
     =====================================
     */

    int insert(Connection connection) {
        // Read into a local so the whole call sees a single value of the flag.
        int mode = PopupTextField.flag;
        try {
            // The status == 2 check sees the outcome of whichever method ran last, so an error in
            // delete also forces a fresh prepare here.
            if (mode != 0 || insertStatement == null || status == 2) {
                insertStatement = connection.prepareStatement(xorDecode(""));
            }
            // Parameters 1 to 30 take column1 to column30 in order.
            insertStatement.setString(1, column1);
            insertStatement.setString(2, column2);
            insertStatement.setString(3, column3);
            insertStatement.setString(4, column4);
            insertStatement.setString(5, column5);
            insertStatement.setString(6, column6);
            insertStatement.setString(7, column7);
            insertStatement.setString(8, column8);
            insertStatement.setString(9, column9);
            insertStatement.setString(10, column10);
            insertStatement.setString(11, column11);
            insertStatement.setString(12, column12);
            insertStatement.setString(13, column13);
            insertStatement.setString(14, column14);
            insertStatement.setString(15, column15);
            insertStatement.setString(16, column16);
            insertStatement.setString(17, column17);
            insertStatement.setString(18, column18);
            insertStatement.setString(19, column19);
            insertStatement.setString(20, column20);
            insertStatement.setString(21, column21);
            insertStatement.setString(22, column22);
            insertStatement.setString(23, column23);
            insertStatement.setString(24, column24);
            insertStatement.setString(25, column25);
            insertStatement.setString(26, column26);
            insertStatement.setString(27, column27);
            insertStatement.setString(28, column28);
            insertStatement.setString(29, column29);
            insertStatement.setString(30, column30);
            // executeUpdate returns the affected row count: for example 1 gives status 0, or 1
            // under the flag, while 0 gives status 1.
            int rows = insertStatement.executeUpdate();
            if (rows > 0) {
                status = 0;
                if (mode != 0) {
                    status = 1;
                }
            } else {
                status = 1;
            }
        } catch (SQLException ex) {
            errorMessage = xorDecode("") + ex;
            // Status 2 makes the next insert or update prepare its statement again instead of
            // reusing this one.
            status = 2;
        }
        return status;
    }

    int delete(Connection connection) {
        try {
            deleteStatement = connection.prepareStatement(xorDecode(""));
            // Only column1 is bound, so the other fields play no part in which rows are removed.
            deleteStatement.setString(1, column1);
            int rows = deleteStatement.executeUpdate();
            if (rows > 0) {
                status = 0;
                if (PopupTextField.flag != 0) {
                    status = 1;
                }
            } else {
                status = 1;
            }
        } catch (SQLException ex) {
            errorMessage = xorDecode("") + ex;
            status = 2;
        }
        return status;
    }

    int load(Connection connection) {
        int mode = PopupTextField.flag;
        // Starts at 1, so a query that finds no rows or throws returns 1; load never returns 2.
        status = 1;
        try {
            loadStatement = connection.prepareStatement(xorDecode(""));
            loadStatement.setString(1, column1);
            resultSet = loadStatement.executeQuery();
            // With several matching rows each overwrites the fields, so the last row wins; column1
            // is also overwritten with the value read back.
            while (resultSet.next()) {
                status = 0;
                column1 = resultSet.getString(1);
                column2 = resultSet.getString(2);
                column3 = resultSet.getString(3);
                column4 = resultSet.getString(4);
                column5 = resultSet.getString(5);
                column6 = resultSet.getString(6);
                column7 = resultSet.getString(7);
                column8 = resultSet.getString(8);
                column9 = resultSet.getString(9);
                column10 = resultSet.getString(10);
                column11 = resultSet.getString(11);
                column12 = resultSet.getString(12);
                column13 = resultSet.getString(13);
                column14 = resultSet.getString(14);
                column15 = resultSet.getString(15);
                column16 = resultSet.getString(16);
                column17 = resultSet.getString(17);
                column18 = resultSet.getString(18);
                column19 = resultSet.getString(19);
                column20 = resultSet.getString(20);
                column21 = resultSet.getString(21);
                column22 = resultSet.getString(22);
                column23 = resultSet.getString(23);
                column24 = resultSet.getString(24);
                column25 = resultSet.getString(25);
                column26 = resultSet.getString(26);
                column27 = resultSet.getString(27);
                column28 = resultSet.getString(28);
                column29 = resultSet.getString(29);
                column30 = resultSet.getString(30);
                createdAt = resultSet.getTimestamp(31);
                updatedAt = resultSet.getTimestamp(32);
                // Under the flag the method returns 0 right after copying the first row.
                if (mode != 0) {
                    return status;
                }
            }
            // Closed here, so nextRow cannot go on reading rows after a load.
            resultSet.close();
        } catch (SQLException ex) {
            errorMessage = xorDecode("") + ex;
        }
        return status;
    }

    int runQuery(Connection connection, boolean checkRows) {
        int mode = PopupTextField.flag;
        // A caught exception leaves this at 1; errorMessage then holds the cause.
        status = 1;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(query);
            // With checkRows false the result is always 1 even when rows exist. With it true,
            // isBeforeFirst is true only when the result set has at least one row, which gives 0;
            // under the flag, 0 is given without that check.
            if (checkRows && (mode != 0 || resultSet.isBeforeFirst())) {
                status = 0;
            }
        } catch (SQLException ex) {
            errorMessage = xorDecode("") + ex;
        }
        return status;
    }

    int update(Connection connection) {
        int mode = PopupTextField.flag;
        try {
            // Same reuse rule as insert: the cached statement is kept unless the flag is set or
            // the last outcome was 2.
            if (mode != 0 || updateStatement == null || status == 2) {
                updateStatement = connection.prepareStatement(xorDecode(""));
            }
            // The key goes into the last parameter, 30, while column2 to column30 fill parameters
            // 1 to 29, each one below its column number; for example column5 binds to 4.
            updateStatement.setString(30, column1);

            updateStatement.setString(1, column2);
            updateStatement.setString(2, column3);
            updateStatement.setString(3, column4);
            updateStatement.setString(4, column5);
            updateStatement.setString(5, column6);
            updateStatement.setString(6, column7);
            updateStatement.setString(7, column8);
            updateStatement.setString(8, column9);
            updateStatement.setString(9, column10);
            updateStatement.setString(10, column11);
            updateStatement.setString(11, column12);
            updateStatement.setString(12, column13);
            updateStatement.setString(13, column14);
            updateStatement.setString(14, column15);
            updateStatement.setString(15, column16);
            updateStatement.setString(16, column17);
            updateStatement.setString(17, column18);
            updateStatement.setString(18, column19);
            updateStatement.setString(19, column20);
            updateStatement.setString(20, column21);
            updateStatement.setString(21, column22);
            updateStatement.setString(22, column23);
            updateStatement.setString(23, column24);
            updateStatement.setString(24, column25);
            updateStatement.setString(25, column26);
            updateStatement.setString(26, column27);
            updateStatement.setString(27, column28);
            updateStatement.setString(28, column29);
            updateStatement.setString(29, column30);
            // Row count maps to status as in insert, so an update that matches no row returns 1
            // and adds no row.
            int rows = this.updateStatement.executeUpdate();
            if (rows > 0) {
                status = 0;
                if (mode != 0) {
                    status = 1;
                }
            } else {
                status = 1;
            }
        } catch (SQLException ex) {
            errorMessage = xorDecode("") + ex;
            status = 2;
        }
        return status;
    }

    /*
     =====================================
     Method to iterate through record set
     used in combination with runQuery
     =====================================
     */
    // Returns true if a row has been read in,
    // false at the end of the result set or on error
    boolean nextRow() {
        int mode = PopupTextField.flag;
        // Reset before reading, so after a row where emptyMarker does not match, both stay empty
        // instead of keeping the previous row's values.
        matchName = "";
        lastKey = "";
        try {
            boolean hasRow = resultSet.next();
            // Under the flag the cursor still advances but no fields are copied, so they keep the
            // previous row's values.
            if (mode != 0) {
                return hasRow;
            }
            // At the end of the rows the result set is closed; a further nextRow call then throws
            // inside next, which is caught and returns false.
            if (!hasRow) {
                resultSet.close();
                return false;
            } else {
                column1 = resultSet.getString(1);
                column2 = resultSet.getString(2);
                column3 = resultSet.getString(3);
                column4 = resultSet.getString(4);
                column5 = resultSet.getString(5);
                column6 = resultSet.getString(6);
                column7 = resultSet.getString(7);
                column8 = resultSet.getString(8);
                column9 = resultSet.getString(9);
                column10 = resultSet.getString(10);
                column11 = resultSet.getString(11);
                column12 = resultSet.getString(12);
                column13 = resultSet.getString(13);
                column14 = resultSet.getString(14);
                column15 = resultSet.getString(15);
                column16 = resultSet.getString(16);
                column17 = resultSet.getString(17);
                column18 = resultSet.getString(18);
                column19 = resultSet.getString(19);
                column20 = resultSet.getString(20);
                column21 = resultSet.getString(21);
                column22 = resultSet.getString(22);
                column23 = resultSet.getString(23);
                column24 = resultSet.getString(24);
                column25 = resultSet.getString(25);
                column26 = resultSet.getString(26);
                column27 = resultSet.getString(27);
                column28 = resultSet.getString(28);
                column29 = resultSet.getString(29);
                column30 = resultSet.getString(30);
                createdAt = resultSet.getTimestamp(31);
                updatedAt = resultSet.getTimestamp(32);
                // Set matchName and lastKey only when
                // emptyMarker matches the marker value
                if (emptyMarker.equals(xorDecode(""))) {
                    // Reached only when emptyMarker matches; matchName starts as column2 and gets
                    // the decoded suffix when column30 is null or empty.
                    matchName = column2;
                    if (column30 == null || column30.equals("")) {
                        matchName = matchName + xorDecode("");
                    }
                    // lastKey takes the row's key only in the matching case; otherwise it stays
                    // the empty string set above.
                    lastKey = column1;
                }
                return true;
            }
        } catch (SQLException ex) {
            // An error while reading can leave the fields partly filled from the new row, and it
            // returns false, the same result as reaching the end of the rows.
            errorMessage = xorDecode("") + ex;
        }
        return false;
    }

    // XOR each character with a five-value repeating key
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length, i = 0;
        while (i < length) {
            int key;
            // The key repeats every five characters: index 0 uses 123, and index 6 uses 67, since
            // 6 % 5 is 1.
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 21;
                    break;
            }
            // Applying the same key twice restores a character, so one method both encodes and
            // decodes; for example 'A' (65) at index 0 becomes 65 ^ 123 = 58, and 58 ^ 123 gives
            // 65 again.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
