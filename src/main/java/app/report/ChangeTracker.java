/*
 * Captures two six-slot snapshots of a RecordQuery's fields, compares them and renders each as
 * numbered text. fillFirst and fillSecond should both run first: until then every slot is null, so
 * two unfilled snapshots compare equal and the describe methods append the text null.
 */
package app.report;

import java.util.Arrays;

class ChangeTracker {
    private String firstText = null;
    private String secondText = null;
    private String[] firstValues = null;
    private String[] secondValues = null;
    private boolean unchanged = false;

    ChangeTracker() {
        firstValues = new String[6];
        secondValues = new String[6];
    }

    void fillFirst(RecordQuery record) {
        firstValues[0] = record.code;
        firstValues[1] = record.title;
        firstValues[2] = record.category;
        firstValues[3] = record.status;
        // startTime and endTime are stored as their toString text, so a null time throws
        // NullPointerException here, leaving slots 0 to 3 already overwritten while later slots
        // keep their previous values.
        firstValues[4] = record.startTime.toString();
        firstValues[5] = record.endTime.toString();
    }

    void fillSecond(RecordQuery record) {
        secondValues[0] = record.code;
        secondValues[1] = record.title;
        secondValues[2] = record.category;
        secondValues[3] = record.status;
        secondValues[4] = record.startTime.toString();
        secondValues[5] = record.endTime.toString();
    }

    boolean hasChanges() {
        unchanged = Arrays.equals(firstValues, secondValues);
        System.out.println(unchanged);
        // With flag 0 this returns true when any slot differs; with any other flag it returns the
        // equality result itself. The printed value is always the equality, not what is returned.
        return (PopupTextField.flag == 0 ? !unchanged : unchanged);
    }

    String describeFirst() {
        firstText = new StringBuffer(decode("")).append(firstValues[0]).append(" ").toString();
        int index = 1;
        while (firstValues.length > index) {
            // ++index appends the label index+1 and --index restores index to read that same slot,
            // so slots 1 to 5 get labels 2 to 6 while slot 0 leads unlabelled; a nonzero flag
            // stops after slot 1.
            firstText = new StringBuffer(firstText).append(decode("")).append(++index).append(decode("")).
                    append(firstValues[--index]).toString();
            index++;
            if (PopupTextField.flag != 0) break;
        }
        return firstText;
    }

    String describeSecond() {
        secondText = new StringBuffer(decode("")).append(secondValues[0]).append(" ").toString();
        int index = 1;
        while(secondValues.length > index) {
            secondText = new StringBuffer(secondText).append(decode("")).
                    append(++index).append(decode("")).append(secondValues[--index]).toString();
            index++;
            if (PopupTextField.flag != 0) break;
        }
        return secondText;
    }

    // XORs each character with a repeating five-value key.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            chars[i] ^= switch(i % 5) {
                case 0 -> 124;
                case 1 -> 77;
                case 2 -> 23;
                case 3 -> 106;
                default -> 112;
            };
            i++;
        }
        return new String(chars);
    }
}
