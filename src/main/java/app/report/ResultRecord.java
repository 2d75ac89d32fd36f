/*
 * Holds one result row as public fields and moves it between those fields and the database through
 * JDBC statements kept on the instance. insert, update, delete, load and upsert bind the key
 * fields code and title (insert and update also bind the 22 other data columns) and return a
 * status that is also kept in resultCode, with the exception text left in errorMessage. Listing
 * takes two steps: scan runs listQuery and keeps the open ResultSet, then nextLine or readColumns
 * is called repeatedly to copy one row at a time into the fields until it returns false. The keyed
 * SQL texts, mode names and output separators all come from decode at run time.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * ResultRecord is the entity class for a result record
 */
class ResultRecord {
    /**
     * statement and resultSet hold the cursor opened by scan so that nextLine and readColumns can
     * keep reading it; scan closes both before opening new ones.
     */
    Statement statement = null;
    /**
     * Prepared statements are cached per operation; insert, update and upsert reuse theirs unless
     * the last call on this record ended with resultCode 2, while delete and load close and
     * prepare theirs on every call.
     */
    PreparedStatement insertStatement = null;
    PreparedStatement deleteStatement = null;
    PreparedStatement selectStatement = null;
    PreparedStatement replaceStatement = null;
    PreparedStatement markStatement = null;
    ResultSet resultSet = null;
    ResultSetMetaData resultSetMetaData = null;
    public String code = null;
    public String title = null;
    public String category = null;
    public String region = null;
    public String shortName = null;
    public String fullName = null;
    /**
     * A negative homeScore makes nextLine print a run of dots in place of both scores.
     */
    public int homeScore = 0;
    public int awayScore = 0;
    public String sourceCode = null;
    public String sourceName = null;
    public String street = null;
    public String city = null;
    public String state = null;
    public String zipCode = null;
    public String phone = null;
    public String email = null;
    public int rank = 0;
    public int points = 0;
    public String tag = null;
    public String comment = null;
    public String createdBy = null;
    public String updatedBy = null;
    public String status = null;
    public String remark = null;
    public java.sql.Timestamp createdAt = null;
    public java.sql.Timestamp updatedAt = null;
    // 0 = success, 1 = no row affected or found, 2 = SQL error
    private int resultCode = 0;
    /**
     * line and summary are the text that nextLine produces for the current row, and both are reset
     * on every call.
     */
    public String line = null;
    public String summary = null;
    public String errorMessage = null;
    /**
     * detail is rebuilt by readColumns from every column of the row just read.
     */
    public String detail = null;
    /**
     * mode selects the nextLine layout by comparison with three decoded names; any other value
     * leaves line empty.
     */
    public String mode = null;
    /**
     * scan executes listQuery verbatim through a plain Statement, with nothing bound as a
     * parameter.
     */
    public String listQuery = null;
    public String pendingSql = null;
    public String sortOrder = null;
    /**
     * Shared number formatter; nextLine sets at least two integer digits on it, so a score of 7
     * prints as 07.
     */
    java.text.NumberFormat formatter = null;
    
    /**
     * summary and mode start empty so that nextLine can call mode.equals and append text without a
     * null check; the formatter follows the default locale.
     */
    ResultRecord() {
    	summary = "";
        mode = "";
    	formatter = java.text.NumberFormat.getNumberInstance();
    }
    
    /** Inserts a new record; the statement is prepared again after an SQL error. */
    int insert(Connection connection) {
    	try {
            // The statement is prepared again when none is cached or when resultCode is 2. Because
            // resultCode is shared, an SQL error in any other method, for example delete, also
            // forces a fresh statement here.
            if (insertStatement == null || resultCode == 2) {
                insertStatement = connection.prepareStatement(decode(""));
            }
            // Binds the 24 data columns in field order; createdAt and updatedAt are not bound.
            insertStatement.setString(1, code);
        	insertStatement.setString(2, title);
        	insertStatement.setString(3, category);
        	insertStatement.setString(4, region);
        	insertStatement.setString(5, shortName);
        	insertStatement.setString(6, fullName);
        	insertStatement.setInt(7, homeScore);
        	insertStatement.setInt(8, awayScore);
        	insertStatement.setString(9, sourceCode);
        	insertStatement.setString(10, sourceName);
        	insertStatement.setString(11, street);
        	insertStatement.setString(12, city);
        	insertStatement.setString(13, state);
        	insertStatement.setString(14, zipCode);
        	insertStatement.setString(15, phone);
        	insertStatement.setString(16, email);
        	insertStatement.setInt(17, rank);
        	insertStatement.setInt(18, points);
        	insertStatement.setString(19, tag);
        	insertStatement.setString(20, comment);
        	insertStatement.setString(21, createdBy);
        	insertStatement.setString(22, updatedBy);
        	insertStatement.setString(23, status);
        	insertStatement.setString(24, remark);
            int result = insertStatement.executeUpdate();
            // An update count of 0 yields 1, meaning nothing was inserted, rather than the error
            // code 2.
            if (result > 0) {
                resultCode = 0;
            } else {
                resultCode = 1;
            }
        } catch (SQLException e) {
        	// The exception text is appended to a decoded prefix and kept for the caller; the
        	// method still returns normally with code 2.
        	errorMessage = decode("") + e;
            resultCode = 2;
        }
    	return resultCode;
    }
    
    /** Deletes the record keyed by code and title. */
    int delete(Connection connection) {
    	try {
            // The previous delete statement is closed before a new one is prepared on each call,
            // so at most one stays open.
            if (deleteStatement != null) {
                deleteStatement.close();
            }
            deleteStatement = connection.prepareStatement(decode(""));
            deleteStatement.setString(1, code);
            deleteStatement.setString(2, title);
            // Deleting several matching rows still gives 0, and deleting none gives 1.
            int result = deleteStatement.executeUpdate();
            if (result > 0) {
                resultCode = 0;
            } else {
                resultCode = 1;
            }
        } catch (SQLException e) {
            errorMessage = decode("") + e;
            resultCode = 2;
        }
    	return resultCode;
    }
    
    /** Loads the record keyed by code and title; the last matching row wins. */
    int load(Connection connection) {
        // Starts at 1 so that an empty result reports not found; the loop sets 0 only once a row
        // has been read.
        resultCode = 1;
        try {
            if (selectStatement != null) {
                selectStatement.close();
            }
            selectStatement = connection.prepareStatement(decode(""));
            selectStatement.setString(1, code);
            selectStatement.setString(2, title);
            resultSet = selectStatement.executeQuery();
            // Each matching row overwrites all 26 fields, code and title included, with columns 25
            // and 26 filling the two timestamps.
            while (resultSet.next()) {
                resultCode = 0;

                code = resultSet.getString(1);
                title = resultSet.getString(2);
                category = resultSet.getString(3);
                region = resultSet.getString(4);
                shortName = resultSet.getString(5);
                fullName = resultSet.getString(6);
                homeScore = resultSet.getInt(7);
                awayScore = resultSet.getInt(8);
                sourceCode = resultSet.getString(9);
                sourceName = resultSet.getString(10);
                street = resultSet.getString(11);
                city = resultSet.getString(12);
                state = resultSet.getString(13);
                zipCode = resultSet.getString(14);
                phone = resultSet.getString(15);
                email = resultSet.getString(16);
                rank = resultSet.getInt(17);
                points = resultSet.getInt(18);
                tag = resultSet.getString(19);
                comment = resultSet.getString(20);
                createdBy = resultSet.getString(21);
                updatedBy = resultSet.getString(22);
                status = resultSet.getString(23);
                remark = resultSet.getString(24);
                createdAt = resultSet.getTimestamp(25);
                updatedAt = resultSet.getTimestamp(26);
            }
            // Closes the cursor here, but the resultSet field still refers to the closed set
            // afterwards.
            resultSet.close();
        } catch (SQLException e) {
            errorMessage = decode("") + e;
            resultCode = 2;
        }
        return resultCode;
    }
    
    /** Runs the list query; when checkRows is set, reports whether any rows exist, leaving them to be read. */
    int scan(Connection connection, boolean checkRows) {
    	// Starts at 1, so with checkRows false the result is 1 even when rows exist, and the
    	// caller must then judge rows through nextLine or readColumns.
    	resultCode = 1;
    	try {
    		// Any earlier cursor and statement are closed first, because both fields are reused
    		// for the new query.
    		if (resultSet != null) {
    			resultSet.close();
    		}
    		if (statement != null) {
    			statement.close();
    		}
    		statement = connection.createStatement();
            resultSet = statement.executeQuery(listQuery);
        	// isBeforeFirst is true only when the result has rows and none has been read yet, so
        	// the cursor stays before the first row for nextLine.
        	if (checkRows && resultSet.isBeforeFirst()) {
                resultCode = 0;
        	}	
    	} catch (SQLException e) {
    		// On an error the returned code is 1, not 2, and the cause goes to errorMessage.
    		errorMessage = decode("") + e;
    		return resultCode;
    	}
    	return resultCode;
    }
   
    /** Updates the record keyed by code and title; the statement is prepared again after an SQL error. */
    int update(Connection connection) {
    	try {
            // Same rule as insert: the statement is prepared again when none is cached or after
            // any call that ended with code 2.
            if (replaceStatement == null || resultCode == 2) {
                replaceStatement = connection.prepareStatement(decode(""));
            }
            // code and title bind to the last two placeholders, 23 and 24, after the 22 changed
            // columns at positions 1 to 22, so the key comes after all values in the statement
            // text.
            replaceStatement.setString(23, code);
            replaceStatement.setString(24, title);
            replaceStatement.setString(1, category);
            replaceStatement.setString(2, region);
            replaceStatement.setString(3, shortName);
            replaceStatement.setString(4, fullName);
            replaceStatement.setInt(5, homeScore);
            replaceStatement.setInt(6, awayScore);
            replaceStatement.setString(7, sourceCode);
            replaceStatement.setString(8, sourceName);
            replaceStatement.setString(9, street);
            replaceStatement.setString(10, city);
            replaceStatement.setString(11, state);
            replaceStatement.setString(12, zipCode);
            replaceStatement.setString(13, phone);
            replaceStatement.setString(14, email);
            replaceStatement.setInt(15, rank);
            replaceStatement.setInt(16, points);
            replaceStatement.setString(17, tag);
            replaceStatement.setString(18, comment);
            replaceStatement.setString(19, createdBy);
            replaceStatement.setString(20, updatedBy);
            replaceStatement.setString(21, status);
            replaceStatement.setString(22, remark);
            int result = replaceStatement.executeUpdate();
            if (result > 0) {
                resultCode = 0;
            } else {
                resultCode = 1;
            }
        } catch (SQLException e) {
        	errorMessage = decode("") + e;
            resultCode = 2;
        }
    	return resultCode;    	
    }
    
    /** Executes the mark statement for the record keyed by code and title. */
    int upsert(Connection connection) {
    	try {
            // Same reuse rule as insert and update, with code 2 from any method forcing a new
            // prepare.
            if (markStatement == null || resultCode == 2) {
            	markStatement = connection.prepareStatement(decode(""));
            }
            // Only the key is bound; no other field reaches the database through this statement.
            markStatement.setString(1, code);
            markStatement.setString(2, title);
            int result = markStatement.executeUpdate();
            if (result > 0) {
                resultCode = 0;
            } else {
                resultCode = 1;
            }
        } catch (SQLException e) {
            errorMessage = decode("") + e;
            resultCode = 2;
        }
    	return resultCode;
    }
    
    /** Advance the cursor to next record. */
    boolean nextLine() {
    	// Setting the digit minimum on every call keeps scores two digits wide, so 3 becomes 03
    	// and 12 stays 12.
    	formatter.setMinimumIntegerDigits(2);
    	// line and summary are cleared first, so the final call and any failed call leave them
    	// empty.
    	line = "";
    	summary = "";
        try {
            // scan must have run first so that resultSet holds an open cursor.
            if (resultSet.next()) {
                code = resultSet.getString(1);
                title = resultSet.getString(2);
                category = resultSet.getString(3);
                region = resultSet.getString(4);
                shortName = resultSet.getString(5);
                fullName = resultSet.getString(6);
                homeScore = resultSet.getInt(7);
                awayScore = resultSet.getInt(8);
                sourceCode = resultSet.getString(9);
                sourceName = resultSet.getString(10);
                street = resultSet.getString(11);
                city = resultSet.getString(12);
                state = resultSet.getString(13);
                zipCode = resultSet.getString(14);
                phone = resultSet.getString(15);
                email = resultSet.getString(16);
                rank = resultSet.getInt(17);
                points = resultSet.getInt(18);
                tag = resultSet.getString(19);
                comment = resultSet.getString(20);
                createdBy = resultSet.getString(21);
                updatedBy = resultSet.getString(22);
                status = resultSet.getString(23);
                remark = resultSet.getString(24);
                createdAt = resultSet.getTimestamp(25);
                updatedAt = resultSet.getTimestamp(26);
                line = "";
                // The first decoded mode name that matches builds line and returns at once.
                if (mode.equals(decode(""))) {
                	// First layout: fullName padded to width 10, then both scores, then shortName
                	// padded to width 10, then title, joined by decoded separators.
                	line = line + Padder.padRight(fullName, 10, ' ') + decode("");
                	// A negative homeScore stands for no score, and five dots replace both
                	// numbers; awayScore itself is not checked.
                	if (homeScore >= 0) {
                		// The two scores are joined with an empty string, so a home score of 3 and
                		// an away score of 12 give 0312 before the separator.
                		line = line + formatter.format(homeScore) + "";
                    	line = line + formatter.format(awayScore) + decode("");
                	}	else {
                    	line = line + Padder.padRight("", 5, '.') + decode("");               		
                	}
                	line = line + Padder.padRight(shortName, 10, ' ') + decode("");
                	line = line + title;
                	return true;
                }
                if (mode.equals(decode(""))) {
                	// Second layout: a column read by label from the current row, padded to width
                	// 15, then the same fields as the first layout.
                	line = line + Padder.padRight(resultSet.getString(decode("")), 15, ' ') + decode("");
                	line = line + Padder.padRight(fullName, 10, ' ') + decode("");
                	if (homeScore >= 0) {
                		line = line + formatter.format(homeScore) + "";
                    	line = line + formatter.format(awayScore) + decode("");
                	}	else {
                    	line = line + Padder.padRight("", 5, '.') + decode("");               		
                	}
                	line = line + Padder.padRight(shortName, 10, ' ') + decode("");
                	line = line + title;
                	return true;
                }
                if (mode.equals(decode(""))) {
                	// Third layout splits the output: line gets only shortName, and summary gets
                	// fullName plus the scores when homeScore is not negative.
                	line = line + shortName;
                	summary = fullName;
                	if (homeScore >= 0) {
                    	summary = summary + decode("");
                		summary = summary + formatter.format(homeScore) + "";
                    	summary = summary + formatter.format(awayScore) + decode("");
                	}
                	return true;
                }
                // A mode that matches none of the three still reports that a row was read, with
                // line left empty.
                return true;
            } else {
            	// After the last row the cursor is closed, and false ends the caller's loop.
            	resultSet.close();
            }
        } catch (SQLException e) {
            // An SQL error also returns false, and errorMessage then holds the cause.
            errorMessage = decode("") + e;
            return false;
        }
        return false;
    }
    
    /** Read the result record. */
    boolean readColumns() {
        try {
            // Reads the next row of the scan cursor, so scan must run first; the metadata supplies
            // the column count for the loop.
            if (resultSet.next()) {
                resultSetMetaData = resultSet.getMetaData();
                for (int index = 1; index <= resultSetMetaData.getColumnCount(); index++) {
                	// Columns 1 and 2 also refresh code and title, and detail starts over at
                	// column 1. For a three-column row it holds 1, code, 2, title, then 3 and its
                	// value, each joined by decoded separators.
                	if (index == 1) {
                		code = resultSet.getString(1);
                        detail = "" + index + decode("") + code;
                	} else if (index == 2) {
                		title = resultSet.getString(2);
                        detail = detail + decode("") + index + decode("") + title;
                	} else {
                        detail = detail + decode("") + index + decode("") + resultSet.getString(index);
                	}
                }
                return true;
            } else {
                resultSet.close();
                return false;
            }
        } catch (SQLException e) {
            errorMessage = decode("") + e;
        }
        // Reached only after an SQL error, so the method returns false with errorMessage set.
        return false;
        
    }
    
    /**
     * Replaces each character of s by XOR with one of five key values chosen by its position
     * modulo 5, so the first, sixth and eleventh characters share a key. Applying it twice
     * restores the input.
     */
    private static String decode(String s) {
    	char[] charArray = s.toCharArray();
    	int length = charArray.length;
    	// The one-character branch gives the same result the loop would, because position 0 uses
    	// the first key value either way.
    	if (length != 1) {
        	for (int i = 0; i < length; i++) {
            	charArray[i] = (char) (charArray[i] ^
            	(i % 5 == 0 ? 0x76:
                i % 5 == 1 ? 0x16:
                i % 5 == 2 ? 0x46:
                i % 5 == 3 ? 0x3D: 0x74));
        	}
    	} else {
    		// a one-character string has only its first character processed
    		charArray[0] = (char) (charArray[0] ^ 0x76);
    	}
        return new String(charArray);
    }
    
}
