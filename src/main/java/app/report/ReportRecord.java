/*
 * Holds one database row as public fields and moves it between those fields and the database:
 * insert, update, delete and reset bind the fields as parameters of prepared statements keyed by
 * code and label, and load reads one matching row back by column index. query runs the free SQL
 * text in sqlQuery and keeps the open resultSet, which fetchNext and readMetaData then step
 * through one row per call, building display text in summary, detailLine or metaText. Every
 * database method reports through the shared state field and errorMessage, and an error in any one
 * of them makes the next insert, update or reset prepare its statement again. fetchNext and
 * readMetaData need a prior successful query, since they read resultSet directly.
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

import javax.swing.JOptionPane;

/**
 * Package-private and not thread-safe: the statements, resultSet and state are shared by all
 * methods, so one instance should be driven by one caller at a time.
 */
class ReportRecord {
	/**
	 * Used only by query, which closes and replaces it on each call.
	 */
	Statement statement = null;
	/**
	 * insertStmt, updateStmt and resetStmt are kept across calls and prepared again only when null
	 * or after a call that ended with state 2, while deleteStmt and selectStmt are closed and
	 * prepared anew on each call.
	 */
	PreparedStatement insertStmt = null;
	PreparedStatement deleteStmt = null;
	PreparedStatement selectStmt = null;
	PreparedStatement updateStmt = null;
	PreparedStatement resetStmt = null;
	/**
	 * Assigned by load and query and read by fetchNext and readMetaData, so a load between a query
	 * and its fetch loop replaces the query's rows.
	 */
	ResultSet resultSet = null;
	ResultSetMetaData metaData = null;

	public String code = null;

	public String label = null;

	public String category = null;

	public String unit = null;

	public int quantity = 0;

	public int price = 0;

	public int stock = 0;

	public int reorderLevel = 0;

	public String note = null;

	public int discount = 0;

	public int tax = 0;

	/**
	 * The min, max, size and limit groups are written and read like the other columns, and each
	 * group feeds one fetchNext layout.
	 */
	public int minA = 0;

	public int minB = 0;

	public int minC = 0;

	public int maxA = 0;

	public int maxB = 0;

	public int maxC = 0;

	public String remarks = null;

	public int sizeA = 0;

	public int sizeB = 0;

	public int sizeC = 0;

	public int limitA = 0;

	public int limitB = 0;

	public int limitC = 0;

	public String supplier = null;

	public String colour = null;

	public String batch = null;

	public String origin = null;

	public int rank = 0;

	public String memo = null;

	/**
	 * Only filled by load and fetchNext: insert and update bind no timestamp parameter.
	 */
	public Timestamp createdAt = null;

	public Timestamp updatedAt = null;

	// 0 = success, 1 = no row affected or found, 2 = database error
	private int state = 0;

	/**
	 * Cleared at the start of each row that fetchNext reads, then built by the layout that filter
	 * selects.
	 */
	public String summary = null;

	/**
	 * Written only by the last fetchNext layout, so under any other filter it keeps whatever value
	 * it last had.
	 */
	public String detailLine = null;

	public String metaText = null;

	/**
	 * Compared with equals in fetchNext, so it must never be null, which is why the constructor
	 * sets it.
	 */
	public String filter = null;

	/**
	 * Set on every SQLException and not cleared after a later success, so it is meaningful only
	 * when a call returned 2 or false.
	 */
	public String errorMessage = null;

	/**
	 * Passed unchanged to Statement.executeQuery by query.
	 */
	public String sqlQuery = null;

	public String lastSql = null;

	public String lastMessage = null;

	/**
	 * Uses the default locale, and fetchNext raises its minimum integer digits to 2 before each
	 * row.
	 */
	NumberFormat numberFormat = null;

	/**
	 * Gives filter and detailLine values before the first fetchNext, which calls filter.equals and
	 * appends to detailLine.
	 */
	ReportRecord() {
		filter = "";
		detailLine = "";
		numberFormat = NumberFormat.getNumberInstance();
	}

	/**
	 * Binds 30 parameters in the same column order that load reads by index 1 to 30, so the
	 * prepared SQL must list its columns in that order.
	 */
	int insert(Connection conn) {
		int rc = 0;

		try {
			// Because state is shared, a failure in load, delete or any other method also forces a
			// fresh prepare here on the next call.
			if (insertStmt == null || state == 2) {
				insertStmt = conn
						.prepareStatement(decode(""));
			}

			insertStmt.setString(1, code);
			insertStmt.setString(2, label);
			insertStmt.setString(3, category);
			insertStmt.setString(4, unit);
			insertStmt.setInt(5, quantity);
			insertStmt.setInt(6, price);
			insertStmt.setInt(7, stock);
			insertStmt.setInt(8, reorderLevel);
			insertStmt.setString(9, note);
			insertStmt.setInt(10, discount);
			insertStmt.setInt(11, tax);
			insertStmt.setInt(12, minA);
			insertStmt.setInt(13, minB);
			insertStmt.setInt(14, minC);
			insertStmt.setInt(15, maxA);
			insertStmt.setInt(16, maxB);
			insertStmt.setInt(17, maxC);
			insertStmt.setString(18, remarks);
			insertStmt.setInt(19, sizeA);
			insertStmt.setInt(20, sizeB);
			insertStmt.setInt(21, sizeC);
			insertStmt.setInt(22, limitA);
			insertStmt.setInt(23, limitB);
			insertStmt.setInt(24, limitC);
			insertStmt.setString(25, supplier);
			insertStmt.setString(26, colour);
			insertStmt.setString(27, batch);
			insertStmt.setString(28, origin);
			insertStmt.setInt(29, rank);
			insertStmt.setString(30, memo);
			// executeUpdate returns the affected row count, so 1 row gives state 0 and 0 rows
			// gives state 1.
			rc = insertStmt.executeUpdate();
			if (rc > 0) {
				state = 0;
			} else {
				state = 1;
			}
		} catch (SQLException ex) {
			// The message is a decoded prefix followed by the exception's toString.
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			state = 2;
		}

		return state;
	}


	/**
	 * Deletes by code and label, binding no other field; no match gives rc 0 and so state 1.
	 */
	int delete(Connection conn) {
		int rc = 0;

		try {
			if (deleteStmt != null) {
				deleteStmt.close();
			}
			deleteStmt = conn
					.prepareStatement(decode(""));

			deleteStmt.setString(1, code);
			deleteStmt.setString(2, label);
			rc = deleteStmt.executeUpdate();
			if (rc > 0) {
				state = 0;
			} else {
				state = 1;
			}
		} catch (SQLException ex) {
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			state = 2;
		}

		return state;
	}

	//Loads the record matching code and label into this object
	int load(Connection conn) {
		// Starting at 1 means a query that returns no row leaves state 1 and leaves every field
		// unchanged.
		state = 1;

		try {
			if (selectStmt != null) {
				selectStmt.close();
			}
			selectStmt = conn
					.prepareStatement(decode(""));

			selectStmt.setString(1, code);
			selectStmt.setString(2, label);

			resultSet = selectStmt.executeQuery();
			// A while, not an if: if several rows match, the fields end up holding the last one.
			while (resultSet.next()) {
				state = 0;

				// Columns are read by position 1 to 32, the last two as timestamps, so the
				// select's column order must match these assignments.
				code = resultSet.getString(1);
				label = resultSet.getString(2);
				category = resultSet.getString(3);
				unit = resultSet.getString(4);

				quantity = resultSet.getInt(5);
				price = resultSet.getInt(6);
				stock = resultSet.getInt(7);
				reorderLevel = resultSet.getInt(8);
				note = resultSet.getString(9);
				discount = resultSet.getInt(10);
				tax = resultSet.getInt(11);
				minA = resultSet.getInt(12);
				minB = resultSet.getInt(13);
				minC = resultSet.getInt(14);
				maxA = resultSet.getInt(15);
				maxB = resultSet.getInt(16);
				maxC = resultSet.getInt(17);
				remarks = resultSet.getString(18);
				sizeA = resultSet.getInt(19);
				sizeB = resultSet.getInt(20);
				sizeC = resultSet.getInt(21);
				limitA = resultSet.getInt(22);
				limitB = resultSet.getInt(23);
				limitC = resultSet.getInt(24);
				supplier = resultSet.getString(25);
				colour = resultSet.getString(26);
				batch = resultSet.getString(27);
				origin = resultSet.getString(28);
				rank = resultSet.getInt(29);
				memo = resultSet.getString(30);
				createdAt = resultSet.getTimestamp(31);
				updatedAt = resultSet.getTimestamp(32);
			}
			// Closing here means a later fetchNext on this resultSet hits the catch and returns
			// false instead of reading rows.
			resultSet.close();
		} catch (SQLException ex) {
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			state = 2;
		}

		return state;
	}

	//Runs sqlQuery and keeps its rows for fetchNext and readMetaData.
	//With singleOnly set, moves to the first row and returns 0 if there is one.
	int query(Connection conn, boolean singleOnly) {
		state = 1;
		try {

			// Closing the old cursor and statement first keeps at most one open result per object.
			if (resultSet != null) {
				resultSet.close();
			}
			if (statement != null) {
				statement.close();
			}
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sqlQuery);
			// Without singleOnly, state stays 1 even on success and the cursor stays before the
			// first row, so a fetch loop sees every row. With singleOnly the first row is already
			// consumed, so a following fetchNext starts at the second row.
			if (singleOnly) {

				if (resultSet.next()) {
					state = 0;
				}
			}
		} catch (SQLException ex) {
			// Besides setting errorMessage, this path opens a modal dialog, so the call blocks
			// until the user closes it.
			JOptionPane.showMessageDialog(null, decode("") + ex);
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			state = 2;
		}

		return state;
	}

	//Writes the fields back to the record matching code and label
	int update(Connection conn) {
		int rc = 0;

		try {
			// Same reuse rule as insert: the statement is prepared again only when absent or after
			// a state 2 result.
			if (updateStmt == null || state == 2) {
				updateStmt = conn.prepareStatement(decode(""));

			}
			// The key takes the last two parameters, 29 and 30, and the data takes 1 to 28, so the
			// SQL must put its set columns first and its code and label condition last. code and
			// label themselves are never changed by this call.
			updateStmt.setString(29, code);
			updateStmt.setString(30, label);

			updateStmt.setString(1, category);
			updateStmt.setString(2, unit);

			updateStmt.setInt(3, quantity);
			updateStmt.setInt(4, price);
			updateStmt.setInt(5, stock);
			updateStmt.setInt(6, reorderLevel);
			updateStmt.setString(7, note);
			updateStmt.setInt(8, discount);
			updateStmt.setInt(9, tax);
			updateStmt.setInt(10, minA);
			updateStmt.setInt(11, minB);
			updateStmt.setInt(12, minC);
			updateStmt.setInt(13, maxA);
			updateStmt.setInt(14, maxB);
			updateStmt.setInt(15, maxC);
			updateStmt.setString(16, remarks);
			updateStmt.setInt(17, sizeA);
			updateStmt.setInt(18, sizeB);
			updateStmt.setInt(19, sizeC);
			updateStmt.setInt(20, limitA);
			updateStmt.setInt(21, limitB);
			updateStmt.setInt(22, limitC);
			updateStmt.setString(23, supplier);
			updateStmt.setString(24, colour);
			updateStmt.setString(25, batch);
			updateStmt.setString(26, origin);
			updateStmt.setInt(27, rank);
			updateStmt.setString(28, memo);
			rc = updateStmt.executeUpdate();
			if (rc > 0) {
				state = 0;
			} else {
				state = 1;
			}
		} catch (SQLException ex) {
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			state = 2;
		}

		return state;
	}

	/**
	 * Binds only code and label; which columns change is decided entirely by the prepared SQL.
	 */
	int reset(Connection conn) {

		int rc = 0;

		try {
			// Same reuse rule as insert and update.
			if (resetStmt == null || state == 2) {
				resetStmt = conn
						.prepareStatement(decode(""));
			}
			resetStmt.setString(1, code);
			resetStmt.setString(2, label);

			rc = resetStmt.executeUpdate();
			if (rc > 0) {
				state = 0;
			} else {
				state = 1;
			}
		} catch (SQLException ex) {
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			state = 2;
		}

		return state;
	}

	//Reads the next row of the last query and formats it into summary (and detailLine) according to filter
	boolean fetchNext() {
		// With two minimum integer digits, a quantity of 7 formats as 07.
		numberFormat.setMinimumIntegerDigits(2);

		try {
			// At the end of the rows the result set is closed and false returned, so callers loop
			// while this returns true.
			if (!resultSet.next()) {
				resultSet.close();
				return false;
			}
			summary = "";
			// Unlike load, columns are read by name, so the query's SQL must return columns with
			// these names; a missing one throws and the method returns false.
			code = resultSet.getString(decode(""));
			label = resultSet.getString(decode(""));
			category = resultSet.getString(decode(""));
			unit = resultSet.getString(decode(""));
			quantity = resultSet.getInt(decode(""));
			price = resultSet.getInt(decode(""));
			stock = resultSet.getInt(decode(""));
			reorderLevel = resultSet.getInt(decode(""));
			note = resultSet.getString(decode(""));
			discount = resultSet.getInt(decode(""));
			tax = resultSet.getInt(decode(""));
			minA = resultSet.getInt(decode(""));
			minB = resultSet.getInt(decode(""));
			minC = resultSet.getInt(decode(""));
			maxA = resultSet.getInt(decode(""));
			maxB = resultSet.getInt(decode(""));
			maxC = resultSet.getInt(decode(""));
			remarks = resultSet.getString(decode(""));
			sizeA = resultSet.getInt(decode(""));
			sizeB = resultSet.getInt(decode(""));
			sizeC = resultSet.getInt(decode(""));
			limitA = resultSet.getInt(decode(""));
			limitB = resultSet.getInt(decode(""));
			limitC = resultSet.getInt(decode(""));
			supplier = resultSet.getString(decode(""));
			colour = resultSet.getString(decode(""));
			batch = resultSet.getString(decode(""));
			origin = resultSet.getString(decode(""));
			rank = resultSet.getInt(decode(""));
			memo = resultSet.getString(decode(""));
			createdAt = resultSet.getTimestamp(decode(""));
			updatedAt = resultSet.getTimestamp(decode(""));
			// The layouts are tested in turn against filter and the first match returns. When none
			// matches, summary stays cleared and the method still returns true.
			boolean matches = filter.equals(decode(""));
			if (matches) {
				// Each cell passes through Padder.padRight with a width and fill character,
				// followed by a decoded separator.
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(category, 15, ' '))
						.append(decode("")).toString();
				// A null or empty label gets a padded blank instead, so Padder never receives null
				// here.
				if (label == null || label.length() <= 0) {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 15, ' ')).append(decode(""))
							.toString();
				} else {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight(label, 15, ' '))
							.append(decode("")).toString();
				}
				// This extra column is read by name and shown, but stored in no field.
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(resultSet
										.getString(decode("")), 20, ' '))
						.append(decode("")).toString();
				// The number group appears only when quantity is above zero: quantity 0 with price
				// 50 still shows the dot filler and no price.
				if (quantity > 0) {
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(quantity)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(price)).append("")
							.toString();
					// stock goes through StringBuffer.append(int), not numberFormat, so 5 stays 5
					// rather than 05.
					summary = (new StringBuffer()).append(summary).append(stock)
							.append(decode("")).toString();
				} else {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 10, '.')).append(decode(""))
							.toString();
				}
				// colour is appended only when it is non-null and non-empty.
				if (colour != null && colour.length() > 0) {
					summary = (new StringBuffer()).append(summary).append(decode(""))
							.append(colour).toString();
				}
				return true;
			}

			// Second layout: it leads with code and the extra column, and it fills a missing label
			// with dots instead of spaces.
			matches = filter.equals(decode(""));
			if (matches) {
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(code, 15, ' '))
						.append(decode("")).toString();
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(resultSet
										.getString(decode("")), 15, ' '))
						.append(decode("")).toString();
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(category, 15, ' '))
						.append(decode("")).toString();
				if (label == null || label.length() <= 0) {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 15, '.')).append(decode(""))
							.toString();
				} else {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight(label, 15, ' '))
							.append(decode("")).toString();
				}
				if (quantity > 0) {
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(quantity)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(price)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary).append(stock)
							.append(decode("")).toString();
				} else {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 10, '.')).append(decode(""))
							.toString();
				}
				if (colour != null && colour.length() > 0) {
					summary = (new StringBuffer()).append(summary).append(decode(""))
							.append(colour).toString();
				}
				return true;
			}
			// min and max values
			matches = filter.equals(decode(""));
			// Only minA decides whether the min group is shown: minA 0 with minB 3 still prints
			// the dot filler.
			if (matches) {
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(code, 15, ' '))
						.append(decode("")).toString();
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(resultSet
										.getString(decode("")), 15, ' '))
						.append(decode("")).toString();
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(category, 15, ' '))
						.append(decode("")).toString();
				if (minA > 0) {
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(minA)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(minB)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary).append(minC)
							.append(decode("")).toString();
				} else {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 10, '.')).append(decode(""))
							.toString();
				}
				// Likewise maxA alone decides the max group.
				if (maxA > 0) {
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(maxA)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(maxB)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary).append(maxC)
							.append(decode("")).toString();
				} else {
					// This filler has no trailing decoded separator, unlike the other fillers.
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 10, '.')).toString();
				}
				return true;
			}

			// size and limit values
			matches = filter.equals(decode(""));
			// Same structure as the min and max layout, with sizeA and limitA as the deciding
			// fields.
			if (matches) {
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(code, 15, ' '))
						.append(decode("")).toString();
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(resultSet
										.getString(decode("")), 15, ' '))
						.append(decode("")).toString();
				summary = (new StringBuffer())
						.append(summary)
						.append(Padder.padRight(category, 15, ' '))
						.append(decode("")).toString();
				if (sizeA > 0) {
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(sizeA)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(sizeB)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary).append(sizeC)
							.append(decode("")).toString();
				} else {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 10, '.')).append(decode(""))
							.toString();
				}
				if (limitA > 0) {
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(limitA)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary)
							.append(numberFormat.format(limitB)).append("")
							.toString();
					summary = (new StringBuffer()).append(summary).append(limitC)
							.append(decode("")).toString();
				} else {
					summary = (new StringBuffer()).append(summary)
							.append(Padder.padRight("", 10, '.')).toString();
				}
				return true;
			}

			matches = filter.equals(decode(""));
			// Last layout: summary gets a prefix plus the extra column, and the numbers go to
			// detailLine instead.
			if (matches) {
				summary = (new StringBuffer()).append(decode(""))
						.append(resultSet.getString(decode(""))).toString();
				// detailLine restarts from its prefix on each matching row, so with quantity 0
				// only the prefix remains.
				detailLine = decode("");
				if (quantity > 0) {
					detailLine = (new StringBuffer()).append(detailLine)
							.append(numberFormat.format(quantity)).append("")
							.toString();
					detailLine = (new StringBuffer()).append(detailLine)
							.append(numberFormat.format(price)).append("")
							.toString();
					detailLine = (new StringBuffer()).append(detailLine).append(stock)
							.append(decode("")).toString();
				}
			}
			// Reached both after the last layout and when no layout matched.
			return true;
		} catch (SQLException ex) {
			// An SQL error returns false just as the end of the rows does.
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			return false;
		}

	}

	//Reads the next row and lists its column values in metaText
	boolean readMetaData() {
		try {
			// Each call consumes one row of the current query.
			if (resultSet.next()) {
				metaData = resultSet.getMetaData();
				int columnCount = metaData.getColumnCount();
				for (int i = 1; i <= columnCount; i++) {
					// Columns 1 and 2 are also copied into code and label; the others only go into
					// the text.
					if (i == 1) {
						code = resultSet.getString(1);
						// Each new row restarts metaText at column 1, so the previous row's text
						// is dropped. A three-column row gives index 1 and its value, then
						// separator-delimited index and value pairs for columns 2 and 3.
						metaText = (new StringBuffer()).append("").append(i)
								.append(decode("")).append(code).toString();
					} else if (i == 2) {
						label = resultSet.getString(2);
						metaText = (new StringBuffer()).append(metaText)
								.append(decode("")).append(i).append(decode(""))
								.append(label).toString();
					} else {
						metaText = (new StringBuffer()).append(metaText)
								.append(decode("")).append(i).append(decode(""))
								.append(resultSet.getString(i)).toString();
					}
				}
				return true;
			} else {
				// Closes the result set at the end of the rows, as fetchNext does.
				resultSet.close();
				return false;
			}
		} catch (SQLException ex) {
			errorMessage = (new StringBuffer()).append(decode("")).append(ex)
					.toString();
			return false;
		}
	}

	// Decodes a string constant stored XOR-ed with a repeating five-value key
	private static String decode(String s) {
		// Works on a copy of the characters and returns a new string, so the argument is not
		// changed.
		char[] cs = s.toCharArray();
		int i = 0;
		while (i < cs.length) {
			int key;
			// The key repeats every five characters: position 7 gives 7 % 5 = 2 and so key 74.
			switch (i % 5) {
			case 0:
				key = 93;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 127;
				break;
			default:
				key = 4;
				break;
			}
			// XOR is its own inverse, so applying the same key sequence twice returns the input.
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		return new String(cs);
	}
}
