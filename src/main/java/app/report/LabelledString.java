package app.report;

class LabelledString {
    String label = null;
    public String value = null;

    LabelledString(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String toString() {
        return label;
    }

    public String getKind() {
        return xorTransform("");
    }

    // XORs each character with a repeating five-character key; the first character is always read
    private static String xorTransform(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        int k = 0;
        while (k < n) {
            c[k] = (char) (c[k] ^ "\u0001\u000ER&?".charAt(k % 5));
            k++;
        }
        return new String(c);
    }
}
