/*
 * Gives DatabaseWriter a proxy connection whose statements count executeUpdate calls and fail on
 * the third. It then checks that the writer still runs the next item's update and that the failure
 * text reaches a message box.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class DatabaseWriterTest {

	// An item whose insert fails is reported in a message box, not dropped in silence.
	@Test
	public void failedItemInsertIsReported() {
		int[] updates = { 0 };
		ClassLoader loader = getClass().getClassLoader();
		// Every connection method answers a new statement proxy; on that proxy, methods returning
		// int answer 1 and all others answer null.
		Connection db = (Connection) Proxy.newProxyInstance(loader, new Class<?>[] { Connection.class },
				(c, m, a) -> Proxy.newProxyInstance(loader, new Class<?>[] { PreparedStatement.class }, (s, sm, sa) -> {
					if (sm.getName().equals("executeUpdate") && ++updates[0] == 3) // the first item, after the clearing and the heading row
						throw new SQLException("item refused");
					return sm.getReturnType() == int.class ? (Object) 1 : null;
				}));
		// Started before the writer so that the modal message box it shows is closed and its
		// message recorded.
		ShownDialogs dialogs = new ShownDialogs();
		new DatabaseWriter(db, new Vector(Arrays.asList("", "")), "table");
		dialogs.interrupt();
		assertEquals(4, updates[0]); // the next item is still saved
		assertTrue(dialogs.messages.contains("item refused"));
	}
}
