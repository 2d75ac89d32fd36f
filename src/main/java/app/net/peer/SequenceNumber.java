/*
 * Holds a sequence number with type code 65, compared in a 32-bit wraparound space. distanceTo
 * gives the forward distance from another value to this one modulo 2^32, and encoding writes the
 * low 32 bits.
 */
package app.net.peer;

public class SequenceNumber extends LongValue {
    
    
    
    
    public SequenceNumber(long initialValue) {
        super(initialValue);
        
        this.typeCode = 65;
    }
    
    
    
    
    /**
     * With value 10 and other 3 the result is 7. With value 5 and other 0xFFFFFFFE the difference
     * is negative, so 0xFFFFFFFF - 4294967289 + 1 = 7 counts the steps across the wrap.
     */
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
        // The (int) cast keeps only the low 32 bits before unsigned encoding.
        return VarIntWriter.writeUnsignedInt(buffer, index, (int)value, 65);
    }
    
    
    
    
    public String toText() {
        return decodeLiteral("") + Long.toString(value);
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
                case 0: key = (char)125; break;
                case 1: key = (char)16; break;
                case 2: key = (char)127; break;
                case 3: key = 'R'; break;
                default: key = 38;
            }
            inputChars[j] = (char)(c ^ key);
            j++;
        }
        return new String(inputChars);
    }
}
