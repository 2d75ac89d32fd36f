/*
 * Turns two RangeRecordDao values into five-string arrays (code, label, owner, start and end time)
 * and compares them position by position. Both capture methods must run before matchesExpected or
 * the describe methods give a meaningful result. The matching result and the text length depend on
 * the static PopupTextField.flag.
 */
package app.report;

import java.util.Arrays;

class FiveFieldComparison {

    private String outputA = null;
    private String outputB = null;
    private String[] actualValues = null;
    private String[] expectedValues = null;
    private boolean matches = false;

    FiveFieldComparison() {
        actualValues = new String[5];
        expectedValues = new String[5];
    }

    /**
     * A null startTime or endTime throws NullPointerException and leaves later slots unchanged.
     */
    void captureActual(RangeRecordDao r) {
        int i = 0;
        actualValues[i++] = r.code;
        actualValues[i++] = r.label;
        actualValues[i++] = r.owner;
        actualValues[i++] = r.startTime.toString();
        actualValues[i++] = r.endTime.toString();
    }

    void captureExpected(RangeRecordDao r) {
        int i = 0;
        expectedValues[i++] = r.code;
        expectedValues[i++] = r.label;
        expectedValues[i++] = r.owner;
        expectedValues[i++] = r.startTime.toString();
        expectedValues[i++] = r.endTime.toString();
    }

    /**
     * Prints the raw comparison, then returns its negation when PopupTextField.flag is 0; for
     * example, equal arrays with flag 0 return false.
     */
    boolean matchesExpected() {
        matches = Arrays.equals(actualValues, expectedValues);
        System.out.println(matches);
        return (PopupTextField.flag == 0 ? !matches : matches);
    }

    /**
     * With flag 0 all five slots appear, labelled 2 to 5 after slot 0. Any other flag value stops
     * the loop after slot 1.
     */
    String describeActual() {
        outputA = xorTransform("") + actualValues[0] + " ";
        for (int idx = 1; idx < actualValues.length; idx++) {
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
            // The key position cycles every five characters through i % 5.
            c[i] = (char) (c[i] ^ (int) ("]4{t\u001D".charAt(i % 5)));
            i++;
        }
        return new String(c);
    }
}
