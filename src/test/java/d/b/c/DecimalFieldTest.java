/*
 * Checks that DecimalField filters typed text down to digits and a single decimal separator.
 */
package d.b.c;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class DecimalFieldTest {

    @Test
    public void typingKeepsDigitsAndOneSeparator() throws Exception {
        Locale saved = Locale.getDefault();
        // The US locale fixes '.' as the separator. The previous default is restored in finally,
        // so other tests keep theirs.
        Locale.setDefault(Locale.US);
        try {
            DecimalField field = new DecimalField(8);
            // The edit runs on the event thread and this test waits for it to finish.
            SwingUtilities.invokeAndWait(() -> field.replaceSelection("12.5"));
            assertEquals("12.5", field.getText());
            SwingUtilities.invokeAndWait(() -> field.replaceSelection("a.7"));
            // The letter and the second '.' are dropped, since the text already holds a separator,
            // so only 7 is added.
            assertEquals("12.57", field.getText());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
