package app.model.pair;

import app.net.peer.VarIntWriter;

// An object identifier value (tag 6).
public class Address extends TypedValue {
	int[] ids;

	public Address(int[] ids) {
		this.ids = ids;
		typeCode = 6;
	}

	public static Address fromWire(int[] ids) {
		return new Address(ids);
	}

	public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
		return VarIntWriter.writeIntArray(buffer, index, ids, ids.length, 6);
	}

	public Object toValue() {
		return unwrap();
	}

	public byte[] toBytes() {
		byte[] tlv = VarIntWriter.encodeToBytes(this);
		int start = tlv[1] < 0 ? 2 + (tlv[1] & 0x7F) : 2;
		byte[] content = new byte[tlv.length - start];
		System.arraycopy(tlv, start, content, 0, content.length);
		return content;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ids.length; i++) {
			if (i > 0) sb.append('.');
			sb.append(ids[i] & 0xFFFFFFFFL);
		}
		return sb.toString();
	}

	public String toText() {
		return toString();
	}

	public Object unwrap() {
		return toString();
	}
}
