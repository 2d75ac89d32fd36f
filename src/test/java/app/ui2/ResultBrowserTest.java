/*
 * Drives three ui2 widgets through their fields: ResultBrowserPanel's next and previous buttons,
 * MethodInvokerDialog's reflective call of a named method on a target, and MainFrame's menu bar.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTextField;

import org.junit.Test;

public class ResultBrowserTest {

    @Test
    public void nextAndPreviousMoveTheSelectionWithinTheList() {
        ResultBrowserPanel panel = new ResultBrowserPanel();
        panel.itemList.setListData(new String[] {"a", "b"});
        // With nothing selected, next selects index 0. Two more clicks reach 1 and stay there, and
        // two previous clicks stop at 0, so the selection never leaves the list.
        panel.nextButton.doClick();
        assertEquals(0, panel.itemList.getSelectedIndex());
        panel.nextButton.doClick();
        panel.nextButton.doClick();
        assertEquals(1, panel.itemList.getSelectedIndex());
        panel.previousButton.doClick();
        panel.previousButton.doClick();
        assertEquals(0, panel.itemList.getSelectedIndex());
    }

    /**
     * Target of the reflective call; join stores its two arguments joined, so the test sees which
     * values arrived and in what order.
     */
    public static class Target {
        public String got;
        public void join(String a, String b) { got = a + b; }
    }

    @Test
    public void invokerCallsTheNamedMethodWithTheTypedValues() {
        MethodInvokerDialog dialog = new MethodInvokerDialog();
        Target target = new Target();
        dialog.target = target;
        dialog.methodName = "join";
        // the type names are hidden: "" is the name the dialog knows now
        dialog.parameterTypeNames = new Vector<>(Arrays.asList("", ""));
        // Builds one text field per parameter, labelled x and y and prefilled with 1 and 2. The
        // second field is then edited, so the call must read the fields at the moment OK is
        // clicked.
        dialog.buildFields(new Vector<>(Arrays.asList("x", "y")), new Vector<>(Arrays.asList("1", "2")));
        ((JTextField) dialog.fieldInputs.elementAt(1)).setText("typed");
        dialog.okButton.doClick();
        // "1typed" shows that the first argument came from the untouched field and the second from
        // the edited one.
        assertEquals("1typed", target.got);
        dialog.dispose();
    }

    @Test
    public void mainFrameShowsItsMenuInItsMenuBar() {
        MainFrame frame = new MainFrame();
        // assertSame requires the very menu object held in the field, not an equal one.
        assertSame(frame.menu, frame.getJMenuBar().getMenu(0));
        frame.dispose();
    }
}
