/*
 * Types four characters into a PopupTextField built with 3 as its last argument, one
 * replaceSelection per character on the event thread, and expects only the first three to stay.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PopupTextFieldTest {

    @Test
    public void typingStopsAtTheLengthLimit() throws Exception {
        PopupTextField field = new PopupTextField("", 5, 3);
        SwingUtilities.invokeAndWait(() -> {
            for (char c : "abcd".toCharArray())
                field.replaceSelection(String.valueOf(c));
        });
        assertEquals("abc", field.getText());
    }
}
