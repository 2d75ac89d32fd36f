/*
 * Groups one request's listener, connection, message and size so they can be passed around as a
 * single object.
 */
package app.net.peer;

import app.model.pair.Message;

class RequestContext {
	ConnectionListener owner = null;
	Connection2 connection = null;
	Message message = null;
	int size = 0;

	public RequestContext(ConnectionListener owner, Connection2 connection,
			Message message, int size) {
		super();
		this.owner = owner;
		this.connection = connection;
		this.message = message;
		this.size = size;
	}
}
