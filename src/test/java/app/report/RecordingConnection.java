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

// A JDBC connection that logs the SQL and the string parameters it is given and has no rows.
class RecordingConnection implements InvocationHandler {

	final List<Object> log = Collections.synchronizedList(new ArrayList<Object>());

	final Connection connection = (Connection) proxy(Connection.class);

	private Object proxy(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this);
	}

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (args != null && (name.equals("executeQuery") || name.equals("prepareStatement") || name.equals("setString")))
			log.add(args[args.length - 1]);
		Class<?> type = method.getReturnType();
		if (type == Statement.class || type == PreparedStatement.class || type == ResultSet.class)
			return proxy(type);
		return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
	}
}
