/*
 * Checks that TableQuery.loadColumns leaves no statement or result set open, both when it reads
 * its rows and when reading column metadata fails. A RecordingConnection supplies the rows and
 * counts what is still open. withMetaData wraps that connection in dynamic proxies, so that every
 * statement and result set it hands out carries stub metadata or throws when asked for it.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class TableQueryTest {

	// The recording connection, its result sets given metadata of one column under the blank (hidden)
	// flag column name, or failing when asked for it.
	private static Object withMetaData(Class<?> type, Object target, boolean failing) {
		// The handler forwards each call to target. It then wraps any returned Statement,
		// PreparedStatement or ResultSet again with the same failing flag, so result sets reached
		// through a statement are covered too.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (type == ResultSet.class && method.getName().equals("getMetaData")) {
				if (failing)
					throw new SQLException("metadata");
				// The stub metadata reports one column and answers every other call with an empty
				// string.
				return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { ResultSetMetaData.class },
						(p, m, a) -> m.getName().equals("getColumnCount") ? (Object) 1 : "");
			}
			Object result = method.invoke(target, args);
			Class<?> returned = method.getReturnType();
			return returned == Statement.class || returned == PreparedStatement.class || returned == ResultSet.class
					? withMetaData(returned, result, failing) : result;
		});
	}

	private static boolean loadColumns(RecordingConnection db, boolean failing) {
		Connection connection = (Connection) withMetaData(Connection.class, db.connection, failing);
		return new TableQuery(connection).loadColumns("", "", "", "", ' ', "");
	}

	// Loading a query's rows leaves no statement open, whether it reads its rows or fails;
	// a NULL flag column reads as an empty flag.
	@Test
	public void loadColumnsReadsNullFlagsAndClosesItsStatements() {
		RecordingConnection db = new RecordingConnection();
		db.rows.add(new Object[] { null, "", "c", "", "", 6 }); // columns 3 to 6 feed the key and value look-ups
		assertTrue(loadColumns(db, false));
		// The open count must be back to zero, so the reading path closed everything it opened.
		assertEquals(0, db.open);
		// With failing set, getMetaData throws and loadColumns returns false, yet nothing may stay
		// open on that path either.
		assertFalse(loadColumns(db, true));
		assertEquals(0, db.open);
	}
}
