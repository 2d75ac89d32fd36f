/*
 * Runs as a daemon from construction on and checks every 100 ms for newly visible JDialogs. For
 * each one it records the JOptionPane's message, or null, and disposes the dialog on the event
 * thread. interrupt stops it, whether it is sleeping or between checks.
 */
package app.report;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// Closes each dialog a job shows (message boxes are modal) until stopped, and keeps, in the order
// shown, the message of each (null where the dialog is no message box).
class ShownDialogs extends Thread {

	final List<Object> messages = Collections.synchronizedList(new ArrayList<Object>());

	/**
	 * Only this thread touches seen; it keeps a dialog from being recorded twice while its dispose
	 * is still pending on the event thread.
	 */
	private final Set<Window> seen = new HashSet<Window>();

	ShownDialogs() {
		setDaemon(true);
		start();
	}

	public void run() {
		while (!isInterrupted()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isVisible() && seen.add(w)) {
					Container content = ((JDialog) w).getContentPane();
					boolean box = content.getComponentCount() > 0 && content.getComponent(0) instanceof JOptionPane;
					messages.add(box ? ((JOptionPane) content.getComponent(0)).getMessage() : null);
					SwingUtilities.invokeLater(w::dispose);
				}
		}
	}
}
