/*
 * Compares two RecordDao2 records across eight fields. Each loader copies the fields into its own
 * string array, compare checks the two arrays for element-wise equality, and the describe methods
 * render one side as a numbered string. Load both sides before comparing, since an unloaded side
 * is all nulls. The two timestamps are stored as text, so a null one throws NullPointerException
 * in the loader.
 */
package app.report;

import java.util.Arrays;

class RowDiff {
    private String leftText = null;
    private String rightText = null;
    private String[] leftValues = null;
    private String[] rightValues = null;
    private boolean matched = false;

    RowDiff() {
        // Eight slots: six text fields, then createdAt at 6 and updatedAt at 7.
        this.leftValues = new String[8];
        this.rightValues = new String[8];
    }

    void loadLeft(RecordDao2 record) {
        this.leftValues[0] = record.code;
        this.leftValues[1] = record.name;
        this.leftValues[2] = record.category;
        this.leftValues[3] = record.description;
        this.leftValues[4] = record.detail;
        this.leftValues[5] = record.note;
        this.leftValues[6] = record.createdAt.toString();
        this.leftValues[7] = record.updatedAt.toString();
    }

    void loadRight(RecordDao2 record) {
        this.rightValues[0] = record.code;
        this.rightValues[1] = record.name;
        this.rightValues[2] = record.category;
        this.rightValues[3] = record.description;
        this.rightValues[4] = record.detail;
        this.rightValues[5] = record.note;
        this.rightValues[6] = record.createdAt.toString();
        this.rightValues[7] = record.updatedAt.toString();
    }

    // the stored field keeps the equality result; the returned value is inverted while the flag is 0
    boolean compare() {
        // Null entries compare equal to each other; a null on only one side counts as a mismatch.
        this.matched = Arrays.equals(this.leftValues, this.rightValues);
        System.out.println(this.matched);
        boolean result = this.matched;
        if (PopupTextField.flag == 0) {
            result = !result;
        }

        return result;
    }

    /**
     * After the first value, each index i is written with the number i + 1, so updatedAt at index
     * 7 appears as number 8. A nonzero flag stops the loop after index 1.
     */
    String describeLeft() {
        this.leftText = decodeText("") + this.leftValues[0] + " ";

        for (int i = 1; i < this.leftValues.length; ++i) {
            this.leftText = this.leftText + decodeText("") + (i + 1) + decodeText("") + this.leftValues[i];
            if (PopupTextField.flag != 0) {
                break;
            }
        }

        return this.leftText;
    }

    /**
     * Uses the same format as describeLeft over rightValues, replacing rightText on each call.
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
        // A one-character input bypasses the first bounds check, which is harmless since index 0
        // exists.
        boolean checkBounds = length != 1;

        while (true) {
            if (checkBounds && index >= length) {
                return new String(chars);
            }

            char key;
            switch (index % 5) {
                case 0:
                    key = 'l';
                    break;
                case 1:
                    key = '.';
                    break;
                case 2:
                    key = '=';
                    break;
                case 3:
                    key = 'H';
                    break;
                default:
                    key = 30;
            }

            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
