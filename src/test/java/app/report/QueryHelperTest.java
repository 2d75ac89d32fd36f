/*
 * Saves three rows through QueryHelper on a RecordingConnection and checks the exact log order:
 * two entries per row, in row order. It also checks that only one statement or result set is left
 * open, so every earlier row's statement was closed.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class QueryHelperTest {

	// Saving rows keeps one statement open at a time: each row's is closed before the next is prepared.
	@Test
	public void saveRowsClosesEachRowsStatement() {
		RecordingConnection db = new RecordingConnection();
		Vector rows = new Vector();
		for (int i = 0; i < 3; i++)
			rows.add(new Vector(Arrays.asList("key" + i, "", "", i)));
		new QueryHelper().saveRows(db.connection, rows);
		assertEquals(Arrays.asList("", "key0", "", "key1", "", "key2"), db.log);
		assertEquals(1, db.open);
	}
}
