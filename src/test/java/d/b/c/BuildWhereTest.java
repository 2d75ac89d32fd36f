/*
 * Checks BuildWhere.joinItems, which joins condition strings into joined with the given operator
 * and reports whether there was anything to join.
 */
package d.b.c;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class BuildWhereTest {

    @Test
    public void joinsConditionsWithTheOperator() {
        BuildWhere where = new BuildWhere();
        assertTrue(where.joinItems(new Vector<>(Arrays.asList("a=1", "b=2")), "OR"));
        int first = where.joined.indexOf("a=1");
        int second = where.joined.indexOf("b=2");
        // Only the order of the items and the operator between them are checked, so any spacing or
        // brackets joinItems adds do not matter.
        assertTrue(first >= 0 && second > first);
        assertTrue(where.joined.substring(first, second).contains("OR"));
    }

    @Test
    public void refusesAnEmptyList() {
        BuildWhere where = new BuildWhere();
        // An empty list returns false and leaves hasItems false.
        assertFalse(where.joinItems(new Vector<>(), "AND"));
        assertFalse(where.hasItems);
    }
}
