/*
 * Fills a RecordingConnection with rows and walks the explorer's record stores over them. Each
 * store must list every row, a row full of NULL must still count, and a connection that always
 * fails must answer code 2. Every result set reads the row list live, so clearing and refilling it
 * between stores changes what the next cursor sees.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;

// The explorer's record stores: a cursor opened, then read row by row.
public class RecordDaoTest {

	// two rows: `texts` text columns (keys "1" and "2", the others empty), then two null time stamps
	private static void rows(RecordingConnection db, int texts) {
		db.rows.clear();
		for (String key : new String[] { "1", "2" }) {
			Object[] row = new Object[texts + 2];
			// fill covers indices 1 to texts-1, so with texts 6 the row has 8 slots: the key at 0,
			// "" at 1 to 5, and null at 6 and 7.
			Arrays.fill(row, 1, texts, "");
			row[0] = key;
			db.rows.add(row);
		}
	}

	/**
	 * Calls next until it answers false and joins each key, so rows with keys 1 and 2 give "12"; a
	 * lost first row would give "2".
	 */
	private static String keys(BooleanSupplier next, Supplier<String> key) {
		String keys = "";
		while (next.getAsBoolean())
			keys += key.get();
		return keys;
	}

	// Opened with its row check (more, fetch or select-all set), a cursor still lists every row, the first included.
	@Test
	public void cursorOpenedWithItsRowCheckListsEveryRow() {
		RecordingConnection db = new RecordingConnection();
		rows(db, 6);
		RecordDao2 functions = new RecordDao2();
		functions.scanRecords(db.connection, true);
		assertEquals("12", keys(functions::nextRecord, () -> functions.code));
		rows(db, 15);
		RecordDao3 procedures = new RecordDao3();
		procedures.openCursor(db.connection, true);
		assertEquals("12", keys(procedures::advance, () -> procedures.code));
		rows(db, 20);
		RecordStore4 catalogs = new RecordStore4();
		catalogs.searchKey = "";
		catalogs.search(db.connection, true);
		assertEquals("12", keys(catalogs::nextRecord, () -> catalogs.recordKey));
		rows(db, 30);
		RecordStore6 types = new RecordStore6();
		types.runQuery(db.connection, true);
		assertEquals("12", keys(types::nextRow, () -> types.column1));
		db.rows.clear(); // RecordDao4 reads every column by its (hidden) name, that is column 1: left null, rows are only counted
		db.rows.add(new Object[1]);
		db.rows.add(new Object[1]);
		RecordDao4 views = new RecordDao4();
		views.find(db.connection, true);
		assertEquals("++", keys(views::nextRow, () -> "+"));
	}

	// A row whose text columns are all NULL is listed like one with empty texts.
	@Test
	public void rowWithNullTextsIsListed() {
		RecordingConnection db = new RecordingConnection();
		// 32 columns, as many as the widest row above, all NULL, so every text getter sees SQL
		// NULL.
		db.rows.add(new Object[32]);
		RecordDao3 procedures = new RecordDao3();
		procedures.openCursor(db.connection, false);
		assertTrue(procedures.advance());
		RecordStore4 catalogs = new RecordStore4();
		catalogs.searchKey = "";
		catalogs.search(db.connection, false);
		assertTrue(catalogs.nextRecord());
		RecordStore6 types = new RecordStore6();
		types.runQuery(db.connection, false);
		assertTrue(types.nextRow());
		RecordDao4 views = new RecordDao4();
		views.find(db.connection, false);
		assertTrue(views.nextRow());
	}

	// A database error while loading or finding views answers 2 (SQL error), not 1 (nothing found).
	@Test
	public void databaseErrorAnswersTheErrorCode() {
		// Every method of this connection throws SQLException, so the first call either store
		// makes fails.
		Connection down = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					throw new SQLException("down");
				});
		RecordDao4 views = new RecordDao4();
		assertEquals(2, views.load(down));
		assertEquals(2, views.find(down, false));
	}
}
