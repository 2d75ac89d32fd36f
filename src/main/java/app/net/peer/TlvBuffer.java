package app.net.peer;

import app.model.pair.Address;
import app.model.pair.EntryPair;
import app.model.pair.TypedValue;
import java.io.Serializable;
import java.util.Vector;

// A BER buffer. Writing goes backwards from the end of data, through VarIntWriter, so that
// the encoding ends up in data[index..]; reading goes forwards from pos.
public class TlvBuffer implements Serializable {
	static final int MAX_SIZE = 0x10000;

	public byte[] data;
	public boolean isLocked;
	int size = 484;
	int index;
	int pos;

	public static TypedValue parseValue(byte[] bytes) throws ProtocolException {
		TlvBuffer buffer = new TlvBuffer();
		buffer.data = bytes;
		try {
			return buffer.readValue();
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new ProtocolException(ex.toString());
		}
	}

	// ---- writing ----

	public void reset() {
		data = new byte[size];
		index = size;
		pos = 0;
	}

	// false once the buffer has reached its largest size
	public boolean grow() {
		if (size >= MAX_SIZE) return false;
		size += size;
		return true;
	}

	// Writes each item as a SEQUENCE of its name and value.
	public void writeItems(Vector items) {
		for (int i = items.size() - 1; i >= 0; i--) {
			EntryPair pair = (EntryPair)items.elementAt(i);
			int end = index;
			index = pair.value.encodeAt(data, index);
			index = pair.name.encodeAt(data, index);
			index = VarIntWriter.writeLengthAndTag(data, index, end - index, 0x30);
		}
	}

	// The SEQUENCE header around all that is written so far.
	public void writeSequenceHeader() {
		writeHeader((byte)0x30);
	}

	public void writeHeader(byte tag) {
		index = VarIntWriter.writeLengthAndTag(data, index, data.length - index, tag);
	}

	public void writeInteger(int value) {
		index = VarIntWriter.writeTaggedInt(data, index, value, 2);
	}

	public void writeTimeTicks(int value) {
		index = VarIntWriter.writeUnsignedInt(data, index, value, 0x43);
	}

	public void writeEncodable(TypedValue value) {
		index = value.encodeAt(data, index);
	}

	// Leaves exactly the encoding in data.
	void trim() {
		byte[] encoded = new byte[data.length - index];
		System.arraycopy(data, index, encoded, 0, encoded.length);
		data = encoded;
		index = 0;
	}

	// ---- reading ----

	public byte readByte() {
		return data[pos++];
	}

	public int readLength() {
		int length = data[pos++] & 0xFF;
		if (length < 0x80) return length;
		int count = length & 0x7F;
		length = 0;
		while (count-- > 0) length = length << 8 | data[pos++] & 0xFF;
		return length;
	}

	boolean readTag(int tag) {
		if ((data[pos] & 0xFF) != tag) return false;
		pos++;
		return true;
	}

	public boolean readIntegerFlag() {
		return readTag(2);
	}

	public boolean readOidFlag() {
		return readTag(6);
	}

	public boolean readBytesFlag() {
		return readTag(4) || readTag(0x40);
	}

	public boolean readTimeTicksFlag() {
		return readTag(0x43);
	}

	public boolean readSequenceFlag() {
		return readTag(0x30);
	}

	public byte[] readBytes() {
		byte[] content = new byte[readLength()];
		System.arraycopy(data, pos, content, 0, content.length);
		pos += content.length;
		return content;
	}

	public int readInt() {
		return (int)toLong(readBytes(), true);
	}

	public int[] readObjectId() {
		return toIds(readBytes());
	}

	static int[] toIds(byte[] content) {
		int[] ids = new int[content.length + 1];
		int count = 0;
		long id = 0;
		for (int i = 0; i < content.length; i++) {
			id = id << 7 | content[i] & 0x7F;
			if (content[i] < 0) continue;
			if (count == 0) {
				// the first sub-identifier holds the first two as 40 * first + second
				int first = id < 80 ? (int)id / 40 : 2;
				ids[count++] = first;
				id -= first * 40;
			}
			ids[count++] = (int)id;
			id = 0;
		}
		int[] result = new int[count];
		System.arraycopy(ids, 0, result, 0, count);
		return result;
	}

	// Reads the item list that follows a SEQUENCE tag into items.
	public void readItems(Vector items) throws ProtocolException {
		int end = readLength() + pos;
		while (pos < end) {
			if (!readSequenceFlag()) throw new ProtocolException(Integer.toString(data[pos] & 0xFF));
			readLength();
			if (!readOidFlag()) throw new ProtocolException(Integer.toString(data[pos] & 0xFF));
			EntryPair pair = new EntryPair(new Address(readObjectId()), readValue());
			pair.exceptionCode = pair.value.defaultTypeCode & 0xFF;
			items.addElement(pair);
		}
	}

	TypedValue readValue() throws ProtocolException {
		int tag = readByte() & 0xFF;
		byte[] content = readBytes();
		switch (tag) {
		case 2: return new IntValue((int)toLong(content, true));
		case 3: return BytesValue.fromBytes(content);
		case 4: return Blob.fromBytes(content);
		case 5: return new EmptyValue();
		case 6: return new Address(toIds(content));
		case 0x40: return HostAddress.fromBytes(content);
		case 0x41: return new SequenceNumber(toLong(content, false));
		case 0x42: return new Counter(toLong(content, false));
		case 0x43: {
			LongValue ticks = new LongValue(toLong(content, false));
			ticks.typeCode = 0x43;
			return ticks;
		}
		case 0x44: return Reference.fromBytes(content);
		case 0x45: return Tagged.fromBytes(content);
		case 0x46: {
			long value = toLong(content, false);
			return new Int128Value(new long[] {value & 0xFFFFFFFFL, value >>> 32});
		}
		case 0x80: case 0x81: case 0x82: return new EmptyValue((byte)tag);
		default: throw new ProtocolException(Integer.toString(tag));
		}
	}

	static long toLong(byte[] content, boolean signed) {
		long value = signed && content.length > 0 && content[0] < 0 ? -1L : 0L;
		for (int i = 0; i < content.length; i++) value = value << 8 | content[i] & 0xFF;
		return value;
	}
}
