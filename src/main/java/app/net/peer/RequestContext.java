package app.net.peer;

import app.model.pair.Message;

class RequestContext {
	ConnectionListener owner = null;
	Connection connection = null;
	Message message = null;
	int size = 0;

	public RequestContext(ConnectionListener owner, Connection connection,
			Message message, int size) {
		super();
		this.owner = owner;
		this.connection = connection;
		this.message = message;
		this.size = size;
	}
}
