/*
 * Checks how the record stores handle statements and rows on a RecordingConnection. It counts the
 * statements and result sets still open after a call runs twice, checks that a NULL optional text
 * column does not drop its row, and checks that opening with the row check keeps the first row. An
 * open count of 1 means one statement; 2 means one statement and its result set.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;

public class RecordStoresTest {

	// Runs a store's call twice on one connection; gives the statements and result sets left open.
	private static int openAfterTwoCalls(Consumer<Connection> call) {
		// A fresh connection per check keeps one check's open count from mixing with another's.
		RecordingConnection db = new RecordingConnection();
		call.accept(db.connection);
		call.accept(db.connection);
		// open is all opens minus all closes across both calls.
		return db.open;
	}

	// A row of text columns, with 0 in the numeric columns and SQL NULL in the columns given.
	private static Object[] row(int columns, int[] numbers, int... nulls) {
		Object[] row = new Object[columns];
		Arrays.fill(row, "a");
		for (int column : numbers)
			row[column - 1] = 0;
		for (int column : nulls)
			row[column - 1] = null;
		return row;
	}

	// A delete, update, remove or load run again closes the statement the call before prepared
	// (a load closes its own result set), so one statement stays open however often it runs.
	@Test
	public void aRepeatedWriteOrLoadClosesThePreviousStatement() {
		// Two runs leaving 1 open means the second run closed the first run's statement before
		// preparing its own.
		assertEquals(1, openAfterTwoCalls(new RecordStore()::delete));
		assertEquals(1, openAfterTwoCalls(new RecordStore2()::update));
		assertEquals(1, openAfterTwoCalls(new RecordStore3()::remove));
		assertEquals(1, openAfterTwoCalls(new RecordStore5()::delete));
		assertEquals(1, openAfterTwoCalls(new ResultRecord()::delete));
		assertEquals(1, openAfterTwoCalls(new RecordStore()::load));
		assertEquals(1, openAfterTwoCalls(new RecordStore3()::load));
		assertEquals(1, openAfterTwoCalls(new RecordStore5()::load));
		assertEquals(1, openAfterTwoCalls(new ResultRecord()::load));
		assertEquals(1, openAfterTwoCalls(new RecordQuery()::select));
	}

	// A listing started again (as the explorer does for every schema and column) closes the statement
	// and result set of the one before, read to its end or not: one pair stays open.
	@Test
	public void aNewListingClosesThePreviousOne() {
		RecordStore columns = new RecordStore();
		RecordStore columnsReadThrough = new RecordStore();
		RecordStore3 schemas = new RecordStore3();
		ResultRecord indexes = new ResultRecord();
		ResultRecord indexesReadThrough = new ResultRecord();
		ReportRecord comments = new ReportRecord();
		RecordQuery triggers = new RecordQuery();
		RecordStore5 packages = new RecordStore5();
		// Each store is made once and shared by both calls; a method reference such as new
		// RecordStore2()::find also evaluates its receiver once.
		assertEquals(2, openAfterTwoCalls(db -> columns.scan(db, false)));
		assertEquals(2, openAfterTwoCalls(db -> columnsReadThrough.scan(db, true)));
		assertEquals(2, openAfterTwoCalls(new RecordStore2()::find));
		assertEquals(2, openAfterTwoCalls(db -> schemas.openQuery(db, false)));
		assertEquals(2, openAfterTwoCalls(db -> indexes.scan(db, false)));
		assertEquals(2, openAfterTwoCalls(db -> indexesReadThrough.scan(db, true)));
		assertEquals(2, openAfterTwoCalls(db -> comments.query(db, false)));
		assertEquals(2, openAfterTwoCalls(db -> triggers.scanRows(db, false)));
		assertEquals(2, openAfterTwoCalls(db -> packages.runQuery(db, false)));
	}

	// A row whose optional text column is NULL in the database is listed like an empty one.
	@Test
	public void aRowWithANullTextColumnIsListed() {
		RecordingConnection db = new RecordingConnection();
		// After advance, message must hold "a", read from a non-NULL text column, although columns
		// 27, 33 and 34 are NULL.
		db.rows.add(row(34, new int[] { 17, 18, 19, 28, 29, 30 }, 27, 33, 34)); // notes
		RecordStore3 schemas = new RecordStore3();
		schemas.openQuery(db.connection, false);
		assertTrue(schemas.advance());
		assertEquals("a", schemas.message);

		// Columns 4 and 5 are NULL here, and fullLabel is expected to come out as the empty
		// string.
		db.rows.set(0, row(21, new int[] { 8, 9, 10, 13, 14, 15, 16, 17, 18 }, 4, 5, 20, 21)); // both parts
		RecordStore columns = new RecordStore();
		columns.scan(db.connection, false);
		assertTrue(columns.advance());
		assertEquals("", columns.fullLabel);

		db.rows.set(0, row(25, new int[] { 5, 6, 7, 8, 16, 17, 18, 19, 20, 21 }, 9, 10, 11, 12, 13, 14, 15, 24, 25)); // tags
		RecordStore5 packages = new RecordStore5();
		packages.filterValue = "full line"; // any filter but the short one lists the tags
		packages.runQuery(db.connection, false);
		assertTrue(packages.nextRow());
	}

	// Opened with its row check (more or header set), a listing answers 0 (rows found) and still
	// reads its first row.
	@Test
	public void aListingOpenedWithItsRowCheckKeepsItsFirstRow() {
		RecordingConnection db = new RecordingConnection();
		db.rows.add(row(21, new int[] { 8, 9, 10, 13, 14, 15, 16, 17, 18 }, 20, 21));
		RecordStore columns = new RecordStore();
		assertEquals(0, columns.scan(db.connection, true));
		assertTrue(columns.advance());
		db.rows.set(0, row(26, new int[] { 7, 8, 17, 18 }, 25, 26));
		ResultRecord indexes = new ResultRecord();
		assertEquals(0, indexes.scan(db.connection, true));
		assertTrue(indexes.nextLine());
		db.rows.set(0, new Object[1]); // every column read by its (hidden) name, that is column 1
		RecordQuery triggers = new RecordQuery();
		assertEquals(0, triggers.scanRows(db.connection, true));
		assertTrue(triggers.nextRecord());
		db.rows.set(0, row(25, new int[] { 5, 6, 7, 8, 16, 17, 18, 19, 20, 21 }, 24, 25));
		RecordStore5 packages = new RecordStore5();
		assertEquals(0, packages.runQuery(db.connection, true));
		assertTrue(packages.nextRow());
	}
}
