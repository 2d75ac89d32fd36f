/*
 * Runs DbQuery against an in-memory H2 database. A good update answers 0 and sets ok, a failing
 * one answers H2's error code and sets error, and a query's rows can be read back by column.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class DbQueryTest {

	// A report's statements run through executeUpdate/executeQuery; a failed update
	// hands back the database's error code (SalesReport2 branches on it) instead of throwing.
	@Test
	public void runsStatementsAndReturnsTheErrorCode() throws Exception {
		DbQuery query = new DbQuery();
		// An H2 in-memory database named dbquery exists only while a connection to it is open, so
		// the close at the end discards the table.
		query.connection = DriverManager.getConnection("jdbc:h2:mem:dbquery");
		assertEquals(0, query.executeUpdate("CREATE TABLE items(id INT, label VARCHAR(20))"));
		assertTrue(query.ok);
		assertEquals(42101, query.executeUpdate("CREATE TABLE items(id INT)")); // H2: table exists
		assertNotNull(query.error);
		query.executeUpdate("INSERT INTO items VALUES (7, 'seven')");
		ResultSet rows = query.executeQuery("SELECT id, label FROM items");
		assertTrue(rows.next());
		assertEquals(7, rows.getInt(1));
		assertEquals("seven", rows.getString(2));
		query.connection.close();
	}
}
