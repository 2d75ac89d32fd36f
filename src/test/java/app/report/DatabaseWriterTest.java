package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DatabaseWriterTest {

	// An item whose insert fails is reported in a message box, not dropped in silence.
	@Test
	public void failedItemInsertIsReported() {
		int[] updates = { 0 };
		ClassLoader loader = getClass().getClassLoader();
		Connection db = (Connection) Proxy.newProxyInstance(loader, new Class<?>[] { Connection.class },
				(c, m, a) -> Proxy.newProxyInstance(loader, new Class<?>[] { PreparedStatement.class }, (s, sm, sa) -> {
					if (sm.getName().equals("executeUpdate") && ++updates[0] == 3) // the first item, after the clearing and the heading row
						throw new SQLException("item refused");
					return sm.getReturnType() == int.class ? (Object) 1 : null;
				}));
		List<Object> shown = Collections.synchronizedList(new ArrayList<Object>()); // messages of the boxes shown
		Thread closer = new Thread(() -> {
			while (true) {
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isVisible()) {
						shown.add(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
						SwingUtilities.invokeLater(w::dispose);
					}
			}
		});
		closer.setDaemon(true);
		closer.start();
		new DatabaseWriter(db, new Vector(Arrays.asList("", "")), "table");
		closer.interrupt();
		assertEquals(4, updates[0]); // the next item is still saved
		assertTrue(shown.contains("item refused"));
	}
}
