/*
 * Holds one record's columns in public fields and moves them to and from a database through JDBC.
 * insert, update, deactivate and delete send the fields as statement parameters, and load reads
 * one keyed row back into them. runQuery followed by repeated nextRow or readMetaRow calls walks
 * an arbitrary query row by row. Each data method records its outcome in the shared status field
 * or a boolean result, and on SQLException stores a message in errorMessage instead of throwing. A
 * static flag on PopupTextField, read by the data methods, changes their paths, and decodeText
 * supplies all SQL text and display separators.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.NumberFormat;

/**
 * One instance is both a record buffer and a cursor. After a successful load or nextRow, the
 * fields hold the last row read, and the write methods send those same fields, so a caller can
 * load, change fields and then call update.
 */
class RecordStore5 {

    /**
     * runQuery replaces statement and resultSet, closing the previous ones first; load also
     * assigns resultSet, so the two share one cursor.
     */
    Statement statement = null;
    /**
     * insert, update and deactivate keep their prepared statements across calls, while delete and
     * load close and re-prepare lookupStatement and selectStatement on every call.
     */
    PreparedStatement insertStatement = null;
    PreparedStatement lookupStatement = null;
    PreparedStatement selectStatement = null;
    PreparedStatement updateStatement = null;
    PreparedStatement deleteStatement = null;
    ResultSet resultSet = null;
    ResultSetMetaData metaData = null;
    public String code = null;
    public String name = null;
    public String city = null;
    public String region = null;
    /**
     * A negative primaryCount or secondaryCount tells nextRow to leave out that count and total
     * pair.
     */
    public int primaryCount = 0;
    public int primaryTotal = 0;
    public int secondaryCount = 0;
    public int secondaryTotal = 0;
    public String tagOne = null;
    public String tagTwo = null;
    public String tagThree = null;
    public String tagFour = null;
    public String tagFive = null;
    public String tagSix = null;
    public String tagSeven = null;
    public int scoreA = 0;
    public int scoreB = 0;
    public int scoreC = 0;
    public int scoreD = 0;
    public int scoreE = 0;
    public int scoreF = 0;
    public String remarks = null;
    public String memo = null;
    public Timestamp createdAt = null;
    public Timestamp updatedAt = null;
    // 0 = success, 1 = no row affected/found, 2 = SQL error
    private int status = 0;
    public String summaryLine = null;
    public String detailLine = null;
    /**
     * nextRow compares filterValue against a decoded marker to choose between the short and the
     * long display form.
     */
    public String filterValue = null;
    /**
     * readMetaRow rebuilds metaDump for each row it reads.
     */
    public String metaDump = null;
    public String errorMessage = null;
    /**
     * runQuery executes queryText exactly as it is set here.
     */
    public String queryText = null;
    public String label = null;
    public String description = null;
    NumberFormat numberFormat = null;

    /**
     * detailLine and filterValue start as empty strings rather than null, because nextRow calls
     * filterValue.equals without a null check; numberFormat follows the default locale.
     */
    RecordStore5() {
        detailLine = "";
        filterValue = "";
        numberFormat = NumberFormat.getNumberInstance();
    }

    /**
     * Binds the 23 fields from code through memo, in declaration order, to parameters 1 to 23 and
     * maps the affected-row count to a status: more than zero rows gives 0 (or 1 when the flag is
     * nonzero), zero rows gives 1, and an SQLException gives 2 with errorMessage set. createdAt
     * and updatedAt are not sent.
     */
    int insert(Connection connection) {
        int flag = PopupTextField.flag;
        int operationValue;
        try {
            // the prepared statement is reused unless a previous call failed
            if (flag != 0 || insertStatement == null || status == 2) {
                insertStatement = connection.prepareStatement(
                    decodeText(""));
            }
            insertStatement.setString(1, code);
            insertStatement.setString(2, name);
            insertStatement.setString(3, city);
            insertStatement.setString(4, region);
            insertStatement.setInt(5, primaryCount);
            insertStatement.setInt(6, primaryTotal);
            insertStatement.setInt(7, secondaryCount);
            insertStatement.setInt(8, secondaryTotal);
            insertStatement.setString(9, tagOne);
            insertStatement.setString(10, tagTwo);
            insertStatement.setString(11, tagThree);
            insertStatement.setString(12, tagFour);
            insertStatement.setString(13, tagFive);
            insertStatement.setString(14, tagSix);
            insertStatement.setString(15, tagSeven);
            insertStatement.setInt(16, scoreA);
            insertStatement.setInt(17, scoreB);
            insertStatement.setInt(18, scoreC);
            insertStatement.setInt(19, scoreD);
            insertStatement.setInt(20, scoreE);
            insertStatement.setInt(21, scoreF);
            insertStatement.setString(22, remarks);
            insertStatement.setString(23, memo);
            operationValue = insertStatement.executeUpdate();
        } catch (SQLException exception) {
            errorMessage = 
                decodeText("")
                + exception;
            status = 2;
            return status;
        }
        // Example: one row inserted with the flag at 0 yields status 0, while the same insert with
        // the flag set yields 1.
        if (operationValue > 0) {
            status = 0;
            if (flag != 0) {
                status = 1;
            }
        } else {
            status = 1;
        }
        return status;
    }

    /**
     * Keyed by code and name as parameters 1 and 2, with the same 0/1/2 mapping as insert. Unlike
     * deactivate, it closes and re-prepares lookupStatement on every call, and it reads
     * PopupTextField.flag only after the update has run.
     */
    int delete(Connection connection) {
        int operationValue;
        try {
            if (lookupStatement != null) {
                lookupStatement.close();
            }
            lookupStatement = connection.prepareStatement(
                decodeText(""));
            lookupStatement.setString(1, code);
            lookupStatement.setString(2, name);
            operationValue = lookupStatement.executeUpdate();
        } catch (SQLException exception) {
            errorMessage = 
                decodeText("")
                + exception;
            status = 2;
            return status;
        }
        if (operationValue > 0) {
            status = 0;
            if (PopupTextField.flag != 0) {
                status = 1;
            }
        } else {
            status = 1;
        }
        return status;
    }

    /**
     * Starts at status 1, so a query that returns no rows reports not found. Each row read
     * overwrites all 25 fields and sets status to 0, so if several rows match, the fields end up
     * holding the last one. Columns 1 to 23 follow insert's parameter order, and 24 and 25 are the
     * timestamps.
     */
    int load(Connection connection) {
        int flag = PopupTextField.flag;
        status = 1;
        try {
            if (selectStatement != null) {
                selectStatement.close();
            }
            selectStatement = connection.prepareStatement(
                decodeText(""));
            selectStatement.setString(1, code);
            selectStatement.setString(2, name);
            resultSet = selectStatement.executeQuery();
            while (resultSet.next()) {
                status = 0;
                code = resultSet.getString(1);
                name = resultSet.getString(2);
                city = resultSet.getString(3);
                region = resultSet.getString(4);
                primaryCount = resultSet.getInt(5);
                primaryTotal = resultSet.getInt(6);
                secondaryCount = resultSet.getInt(7);
                secondaryTotal = resultSet.getInt(8);
                tagOne = resultSet.getString(9);
                tagTwo = resultSet.getString(10);
                tagThree = resultSet.getString(11);
                tagFour = resultSet.getString(12);
                tagFive = resultSet.getString(13);
                tagSix = resultSet.getString(14);
                tagSeven = resultSet.getString(15);
                scoreA = resultSet.getInt(16);
                scoreB = resultSet.getInt(17);
                scoreC = resultSet.getInt(18);
                scoreD = resultSet.getInt(19);
                scoreE = resultSet.getInt(20);
                scoreF = resultSet.getInt(21);
                remarks = resultSet.getString(22);
                memo = resultSet.getString(23);
                createdAt = resultSet.getTimestamp(24);
                updatedAt = resultSet.getTimestamp(25);
                // With the flag set, the method returns after the first row and leaves resultSet
                // open.
                if (flag != 0) {
                    return status;
                }
            }
            // The result set is closed only after the loop has run out of rows.
            resultSet.close();
        } catch (SQLException exception) {
            errorMessage = 
                decodeText("")
                + exception;
            status = 2;
            return status;
        }
        return status;
    }

    /**
     * Closes the previous resultSet and statement, then runs queryText on a new plain Statement,
     * leaving resultSet before its first row for nextRow or readMetaRow. Status becomes 0 only
     * when checkRows is true and either the flag is set or isBeforeFirst reports at least one row,
     * so with checkRows false it returns 1 even on success.
     */
    int runQuery(Connection connection, boolean checkRows) {
        int flag = PopupTextField.flag;
        status = 1;
        try {
            if (resultSet != null) {
                resultSet.close();
            }
            if (statement != null) {
                statement.close();
            }
            statement = connection.createStatement();
            resultSet = statement.executeQuery(queryText);
            if (checkRows && (flag != 0 || resultSet.isBeforeFirst())) {
                status = 0;
            }
        } catch (SQLException exception) {
            // Unlike the other methods, a failure here leaves status at 1 rather than 2, so it
            // does not force re-preparation in insert, update or deactivate.
            errorMessage = 
                decodeText("")
                + exception;
            return status;
        }
        return status;
    }

    /**
     * Uses the same 0/1/2 mapping and reuse rule as insert. Here the key fields code and name go
     * to the last two parameters, 22 and 23, and city through memo fill parameters 1 to 21 in
     * declaration order.
     */
    int update(Connection connection) {
        int flag = PopupTextField.flag;
        int operationValue;
        try {
            // the prepared statement is reused unless a previous call failed
            if (flag != 0 || updateStatement == null || status == 2) {
                updateStatement = connection.prepareStatement(
                    decodeText(""));
            }
            updateStatement.setString(22, code);
            updateStatement.setString(23, name);
            updateStatement.setString(1, city);
            updateStatement.setString(2, region);
            updateStatement.setInt(3, primaryCount);
            updateStatement.setInt(4, primaryTotal);
            updateStatement.setInt(5, secondaryCount);
            updateStatement.setInt(6, secondaryTotal);
            updateStatement.setString(7, tagOne);
            updateStatement.setString(8, tagTwo);
            updateStatement.setString(9, tagThree);
            updateStatement.setString(10, tagFour);
            updateStatement.setString(11, tagFive);
            updateStatement.setString(12, tagSix);
            updateStatement.setString(13, tagSeven);
            updateStatement.setInt(14, scoreA);
            updateStatement.setInt(15, scoreB);
            updateStatement.setInt(16, scoreC);
            updateStatement.setInt(17, scoreD);
            updateStatement.setInt(18, scoreE);
            updateStatement.setInt(19, scoreF);
            updateStatement.setString(20, remarks);
            updateStatement.setString(21, memo);
            operationValue = updateStatement.executeUpdate();
        } catch (SQLException exception) {
            errorMessage = 
                decodeText("")
                + exception;
            status = 2;
            return status;
        }
        if (operationValue > 0) {
            status = 0;
            if (flag != 0) {
                status = 1;
            }
        } else {
            status = 1;
        }
        return status;
    }

    /**
     * Sends code and name as parameters 1 and 2, like delete, but keeps deleteStatement across
     * calls under the same reuse rule as insert, and returns 0, 1 or 2 with the same mapping.
     */
    int deactivate(Connection connection) {
        int flag = PopupTextField.flag;
        int operationValue;
        try {
            // the prepared statement is reused unless a previous call failed
            if (flag != 0 || deleteStatement == null || status == 2) {
                deleteStatement = connection.prepareStatement(
                    decodeText(""));
            }
            deleteStatement.setString(1, code);
            deleteStatement.setString(2, name);
            operationValue = deleteStatement.executeUpdate();
        } catch (SQLException exception) {
            errorMessage = 
                decodeText("")
                + exception;
            status = 2;
            return status;
        }
        if (operationValue > 0) {
            status = 0;
            if (flag != 0) {
                status = 1;
            }
        } else {
            status = 1;
        }
        return status;
    }

    /**
     * Requires a successful runQuery first, because it advances the shared resultSet and copies
     * the row into the fields before building display text. It returns false, closing the result
     * set, when no rows remain; false on SQLException; and true otherwise. With the flag set, it
     * only advances and returns the result of next().
     */
    boolean nextRow() {
        int flag = PopupTextField.flag;
        // Two minimum integer digits pad single digits: 7 formats as 07, while 42 and 123 are
        // unchanged.
        numberFormat.setMinimumIntegerDigits(2);
        // Both lines are reset on every call, including after the last row, so callers never see
        // text left over from the previous row.
        summaryLine = "";
        detailLine = "";
        try {
            boolean hasRow = resultSet.next();
            if (flag != 0) {
                return hasRow;
            }
            if (!hasRow) {
                resultSet.close();
                return false;
            }
            code = resultSet.getString(1);
            name = resultSet.getString(2);
            city = resultSet.getString(3);
            region = resultSet.getString(4);
            primaryCount = resultSet.getInt(5);
            primaryTotal = resultSet.getInt(6);
            secondaryCount = resultSet.getInt(7);
            secondaryTotal = resultSet.getInt(8);
            tagOne = resultSet.getString(9);
            tagTwo = resultSet.getString(10);
            tagThree = resultSet.getString(11);
            tagFour = resultSet.getString(12);
            tagFive = resultSet.getString(13);
            tagSix = resultSet.getString(14);
            tagSeven = resultSet.getString(15);
            scoreA = resultSet.getInt(16);
            scoreB = resultSet.getInt(17);
            scoreC = resultSet.getInt(18);
            scoreD = resultSet.getInt(19);
            scoreE = resultSet.getInt(20);
            scoreF = resultSet.getInt(21);
            remarks = resultSet.getString(22);
            memo = resultSet.getString(23);
            createdAt = resultSet.getTimestamp(24);
            updatedAt = resultSet.getTimestamp(25);

            // When filterValue matches, the row takes a short form: summaryLine holds only city
            // and region, detailLine holds the count and total pairs, and the method returns here
            // without adding any tag markers.
            boolean filterMatch = filterValue.equals(
                decodeText(""));
            if (filterMatch) {
                summaryLine = 
                      city 
                    + decodeText("")
                    + region;
                // In the short form a negative count drops the pair entirely, whereas the long
                // form below appends a placeholder in its place.
                if (primaryCount >= 0) {
                    detailLine = 
                          detailLine
                        + numberFormat.format(
                           primaryCount)
                        + "";
                    detailLine = 
                          detailLine
                        + numberFormat.format(
                           primaryTotal)
                        + decodeText("");
                }
                if (secondaryCount >= 0) {
                    detailLine = 
                          detailLine
                        + numberFormat.format(
                           secondaryCount)
                        + "";
                    detailLine = 
                          detailLine
                        + numberFormat.format(
                           secondaryTotal)
                        + decodeText("");
                }
                return true;
            }

            // The long form pads name, city and region to widths 5, 10 and 10 with Padder.padRight
            // and adds a separator after each.
            summaryLine = "";
            summaryLine = summaryLine 
                + Padder.padRight(name, 5, ' ')
                + decodeText("");
            summaryLine = summaryLine 
                + Padder.padRight(city, 10, ' ')
                + decodeText("");
            summaryLine = summaryLine 
                + Padder.padRight(region, 10, ' ')
                + decodeText("");
            // Appends the formatted count and then the formatted total with a suffix; for example,
            // a count of 3 and a total of 12 appear as 03 and 12.
            if (primaryCount >= 0) {
                summaryLine = 
                      summaryLine
                    + numberFormat.format(
                        primaryCount)
                    + "";
                summaryLine = 
                      summaryLine
                    + numberFormat.format(
                        primaryTotal)
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            if (secondaryCount >= 0) {
                summaryLine = 
                      summaryLine
                    + numberFormat.format(
                        secondaryCount)
                    + "";
                summaryLine = 
                      summaryLine
                    + numberFormat.format(
                        secondaryTotal)
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            // Each of the seven tags appends one of two markers, chosen by whether the tag is null
            // or empty, so every row gets exactly one marker per tag, in tag order.
            if (tagOne == null || tagOne.equals("")) {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            if (tagTwo == null || tagTwo.equals("")) {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            if (tagThree == null || tagThree.equals("")) {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            if (tagFour == null || tagFour.equals("")) {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            if (tagFive == null || tagFive.equals("")) {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            if (tagSix == null || tagSix.equals("")) {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
            if (tagSeven == null || tagSeven.equals("")) {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            } else {
                summaryLine = 
                      summaryLine
                    + decodeText("");
            }
        } catch (SQLException exception) {
            errorMessage = 
                decodeText("")
                + exception;
            return false;
        }
        return true;
    }

    /**
     * Advances the cursor like nextRow and writes every column of the row into metaDump as its
     * index, a decoded separator and its value; columns 1 and 2 are also stored in code and name.
     * For a three-column row the dump reads 1, separator, code; then separator, 2, separator,
     * name; then separator, 3, separator, value.
     */
    boolean readMetaRow() {
        int flag = PopupTextField.flag;
        try {
            boolean hasRow = resultSet.next();
            if (flag != 0) {
                return hasRow;
            }
            if (!hasRow) {
                resultSet.close();
                return false;
            }
            // The column count comes from the metadata, so any query shape can be dumped, not only
            // the 25-column record.
            metaData = resultSet.getMetaData();
            for (int columnIndex = 1; 
                    columnIndex <= metaData.getColumnCount(); 
                    columnIndex++) {
                if (columnIndex == 1) {
                    code = resultSet.getString(1);
                    // Column 1 starts metaDump afresh, which discards the dump of the previous
                    // row.
                    metaDump = 
                          ""
                        + columnIndex
                        + decodeText("")
                        + code;
                } else if (columnIndex == 2) {
                    name = resultSet.getString(2);
                    metaDump = 
                          metaDump
                        + decodeText("")
                        + columnIndex
                        + decodeText("")
                        + name;
                } else {
                    metaDump = 
                          metaDump
                        + decodeText("")
                        + columnIndex
                        + decodeText("")
                        + resultSet.getString(columnIndex);
                }
                if (flag != 0) {
                    break;
                }
            }
        } catch (SQLException exception) {
            errorMessage = 
                decodeText("")
                + exception;
            return false;
        }
        return true;
    }

    // XORs every character with a repeating five-value key
    private static String decodeText(String text) {
        // The key position is the index mod 5, so characters 0, 5 and 10 share one key value,
        // while characters 4 and 9 share another. Because XOR is its own inverse, the same routine
        // turns encoded text back into plain text and the reverse. The output always has the same
        // length as the input, and an empty input returns an empty string.
        char[] buffer = text.toCharArray();
        int length = buffer.length;
        int index = 0;
        while (index < length) {
            char c = buffer[index];
            int mask = switch (index % 5) {
                case 0 -> 123;
                case 1 -> 7;
                case 2 -> 4;
                case 3 -> 67;
                default -> 31;
            };
            buffer[index++] = (char) (c ^ mask);
        }
        return new String(buffer);
    }
}
