package app.report;

import java.util.Arrays;

class ReportComparison {

    private String outputA = null;
    private String outputB = null;
    private String[] actualValues = null;
    private String[] expectedValues = null;
    private boolean matches = false;

    ReportComparison() {
        actualValues = new String[22];
        expectedValues = new String[22];
    }

    void captureActual(RecordStore4 r) {
        int i = 0;
        actualValues[i++] = r.recordKey;
        actualValues[i++] = r.attribute1;
        actualValues[i++] = r.attribute2;
        actualValues[i++] = r.attribute3;
        actualValues[i++] = r.attribute4;
        actualValues[i++] = r.attribute5;
        actualValues[i++] = r.attribute6;
        actualValues[i++] = r.attribute7;
        actualValues[i++] = r.attribute8;
        actualValues[i++] = r.attribute9;
        actualValues[i++] = r.attribute10;
        actualValues[i++] = r.attribute11;
        actualValues[i++] = r.attribute12;
        actualValues[i++] = r.attribute13;
        actualValues[i++] = r.attribute14;
        actualValues[i++] = r.attribute15;
        actualValues[i++] = r.attribute16;
        actualValues[i++] = r.attribute17;
        actualValues[i++] = r.attribute18;
        actualValues[i++] = r.attribute19;
        actualValues[i++] = r.createdAt.toString();
        actualValues[i++] = r.updatedAt.toString();
    }

    void captureExpected(RecordStore4 r) {
        int i = 0;
        expectedValues[i++] = r.recordKey;
        expectedValues[i++] = r.attribute1;
        expectedValues[i++] = r.attribute2;
        expectedValues[i++] = r.attribute3;
        expectedValues[i++] = r.attribute4;
        expectedValues[i++] = r.attribute5;
        expectedValues[i++] = r.attribute6;
        expectedValues[i++] = r.attribute7;
        expectedValues[i++] = r.attribute8;
        expectedValues[i++] = r.attribute9;
        expectedValues[i++] = r.attribute10;
        expectedValues[i++] = r.attribute11;
        expectedValues[i++] = r.attribute12;
        expectedValues[i++] = r.attribute13;
        expectedValues[i++] = r.attribute14;
        expectedValues[i++] = r.attribute15;
        expectedValues[i++] = r.attribute16;
        expectedValues[i++] = r.attribute17;
        expectedValues[i++] = r.attribute18;
        expectedValues[i++] = r.attribute19;
        expectedValues[i++] = r.createdAt.toString();
        expectedValues[i++] = r.updatedAt.toString();
    }

    boolean matchesExpected() {
        matches = Arrays.equals(actualValues, expectedValues);
        System.out.println(matches);
        return (PopupTextField.flag == 0 ? !matches : matches);
    }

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
            c[i] = (char) (c[i] ^ (int) ("H;\\'\u0006".charAt(i % 5)));
            i++;
        }
        return new String(c);
    }
}
