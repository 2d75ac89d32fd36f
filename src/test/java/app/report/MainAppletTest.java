/*
 * Logs in through MainApplet.loginWith on a RecordingConnection while the AWT tree lock is held.
 * It then checks the static running flag, that the main window is showing, and that the explorer
 * ran SQL on the connection.
 */
package app.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.junit.Test;

public class MainAppletTest {

	// Behind the access code: loginWith marks the program running and opens the main window,
	// whose PanelLoader builds the explorer on the logged-in connection. The AWT tree lock is
	// held for a second so that the window is still being built when the loader starts, as on
	// a cold start.
	@Test
	public void loginOpensMainWindowAndExplorer() throws Exception {
		assertFalse(MainApplet.isRunning());
		RecordingConnection db = new RecordingConnection();
		Thread login = new Thread(() -> new MainApplet().loginWith(db.connection, "code"));
		synchronized (new JPanel().getTreeLock()) {
			login.start();
			Thread.sleep(1000);
		}
		login.join();
		assertTrue(MainApplet.isRunning());
		assertTrue(RecordEditor.mainFrame.isShowing());
		// Polls up to 100 times at 100 ms, about ten seconds, because the explorer's loader may
		// run after login has returned.
		for (int i = 0; i < 100 && db.log.isEmpty(); i++)
			Thread.sleep(100);
		assertFalse(db.log.isEmpty());
		RecordEditor.mainFrame.dispose();
		// running is static, so it is reset for later tests that expect it to start false.
		MainApplet.running = false;
	}
}
