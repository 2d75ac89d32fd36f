/*
 * Compares two RecordStore values after flattening each into 21 strings, with ints converted to
 * decimal text and both timestamps converted through toString. captureActual and captureExpected
 * fill parallel arrays in the same fixed order. matchesExpected reports whether they are equal,
 * and the describe methods render either array as numbered text. Both the returned match result
 * and how much text is produced depend on the static PopupTextField.flag.
 */
package app.report;

import java.util.Arrays;

class ItemComparison {

    private String outputA = null;
    private String outputB = null;
    private String[] actualValues = null;
    private String[] expectedValues = null;
    private boolean matches = false;

    /**
     * 21 slots: 0 is code, 7 to 9 are count, limit and offset, 12 to 17 are rank through units, 19
     * is createdAt and 20 is updatedAt. Adding a field requires a larger length here.
     */
    ItemComparison() {
        actualValues = new String[21];
        expectedValues = new String[21];
    }

    /**
     * The field order must match captureExpected exactly, since equality is checked slot by slot.
     */
    void captureActual(RecordStore r) {
        int i = 0;
        actualValues[i++] = r.code;
        actualValues[i++] = r.title;
        actualValues[i++] = r.kind;
        actualValues[i++] = r.partA;
        actualValues[i++] = r.partB;
        actualValues[i++] = r.owner;
        actualValues[i++] = r.status;
        // An int such as a count of 0 becomes the text 0, so numeric equality carries over to
        // string equality.
        actualValues[i++] = new Integer(r.count).toString();
        actualValues[i++] = new Integer(r.limit).toString();
        actualValues[i++] = new Integer(r.offset).toString();
        actualValues[i++] = r.label;
        actualValues[i++] = r.description;
        actualValues[i++] = new Integer(r.rank).toString();
        actualValues[i++] = new Integer(r.score).toString();
        actualValues[i++] = new Integer(r.quantity).toString();
        actualValues[i++] = new Integer(r.weight).toString();
        actualValues[i++] = new Integer(r.amount).toString();
        actualValues[i++] = new Integer(r.units).toString();
        actualValues[i++] = r.remark;
        // A null createdAt or updatedAt throws NullPointerException partway through, leaving
        // earlier slots already overwritten.
        actualValues[i++] = r.createdAt.toString();
        actualValues[i++] = r.updatedAt.toString();
    }

    void captureExpected(RecordStore r) {
        int i = 0;
        expectedValues[i++] = r.code;
        expectedValues[i++] = r.title;
        expectedValues[i++] = r.kind;
        expectedValues[i++] = r.partA;
        expectedValues[i++] = r.partB;
        expectedValues[i++] = r.owner;
        expectedValues[i++] = r.status;
        expectedValues[i++] = new Integer(r.count).toString();
        expectedValues[i++] = new Integer(r.limit).toString();
        expectedValues[i++] = new Integer(r.offset).toString();
        expectedValues[i++] = r.label;
        expectedValues[i++] = r.description;
        expectedValues[i++] = new Integer(r.rank).toString();
        expectedValues[i++] = new Integer(r.score).toString();
        expectedValues[i++] = new Integer(r.quantity).toString();
        expectedValues[i++] = new Integer(r.weight).toString();
        expectedValues[i++] = new Integer(r.amount).toString();
        expectedValues[i++] = new Integer(r.units).toString();
        expectedValues[i++] = r.remark;
        expectedValues[i++] = r.createdAt.toString();
        expectedValues[i++] = r.updatedAt.toString();
    }

    /**
     * Prints the raw result, then returns its inverse when PopupTextField.flag is 0, so a full
     * match reads as false in that case.
     */
    boolean matchesExpected() {
        matches = Arrays.equals(actualValues, expectedValues);
        System.out.println(matches);
        return (PopupTextField.flag == 0 ? !matches : matches);
    }

    /**
     * Output is the prefix, slot 0 and a space, then position and value for each later slot. A
     * non-zero flag stops the loop after slot 1.
     */
    String describeActual() {
        outputA = xorTransform("") + actualValues[0] + " ";
        for (int idx = 1; idx < actualValues.length; idx++) {
            // Position labels are one-based, so slot 20 is shown as 21. A null slot prints as
            // null.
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
            // Each character is XORed with the key character at i % 5, so the key repeats after
            // five characters.
            c[i] = (char) (c[i] ^ (int) ("SRB\u007F\r".charAt(i % 5)));
            i++;
        }
        return new String(c);
    }
}
