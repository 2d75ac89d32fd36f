/*
 * Loads the same store into both sides of each comparator and expects no difference, then changes
 * one field and expects a difference. FieldSnapshot has two expectations that answer in opposite
 * senses.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;

import org.junit.Test;

// with PopupTextField.flag at 0, compare()/matchesExpected() answer true when the two stores differ
public class SnapshotComparatorTest {
	/**
	 * One shared time stamp keeps the time fields equal on both sides.
	 */
	private static final Timestamp T = new Timestamp(0);

	@Test
	public void leftRightComparatorsReportDifferingFields() {
		RecordDao2 row = new RecordDao2();
		row.code = "c"; row.name = "n"; row.category = "k"; row.description = "d"; row.detail = "t"; row.note = "o";
		row.createdAt = T; row.updatedAt = T;
		RowDiff rows = new RowDiff();
		rows.loadLeft(row);
		row.errorMessage = "x"; // not a column: does not count
		rows.loadRight(row);
		assertFalse(rows.compare());
		assertEquals("c 2n3k4d5t6o7" + T + "8" + T, rows.describeLeft()); // the store's load order
		// Only updatedAt differs now, which is enough for compare to answer true.
		row.updatedAt = new Timestamp(1);
		rows.loadRight(row);
		assertTrue(rows.compare());

		RecordStore5 store = new RecordStore5();
		store.createdAt = T; store.updatedAt = T;
		RecordDiff records = new RecordDiff();
		records.loadLeft(store);
		records.loadRight(store);
		assertFalse(records.compare());
		store.scoreF = 1;
		records.loadRight(store);
		assertTrue(records.compare());

		RecordDao3 profile = new RecordDao3();
		profile.createdAt = T; profile.updatedAt = T;
		ProfileDiff profiles = new ProfileDiff();
		profiles.loadLeft(profile);
		profiles.loadRight(profile);
		assertFalse(profiles.compare());
		profile.category = "k";
		profiles.loadRight(profile);
		assertTrue(profiles.compare());
	}

	@Test
	public void actualExpectedComparatorReportsDifferingParts() {
		RecordStore item = new RecordStore();
		item.partA = "a"; item.createdAt = T; item.updatedAt = T;
		ItemComparison items = new ItemComparison();
		items.captureActual(item);
		items.captureExpected(item);
		assertFalse(items.matchesExpected());
		// Only the expected side is captured again, so actual keeps partA alone while expected
		// also has partB.
		item.partB = "b";
		items.captureExpected(item);
		assertTrue(items.matchesExpected());

		RecordDao schedule = new RecordDao();
		schedule.createdAt = T; schedule.updatedAt = T;
		ScheduleComparison schedules = new ScheduleComparison();
		schedules.captureActual(schedule);
		schedules.captureExpected(schedule);
		assertFalse(schedules.matchesExpected());
		schedule.tagC = "c";
		schedules.captureExpected(schedule);
		assertTrue(schedules.matchesExpected());
	}

	@Test
	public void fieldSnapshotAnswersEachExpectationItsOwnWay() {
		RecordStore3 store = new RecordStore3();
		store.createdAt = T; store.updatedAt = T;
		FieldSnapshot snapshot = new FieldSnapshot();
		snapshot.captureActual(store);
		snapshot.captureExpectedA(store);
		snapshot.captureExpectedB(store);
		assertTrue(snapshot.matchesExpectedA()); // A answers "equal", B answers "differs"
		assertFalse(snapshot.matchesExpectedB());
		store.updatedAt = null; // an actual store without an update time still compares
		snapshot.captureActual(store);
		// With no updatedAt on the actual side, both answers flip: A now reports a difference and
		// B reports equal.
		assertFalse(snapshot.matchesExpectedA());
		assertTrue(snapshot.matchesExpectedB());
	}
}
