/*
 * Pairs display text with one extra string. toString returns only the text, so anything that
 * renders the object through toString shows the text, not the paired value. getKind returns a
 * constant produced by the private decodeText routine, the same on every call.
 */
package app.report;

class KeyValueLabel {
    String text = null;
    /**
     * Public and mutable, so callers may replace it after construction; the display text is
     * unaffected.
     */
    public String first = null;

    KeyValueLabel(String text, String first) {
        this.text = text;
        this.first = first;
    }

    public String toString() {
        return this.text;
    }

    /**
     * The result does not depend on the instance's fields.
     */
    public String getKind() {
        return decodeText("");
    }

    // XORs each character with a five-value key; strings of at most one character skip the first bounds check
    private static String decodeText(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkBounds = length != 1;

        while (true) {
            if (checkBounds && index >= length) {
                return new String(chars);
            }

            char key;
            switch (index % 5) {
                case 0:
                    key = 'o';
                    break;
                case 1:
                    key = '&';
                    break;
                case 2:
                    key = '#';
                    break;
                case 3:
                    key = 'f';
                    break;
                default:
                    key = 'X';
            }

            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
