/*
 * Compares two RecordStore5 records field by field across twenty-five values. loadLeft and
 * loadRight turn every field into a string, numbers included, and store it in one of two parallel
 * arrays. compare tests the arrays element by element, and describeLeft and describeRight render
 * one side as a numbered string. Both sides should be loaded before comparing, because an unloaded
 * array holds only nulls. A null createdAt or updatedAt throws NullPointerException during
 * loading.
 */
package app.report;

import java.util.Arrays;

class RecordDiff {
    private String leftText = null;
    private String rightText = null;
    private String[] leftValues = null;
    private String[] rightValues = null;
    private boolean matched = false;

    RecordDiff() {
        // Twenty-five slots: 0 to 3 are text, 4 to 7 are counts and totals, 8 to 14 are tags, 15
        // to 20 are scores, 21 and 22 are free text, and 23 and 24 are timestamps.
        this.leftValues = new String[25];
        this.rightValues = new String[25];
    }

    void loadLeft(RecordStore5 e) {
        this.leftValues[0] = e.code;
        this.leftValues[1] = e.name;
        this.leftValues[2] = e.city;
        this.leftValues[3] = e.region;
        // Numeric fields are stored as decimal text, so two records match when their numbers print
        // the same. For example, a primaryCount of 7 becomes "7" on both sides.
        this.leftValues[4] = new Integer(e.primaryCount).toString();
        this.leftValues[5] = new Integer(e.primaryTotal).toString();
        this.leftValues[6] = new Integer(e.secondaryCount).toString();
        this.leftValues[7] = new Integer(e.secondaryTotal).toString();
        this.leftValues[8] = e.tagOne;
        this.leftValues[9] = e.tagTwo;
        this.leftValues[10] = e.tagThree;
        this.leftValues[11] = e.tagFour;
        this.leftValues[12] = e.tagFive;
        this.leftValues[13] = e.tagSix;
        this.leftValues[14] = e.tagSeven;
        this.leftValues[15] = new Integer(e.scoreA).toString();
        this.leftValues[16] = new Integer(e.scoreB).toString();
        this.leftValues[17] = new Integer(e.scoreC).toString();
        this.leftValues[18] = new Integer(e.scoreD).toString();
        this.leftValues[19] = new Integer(e.scoreE).toString();
        this.leftValues[20] = new Integer(e.scoreF).toString();
        this.leftValues[21] = e.remarks;
        this.leftValues[22] = e.memo;
        // The timestamps are compared through their toString text.
        this.leftValues[23] = e.createdAt.toString();
        this.leftValues[24] = e.updatedAt.toString();
    }

    /**
     * Must fill the same slots in the same order as loadLeft, or compare reports differences
     * between unrelated fields.
     */
    void loadRight(RecordStore5 e) {
        this.rightValues[0] = e.code;
        this.rightValues[1] = e.name;
        this.rightValues[2] = e.city;
        this.rightValues[3] = e.region;
        this.rightValues[4] = new Integer(e.primaryCount).toString();
        this.rightValues[5] = new Integer(e.primaryTotal).toString();
        this.rightValues[6] = new Integer(e.secondaryCount).toString();
        this.rightValues[7] = new Integer(e.secondaryTotal).toString();
        this.rightValues[8] = e.tagOne;
        this.rightValues[9] = e.tagTwo;
        this.rightValues[10] = e.tagThree;
        this.rightValues[11] = e.tagFour;
        this.rightValues[12] = e.tagFive;
        this.rightValues[13] = e.tagSix;
        this.rightValues[14] = e.tagSeven;
        this.rightValues[15] = new Integer(e.scoreA).toString();
        this.rightValues[16] = new Integer(e.scoreB).toString();
        this.rightValues[17] = new Integer(e.scoreC).toString();
        this.rightValues[18] = new Integer(e.scoreD).toString();
        this.rightValues[19] = new Integer(e.scoreE).toString();
        this.rightValues[20] = new Integer(e.scoreF).toString();
        this.rightValues[21] = e.remarks;
        this.rightValues[22] = e.memo;
        this.rightValues[23] = e.createdAt.toString();
        this.rightValues[24] = e.updatedAt.toString();
    }

    // the stored field keeps the equality result; the returned value is inverted while the flag is 0
    boolean compare() {
        // Arrays.equals matches the lengths first, then compares each pair with equals; two null
        // entries count as equal.
        this.matched = Arrays.equals(this.leftValues, this.rightValues);
        // The raw equality is printed on every call, before the flag inverts the returned value.
        System.out.println(this.matched);
        boolean result = this.matched;
        if (PopupTextField.flag == 0) {
            result = !result;
        }

        return result;
    }

    /**
     * The first value is written with a prefix and a trailing space. Each later index i is written
     * as a label, the number i + 1, a separator and the value, so scoreA at index 15 appears under
     * number 16. A null entry is rendered as "null".
     */
    String describeLeft() {
        this.leftText = decodeText("") + this.leftValues[0] + " ";

        for (int i = 1; i < this.leftValues.length; ++i) {
            this.leftText = this.leftText + decodeText("") + (i + 1) + decodeText("") + this.leftValues[i];
            // With a nonzero flag, the loop stops after index 1, so the string holds only the
            // first two values.
            if (PopupTextField.flag != 0) {
                break;
            }
        }

        return this.leftText;
    }

    /**
     * Same layout as describeLeft, rebuilt into rightText on each call.
     */
    String describeRight() {
        this.rightText = decodeText("") + this.rightValues[0] + " ";

        for (int i = 1; i < this.rightValues.length; ++i) {
            this.rightText = this.rightText + decodeText("") + (i + 1) + decodeText("") + this.rightValues[i];
            if (PopupTextField.flag != 0) {
                break;
            }
        }

        return this.rightText;
    }


    // XORs each character with a five-value key
    private static String decodeText(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        // For a one-character input, the first pass skips the bounds check; from then on it is
        // checked on every pass.
        boolean checkBounds = length != 1;

        while (true) {
            if (checkBounds && index >= length) {
                return new String(chars);
            }

            char key;
            switch (index % 5) {
                case 0:
                    key = 'f';
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = '4';
            }

            // Applying the same key sequence twice returns the original characters, since XOR
            // undoes itself.
            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
