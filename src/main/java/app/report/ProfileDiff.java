/*
 * Compares two RecordDao3 records field by field. loadLeft and loadRight copy seventeen fields
 * into parallel string arrays, compare tests the arrays for element-wise equality, and
 * describeLeft and describeRight render each side as one string. Both sides should be loaded
 * first: an unloaded side stays all null, and it equals only another side that is also all null.
 * Timestamps are stored through toString, so a null createdAt or updatedAt throws
 * NullPointerException while loading.
 */
package app.report;

import java.util.Arrays;

class ProfileDiff {
    private String leftText = null;
    private String rightText = null;
    private String[] leftValues = null;
    private String[] rightValues = null;
    private boolean matched = false;

    ProfileDiff() {
        // Slots 0 to 16 match the assignments in loadLeft and loadRight; adding a field means
        // enlarging both arrays and both loaders.
        this.leftValues = new String[17];
        this.rightValues = new String[17];
    }

    void loadLeft(RecordDao3 e) {
        this.leftValues[0] = e.code;
        this.leftValues[1] = e.description;
        this.leftValues[2] = e.lastName;
        this.leftValues[3] = e.firstName;
        this.leftValues[4] = e.middleName;
        this.leftValues[5] = e.street;
        this.leftValues[6] = e.city;
        this.leftValues[7] = e.region;
        this.leftValues[8] = e.postalCode;
        this.leftValues[9] = e.country;
        this.leftValues[10] = e.phone;
        this.leftValues[11] = e.email;
        this.leftValues[12] = e.website;
        this.leftValues[13] = e.notes;
        this.leftValues[14] = e.category;
        // The timestamps are compared by their text form, not by their time values.
        this.leftValues[15] = e.createdAt.toString();
        this.leftValues[16] = e.updatedAt.toString();
    }

    void loadRight(RecordDao3 e) {
        this.rightValues[0] = e.code;
        this.rightValues[1] = e.description;
        this.rightValues[2] = e.lastName;
        this.rightValues[3] = e.firstName;
        this.rightValues[4] = e.middleName;
        this.rightValues[5] = e.street;
        this.rightValues[6] = e.city;
        this.rightValues[7] = e.region;
        this.rightValues[8] = e.postalCode;
        this.rightValues[9] = e.country;
        this.rightValues[10] = e.phone;
        this.rightValues[11] = e.email;
        this.rightValues[12] = e.website;
        this.rightValues[13] = e.notes;
        this.rightValues[14] = e.category;
        this.rightValues[15] = e.createdAt.toString();
        this.rightValues[16] = e.updatedAt.toString();
    }

    // the stored field keeps the equality result; the returned value is inverted while the flag is 0
    boolean compare() {
        // Arrays.equals checks the lengths, then each pair with equals, treating two nulls as
        // equal.
        this.matched = Arrays.equals(this.leftValues, this.rightValues);
        // Prints the raw equality result to standard output on every call, before any inversion.
        System.out.println(this.matched);
        boolean result = this.matched;
        if (PopupTextField.flag == 0) {
            result = !result;
        }

        return result;
    }

    /**
     * Rebuilds leftText from scratch on each call. It starts with a prefix, value 0 and a space,
     * then appends a label, the number i + 1, a separator and the value for each later index.
     * Index 1 is numbered 2 and index 16 is numbered 17. A null value is appended as the text
     * "null".
     */
    String describeLeft() {
        this.leftText = decodeText("") + this.leftValues[0] + " ";

        for (int i = 1; i < this.leftValues.length; ++i) {
            this.leftText = this.leftText + decodeText("") + (i + 1) + decodeText("") + this.leftValues[i];
            // With a nonzero flag, only index 1 is appended after the first value.
            if (PopupTextField.flag != 0) {
                break;
            }
        }

        return this.leftText;
    }

    /**
     * Mirrors describeLeft over rightValues, using the same numbering and the same flag behavior.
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
        // A one-character input skips the first bounds check; index 0 is in range, so it is
        // processed safely.
        boolean checkBounds = length != 1;

        while (true) {
            if (checkBounds && index >= length) {
                return new String(chars);
            }

            char key;
            switch (index % 5) {
                case 0:
                    key = 'J';
                    break;
                case 1:
                    key = 'e';
                    break;
                case 2:
                    key = 'i';
                    break;
                case 3:
                    key = ']';
                    break;
                default:
                    // The key cycles with period five, so index 5 reuses the key of index 0.
                    key = 21;
            }

            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
