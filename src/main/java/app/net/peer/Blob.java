/*
 * Holds a byte-payload typed value with type code 4, keeping the raw bytes in data and a text form
 * in text that is built lazily when not supplied. Constructors fill data from a string, from a
 * copied byte array, or, through fromBytes, from an array taken as is. A string is first tried as
 * a list of hex byte tokens and otherwise converted by a named charset or by keeping each
 * character's low byte. toString, toHexString and toBytes read data back, and encodeAt passes data
 * with the type code to VarIntWriter.writeBytes. Subclasses reuse data and text and replace the
 * type code.
 */
package app.net.peer;

import app.model.pair.TypedValue;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

public class Blob extends TypedValue {
    
    
    
    
    /**
     * Assigns the caller's array without copying, unlike the public byte[] constructor, so later
     * writes to that array show through; the empty default from the protected constructor is
     * overwritten.
     */
    static TypedValue fromBytes(byte[] bytes) {
        Blob v = new Blob();
        v.typeCode = 4;
        v.data = bytes;
        return v;
    }
    
    
    
    
    /**
     * Cached string form; it stays null until the string constructor sets it or toString first
     * builds it.
     */
    String text = null;
    byte[] data = null;
    /**
     * Shared zero-length default, so constructors given no input leave data empty rather than
     * null.
     */
    static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Stored only when a non-null charset name is passed.
     */
    String charsetName = null;
    
    
    
    
    protected Blob() {
        this.data = EMPTY_BYTES;
    }
    
    
    
    
    public Blob(String string) {
        this(string, null);
    }
    
    
    
    
    public Blob(String string, String charsetName) {
        data = EMPTY_BYTES;
        
        if (null != charsetName) {
            this.charsetName = charsetName;
        }
        
        
            this.typeCode = 4;
        // the default empty string data is fine if string is null
        if (string == null) {
            return;
        }
        
            String s = string;
        

        // Any exception in this block abandons hex parsing and falls through to plain text
        // handling. That includes a NumberFormatException from a non-hex token and the explicit
        // throw for an over-long token.
        try {
            // try to read the string as a list of hex byte tokens
            if (s.startsWith("")) {
                if (string.endsWith("")) {
                    final int i = string.indexOf("");
                    if (i != -1) {
                        // Drops the first and last character before tokenizing the rest.
                        s = string.substring(1, string.length() - 1);
                        
                        final StringTokenizer st = new StringTokenizer(s, "");
                        // Sized by token count, so each token fills exactly one byte.
                        final byte[] d = new byte[st.countTokens()];
                        int n = 0;
                        while (st.hasMoreTokens()) {
                            final String t = st.nextToken();
                            
                            // At most two hex digits fit a byte; token "ff" parses to 255 and is
                            // stored as (byte) -1.
                            if (t.length() > 2) {
                                throw new Exception();
                            } else {
                                d[n++] = (byte) Integer.parseInt(t, 16);
                            }
                        }
                        this.data = d;
                        // The deprecated hibyte constructor with 0 maps each byte to the char of
                        // its unsigned value.
                        this.text = new String(d, 0);
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
        
        
            // Plain-text path, reached when hex parsing did not return.
            this.text = string;
        
        final int l = text.length();
        this.data = new byte[l];
            if (null == charsetName) {
                // The deprecated getBytes keeps only the low 8 bits of each char: 'é' (0xE9) gives
                // 0xE9, and U+0100 gives 0x00.
                this.text.getBytes(0, l, data, 0);
            } else {
                try {
                    // The charset may produce a different length than l, so this replaces the
                    // array allocated above.
                    this.data = this.text.getBytes(charsetName);
                } catch (UnsupportedEncodingException ex) {
                    TaskRunner.logWarning(decodeLiteral("") + ex.getMessage() + " " + charsetName);
                    // An unknown charset falls back to the same low-byte copy as the no-charset
                    // path; a NoSuchMethodError below gets the same fallback.
                    this.data = new byte[l];
                    this.text.getBytes(0, l, data, 0);
                } catch (NoSuchMethodError ex) {
                    TaskRunner.logWarning(decodeLiteral("") + ex.getMessage());
                    this.data = new byte[l];
                    this.text.getBytes(0, l, data, 0);
                }
            }
        
    }
    
    
    
    
    /**
     * Copies the input so that later changes to the caller's array do not alter this value; null
     * leaves data empty.
     */
    public Blob(byte[] bytes) {
        this.data = EMPTY_BYTES;
        typeCode = 4;
        if (bytes == null) {
            return;
        }
            
            this.data = new byte[bytes.length];
        
        System.arraycopy(bytes, 0, data, 0, bytes.length);
    }
    
    
    
    
    public Object toValue() {
        return unwrap();
    }
    
    
    
    
    /**
     * Returns the string form, and toValue also returns it by delegating here.
     */
    public Object unwrap() {
        return toString();
    }
    
    
    
    
    public String toString() {
        
            // Built once from data with each byte as an unsigned char, then reused on every later
            // call.
            if (text == null) {
                text = new String(data, 0);
            }
        
        return text;
    }
    
    
    
    
    public String toText() {
        return decodeLiteral("") + toString();
    }
    
    
    
    
    /**
     * Writes each byte as lowercase hex followed by a space, so the result ends with a space
     * whenever data is non-empty.
     */
    public String toHexString() {
        
        String text = null;
        final StringBuffer buffer = new StringBuffer(3 * data.length);
        String s;
        
            for (int i = 0; i < data.length; ++i) {
                // Masking with 0xff prints negative bytes as unsigned, e.g. -1 becomes "ff" rather
                // than "-1".
                s = Integer.toString(data[i] & 0xff, 16);
                
                    if (s.length() == 1) {
                        buffer.append("" + s);
                    } else {
                        buffer.append(s);
                    }
                
                
                    buffer.append(" ");
                
            }
        
        text = buffer.toString();
        return text;
    }
    
    
    
    
    public byte[] toBytes() {
        
        // Returns a copy, so callers cannot change the stored bytes.
        final byte[] toReturn = new byte[data.length];
        System.arraycopy(data, 0, toReturn, 0, data.length);
        return toReturn;
    }
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        return VarIntWriter.writeBytes(buffer, index, data, 0, data.length, 4);
    }
    
    
    
    
    // XORs each character with a key cycling over five values
    private static String decodeLiteral(String input) {
        // XOR with the same key is its own inverse, so the output has the input's length and
        // applying the method twice restores the input.
        char[] inputChars = input.toCharArray();
        int inputLength = inputChars.length;
        int j = 0;

        while (j < inputLength) {
            char c = inputChars[j];
            char key;
            switch (j % 5) {
                case 0: key = '\"'; break;
                case 1: key = '/'; break;
                case 2: key = '6'; break;
                case 3: key = '?'; break;
                default: key = (char)28;
            }
            inputChars[j] = (char)(c ^ key);
            j++;
        }
        return new String(inputChars);
    }
}
