/*
 * Flattens RecordStore3 values into 34 strings: one array for an actual record and one each for
 * two expected records. It compares the actual array with either expected array, and it can render
 * any of the three arrays as text. Callers fill an array with its capture method before they match
 * or describe it. Until then every slot is null, and Arrays.equals treats nulls as equal, so two
 * untouched arrays match. Results of matchesExpectedB and of the describe methods also depend on
 * the shared static PopupTextField.flag, which is read at call time.
 */
package app.report;

import java.util.Arrays;

class FieldSnapshot {

    /**
     * Hold the last text built by describeActual, describeExpectedA and describeExpectedB. Each
     * call overwrites only its own field.
     */
    private String outputA = null;
    private String outputB = null;
    private String outputC = null;
    /**
     * Parallel arrays indexed the same way: slot 0 is id, slots 16 to 18 are priority, weight and
     * rank as decimal text, slot 32 is createdAt and slot 33 is updatedAt.
     */
    private String[] actualValues = null;
    private String[] expectedValuesA = null;
    private String[] expectedValuesB = null;
    /**
     * Raw results of the latest matchesExpectedB and matchesExpectedA calls, before any flag-based
     * inversion.
     */
    private boolean matchedB = false;
    private boolean matchedA = false;

    /**
     * The length 34 must equal the number of writes in each capture method. Adding a field means
     * growing all three arrays, or the last write throws ArrayIndexOutOfBoundsException.
     */
    FieldSnapshot() {
        actualValues = new String[34];
        expectedValuesA = new String[34];
        expectedValuesB = new String[34];
    }

    /**
     * The field order here must stay identical in all three capture methods, because comparison is
     * position by position and a swapped pair breaks every match.
     */
    void captureActual(RecordStore3 r) {
        int i = 0;
        actualValues[i++] = r.id;
        actualValues[i++] = r.name;
        actualValues[i++] = r.type;
        actualValues[i++] = r.description;
        actualValues[i++] = r.status;
        actualValues[i++] = r.owner;
        actualValues[i++] = r.region;
        actualValues[i++] = r.code;
        actualValues[i++] = r.label;
        actualValues[i++] = r.category;
        actualValues[i++] = r.source;
        actualValues[i++] = r.target;
        actualValues[i++] = r.comment;
        actualValues[i++] = r.reference;
        actualValues[i++] = r.detail;
        actualValues[i++] = r.extra;
        // Int fields become decimal text, so a priority of 7 is stored as 7 and compares equal
        // only to another priority of 7.
        actualValues[i++] = new Integer(r.priority).toString();
        actualValues[i++] = new Integer(r.weight).toString();
        actualValues[i++] = new Integer(r.rank).toString();
        actualValues[i++] = r.address;
        actualValues[i++] = r.city;
        actualValues[i++] = r.zip;
        actualValues[i++] = r.country;
        actualValues[i++] = r.phone;
        actualValues[i++] = r.email;
        actualValues[i++] = r.website;
        actualValues[i++] = r.notes;
        actualValues[i++] = new Integer(r.retries).toString();
        actualValues[i++] = new Integer(r.attempts).toString();
        actualValues[i++] = new Integer(r.version).toString();
        actualValues[i++] = r.createdBy;
        actualValues[i++] = r.updatedBy;
        // A null createdAt throws NullPointerException here and leaves slot 33 holding whatever it
        // held before.
        actualValues[i++] = r.createdAt.toString();
        // Only this capture method tolerates a failing updatedAt: any exception, such as one from
        // a null value, stores an empty string in slot 33. The expected-record captures throw in
        // the same case.
        try {
            actualValues[i] = r.updatedAt.toString();
        } catch (Exception e) {
            actualValues[i] = "";
        }
    }

    /**
     * Same mapping as captureActual, but a null createdAt or updatedAt throws and leaves the array
     * partly overwritten.
     */
    void captureExpectedA(RecordStore3 r) {
        int i = 0;
        expectedValuesA[i++] = r.id;
        expectedValuesA[i++] = r.name;
        expectedValuesA[i++] = r.type;
        expectedValuesA[i++] = r.description;
        expectedValuesA[i++] = r.status;
        expectedValuesA[i++] = r.owner;
        expectedValuesA[i++] = r.region;
        expectedValuesA[i++] = r.code;
        expectedValuesA[i++] = r.label;
        expectedValuesA[i++] = r.category;
        expectedValuesA[i++] = r.source;
        expectedValuesA[i++] = r.target;
        expectedValuesA[i++] = r.comment;
        expectedValuesA[i++] = r.reference;
        expectedValuesA[i++] = r.detail;
        expectedValuesA[i++] = r.extra;
        expectedValuesA[i++] = new Integer(r.priority).toString();
        expectedValuesA[i++] = new Integer(r.weight).toString();
        expectedValuesA[i++] = new Integer(r.rank).toString();
        expectedValuesA[i++] = r.address;
        expectedValuesA[i++] = r.city;
        expectedValuesA[i++] = r.zip;
        expectedValuesA[i++] = r.country;
        expectedValuesA[i++] = r.phone;
        expectedValuesA[i++] = r.email;
        expectedValuesA[i++] = r.website;
        expectedValuesA[i++] = r.notes;
        expectedValuesA[i++] = new Integer(r.retries).toString();
        expectedValuesA[i++] = new Integer(r.attempts).toString();
        expectedValuesA[i++] = new Integer(r.version).toString();
        expectedValuesA[i++] = r.createdBy;
        expectedValuesA[i++] = r.updatedBy;
        expectedValuesA[i++] = r.createdAt.toString();
        expectedValuesA[i++] = r.updatedAt.toString();
    }

    /**
     * Same mapping and the same failure behaviour as captureExpectedA, but into the second
     * expected array.
     */
    void captureExpectedB(RecordStore3 r) {
        int i = 0;
        expectedValuesB[i++] = r.id;
        expectedValuesB[i++] = r.name;
        expectedValuesB[i++] = r.type;
        expectedValuesB[i++] = r.description;
        expectedValuesB[i++] = r.status;
        expectedValuesB[i++] = r.owner;
        expectedValuesB[i++] = r.region;
        expectedValuesB[i++] = r.code;
        expectedValuesB[i++] = r.label;
        expectedValuesB[i++] = r.category;
        expectedValuesB[i++] = r.source;
        expectedValuesB[i++] = r.target;
        expectedValuesB[i++] = r.comment;
        expectedValuesB[i++] = r.reference;
        expectedValuesB[i++] = r.detail;
        expectedValuesB[i++] = r.extra;
        expectedValuesB[i++] = new Integer(r.priority).toString();
        expectedValuesB[i++] = new Integer(r.weight).toString();
        expectedValuesB[i++] = new Integer(r.rank).toString();
        expectedValuesB[i++] = r.address;
        expectedValuesB[i++] = r.city;
        expectedValuesB[i++] = r.zip;
        expectedValuesB[i++] = r.country;
        expectedValuesB[i++] = r.phone;
        expectedValuesB[i++] = r.email;
        expectedValuesB[i++] = r.website;
        expectedValuesB[i++] = r.notes;
        expectedValuesB[i++] = new Integer(r.retries).toString();
        expectedValuesB[i++] = new Integer(r.attempts).toString();
        expectedValuesB[i++] = new Integer(r.version).toString();
        expectedValuesB[i++] = r.createdBy;
        expectedValuesB[i++] = r.updatedBy;
        expectedValuesB[i++] = r.createdAt.toString();
        expectedValuesB[i++] = r.updatedAt.toString();
    }

    /**
     * Compares slot by slot with equals and prints the raw result. It returns the negation when
     * PopupTextField.flag is 0 and the raw result otherwise, so identical arrays with flag 0 give
     * false.
     */
    boolean matchesExpectedB() {
        matchedB = Arrays.equals(actualValues, expectedValuesB);
        System.out.println(matchedB);
        return (PopupTextField.flag == 0 ? !matchedB : matchedB);
    }

    /**
     * Unlike matchesExpectedB, this result is not adjusted by PopupTextField.flag. The printed
     * line is the transformed prefix followed by true or false.
     */
    boolean matchesExpectedA() {
        matchedA = Arrays.equals(actualValues, expectedValuesA);
        System.out.println(xorTransform("") + matchedA);
        return (matchedA);
    }

    /**
     * Starts with the transformed prefix, slot 0 and a space, then appends later slots. A non-zero
     * PopupTextField.flag stops the loop after slot 1; with flag 0 all 34 slots appear.
     */
    String describeActual() {
        outputA = xorTransform("") + actualValues[0] + " ";
        for (int idx = 1; idx < actualValues.length; idx++) {
            // Each entry is labelled idx + 1, so slot 1 shows as 2 and slot 33 as 34. Null slots
            // render as the word null.
            outputA += xorTransform("") + (idx + 1) + xorTransform("") + actualValues[idx];
            if (PopupTextField.flag != 0) break;
        }
        return outputA;
    }

    /**
     * Same layout and flag-driven cutoff as describeActual, applied to the first expected array.
     */
    String describeExpectedA() {
        outputB = xorTransform("") + expectedValuesA[0] + " ";
        for (int idx = 1; idx < expectedValuesA.length; idx++) {
            outputB += xorTransform("") + (idx + 1) + xorTransform("") + expectedValuesA[idx];
            if (PopupTextField.flag != 0) break;
        }
        return outputB;
    }

    /**
     * Same layout and flag-driven cutoff as describeActual, applied to the second expected array.
     */
    String describeExpectedB() {
        outputC = xorTransform("") + expectedValuesB[0] + " ";
        for (int idx = 1; idx < expectedValuesB.length; idx++) {
            outputC += xorTransform("") + (idx + 1) + xorTransform("") + expectedValuesB[idx];
            if (PopupTextField.flag != 0) break;
        }
        return outputC;
    }

    // XORs each character with a repeating five-character key
    private static String xorTransform(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        int i = 0;
        while (i < n) {
            // The key index is i % 5, so the sixth character reuses the first key character. XOR
            // is its own inverse, so applying the method twice restores the input.
            c[i] = (char) (c[i] ^ "3M.wE".charAt(i % 5));
            i++;
        }
        return new String(c);
    }
}
