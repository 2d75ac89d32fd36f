/*
 * Provides proxy-based JDBC objects for tests. Every Statement, PreparedStatement or ResultSet
 * returned by any call is a new proxy and adds one to open, and each close on one of them takes
 * one away, so open counts what is left unclosed. Statements share this handler, so their calls
 * are logged and counted like the connection's. Result sets use a Rows handler with its own cursor
 * over the shared rows list.
 */
package app.report;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// A JDBC connection that logs the SQL and the string parameters it is given, counts the
// statements and result sets left open, and hands every result set the rows in `rows`
// (a getter reads column i of the current row; by name, the first column).
class RecordingConnection implements InvocationHandler {

	/**
	 * Synchronized because a test may poll it while another thread runs statements.
	 */
	final List<Object> log = Collections.synchronizedList(new ArrayList<Object>());

	final List<Object[]> rows = new ArrayList<Object[]>();

	int open;

	final Connection connection = (Connection) proxy(Connection.class, this);

	private Object proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		// The last argument is kept: the SQL for executeQuery and prepareStatement, the value for
		// setString.
		if (args != null && (name.equals("executeQuery") || name.equals("prepareStatement") || name.equals("setString")))
			log.add(args[args.length - 1]);
		// Closing the connection itself is not counted; only statements are.
		if (name.equals("close") && proxy != connection)
			open--;
		Class<?> type = method.getReturnType();
		if (type == Statement.class || type == PreparedStatement.class || type == ResultSet.class) {
			open++;
			return proxy(type, type == ResultSet.class ? new Rows() : this);
		}
		// Any other call answers a default, false, 0, 0L, 0.0 or null, so for example
		// executeUpdate answers 0 and execute answers false.
		return blank(type);
	}

	private static Object blank(Class<?> type) {
		if (type == boolean.class)
			return Boolean.FALSE;
		if (type == int.class)
			return Integer.valueOf(0);
		if (type == long.class)
			return Long.valueOf(0);
		return type == double.class ? Double.valueOf(0) : null;
	}

	private class Rows implements InvocationHandler {

		/**
		 * -1 is before the first row; the first next moves to 0 and answers true only if rows is
		 * not empty.
		 */
		private int row = -1;

		private Object last;

		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			if (name.equals("close"))
				open--;
			else if (name.equals("next"))
				return ++row < rows.size();
			else if (name.equals("isBeforeFirst"))
				return row < 0 && !rows.isEmpty();
			else if (name.equals("wasNull"))
				return last == null;
			else if (name.startsWith("get") && args != null && args.length == 1 && row < rows.size()) {
				Object[] values = rows.get(row);
				// An Integer argument is a 1-based column index, so getString(3) reads values[2];
				// a column name always reads values[0].
				last = values[args[0] instanceof Integer ? (Integer) args[0] - 1 : 0];
				// A NULL column gives the primitive default, so getInt answers 0 and wasNull then
				// answers true.
				return last == null ? blank(method.getReturnType()) : last;
			}
			return blank(method.getReturnType());
		}
	}
}
