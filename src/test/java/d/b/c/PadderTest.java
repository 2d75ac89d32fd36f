package d.b.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PadderTest {

    @Test
    public void padRightPadsAndCutsToTheWidth() {
        assertEquals("ab...", Padder.padRight("ab", 5, '.'));
        assertEquals("abc", Padder.padRight("abcdef", 3, ' '));
    }
}
