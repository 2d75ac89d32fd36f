/*
 * Represents an absent value: it has no bytes, unwraps to null and encodes only a null tag. The
 * tag written is the defaultTypeCode given at construction, falling back to 5 when that is 0.
 * typeCode itself is set to 5 and drives the label built by toText.
 */
package app.net.peer;

import app.model.pair.TypedValue;

public class EmptyValue extends TypedValue
{

    int size = 0;

    byte bytes[] = null;

    public EmptyValue()
    {
        super();

        size = 0;
        typeCode = 5;
    }

    /**
     * Stores the tag that encodeAt writes in place of 5; a 0 argument leaves the fallback in
     * effect.
     */
    public EmptyValue(byte defaultTypeCode)
    {
        super();

        size = 0;
        typeCode = 5;

        this.defaultTypeCode = defaultTypeCode;
    }

    public int encodeAt(byte buffer[], int offset)
            throws ArrayIndexOutOfBoundsException
    {
        // Zero means no override was given, so code 5 is written.
        if (defaultTypeCode == 0)
            return VarIntWriter.writeNullTag(buffer, offset, 5);
        else
            return VarIntWriter.writeNullTag(buffer, offset, defaultTypeCode);
    }

    public Object toValue()
    {
        return unwrap();
    }

    /**
     * No payload exists, so callers get null rather than an empty array.
     */
    public byte[] toBytes()
    {
        return null;
    }

    public String toString()
    {
        return decodeString("");
    }

    public String toText()
    {
        // Each matching code picks a label; a code outside the listed set leaves type null, which
        // string concatenation renders as the text null.
        String type = null;
        if (typeCode == 2)
            type = decodeString("");
        if (typeCode == 4)
            type = decodeString("");
        if (typeCode == 6)
            type = decodeString("");
        if (typeCode == 5)
            type = decodeString("");
        if (typeCode == 64)
            type = decodeString("");
        if (typeCode == 65)
            type = decodeString("");
        if (typeCode == 66)
            type = decodeString("");
        if (typeCode == 67)
            type = decodeString("");
        if (typeCode == 68)
            type = decodeString("");
        return type + decodeString("");
    }

    public Object unwrap()
    {
        return null;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s) {
        char buf[] = s.toCharArray();
        for(int i = 0, length = buf.length; i < length; i++) {
            switch (i % 5) {
                default:
                    buf[i] ^= 0x25;
                    break;

                case 0:
                    buf[i] ^= 0x18;
                    break;

                case 1:
                    buf[i] ^= 0x5d;
                    break;

                case 2:
                    buf[i] ^= 0x28;
                    break;

                case 3:
                    buf[i] ^= 0x22;
                    break;
            }
        }
        return new String(buf);
    }
}
