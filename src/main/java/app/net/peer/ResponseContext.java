package app.net.peer;

import app.model.pair.Message;

class ResponseContext {
	Packet header = null;
	Connection connection = null;
	Message message = null;

	public ResponseContext(Packet header, Connection connection, Message message) {
		super();
		this.header = header;
		this.connection = connection;
		this.message = message;
	}
}
