/*
 * Wraps an int as a typed value with type code 2. It is encoded through
 * VarIntWriter.writeTaggedInt and unwrapped as a boxed Integer, while toBytes builds and caches a
 * big-endian four-byte form.
 */
package app.net.peer;

import app.model.pair.TypedValue;

public class IntValue extends TypedValue
{

    public int value = 0;

    byte bytes[] = null;

    public IntValue(int value)
    {
        super();

        this.value = 0;
        this.value = value;
        typeCode = 2;
    }

    public int encodeAt(byte buffer[], int offset)
            throws ArrayIndexOutOfBoundsException
    {

        return VarIntWriter.writeTaggedInt(buffer, offset, value, 2);
    }

    public Object toValue()
    {
        return unwrap();
    }

    public byte[] toBytes()
    {
        if (bytes == null)
        {
            int i = value;
            bytes = new byte[4];
            // Fills from the last byte backward with an unsigned shift, so negatives stop after
            // four bytes. For example, 0x0102 gives {0, 0, 1, 2}, -1 gives four 0xff bytes, and 0
            // skips the loop, leaving four zeros.
            for (int j = bytes.length; i != 0; i >>>= 8)
                bytes[--j] = (byte) (i & 0xff);

        }
        // The cached array is returned itself, not a copy.
        return bytes;
    }

    public String toString()
    {
        return Integer.toString(value);
    }

    public String toText()
    {
        return decodeString("") + Integer.toString(value);
    }

    public Object unwrap()
    {
        return new Integer(value);
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s) {
        char buf[] = s.toCharArray();
        for(int i = 0, length = buf.length; i < length; i++) {
            switch (i % 5) {
                default:
                    buf[i] ^= 0x2d;
                    break;

                case 0:
                    buf[i] ^= 0x72;
                    break;

                case 1:
                    buf[i] ^= 0x52;
                    break;

                case 2:
                    buf[i] ^= 0x5a;
                    break;

                case 3:
                    buf[i] ^= 0xf;
                    break;
            }
        }
        return new String(buf);
    }
}
