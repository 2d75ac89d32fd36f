/*
 * Constructs each form panel and pick dialog and records where construction stops. build answers
 * either "built" or the innermost app class on the stack of an IllegalArgumentException raised by
 * BorderLayout, so each expectation pins the stop to that class's own constructor. A daemon thread
 * disposes any visible JDialog every 300 ms, which lets the modal dialogs shown during
 * construction return.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

// Builds the forms and the modal pick dialogs. A blank (hidden) BorderLayout constraint stops
// most of them; anything else thrown on the way, or a stop elsewhere, fails the test.
public class FormsBuildTest {

    /**
     * Makes one row of n strings, x0 up to x(n-1).
     */
    static Vector row(int n) {
        Vector v = new Vector();
        for (int i = 0; i < n; i++) v.add("x" + i);
        return v;
    }

    /**
     * Wraps a single row(n) in an outer Vector, so rows(2) is one row of two strings.
     */
    static Vector rows(int n) {
        Vector v = new Vector();
        v.add(row(n));
        return v;
    }

    // "built" when it completes, else the class whose blank layout constraint stopped it
    static String build(Callable<Object> c) throws Exception {
        try {
            c.call();
            return "built";
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from anywhere but BorderLayout fails here instead of
            // being taken for a blank constraint.
            assertEquals(BorderLayout.class.getName(), e.getStackTrace()[0].getClassName());
            // The stack is read from the top, so the first app class is the one whose add call
            // passed the constraint; a nested component of another app class would be returned
            // instead of the form.
            for (StackTraceElement s : e.getStackTrace())
                if (s.getClassName().startsWith("app.")) return s.getClassName();
            throw e;
        }
    }

    @Test
    public void formsAndDialogsBuildUpToTheirHiddenLayoutConstraints() throws Exception {
        Thread closer = new Thread(() -> {
            while (true) {
                try { Thread.sleep(300); } catch (InterruptedException e) { return; }
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isVisible()) SwingUtilities.invokeLater(w::dispose);
            }
        });
        // As a daemon it never keeps the JVM alive if the interrupt below is not reached.
        closer.setDaemon(true);
        closer.start();
        JFrame f = new JFrame();
        // One setting is three strings followed by Integer 1, and it is wrapped in the settings
        // list that SettingsDialog takes.
        Vector setting = row(3);
        setting.add(Integer.valueOf(1));
        Vector settings = new Vector();
        settings.add(setting);
        assertEquals(RecordFormPanel.class.getName(), build(RecordFormPanel::new));
        assertEquals(SettingsPanel.class.getName(), build(SettingsPanel::new));
        assertEquals(DetailsPanel.class.getName(), build(DetailsPanel::new));
        assertEquals(FormPanel.class.getName(), build(FormPanel::new));
        assertEquals(FormPanel2.class.getName(), build(FormPanel2::new));
        assertEquals(ConfigPanel.class.getName(), build(ConfigPanel::new));
        assertEquals(LoginPanel.class.getName(), build(() -> new LoginPanel(300, 200)));
        assertEquals(MessageFrame.class.getName(), build(MessageFrame::new));
        assertEquals(ChoiceDialog.class.getName(), build(() -> new ChoiceDialog(0, 0, f, rows(2), new PopupTextField("", 5), new JLabel())));
        assertEquals(ChoiceDialog2.class.getName(), build(() -> new ChoiceDialog2(f, row(2), row(2))));
        assertEquals(SelectionDialog.class.getName(), build(() -> new SelectionDialog(f, row(2), row(2))));
        assertEquals(SettingsDialog.class.getName(), build(() -> new SettingsDialog(0, 0, f, settings)));
        assertEquals(CodeEntryDialog.class.getName(), build(() -> new CodeEntryDialog(f, 300, 250, null)));
        // These three run their whole constructor without reaching a blank constraint.
        assertEquals("built", build(() -> new RecordListDialog(0, 0, f, rows(5), new JTextField(), new JLabel(), new JLabel(), new JTextArea(), new JLabel(), 0)));
        assertEquals("built", build(() -> new ButtonListDialog(0, 0, f, rows(3))));
        assertEquals("built", build(() -> new ComboEntryDialog(f, row(2), "")));
        closer.interrupt();
        f.dispose();
    }
}
