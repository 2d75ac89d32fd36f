/*
 * Captures 22 values from a RecordDao, once as the actual record and once as the expected one,
 * including page numbers, dimensions, tags and two timestamps. Numbers become decimal text so that
 * all slots compare as strings. matchesExpected checks the two arrays slot by slot, and the
 * describe methods render either array as numbered text. Callers should run both capture methods
 * first, because empty slots are null and two empty arrays count as equal. PopupTextField.flag
 * inverts the match result when it is 0 and cuts the text short when it is non-zero.
 */
package app.report;

import java.util.Arrays;

class ScheduleComparison {

    private String outputA = null;
    private String outputB = null;
    private String[] actualValues = null;
    private String[] expectedValues = null;
    private boolean matches = false;

    /**
     * Both lengths must stay at 22 to match the writes in each capture method. One more field
     * without a larger array throws ArrayIndexOutOfBoundsException.
     */
    ScheduleComparison() {
        actualValues = new String[22];
        expectedValues = new String[22];
    }

    /**
     * Slot order: code, label, rank, description, then pageCount, startPage, endPage, sortOrder
     * and flags in slots 4 to 8. It continues with source and author fields, dimensions in slots
     * 12 to 15, priority, three tags, and the timestamps last.
     */
    void captureActual(RecordDao r) {
        int i = 0;
        actualValues[i++] = r.code;
        actualValues[i++] = r.label;
        // An int such as a rank of 3 becomes the text 3, so equal numbers compare equal as
        // strings.
        actualValues[i++] = new Integer(r.rank).toString();
        actualValues[i++] = r.description;
        actualValues[i++] = new Integer(r.pageCount).toString();
        actualValues[i++] = new Integer(r.startPage).toString();
        actualValues[i++] = new Integer(r.endPage).toString();
        actualValues[i++] = new Integer(r.sortOrder).toString();
        actualValues[i++] = new Integer(r.flags).toString();
        actualValues[i++] = r.sourceUrl;
        actualValues[i++] = r.sourceTitle;
        actualValues[i++] = r.author;
        actualValues[i++] = new Integer(r.width).toString();
        actualValues[i++] = new Integer(r.height).toString();
        actualValues[i++] = new Integer(r.depth).toString();
        actualValues[i++] = new Integer(r.weight).toString();
        actualValues[i++] = new Integer(r.priority).toString();
        actualValues[i++] = r.tagA;
        actualValues[i++] = r.tagB;
        actualValues[i++] = r.tagC;
        // A null timestamp throws NullPointerException here, after earlier slots were already
        // replaced.
        actualValues[i++] = r.createdAt.toString();
        actualValues[i++] = r.updatedAt.toString();
    }

    void captureExpected(RecordDao r) {
        int i = 0;
        expectedValues[i++] = r.code;
        expectedValues[i++] = r.label;
        expectedValues[i++] = new Integer(r.rank).toString();
        expectedValues[i++] = r.description;
        expectedValues[i++] = new Integer(r.pageCount).toString();
        expectedValues[i++] = new Integer(r.startPage).toString();
        expectedValues[i++] = new Integer(r.endPage).toString();
        expectedValues[i++] = new Integer(r.sortOrder).toString();
        expectedValues[i++] = new Integer(r.flags).toString();
        expectedValues[i++] = r.sourceUrl;
        expectedValues[i++] = r.sourceTitle;
        expectedValues[i++] = r.author;
        expectedValues[i++] = new Integer(r.width).toString();
        expectedValues[i++] = new Integer(r.height).toString();
        expectedValues[i++] = new Integer(r.depth).toString();
        expectedValues[i++] = new Integer(r.weight).toString();
        expectedValues[i++] = new Integer(r.priority).toString();
        expectedValues[i++] = r.tagA;
        expectedValues[i++] = r.tagB;
        expectedValues[i++] = r.tagC;
        expectedValues[i++] = r.createdAt.toString();
        expectedValues[i++] = r.updatedAt.toString();
    }

    /**
     * Prints the raw equality result, then returns its negation if PopupTextField.flag is 0; for
     * example, differing arrays with flag 0 return true.
     */
    boolean matchesExpected() {
        matches = Arrays.equals(actualValues, expectedValues);
        System.out.println(matches);
        return (PopupTextField.flag == 0 ? !matches : matches);
    }

    /**
     * Begins with the prefix, slot 0 and a space. With flag 0 it then lists all later slots; with
     * a non-zero flag it stops after slot 1.
     */
    String describeActual() {
        outputA = xorTransform("") + actualValues[0] + " ";
        for (int idx = 1; idx < actualValues.length; idx++) {
            // Each entry shows the one-based position idx + 1 before the value, so slot 21 is
            // labelled 22.
            outputA += xorTransform("") + (idx + 1) + xorTransform("") + actualValues[idx];
            if (PopupTextField.flag != 0) break;
        }
        return outputA;
    }

    String describeExpected() {
        outputB = xorTransform("") + expectedValues[0] + " ";
        for (int idx = 1; idx < expectedValues.length; idx++) {
            outputB += xorTransform("") + (idx + 1) + xorTransform("") + expectedValues[idx];
            if (PopupTextField.flag != 0) break;
        }
        return outputB;
    }

    // XORs each character with a repeating five-character key
    private static String xorTransform(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        int i = 0;
        while (i < n) {
            // The key character is chosen by i % 5, so indexes 0, 5 and 10 share the same key
            // character.
            c[i] = (char) (c[i] ^ (int) ("b|*\u0017c".charAt(i % 5)));
            i++;
        }
        return new String(c);
    }

}
