package app.net.peer;

public class SequenceNumber extends LongValue {
    
    
    
    
    public SequenceNumber(long initialValue) {
        super(initialValue);
        
        this.typeCode = 65;
    }
    
    
    
    
    public long distanceTo(long otherValue) {
        
        long distance = value - otherValue;
        if (distance < 0L) {
            distance = ((0xffffffffL - (otherValue - value)) + 1L);
        }
        return distance;
    }
    
    
    
    
    public long distanceTo(SequenceNumber other) {
        return distanceTo(other.value);
    }
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        return VarIntWriter.writeUnsignedInt(buffer, index, (int)value, 65);
    }
    
    
    
    
    public String toText() {
        return decodeLiteral5("") + Long.toString(value);
    }
    
    
    
    
    // XORs each character with a key cycling over five values
    private static String decodeLiteral5(String input5) {
        char[] inputChars5 = input5.toCharArray();
        int inputLength5 = inputChars5.length;
        int j5 = 0;

        while (j5 < inputLength5) {
            char c5 = inputChars5[j5];
            char key5;
            switch (j5 % 5) {
                case 0: key5 = (char)125; break;
                case 1: key5 = (char)16; break;
                case 2: key5 = (char)127; break;
                case 3: key5 = 'R'; break;
                default: key5 = 38;
            }
            inputChars5[j5] = (char)(c5 ^ key5);
            j5++;
        }
        return new String(inputChars5);
    }
}
