/*
 * Holds a LongValue with type code 66 and its own text prefix; encodeAt narrows the long to int
 * before handing it to VarIntWriter.writeUnsignedInt.
 */
package app.net.peer;

public class Counter extends LongValue {
    
    
    
    
    public Counter(long initialValue) {
        super(initialValue);
        
        this.typeCode = 66;
    }
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        // The (int) cast keeps only the low 32 bits, so 4294967297L is written as 1.
        return VarIntWriter.writeUnsignedInt(buffer, index, (int)value, 66);
    }
    
    
    
    
    public String toText() {
        // Prefixes the decimal value with this class's decoded literal.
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
                case 0: key = 'P'; break;
                case 1: key = (char)120; break;
                case 2: key = 41; break;
                case 3: key = 31; break;
                default: key = 'J';
            }
            inputChars[j] = (char)(c ^ key);
            j++;
        }
        return new String(inputChars);
    }
}
