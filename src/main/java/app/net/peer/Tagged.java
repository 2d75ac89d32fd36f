package app.net.peer;

import app.model.pair.TypedValue;

public class Tagged extends Blob {
    
    
    
    
    Tagged() {}
    
    
    
    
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
    
    
    
    
    static TypedValue fromBytes(byte[] bytes) {
        
        Tagged v = new Tagged();
        v.typeCode = 69;
        v.data = bytes;
        return v;
    }
    
    
    
    
    public String toText() {
        return decodeLiteral3("") + toString();
    }
    
    
    
    
    // XORs each character with a key cycling over five values
    private static String decodeLiteral3(String input3) {
        char[] inputChars3 = input3.toCharArray();
        int inputLength3 = inputChars3.length;
        int j3 = 0;

        while (j3 < inputLength3) {
            char c3 = inputChars3[j3];
            char key3;
            switch (j3 % 5) {
                case 0: key3 = 'm'; break;
                case 1: key3 = (char)20; break;
                case 2: key3 = 15; break;
                case 3: key3 = 'N'; break;
                default: key3 = (char)27;
            }
            inputChars3[j3] = (char)(c3 ^ key3);
            j3++;
        }
        return new String(inputChars3);
    }
}
