/*
 * Holds a display text plus two public strings, and toString returns only the text, so anything
 * that renders the item through toString shows neither value nor extra. getKind computes the same
 * string for every instance on each call.
 */
package app.report;

class NamedItem {
    String text = null;
    public String value = null;
    public String extra = null;

    NamedItem(String text, String value, String extra) {
        this.text = text;
        this.value = value;
        this.extra = extra;
    }

    public String toString() {
        return text;
    }

    public String getKind() {
        return decode("");
    }

    // XORs each character with a repeating five-value key.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            chars[i] ^= switch(i % 5) {
                case 0 -> 49;
                case 1 -> 22;
                case 2 -> 86;
                case 3 -> 98;
                default -> 87;
            };
            i++;
        }
        return new String(chars);
    }
}
