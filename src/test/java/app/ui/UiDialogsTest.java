/*
 * Checks that ListDialog shows the vectors given to its two lists, and that
 * WindowCenterer.centerOnScreen centres a window and clamps it to the screen's top-left corner.
 * Both tests need a display, and each disposes its window.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ListModel;

import org.junit.Test;

public class UiDialogsTest {

    /**
     * Appends each element followed by ';', so a model holding a and b gives "a;b;" and an empty
     * model gives "".
     */
    static String items(ListModel model) {
        String s = "";
        for (int i = 0; i < model.getSize(); i++) s += model.getElementAt(i) + ";";
        return s;
    }

    @Test
    public void listDialogShowsTheGivenItems() {
        ListDialog dialog = new ListDialog();
        dialog.setFirstListItems(new Vector<>(Arrays.asList("a", "b")));
        dialog.setSecondListItems(new Vector<>(Arrays.asList("c")));
        assertEquals("a;b;", items(dialog.firstList.getModel()));
        assertEquals("c;", items(dialog.secondList.getModel()));
        dialog.dispose();
    }

    @Test
    public void centerOnScreenCentresAndClampsToTheScreen() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Frame frame = new Frame();
        frame.setSize(200, 100);
        WindowCenterer.centerOnScreen(frame);
        // On a 1920x1080 screen, a 200x100 frame is placed at (860, 490).
        assertEquals(new Point((screen.width - 200) / 2, (screen.height - 100) / 2), frame.getLocation());
        frame.setSize(screen.width + 100, screen.height + 100);
        WindowCenterer.centerOnScreen(frame);
        // A frame 100 pixels larger than the screen each way would get (-50, -50); it is clamped
        // to (0, 0) instead.
        assertEquals(new Point(0, 0), frame.getLocation());
        frame.dispose();
    }
}
