package app.net.peer;

import app.model.pair.Message;

class RequestContext {
	ConnectionListener owner = null;
	Connection bodyType = null;
	Message stream = null;
	int size = 0;

	public RequestContext(ConnectionListener owner, Connection bodyType,
			Message stream, int size) {
		super();
		this.owner = owner;
		this.bodyType = bodyType;
		this.stream = stream;
		this.size = size;
	}
}
