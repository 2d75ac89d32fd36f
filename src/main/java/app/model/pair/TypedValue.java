package app.model.pair;

import java.io.Serializable;

// A value with its BER tag; encodeAt writes the whole encoding backwards so that it ends at the given index.
public abstract class TypedValue implements Serializable {
    public static boolean enabled;

    public byte typeCode;
    public byte defaultTypeCode;

    public abstract int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException;

    public abstract Object toValue();

    public abstract byte[] toBytes();

    public abstract String toText();

    public abstract Object unwrap();
}
