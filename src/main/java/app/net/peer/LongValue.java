/*
 * Holds an integer-valued typed value with type code 66, keeping a long in the public value field.
 * Encoding and toBytes use only its low 32 bits. toBytes builds a four-byte big-endian array once
 * and caches it, unwrap boxes the value as a Long, and toString gives its decimal form.
 */
package app.net.peer;

import app.model.pair.TypedValue;

public class LongValue extends TypedValue {
    
    
    
    
    /**
     * Public and mutable, but cache is not rebuilt when this field changes after toBytes.
     */
    public long value = 0L;
    byte[] cache = null;
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        // The (int) cast keeps only the low 32 bits before encoding.
        return VarIntWriter.writeUnsignedInt(buffer, index, (int)value, 66);
    }
    
    
    
    
    public LongValue(long n) {
        value = n;
        
        this.typeCode = 66;
    }
    
    
    
    
    public Object toValue() {
        return unwrap();
    }
    
    
    
    
    /**
     * Fills from the last index backwards: 258 (0x102) gives {0,0,1,2}, and 0 leaves four zeros.
     * The unsigned shift fills with zeros, so negative ints also end after four bytes.
     */
    public byte[] toBytes() {
        
        if (null == cache) {
            cache = new byte[4];
            int v = (int) value;
            int i = cache.length;
            while (v != 0) {
                
                    cache[--i] = (byte) (v & 0xff);
                    v = v >>> 8;
                
            }
        }
        // Returns the cached array itself, not a copy as Blob.toBytes does.
        return cache;
    }
    
    
    
    
    public String toString() {
        return Long.toString(value);
    }
    
    
    
    
    public String toText() {
        return decodeLiteral("") + Long.toString(value);
    }
    
    
    public Object unwrap() {
        
        return new Long(value);
    }
    
    
    
    
    // XORs each character with a key cycling over five values
    private static String decodeLiteral(String input) {
        char[] inputChars = input.toCharArray();
        int inputLength = inputChars.length;
        int j = 0;

        while (j < inputLength) {
            char c = inputChars[j];
            char key;
            switch (j % 5) {
                case 0: key = (char)57; break;
                case 1: key = (char)29; break;
                case 2: key = (char)109; break;
                case 3: key = (char)38; break;
                default: key = (char)23;
            }
            inputChars[j] = (char)(c ^ key);
            j++;
        }
        return new String(inputChars);
    }
}
