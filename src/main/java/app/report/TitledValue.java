/*
 * Stores display text with two companion strings. toString yields only the text, so views that
 * render through toString never show the companions. getKind returns one fixed string produced by
 * the private decodeText routine, the same for every instance.
 */
package app.report;

class TitledValue {
    String text = null;
    /**
     * first and second are public and can be reassigned after construction without affecting
     * toString.
     */
    public String first = null;
    public String second = null;

    TitledValue(String text, String first, String second) {
        this.text = text;
        this.first = first;
        this.second = second;
    }

    public String toString() {
        return this.text;
    }

    /**
     * Depends on no field, so every instance returns an equal string.
     */
    public String getKind() {
        return decodeText("");
    }

    // XORs each character with a five-value key; strings of at most one character skip the first bounds check
    private static String decodeText(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        // With a single character, the loop's first pass runs without the bounds check.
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
                    key = 27;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 'W';
                    break;
                default:
                    key = 'G';
            }

            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
