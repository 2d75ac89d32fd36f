package app.net.peer;

import app.model.pair.TypedValue;

public class Reference extends Blob {

    private TypedValue resolved = null;
    
    
    
    
    Reference() {
        this.resolved = null;
    }
    
    
    
    
    public Reference(TypedValue value) {
        this(VarIntWriter.encodeToBytes(value));
    }
    
    
    
    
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
    
    
    
    
    static TypedValue fromBytes(byte[] bytes) {
        
        Reference v = new Reference();
        v.typeCode = 68;
        v.data = bytes;
        return v;
    }
    
    
    
    
    public String toText() {
        return decodeLiteral4("") + toString();
    }
    
    
    
    
    // XORs each character with a key cycling over five values
    private static String decodeLiteral4(String input4) {
        char[] inputChars4 = input4.toCharArray();
        int inputLength4 = inputChars4.length;
        int j4 = 0;

        while (j4 < inputLength4) {
            char c4 = inputChars4[j4];
            char key4;
            switch (j4 % 5) {
                case 0: key4 = 't'; break;
                case 1: key4 = (char)25; break;
                case 2: key4 = '!'; break;
                case 3: key4 = (char)29; break;
                default: key4 = 'q';
            }
            inputChars4[j4] = (char)(c4 ^ key4);
            j4++;
        }
        return new String(inputChars4);
    }
}
