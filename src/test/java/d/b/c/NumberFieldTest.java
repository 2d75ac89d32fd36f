/*
 * Checks that NumberField drops every non-digit from typed text and that getValue parses what is
 * left, so "a1b2" gives 12.
 */
package d.b.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFieldTest {

    @Test
    public void typingKeepsOnlyDigits() {
        NumberField field = new NumberField(6);
        field.replaceSelection("a1b2");
        assertEquals("12", field.getText());
        assertEquals(12, field.getValue());
    }
}
