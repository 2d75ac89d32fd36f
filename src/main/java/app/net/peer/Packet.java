package app.net.peer;

import java.io.Serializable;

// The message header around a PDU: version and community.
public class Packet implements Serializable {
	public TlvBuffer payload;
	public String community;
	public String label;
	public String comment;
	public int version;
	public boolean recursionDesired;
	public boolean headerFlag;

	// Wraps the PDU written into the payload in the header, leaves the whole message in payload.data
	// and sends it over the connection, if one is given.
	public boolean transmit(Connection2 conn) {
		payload.writeEncodable(new Blob(community == null ? null : community.getBytes()));
		payload.writeInteger(version);
		payload.writeSequenceHeader();
		payload.trim();
		return conn == null || conn.send(payload.data);
	}
}
