/*
 * Keeps one record's columns in public fields and moves them to and from a database over JDBC.
 * Insert, update, deactivate and remove bind the fields as parameters of prepared statements, load
 * reads a record by id, and openQuery with advance walks the rows of caller-supplied SQL. Each of
 * these methods except advance returns the shared phase code, and on an SQLException every method
 * stores a message in errorText. Statements and the result set live in fields and outlive a call,
 * so insert, update and deactivate reuse their statement until some call leaves phase at 2.
 * Several branches change when the static PopupTextField.flag is nonzero.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

class RecordStore3 {

    /**
     * Used only by openQuery, which closes and recreates it on each call, together with resultSet.
     */
    Statement statement = null;
    /**
     * insertStatement, updateStatement and deactivateStatement are kept between calls, while
     * deleteStatement and loadStatement are closed and prepared again on every call.
     */
    PreparedStatement insertStatement = null;
    PreparedStatement deleteStatement = null;
    PreparedStatement loadStatement = null;
    PreparedStatement updateStatement = null;
    PreparedStatement deactivateStatement = null;

    /**
     * Cursor shared by load, openQuery and advance; whichever of load or openQuery ran last owns
     * it, so a load between openQuery and advance replaces the rows advance reads.
     */
    ResultSet resultSet = null;

    /**
     * Row columns map in declaration order: id through updatedBy are positions 1 to 32 and
     * createdAt, updatedAt are 33 and 34; insert binds only the first 32, so the two timestamps
     * are read but never written.
     */
    public String id = null;
    public String name = null;
    public String type = null;
    public String description = null;
    public String status = null;
    public String owner = null;
    public String region = null;
    public String code = null;
    public String label = null;
    public String category = null;
    public String source = null;
    public String target = null;
    public String comment = null;
    public String reference = null;
    public String detail = null;
    public String extra = null;
    public int priority = 0;
    public int weight = 0;
    public int rank = 0;
    public String address = null;
    public String city = null;
    public String zip = null;
    public String country = null;
    public String phone = null;
    public String email = null;
    public String website = null;
    public String notes = null;
    public int retries = 0;
    public int attempts = 0;
    public int version = 0;
    public String createdBy = null;
    public String updatedBy = null;
    public Timestamp createdAt = null;
    public Timestamp updatedAt = null;

    // 0 = success, 1 = nothing affected or found, 2 = SQL error (statement is prepared again)
    private int phase = 0;

    /**
     * Outputs of advance, reset to empty strings at the start of every advance call and filled
     * from the row just read.
     */
    public String message = null;
    public String line = null;
    /**
     * Compared with equals in advance, so it must not be set to null; the constructor starts it as
     * an empty string.
     */
    public String filter = null;
    /**
     * Set on an SQLException to a fixed prefix followed by the exception's toString text; no
     * method clears it on success, so it can still hold an earlier error.
     */
    public String errorText = null;
    /**
     * Run unchanged by openQuery, so it must be set before that call.
     */
    public String sql = null;
    public String lastValue = null;
    public String tag = null;

    /**
     * Only line and filter get non-null starting values; the other strings stay null until
     * assigned or loaded.
     */
    RecordStore3() {
        line = "";
        filter = "";
    }

    /**
     * Binds id through updatedBy to parameters 1 to 32 and returns 0 when at least one row was
     * inserted with flag 0, 1 when none was or the flag is nonzero, and 2 on SQLException.
     */
    int insert(Connection connection) {
        int flag = PopupTextField.flag;

        try {

            if (flag != 0) {

                insertStatement = connection.prepareStatement(xorDecode(""));

            } else {

                // Prepares only on first use or when phase is 2; because phase is shared, an error
                // in remove, load, update or deactivate also makes the next insert prepare again.
                if (insertStatement == null || phase == 2) {

                    insertStatement = connection
                            .prepareStatement(xorDecode(""));
                }
            }

            insertStatement.setString(1, id);
            insertStatement.setString(2, name);
            insertStatement.setString(3, type);
            insertStatement.setString(4, description);
            insertStatement.setString(5, status);
            insertStatement.setString(6, owner);
            insertStatement.setString(7, region);
            insertStatement.setString(8, code);
            insertStatement.setString(9, label);
            insertStatement.setString(10, category);
            insertStatement.setString(11, source);
            insertStatement.setString(12, target);
            insertStatement.setString(13, comment);
            insertStatement.setString(14, reference);
            insertStatement.setString(15, detail);
            insertStatement.setString(16, extra);
            insertStatement.setInt(17, priority);
            insertStatement.setInt(18, weight);
            insertStatement.setInt(19, rank);
            insertStatement.setString(20, address);
            insertStatement.setString(21, city);
            insertStatement.setString(22, zip);
            insertStatement.setString(23, country);
            insertStatement.setString(24, phone);
            insertStatement.setString(25, email);
            insertStatement.setString(26, website);
            insertStatement.setString(27, notes);
            insertStatement.setInt(28, retries);
            insertStatement.setInt(29, attempts);
            insertStatement.setInt(30, version);
            insertStatement.setString(31, createdBy);
            insertStatement.setString(32, updatedBy);

            // executeUpdate returns the affected row count; a count of 1 with flag 0 gives phase
            // 0, while the same count with flag 3 gives phase 1.
            int count = insertStatement.executeUpdate();

            if (count > 0) {

                phase = 0;

                if (flag != 0) {
                    phase = 1;
                }

            } else {

                phase = 1;
            }

            return phase;

        } catch (SQLException e) {

            // Setting phase to 2 makes the next insert, update or deactivate call prepare its
            // statement again.
            errorText = xorDecode("")
                    + e;
            phase = 2;
            return phase;
        }

    }

    /**
     * Deletes by id alone; because the statement is rebuilt on every call it needs no phase check,
     * and it returns 0 for one or more deleted rows with flag 0, otherwise 1, or 2 on
     * SQLException.
     */
    int remove(Connection connection) {

        try {

            if (deleteStatement != null) {
                deleteStatement.close();
            }

            deleteStatement = connection
                    .prepareStatement(xorDecode(""));

            deleteStatement.setString(1, id);

            int count = deleteStatement.executeUpdate();

            if (count > 0) {

                phase = 0;

                if (PopupTextField.flag != 0) {
                    phase = 1;
                }

            } else {

                phase = 1;
            }

            return phase;

        } catch (SQLException e) {

            errorText = xorDecode("")
                    + e;
            phase = 2;
            return phase;
        }
    }

    /**
     * Queries by the current id and copies each returned row into the fields; phase starts at 1,
     * so an empty result returns 1 and leaves every field unchanged.
     */
    int load(Connection connection) {

        int flag = PopupTextField.flag;
        phase = 1;

        try {

            if (loadStatement != null) {
                loadStatement.close();
            }

            loadStatement = connection
                    .prepareStatement(xorDecode(""));

            loadStatement.setString(1, id);

            // Assigned to the shared resultSet field, replacing any cursor openQuery opened.
            resultSet = loadStatement.executeQuery();

            // With flag 0 the loop reads every row, so when several match the fields end with the
            // last row's values; with a nonzero flag it returns after the first row and leaves the
            // result set open.
            while (resultSet.next() == true) {

                phase = 0;
                id = resultSet.getString(1);
                name = resultSet.getString(2);
                type = resultSet.getString(3);
                description = resultSet.getString(4);
                status = resultSet.getString(5);
                owner = resultSet.getString(6);
                region = resultSet.getString(7);
                code = resultSet.getString(8);
                label = resultSet.getString(9);
                category = resultSet.getString(10);
                source = resultSet.getString(11);
                target = resultSet.getString(12);
                comment = resultSet.getString(13);
                reference = resultSet.getString(14);
                detail = resultSet.getString(15);
                extra = resultSet.getString(16);
                priority = resultSet.getInt(17);
                weight = resultSet.getInt(18);
                rank = resultSet.getInt(19);
                address = resultSet.getString(20);
                city = resultSet.getString(21);
                zip = resultSet.getString(22);
                country = resultSet.getString(23);
                phone = resultSet.getString(24);
                email = resultSet.getString(25);
                website = resultSet.getString(26);
                notes = resultSet.getString(27);
                retries = resultSet.getInt(28);
                attempts = resultSet.getInt(29);
                version = resultSet.getInt(30);
                createdBy = resultSet.getString(31);
                updatedBy = resultSet.getString(32);
                createdAt = resultSet.getTimestamp(33);
                updatedAt = resultSet.getTimestamp(34);

                if (flag != 0) {
                    return phase;
                }

                if (flag == 0) {

                    continue;
                }
            }

            // Reached only with flag 0 or when no row was returned.
            resultSet.close();

            return phase;

        } catch (SQLException e) {

            errorText = xorDecode("")
                    + e;
            phase = 2;

            return phase;
        }
    }

    /**
     * Closes the previous result set and statement, runs the sql field through a fresh Statement,
     * and returns 0 or 1 depending on how the cursor ends up.
     */
    int openQuery(Connection connection, boolean fetchFirst) {

        int flag = PopupTextField.flag;

        try {

            phase = 1;

            if (resultSet != null) {
                resultSet.close();
            }

            if (statement != null) {
                statement.close();
            }

            statement = connection.createStatement();

            resultSet = statement.executeQuery(sql);

            // With flag 0, a false fetchFirst leaves the cursor before row one and returns 1; a
            // true fetchFirst calls next once, returning 0 on row one or 1 for an empty result,
            // and the row it lands on is not copied to the fields, since advance moves past it
            // before reading; with a nonzero flag next is not called.
            if (flag == 0) {

                if (fetchFirst == false) {

                    return phase;
                }

                fetchFirst = resultSet.next();
            }

            if (fetchFirst == true) {

                phase = 0;
            }

            return phase;

        } catch (SQLException e) {

            // This path leaves phase at 1, so an SQL error here returns 1 and does not make the
            // kept prepared statements be built again.
            errorText = xorDecode("")
                    + e;

            return phase;
        }
    }

    /**
     * Follows the same reuse and result rules as insert, but name through updatedBy fill
     * parameters 1 to 31 and id is bound to 32.
     */
    int update(Connection connection) {

        int flag = PopupTextField.flag;

        try {

            if (flag != 0) {

                updateStatement = connection
                        .prepareStatement(xorDecode(""));

            } else {

                if (updateStatement == null || phase == 2) {

                    updateStatement = connection
                            .prepareStatement(xorDecode(""));
                }
            }

            // Bound first in code but to the last index; only the indices matter, not the order of
            // the set calls.
            updateStatement.setString(32, id);

            updateStatement.setString(1, name);
            updateStatement.setString(2, type);
            updateStatement.setString(3, description);
            updateStatement.setString(4, status);
            updateStatement.setString(5, owner);
            updateStatement.setString(6, region);
            updateStatement.setString(7, code);
            updateStatement.setString(8, label);
            updateStatement.setString(9, category);
            updateStatement.setString(10, source);
            updateStatement.setString(11, target);
            updateStatement.setString(12, comment);
            updateStatement.setString(13, reference);
            updateStatement.setString(14, detail);
            updateStatement.setString(15, extra);
            updateStatement.setInt(16, priority);
            updateStatement.setInt(17, weight);
            updateStatement.setInt(18, rank);
            updateStatement.setString(19, address);
            updateStatement.setString(20, city);
            updateStatement.setString(21, zip);
            updateStatement.setString(22, country);
            updateStatement.setString(23, phone);
            updateStatement.setString(24, email);
            updateStatement.setString(25, website);
            updateStatement.setString(26, notes);
            updateStatement.setInt(27, retries);
            updateStatement.setInt(28, attempts);
            updateStatement.setInt(29, version);
            updateStatement.setString(30, createdBy);
            updateStatement.setString(31, updatedBy);

            int count = updateStatement.executeUpdate();

            if (count > 0) {

                phase = 0;

                if (flag != 0) {
                    phase = 1;
                }

            } else {

                phase = 1;
            }

            return phase;

        } catch (SQLException e) {

            errorText = xorDecode("")
                    + e;
            phase = 2;
            return phase;
        }
    }

    /**
     * Binds only id and follows the same prepare, reuse and phase rules as insert.
     */
    int deactivate(Connection connection) {

        int flag = PopupTextField.flag;
        int count = 0;

        try {

            if (flag != 0) {

                deactivateStatement = connection
                        .prepareStatement(xorDecode(""));

            } else {

                if (deactivateStatement == null || phase == 2) {

                    deactivateStatement = connection
                            .prepareStatement(xorDecode(""));
                }
            }

            deactivateStatement.setString(1, id);

            count = deactivateStatement.executeUpdate();

            if (count > 0) {

                phase = 0;

                if (flag != 0) {
                    phase = 1;
                }

            } else {

                phase = 1;
            }

            return phase;

        } catch (SQLException e) {

            errorText = xorDecode("")
                    + e;
            phase = 2;
            return phase;
        }
    }

    /**
     * Moves the cursor one row and, with flag 0, copies the row into the fields and builds message
     * and line; returns true when a row was read and false at the end or on SQLException.
     */
    boolean advance() {

        int flag = PopupTextField.flag;
        message = "";
        line = "";

        try {

            // Needs a prior openQuery or load, since resultSet is null until one of them runs.
            boolean hasNext = resultSet.next();

            // With a nonzero flag the row is not read and message and line stay empty.
            if (flag != 0) {
                return hasNext;
            }

            // Closes the cursor once exhausted; a further advance then fails on the closed result
            // set and returns false through the catch.
            if (hasNext == false) {

                resultSet.close();
                return false;
            }

            id = resultSet.getString(1);
            name = resultSet.getString(2);
            type = resultSet.getString(3);
            description = resultSet.getString(4);
            status = resultSet.getString(5);
            owner = resultSet.getString(6);
            region = resultSet.getString(7);
            code = resultSet.getString(8);
            label = resultSet.getString(9);
            category = resultSet.getString(10);
            source = resultSet.getString(11);
            target = resultSet.getString(12);
            comment = resultSet.getString(13);
            reference = resultSet.getString(14);
            detail = resultSet.getString(15);
            extra = resultSet.getString(16);
            priority = resultSet.getInt(17);
            weight = resultSet.getInt(18);
            rank = resultSet.getInt(19);
            address = resultSet.getString(20);
            city = resultSet.getString(21);
            zip = resultSet.getString(22);
            country = resultSet.getString(23);
            phone = resultSet.getString(24);
            email = resultSet.getString(25);
            website = resultSet.getString(26);
            notes = resultSet.getString(27);
            retries = resultSet.getInt(28);
            attempts = resultSet.getInt(29);
            version = resultSet.getInt(30);
            createdBy = resultSet.getString(31);
            updatedBy = resultSet.getString(32);
            createdAt = resultSet.getTimestamp(33);
            updatedAt = resultSet.getTimestamp(34);

            if (flag != 0) {
            } else {

                // When filter equals this string, message becomes the name and line joins type, a
                // separator and id, and the method returns without adding description.
                if (filter.equals(xorDecode(""))) {

                    message = name;

                    if (flag != 0) {
                    } else {

                        // A null or empty notes both count as missing, and the null test comes
                        // first so equals is never called on null.
                        if (notes == null || notes.equals("")) {

                            message = message
                                    + xorDecode("");
                        }
                    }

                    line = type
                            + xorDecode("")
                            + id;

                    if (flag != 0) {
                    } else {
                        return true;
                    }
                }

                // Reached when filter does not match; id and name are each passed to
                // Padder.padRight with width 15 and a space fill, and each is followed by a
                // separator before description is added.
                message = message
                        + Padder.padRight(id, 15, ' ')
                        + xorDecode("");
                message = message
                        + Padder.padRight(name, 15, ' ')
                        + xorDecode("");
            }

            // A null description appends the text null through string concatenation.
            message = message + description;

            return true;

        } catch (SQLException e) {

            // message and line stay empty here, because they were reset before the try and are
            // only set after every column read has succeeded.
            errorText = xorDecode("")
                    + e;

            return false;
        }
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String xorDecode(String input) {

        // toCharArray returns a new array, so the input string is left untouched and a new String
        // is built from the changed copy.
        char[] chars = input.toCharArray();
        int length = chars.length;
        int index = 0;
        int state = 0;

        // State 0 changes the character at index and moves to state 1, and state 1 returns once
        // index reaches length, otherwise going back to state 0; starting in state 1 for lengths
        // other than 1 gives the same result, and for length 0 it returns an empty string at once.
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }

        while (true) {

            if (state == 0) {

                while (true) {

                    char originalChar = chars[index];
                    int mode = 0;

                    // Index 7 gives 7 % 5 = 2 and is XORed with 66, while index 9 gives 4 and
                    // falls to the default 20.
                    switch (index % 5) {
                        case 0:
                            mode = 106;
                            break;
                        case 1:
                            mode = 125;
                            break;
                        case 2:
                            mode = 66;
                            break;
                        case 3:
                            mode = 123;
                            break;
                        default:
                            mode = 20;
                            break;
                    }

                    chars[index] = (char) (originalChar ^ mode);

                    index++;

                    // length is at least 1 whenever this branch runs, so the inner loop always
                    // exits after one character.
                    if (length != 0) {

                        state = 1;
                        break;
                    }
                }

            } else {

                if (index >= length) {

                    return new String(chars);
                }

                state = 0;
            }
        }
    }
}
