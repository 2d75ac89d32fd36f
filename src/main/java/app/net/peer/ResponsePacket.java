package app.net.peer;

import app.model.pair.Message;

public class ResponsePacket extends Packet {
	public int headerFlags;
	int id;
	byte[] headerBytes;
	byte[] rawBytes;
	byte[] extraBytes;

	public ResponsePacket(Message message) {
		payload = message.stream;
	}

	public void copyFrom(ResponsePacket other) {
		community = other.community;
		label = other.label;
		comment = other.comment;
		version = other.version;
		recursionDesired = other.recursionDesired;
		headerFlag = other.headerFlag;
		headerFlags = other.headerFlags;
		id = other.id;
		headerBytes = other.headerBytes;
		rawBytes = other.rawBytes;
		extraBytes = other.extraBytes;
	}

	public void setId(int id) {
		this.id = id;
	}

	public byte[] getHeaderBytes() {
		return headerBytes;
	}

	public void setHeaderBytes(byte[] bytes) {
		headerBytes = bytes;
	}

	public byte[] getRawBytes() {
		return rawBytes;
	}

	public void setRawBytes(byte[] bytes) {
		rawBytes = bytes;
	}

	public byte[] getExtraBytes() {
		return extraBytes;
	}

	public void setExtraBytes(byte[] bytes) {
		extraBytes = bytes;
	}
}
