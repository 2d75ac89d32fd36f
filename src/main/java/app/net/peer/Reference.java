/*
 * Holds a Blob subtype with type code 68 whose bytes hold an encoded nested value. It is built
 * from a TypedValue through VarIntWriter.encodeToBytes, from a string, or from bytes. resolve
 * parses data with TlvBuffer.parseValue on its first call and caches the result.
 */
package app.net.peer;

import app.model.pair.TypedValue;

public class Reference extends Blob {

    /**
     * Parsed nested value, kept after the first successful resolve.
     */
    private TypedValue resolved = null;
    
    
    
    
    Reference() {
        this.resolved = null;
    }
    
    
    
    
    public Reference(TypedValue value) {
        // The encoded bytes go through Blob(byte[]), which copies them into data.
        this(VarIntWriter.encodeToBytes(value));
    }
    
    
    
    
    /**
     * Blob's constructor sets type code 4, which is then replaced by 68.
     */
    public Reference(String string) {
        super(string);
        resolved = null;
        this.typeCode = 68;
    }
    
    
    
    
    public Reference(byte[] bytes) {
        super(bytes);
        this.resolved = null;
        this.typeCode = 68;
    }
    
    
    
    
    /**
     * The cache is set only after parsing returns, so a parse that throws leaves resolved null and
     * the next call parses again.
     */
    public TypedValue resolve() throws ProtocolException {
        
        TypedValue retval = resolved;
        if (null == retval) {
            
            retval = TlvBuffer.parseValue(data);
            resolved = retval;
        }
        return resolved;
    }
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        return VarIntWriter.writeBytes(buffer, index, data, 0, data.length, 68);
    }
    
    
    
    
    /**
     * Takes the array as is, without copying; resolved stays null until resolve is called.
     */
    static TypedValue fromBytes(byte[] bytes) {
        
        Reference v = new Reference();
        v.typeCode = 68;
        v.data = bytes;
        return v;
    }
    
    
    
    
    public String toText() {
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
                case 0: key = 't'; break;
                case 1: key = (char)25; break;
                case 2: key = '!'; break;
                case 3: key = (char)29; break;
                default: key = 'q';
            }
            inputChars[j] = (char)(c ^ key);
            j++;
        }
        return new String(inputChars);
    }
}
