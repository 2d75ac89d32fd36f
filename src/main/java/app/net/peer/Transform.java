/*
 * Declares a data element that carries a tag byte and data bytes, turns itself into bytes, and
 * wraps or unwraps buffers. It also encodes into or decodes from a ResponsePacket over a
 * Connection2 using a TlvBuffer. Subclasses measure their encoded size, copy themselves and test
 * whether they match a packet, and decode and encode may fail with ProtocolException.
 */
package app.net.peer;

public abstract class Transform {
	public abstract byte[] toBytes();
	public abstract int getLength();
	public abstract byte getTag();
	public abstract byte[] getData();
	public abstract Object getValue();
	public abstract byte[] wrap(byte[] buf);
	public abstract byte[] unwrap(byte[] buf);
	public abstract void setData(byte data[]);
	public abstract void setTag(byte tag);
	public abstract byte[] combine(byte[] header,int headerLen,byte[] data, int dataLen, byte result[]);
	public abstract int readInto(byte[] header, int headerLen, byte[] data,
			int dataLen, byte result[]) throws ProtocolException;
	public abstract void decode(ResponsePacket packet, Connection2 conn,
			TlvBuffer buffer) throws ProtocolException, ArrayIndexOutOfBoundsException;
	public abstract void encode(ResponsePacket packet, Connection2 conn)
			throws ProtocolException;
	public abstract void apply(ResponsePacket packet, TlvBuffer buffer);
	public abstract Transform copy();
	public abstract int measure(ResponsePacket packet, Connection2 conn);
	public abstract boolean matches(ResponsePacket packet, TaskRunner runner,
			TlvBuffer buffer);
}
