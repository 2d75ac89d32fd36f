/*
 * Holds a Blob subtype with type code 69 that keeps Blob's byte storage and text handling; only
 * the type code and the toText prefix differ.
 */
package app.net.peer;

import app.model.pair.TypedValue;

public class Tagged extends Blob {
    
    
    
    
    /**
     * Leaves data as Blob's empty default; fromBytes then assigns the bytes and type code.
     */
    Tagged() {}
    
    
    
    
    /**
     * Blob's constructor sets type code 4, which is then replaced by 69.
     */
    public Tagged(String string) {
        super(string);
        
        typeCode = 69;
    }
    
    
    
    
    public Tagged(byte[] bytes) {
        super(bytes);
        
        typeCode = 69;
    }
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        return VarIntWriter.writeBytes(buffer, index, data, 0, data.length, 69);
    }
    
    
    
    
    /**
     * Takes the array as is, without copying.
     */
    static TypedValue fromBytes(byte[] bytes) {
        
        Tagged v = new Tagged();
        v.typeCode = 69;
        v.data = bytes;
        return v;
    }
    
    
    
    
    public String toText() {
        // Prefixes the string form with this class's decoded literal.
        return decodeLiteral("") + toString();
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
                case 0: key = 'm'; break;
                case 1: key = (char)20; break;
                case 2: key = 15; break;
                case 3: key = 'N'; break;
                default: key = (char)27;
            }
            inputChars[j] = (char)(c ^ key);
            j++;
        }
        return new String(inputChars);
    }
}
