/*
 * Bundles a response's header packet with its connection and message into one object.
 */
package app.net.peer;

import app.model.pair.Message;

class ResponseContext {
	Packet header = null;
	Connection2 connection = null;
	Message message = null;

	public ResponseContext(Packet header, Connection2 connection, Message message) {
		super();
		this.header = header;
		this.connection = connection;
		this.message = message;
	}
}
