/*
 * Compares two ReportRecord snapshots field by field. fillLeft and fillRight flatten a record into
 * a 32-slot string array, compare checks the two arrays, and the toString methods render one side
 * as text. Both fills should run before compare, since unfilled slots stay null and two all-null
 * arrays compare equal. The static PopupTextField.flag decides whether compare inverts its answer
 * and whether the renderers stop after the second field.
 */
package app.report;

import java.util.Arrays;

class SnapshotDiff {
    private String leftText  = null;
    private String rightText = null;
    private String[] leftFields  = null;
    private String[] rightFields = null;
    /**
     * Raw result of the last compare, stored before any flag-based inversion.
     */
    private boolean equal = false;

    /**
     * Sized 32 to match slots 0 to 31 written by the fill methods; a new object starts with every
     * slot null.
     */
    SnapshotDiff() {
        leftFields  = new String[32];
        rightFields = new String[32];
    }

    /**
     * Numeric fields become decimal strings, e.g. a quantity of 7 is stored as "7". String fields
     * are stored as they are, so a null stays null, but a null createdAt or updatedAt throws
     * NullPointerException.
     */
    void fillLeft(ReportRecord r) {
        leftFields[0] = r.code;
        leftFields[1] = r.label;
        leftFields[2] = r.category;
        leftFields[3] = r.unit;
        leftFields[4] = new Integer(r.quantity).toString();
        leftFields[5] = new Integer(r.price).toString();
        leftFields[6] = new Integer(r.stock).toString();
        leftFields[7] = new Integer(r.reorderLevel).toString();
        leftFields[8] = r.note;
        leftFields[9] = new Integer(r.discount).toString();
        leftFields[10] = new Integer(r.tax).toString();
        leftFields[11] = new Integer(r.minA).toString();
        leftFields[12] = new Integer(r.minB).toString();
        leftFields[13] = new Integer(r.minC).toString();
        leftFields[14] = new Integer(r.maxA).toString();
        leftFields[15] = new Integer(r.maxB).toString();
        leftFields[16] = new Integer(r.maxC).toString();
        leftFields[17] = r.remarks;
        leftFields[18] = new Integer(r.sizeA).toString();
        leftFields[19] = new Integer(r.sizeB).toString();
        leftFields[20] = new Integer(r.sizeC).toString();
        leftFields[21] = new Integer(r.limitA).toString();
        leftFields[22] = new Integer(r.limitB).toString();
        leftFields[23] = new Integer(r.limitC).toString();
        leftFields[24] = r.supplier;
        leftFields[25] = r.colour;
        leftFields[26] = r.batch;
        leftFields[27] = r.origin;
        leftFields[28] = new Integer(r.rank).toString();
        leftFields[29] = r.memo;
        leftFields[30] = r.createdAt.toString();
        leftFields[31] = r.updatedAt.toString();
    }

    /**
     * Same slot layout as fillLeft, so slot i on each side holds the same record field and
     * Arrays.equals lines them up.
     */
    void fillRight(ReportRecord r) {
        rightFields[0] = r.code;
        rightFields[1] = r.label;
        rightFields[2] = r.category;
        rightFields[3] = r.unit;
        rightFields[4] = new Integer(r.quantity).toString();
        rightFields[5] = new Integer(r.price).toString();
        rightFields[6] = new Integer(r.stock).toString();
        rightFields[7] = new Integer(r.reorderLevel).toString();
        rightFields[8] = r.note;
        rightFields[9] = new Integer(r.discount).toString();
        rightFields[10] = new Integer(r.tax).toString();
        rightFields[11] = new Integer(r.minA).toString();
        rightFields[12] = new Integer(r.minB).toString();
        rightFields[13] = new Integer(r.minC).toString();
        rightFields[14] = new Integer(r.maxA).toString();
        rightFields[15] = new Integer(r.maxB).toString();
        rightFields[16] = new Integer(r.maxC).toString();
        rightFields[17] = r.remarks;
        rightFields[18] = new Integer(r.sizeA).toString();
        rightFields[19] = new Integer(r.sizeB).toString();
        rightFields[20] = new Integer(r.sizeC).toString();
        rightFields[21] = new Integer(r.limitA).toString();
        rightFields[22] = new Integer(r.limitB).toString();
        rightFields[23] = new Integer(r.limitC).toString();
        rightFields[24] = r.supplier;
        rightFields[25] = r.colour;
        rightFields[26] = r.batch;
        rightFields[27] = r.origin;
        rightFields[28] = new Integer(r.rank).toString();
        rightFields[29] = r.memo;
        rightFields[30] = r.createdAt.toString();
        rightFields[31] = r.updatedAt.toString();
    }

    boolean compare() {
        // Compares slot by slot with equals, treating two nulls in the same slot as a match.
        equal = Arrays.equals(leftFields, rightFields);
        System.out.println(equal);
        // With flag equal to 0 the answer is negated, so true then means at least one slot
        // differs.
        if (PopupTextField.flag == 0) {
            return !equal;
        }
        return equal;
    }

    String leftToString() {
        // Starts with slot 0 and a space, then for each later slot i appends its one-based number
        // i+1 and the value; a null slot appends the text null. Example: slot 1 holding "Bolt"
        // adds 2 and Bolt.
        leftText = xorDecode("") + leftFields[0] + " "; int i = 1; while (true) {
        if (i >= leftFields.length) { return leftText; }
        leftText = leftText + xorDecode("") + (i + 1) + xorDecode("") + leftFields[i]; i++;
        // When flag is nonzero the loop exits after slot 1, so only the first two fields are
        // rendered; with flag 0 all 32 are.
        if (PopupTextField.flag != 0) { break; } }

        return leftText;
    }

    String rightToString() {
        // Mirrors leftToString on the right-hand array, with the same flag-controlled early exit.
        rightText = xorDecode("") + rightFields[0] + " "; int i = 1; while (true) {
        if (i >= rightFields.length) { return rightText; }
        rightText = rightText + xorDecode("") + (i + 1) + xorDecode("") + rightFields[i]; i++;
        if (PopupTextField.flag != 0) { break; } }

        return rightText;
    }

    // Reverses the per-character XOR applied to embedded strings (key cycles every 5 chars).
    private static String xorDecode(String encoded) {
        char[] encryption = encoded.toCharArray();
        int encryptionLength = encryption.length;
        int i = 0;
        while (i < encryptionLength) {
            int key;
            // The key depends only on the index mod 5, so positions 0, 5 and 10 share one key.
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 19;
                    break;
            }
            encryption[i] ^= key;
            i++;
        }
        return new String(encryption);
    }
}
