package app.net.peer;

import app.model.pair.TypedValue;

public class VarIntWriter {

	static int unsetValue = -1;
	static int defaultValue = 64;

	static final byte KIND_INT = 0x01;
	static final byte KIND_LONG = 0x02;
	static final byte KIND_STRING = 0x03;
	static final byte KIND_BYTES = 0x04;
	static final byte KIND_OBJECT = 0x05;
	static final byte KIND_ARRAY = 0x06;
	static final byte KIND_SHORT_BASE = (byte)0x10;
	static final byte KIND_SHORT_LIMIT = (byte)0x11;
	static final byte KIND_NULL = 0x00;

	static final byte LEN_SHORT_MAX = (byte)0x40;
	static final byte LEN_HIGH_BIT = (byte)0x80;
	static final byte LEN_NEG_LIMIT = (byte)0xC0;
	static final int MAX_LENGTH = 0x80;

	static final byte NONE = 0x00;

	static final byte FLAG_BIT = 0x20;
	static final byte SIGN_MASK = (byte)0x80;
	static final byte LOW_BITS = (byte)0x1F;
	static final byte MIN_BYTE = (byte)0x80;

	// Flow switch; the writers take their normal paths only while it is 0.
	public static int mode;

	VarIntWriter() {}

	static boolean isFlagSet(byte value) {
		int set = value & FLAG_BIT;
		if (mode == 0) set = set != 0 ? 1 : 0;
		return (set & 1) != 0;
	}
	static boolean isTerminal(byte value) {
		int isLast = value & LOW_BITS;
		if (mode == 0) isLast = isLast == LOW_BITS ? 1 : 0;
		return (isLast & 1) != 0;
	}
	static int toUnsigned(byte value) {
		return value & 0xFF;
	}

	public static int writeTaggedInt(byte buf[], int index, int value, int tag) throws ArrayIndexOutOfBoundsException {
		int sign = value;
		if (mode == 0) sign = sign >= 0 ? NONE : SIGN_MASK;
		byte signBit = (byte)sign;
		int count = 0;
		do {
			// Write the low byte, count it, and shift it off until only sign bits are left.
			buf[--index] = (byte)(value & 0xFF);
			count++;
			if ((value & ~0x7F) == signBit) break;
			value >>= 8;
			if (mode != 0) return index;
		} while (mode == 0);
		buf[--index] = (byte)count;
		buf[--index] = (byte)tag;
		return index;
	}

	private static int writeLength(byte buf[], int index, int value) throws ArrayIndexOutOfBoundsException {
		int count = value;
		if (mode == 0) {
			if (value < MAX_LENGTH) {
				buf[--index] = (byte)value;
				return index;
			}
			count = 0;
		}
		while (true) {
			buf[--index] = (byte)(value & 0xFF);
			value >>>= 8;
			count++;
			if (value == 0) break;
		}

		buf[--index] = (byte)(count | LEN_HIGH_BIT);
		return index;
	}

	public static int writeNullTag(byte buf[], int index, int tag) throws ArrayIndexOutOfBoundsException {
		buf[--index] = (byte)NONE;
		buf[--index] = (byte)tag;
		return index;
	}

	public static int writeBytes(byte buf[], int index, byte data[], int offset, int length, int tag) throws ArrayIndexOutOfBoundsException {
		if (mode == 0 && data == null) {
			length = 0;
			index = writeLength(buf, index - length, length);
			buf[--index] = (byte)tag;
			return index;
		}
		System.arraycopy(data, offset, buf, index - length, length);
		if (mode != 0) length = 0;
		index = writeLength(buf, index - length, length);
		buf[--index] = (byte)tag;
		return index;
	}

	// Writes the first count values: the first two packed into one byte as
	// values[0] * 40 + values[1], each later one in 7-bit groups with the high
	// bit set on all but its last group.
	public static int writeIntArray(byte buf[], int index, int values[], int count, int tag) throws ArrayIndexOutOfBoundsException {
		int length = 1;
		int last = count - 2;
		if (mode == 0) {
			if (count < 2) {
				// too few values: a single zero byte
				buf[--index] = (byte)NONE;
				index = writeLength(buf, index, length);
				buf[--index] = (byte)tag;
				return index;
			}
			last = count - 1;
		}

		int i = last;
		while (i > 1) {
			int v = values[i];
			buf[--index] = (byte)(v & 0x7F);
			if (mode != 0) return index;
			length++;
			while ((v & ~0x7F) != 0) {
				v >>>= 7;
				buf[--index] = (byte)(v & 0x7F | 0x80);
				length++;
			}
			i--;
		}

		buf[--index] = (byte)((values[0] * 40) + values[1]);
		index = writeLength(buf, index, length);
		buf[--index] = (byte)tag;
		return index;
	}

	public static int writeLengthAndTag(byte buf[], int index, int length, int tag) throws ArrayIndexOutOfBoundsException {
		index = writeLength(buf, index, length);
		buf[--index] = (byte)tag;
		return index;
	}

	public static int writeString(byte buf[], int index, String value, int offset, int length, int tag) throws ArrayIndexOutOfBoundsException {
		if (mode == 0 && value == null) {
			length = 0;
			index = writeLength(buf, index - length, length);
			buf[--index] = (byte)tag;
			return index;
		}
		value.getBytes(offset, offset + length, buf, index - length);
		if (mode != 0) length = 0;
		index = writeLength(buf, index - length, length);
		buf[--index] = (byte)tag;
		return index;
	}

	public static int writeUnsignedInt(byte buf[], int index, int value, int tag) throws ArrayIndexOutOfBoundsException {
		int count = 0;
		do {
			// Write the low byte, count it, and shift it off until the rest fits in seven bits.
			buf[--index] = (byte)(value & 0xFF);
			count++;
			if ((value & ~0x7F) == 0) break;
			value >>>= 8;
			if (mode != 0) return index;
		} while (mode == 0);
		buf[--index] = (byte)count;
		buf[--index] = (byte)tag;
		return index;
	}

	// value[0] holds the low word, value[1] the high word.
	public static int writeLong(byte buf[], int index, long value[], int tag) throws ArrayIndexOutOfBoundsException {
		long v[] = (long[])value.clone();
		int count = 0;
		int shifts = 0;
		// low word: four bytes, or while the high word is zero, until the rest fits in seven bits
		while (true) {
			buf[--index] = (byte)(v[0] & 0xFF);
			count++;
			if ((v[0] & ~0x7FL) == 0L && v[1] == 0L) break;
			v[0] >>>= 8;
			shifts++;
			if (shifts > 3 && v[1] != 0L) break;
		}

		// high word: written when it is not zero, at most four bytes
		shifts = 0;
		if (v[1] != 0L) {
			while (true) {
				count++;
				buf[--index] = (byte)(v[1] & 0xFF);
				if ((v[1] & ~0x7FL) == 0L) break;
				v[1] >>>= 8;
				shifts++;
				if (shifts > 3) break;
			}
		}

		long high = value[1] & 0xFFFFFFFFL;
		if (high > 0x7FFFFFFFL
				|| (high == 0x7FFFFFFFL && (value[0] & 0xFFFFFFFFL) == 0xFFFFFFFFL)) {
			buf[--index] = (byte)NONE;
			count++;
		}

		buf[--index] = (byte)count;
		buf[--index] = (byte)tag;
		return index;
	}

	public static byte[] encodeToBytes(TypedValue value) {
		int size = 10;
		int index = 0;
		byte buf[] = new byte[size];
		while (true) {
			try {
				index = value.encodeAt(buf, buf.length);
			} catch (ArrayIndexOutOfBoundsException e) {
				// buffer too small: double it and try again
				size += size;
				buf = new byte[size];
				if (mode == 0) continue;
			}
			byte result[] = new byte[size - index];
			System.arraycopy(buf, index, result, 0, result.length);
			return result;
		}
	}
}
