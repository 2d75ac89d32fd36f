/*
 * Rewrites the stored rows for one table name from a list of labels. It runs a clearing statement
 * with tableName as its parameter, inserts a fixed leading row with index 0, then inserts one row
 * per item. Each item row takes its string and integer from CodeTables maps keyed by the item.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

class DatabaseWriter {
	/**
	 * All the work happens in the constructor. A failed item row shows a message and moves on to
	 * the next. A failure while preparing or running the clear or the leading insert shows a
	 * message and skips the rest.
	 */
	DatabaseWriter(Connection db, Vector items, String tableName) {
		CodeTables codeTables = new CodeTables();
		HashMap indexList = codeTables.indexByLabel;
		HashMap valueList = codeTables.valueByLabel;
		try {
			PreparedStatement clearStatement = db.prepareStatement(decode(""));
			clearStatement.setString(1, tableName);
			clearStatement.executeUpdate();
			PreparedStatement insertStatement = db.prepareStatement(decode(""));
			insertStatement.setString(1, tableName);
			insertStatement.setString(2, decode(""));
			insertStatement.setInt(3, 0);
			insertStatement.executeUpdate();
			for (int i = 0; i < items.size(); i++) {
				try {
					insertStatement.setString(1, tableName);
					insertStatement.setString(2, (String)valueList.get(items.get(i)));
					// Each item is looked up as a key in indexList, and the Integer found is
					// unboxed.
					insertStatement.setInt(3, ((Integer)indexList.get(items.get(i))).intValue());
					insertStatement.executeUpdate();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(null, decode("") + e.getMessage());
				}
			}
			insertStatement.close();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, decode("") + e.getMessage());
		}
	}
	// Decodes an obfuscated string literal.
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 33; break;
				case 1: key = 10; break;
				case 2: key = 114; break;
				case 3: key = 70; break;
				default: key = 102; break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
