/*
 * Holds a display text plus a key and value pair. toString returns only the text, so any rendering
 * through toString shows that text, while key and value stay public for callers to read.
 */
package app.report;

class LabelEntry {
    String text = null;
    public String key = null;
    public String value = null;

    LabelEntry(String text, String key, String value) {
        this.text = text;
        this.key = key;
        this.value = value;
    }

    public String toString() {
        return text;
    }

    /**
     * Runs a fixed literal through xorDecode on every call, so the result is recomputed each time
     * rather than cached.
     */
    public String getKind() {
        return xorDecode("");
    }

    // Reverses the per-character XOR applied to embedded strings (key cycles every 5 chars).
    private static String xorDecode(String encoded) {
        char[] encryption = encoded.toCharArray();
        int encryptionLength = encryption.length;
        int i = 0;
        while (i < encryptionLength) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 118;
                    break;
            }
            // XOR is its own inverse, so feeding the output back through with the same positions
            // gives the input back.
            encryption[i] ^= key;
            i++;
        }
        return new String(encryption);
    }
}
