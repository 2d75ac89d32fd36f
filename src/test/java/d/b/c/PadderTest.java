/*
 * Checks the fixed-width text and number helpers in Padder and TimeChooser.
 */
package d.b.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PadderTest {

    @Test
    public void padRightPadsAndCutsToTheWidth() {
        // Text shorter than the width is filled on the right with the pad character; longer text
        // is cut to its first width characters.
        assertEquals("ab...", Padder.padRight("ab", 5, '.'));
        assertEquals("abc", Padder.padRight("abcdef", 3, ' '));
    }

    @Test
    public void numbersArePaddedAndCutToTheWidth() {
        assertEquals("7  ", Padder.padNumber(7, 3, ' '));
        // parseZeroPadded(123, 2) keeps the first two digits, giving 12.
        assertEquals(12, Padder.parseZeroPadded(123, 2));
        // TimeChooser pads with zeros on the left, unlike Padder.padNumber, which pads on the
        // right.
        assertEquals("05", TimeChooser.padNumber(5, 2));
    }
}
