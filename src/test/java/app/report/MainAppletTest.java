package app.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainAppletTest {

	// Behind the access code: loginWith marks the program running and opens the main window,
	// whose PanelLoader builds the explorer on the logged-in connection.
	@Test
	public void loginOpensMainWindowAndExplorer() throws Exception {
		assertFalse(MainApplet.isRunning());
		RecordingConnection db = new RecordingConnection();
		new MainApplet().loginWith(db.connection, "code");
		assertTrue(MainApplet.isRunning());
		assertTrue(RecordEditor.mainFrame.isShowing());
		for (int i = 0; i < 100 && db.log.isEmpty(); i++)
			Thread.sleep(100);
		assertFalse(db.log.isEmpty());
		RecordEditor.mainFrame.dispose();
		MainApplet.running = false;
	}
}
