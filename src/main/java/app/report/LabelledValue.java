package app.report;

class LabelledValue {
    String label = null;
    public String value = null;

    LabelledValue(String label, String value) {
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
        int i = 0;
        while (i < n) {
            c[i] = (char) (c[i] ^ "|\bz\u0004W".charAt(i % 5));
            i++;
        }
        return new String(c);
    }
}
