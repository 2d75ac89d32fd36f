/*
 * Opens a TimeChooser and sends it a series of action commands, then checks that the dialog has
 * disposed itself once a time is picked.
 */
package d.b.c;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class TimeChooserTest {

	@Test
	public void dialogWithoutBoxesClosesOnceTheTimeIsPicked() throws Exception {
		// the dialog is modal and shows itself from its constructor: make it on the event thread, then find it
		SwingUtilities.invokeLater(() -> new TimeChooser(0, 100, null));
		TimeChooser dialog = null;
		// invokeLater returns before the dialog exists, so the test looks for a showing
		// TimeChooser every 50 ms, for up to five seconds.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof TimeChooser && w.isShowing()) {
					dialog = (TimeChooser) w;
				}
			}
		}
		assertNotNull(dialog);
		TimeChooser chooser = dialog;
		// the period commands are hidden: "" is the command the dialog knows now
		for (String command : new String[] {"", "3", "15"}) {
			// Each command runs through actionPerformed on the event thread, and the test waits
			// for it before sending the next. This works while the dialog is up because a modal
			// dialog keeps dispatching events.
			SwingUtilities.invokeAndWait(() -> chooser.actionPerformed(new ActionEvent(chooser, ActionEvent.ACTION_PERFORMED, command)));
		}
		// isDisplayable turns false only after dispose, so a dialog that was merely hidden would
		// fail this check.
		assertFalse(dialog.isDisplayable());
	}
}
