package app.report;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class QueryReportBuilderTest {

	// Inside the running main program a failed connect shows its message; the report program
	// then connects once more (after the user's set-up) and, still without a connection, stops
	// instead of running the report on no connection. Each connect attempt shows one message.
	@Test
	public void connectsAgainAfterAFailedConnectAndStopsWithoutAConnection() throws Exception {
		Set<Window> shown = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>()));
		Thread closer = new Thread(() -> {
			while (true) {
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isVisible() && shown.add(w)) SwingUtilities.invokeLater(w::dispose);
			}
		});
		closer.setDaemon(true);
		closer.start();
		MainApplet.running = true;
		try {
			QueryReportBuilder.main(new String[0]);
		} finally {
			MainApplet.running = false;
			closer.interrupt();
		}
		assertEquals(2, shown.size());
	}
}
