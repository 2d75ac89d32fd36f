/*
 * Wraps a byte array as a typed value with type code 3. The array can come from a string, from a
 * copy of an array, or from a bit-length-limited slice of a buffer prefixed by an unused-bit
 * count. The string form is computed lazily from the bytes and cached in text. unwrap and toValue
 * both return that string, and encodeAt hands the whole array to VarIntWriter.writeBytes under tag
 * 3.
 */
package app.net.peer;

import app.model.pair.TypedValue;

public class BytesValue extends TypedValue
{

    /**
     * Shared zero-length array used when no content is given, so each constructor leaves bytes
     * non-null.
     */
    static final byte EMPTY_BYTES[] = new byte[0];

    byte bytes[] = null;

    String text = null;

    /**
     * Package-level constructor used by fromBytes; it leaves typeCode for the caller to set.
     */
    BytesValue()
    {
        super();

        bytes = EMPTY_BYTES;
        text = null;
    }

    public BytesValue(String value)
    {
        super();

        bytes = BytesValue.EMPTY_BYTES;
        text = null;
        typeCode = 3;

        if (value == null)
            return;
        this.text = value;

        // String.getBytes uses the platform default charset, and text keeps the original string so
        // toString returns it without decoding.
        bytes = text.getBytes();
    }

    public BytesValue(byte[] value)
    {
        super();

        bytes = BytesValue.EMPTY_BYTES;
        text = null;
        typeCode = 3;

        if (value == null)
            return;
        // Copies the argument so later changes to the caller's array do not affect this value.
        bytes = new byte[value.length];
        System.arraycopy(value, 0, bytes, 0, value.length);
    }

    public BytesValue(byte[] buf, int numBits)
            throws ProtocolException
    {
        super();

        bytes = EMPTY_BYTES;
        text = null;
        typeCode = 3;

        // A bit count larger than the buffer holds is logged and then rejected with
        // ProtocolException.
        int bitsInBuffer = buf.length * 8;
        if (bitsInBuffer < numBits)
        {
            TaskRunner.logError(decodeString(""));
            throw new ProtocolException(decodeString(""));
        }
        int bitsInLastByte = numBits % 8;

        // Rounds the bit count up to whole bytes: numBits 19 gives 2 full bytes plus 1 partial, so
        // 3 bytes are copied from buf.
        int numberOfNormalBytes = numBits / 8;
        if (bitsInLastByte > 0)
            numberOfNormalBytes++;

        // first byte holds the number of unused bits in the last byte
        bytes = new byte[numberOfNormalBytes + 1];
        // Subtraction binds tighter than the mask, so this is (8 - bitsInLastByte) & 7: 19 bits
        // leaves 3 in the last byte and stores 5 unused, while 16 bits stores 8 & 7 = 0.
        bytes[0] = (byte) (8 - bitsInLastByte & 0x7);
        System.arraycopy(buf, 0, bytes, 1, numberOfNormalBytes);
    }

    public int encodeAt(byte buffer[], int offset)
            throws ArrayIndexOutOfBoundsException
    {

        // The checks only log at debug level when the array is empty or its first byte lies
        // outside 0..7 as an unused-bit count; every path encodes the same bytes.
        if (bytes.length < 1)
        {
            TaskRunner.logDebug(decodeString(""));
            return VarIntWriter.writeBytes(buffer, offset, bytes, 0, bytes.length, 3);
        }
        if (bytes[0] < 0)
        {
            TaskRunner.logDebug(decodeString(""));
            return VarIntWriter.writeBytes(buffer, offset, bytes, 0, bytes.length, 3);
        }
        if (bytes[0] > 7)
            TaskRunner.logDebug(decodeString(""));
        return VarIntWriter.writeBytes(buffer, offset, bytes, 0, bytes.length, 3);
    }

    public Object toValue()
    {
        return unwrap();
    }

    /**
     * Keeps buf itself rather than a copy, so later writes to buf show through this value.
     */
    static TypedValue fromBytes(byte[] buf)
    {
        BytesValue bytesValue = new BytesValue();
        bytesValue.typeCode = 3;
        bytesValue.bytes = buf;
        return bytesValue;
    }

    public byte[] toBytes()
    {
        // Returns a copy so callers cannot alter the stored bytes.
        byte[] result = new byte[bytes.length];
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        return result;
    }

    public String toString()
    {
        // Decodes with the platform default charset on first use and caches the result in text for
        // later calls.
        if (text == null)
            text = new String(bytes);
        return text;
    }

    public String toText()
    {
        return decodeString("") + toString();
    }

    public Object unwrap()
    {
        return toString();
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s) {
        char buf[] = s.toCharArray();
        for(int i = 0, length = buf.length; i < length; i++) {
            // The key applied to each character is chosen by its position modulo 5.
            switch (i % 5) {
                default:
                    buf[i] ^= 0x53;
                    break;

                case 0:
                    buf[i] ^= 0x48;
                    break;

                case 1:
                    buf[i] ^= 0x55;
                    break;

                case 2:
                    buf[i] ^= 0x65;
                    break;

                case 3:
                    buf[i] ^= 0x1c;
                    break;
            }
        }
        return new String(buf);
    }
}
