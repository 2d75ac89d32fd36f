package app.net.peer;

import app.model.pair.Message;

class ResponseContext {
	Packet header = null;
	Connection bodyType = null;
	Message stream = null;

	public ResponseContext(Packet header, Connection bodyType, Message stream) {
		super();
		this.header = header;
		this.bodyType = bodyType;
		this.stream = stream;
	}
}
