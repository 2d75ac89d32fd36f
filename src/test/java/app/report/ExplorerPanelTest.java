/*
 * Builds an ExplorerPanel on a RecordingConnection and checks that exactly four SQL texts were
 * logged and that none is null. The constructor may stop with an IllegalArgumentException, which
 * is swallowed; the four statements must already be logged by then.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ExplorerPanelTest {

	// The SQL the explorer sets for each section is the SQL its store runs: schemas (RecordStore3.sql),
	// procedures (RecordDao3.query), types (RecordStore6.query, was extraMarker) and views
	// (RecordDao4.query, was rowText); a store run on an unset field would execute null.
	@Test
	public void eachSectionRunsTheSqlItWasGiven() {
		RecordingConnection db = new RecordingConnection();
		try {
			new ExplorerPanel(db.connection, new String[0], '\0', null);
		} catch (IllegalArgumentException hiddenToolbarPosition) {
		}
		assertEquals(4, db.log.size());
		assertFalse(db.log.contains(null));
	}
}
