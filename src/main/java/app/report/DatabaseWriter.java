package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

class DatabaseWriter {
	DatabaseWriter(Connection db, Vector items, String TableName) {
		CodeTables ctbl = new CodeTables();
		HashMap indexList = ctbl.indexByLabel;
		HashMap valueList = ctbl.valueByLabel;
		try {
			PreparedStatement cmd = db.prepareStatement((decode("")));
			cmd.setString(1, TableName);
			cmd.executeUpdate();
			PreparedStatement sto = db.prepareStatement((decode("")));
			sto.setString(1, TableName);
			sto.setString(2, (decode("")));
			sto.setInt(3, 0);
			sto.executeUpdate();
			for (int i = 0; i < items.size(); i++) {
				try {
					sto.setString(1, TableName);
					sto.setString(2, (String)valueList.get((String)items.get(i)));
					sto.setInt(3, ((Integer)indexList.get((String)items.get(i))).intValue());
					sto.executeUpdate();
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(null, (decode("")) + e.getMessage());
				}
			}
			sto.close();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, (decode("")) + e.getMessage());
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
