package app.report;

import java.util.Arrays;

class ProfileDiff {
    private String lastResult = null;
    private String lastDump = null;
    private String[] leftValues = null;
    private String[] rightValues = null;
    private boolean matched = false;

    ProfileDiff() {
        this.leftValues = new String[17];
        this.rightValues = new String[17];
    }

    void loadLeft(RecordDao3 e) {
        this.leftValues[0] = e.firstText;
        this.leftValues[1] = e.secondText;
        this.leftValues[2] = e.thirdText;
        this.leftValues[3] = e.fourthText;
        this.leftValues[4] = e.fifthText;
        this.leftValues[5] = e.sixthText;
        this.leftValues[6] = e.seventhText;
        this.leftValues[7] = e.eighthText;
        this.leftValues[8] = e.ninthText;
        this.leftValues[9] = e.tenthText;
        this.leftValues[10] = e.eleventhText;
        this.leftValues[11] = e.twelfthText;
        this.leftValues[12] = e.thirteenthText;
        this.leftValues[13] = e.fourteenthText;
        this.leftValues[14] = e.fifteenthText;
        this.leftValues[15] = e.firstValue.toString();
        this.leftValues[16] = e.secondValue.toString();
    }

    void loadRight(RecordDao3 e) {
        this.rightValues[0] = e.firstText;
        this.rightValues[1] = e.secondText;
        this.rightValues[2] = e.thirdText;
        this.rightValues[3] = e.fourthText;
        this.rightValues[4] = e.fifthText;
        this.rightValues[5] = e.sixthText;
        this.rightValues[6] = e.seventhText;
        this.rightValues[7] = e.eighthText;
        this.rightValues[8] = e.ninthText;
        this.rightValues[9] = e.tenthText;
        this.rightValues[10] = e.eleventhText;
        this.rightValues[11] = e.twelfthText;
        this.rightValues[12] = e.thirteenthText;
        this.rightValues[13] = e.fourteenthText;
        this.rightValues[14] = e.fifteenthText;
        this.rightValues[15] = e.firstValue.toString();
        this.rightValues[16] = e.secondValue.toString();
    }

    // the stored field keeps the equality result; the returned value is inverted while the flag is 0
    boolean compare() {
        this.matched = Arrays.equals(this.leftValues, this.rightValues);
        System.out.println(this.matched);
        boolean result = this.matched;
        if (AppInfo.flag == 0) {
            result = !result;
        }

        return result;
    }

    String describeLeft() {
        this.lastResult = decodeText("") + this.leftValues[0] + " ";

        for (int i = 1; i < this.leftValues.length; ++i) {
            this.lastResult = this.lastResult + decodeText("") + (i + 1) + decodeText("") + this.leftValues[i];
            if (AppInfo.flag != 0) {
                break;
            }
        }

        return this.lastResult;
    }

    String describeRight() {
        this.lastDump = decodeText("") + this.rightValues[0] + " ";

        for (int i = 1; i < this.rightValues.length; ++i) {
            this.lastDump = this.lastDump + decodeText("") + (i + 1) + decodeText("") + this.rightValues[i];
            if (AppInfo.flag != 0) {
                break;
            }
        }

        return this.lastDump;
    }


    // XORs each character with a five-value key; strings of at most one character skip the first bounds check
    private static String decodeText(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkBounds = length > 1;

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
                    key = 21;
            }

            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
