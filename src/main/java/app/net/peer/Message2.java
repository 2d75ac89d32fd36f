/*
 * Holds one message's index, priority, kind, timestamp, sequence, retry count and payload, plus
 * either a label source or a name, code and owner address, depending on which constructor builds
 * it. Fields a constructor leaves out keep their defaults of zero or null, and neither constructor
 * sets context or count.
 */
package app.net.peer;

class Message2 {
	int kind = 0;
	int code = 0;
	byte[] payload = null;
	long timestamp = 0;
	long sequence = 0;
	String name = null;
	Address owner = null;
	Labeled labelSource = null;
	int priority = 0;
	int retries = 0;
	int index = 0;
	public ConnectionListener context = null;
	public int count = 0;

	public Message2(int index, int priority, int kind, long timestamp,
			long sequence, int retries, byte[] payload, Labeled labelSource) {
		this.labelSource = null;
		this.index = index;
		this.kind = kind;
		this.priority = priority;
		this.timestamp = timestamp;
		this.retries = retries;
		this.sequence = sequence;
		this.payload = payload;
		this.labelSource = labelSource;
	}

	public Message2(int index, int priority, int kind, long timestamp,
			long sequence, int retries, byte[] payload, String name, int code,
			Address host) {
		super();
		this.labelSource = null;
		this.kind = kind;
		this.priority = priority;
		this.timestamp = timestamp;
		this.retries = retries;
		this.sequence = sequence;
		this.payload = payload;
		this.name = name;
		this.code = code;
		this.owner = host;
		this.index = index;
	}
}
