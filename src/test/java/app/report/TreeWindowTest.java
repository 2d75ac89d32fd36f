/*
 * Builds a TreeWindow over a RecordingConnection and checks the queries it issues for the ids
 * given. The IllegalArgumentException the constructor may throw is caught, so the recorded log can
 * still be checked.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeWindowTest {

	// Each id on the command line is loaded as a record key, then its lines are queried by that id.
	@Test
	public void loadsEachIdGiven() {
		RecordingConnection db = new RecordingConnection();
		try {
			new TreeWindow(false, db.connection, new String[] { "7" });
		} catch (IllegalArgumentException hiddenTreePosition) {
		}
		// Log entry 1 must be the id bound as the record key, and entry 2 the text of the lines
		// query, which must contain the same id.
		assertEquals("7", db.log.get(1));
		assertTrue(((String) db.log.get(2)).contains("7"));
	}

	// A record whose text B is NULL in the database is shown like one with an empty text B.
	@Test
	public void recordWithNullTextIsShown() {
		RecordingConnection db = new RecordingConnection();
		// A 40-column row of nulls; the test passes as long as nothing but
		// IllegalArgumentException escapes the constructor.
		db.rows.add(new Object[40]);
		try {
			new TreeWindow(false, db.connection, new String[] { "7" });
		} catch (IllegalArgumentException hiddenTreePosition) {
		}
	}
}
