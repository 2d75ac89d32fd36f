package app.net.peer;

public class Counter extends LongValue {
    
    
    
    
    public Counter(long initialValue) {
        super(initialValue);
        
        this.typeCode = 66;
    }
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        return VarIntWriter.writeUnsignedInt(buffer, index, (int)value, 66);
    }
    
    
    
    
    public String toText() {
        return decodeLiteral6("") + Long.toString(value);
    }
    
    
    
    
    // XORs each character with a key cycling over five values
    private static String decodeLiteral6(String input6) {
        char[] inputChars6 = input6.toCharArray();
        int inputLength6 = inputChars6.length;
        int j6 = 0;

        while (j6 < inputLength6) {
            char c6 = inputChars6[j6];
            char key6;
            switch (j6 % 5) {
                case 0: key6 = 'P'; break;
                case 1: key6 = (char)120; break;
                case 2: key6 = 41; break;
                case 3: key6 = 31; break;
                default: key6 = 'J';
            }
            inputChars6[j6] = (char)(c6 ^ key6);
            j6++;
        }
        return new String(inputChars6);
    }
}
