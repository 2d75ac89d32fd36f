package app.net.peer;

import java.net.Socket;
import java.util.Vector;

// Keeps a connection for every socket SocketListener accepts.
public class SocketTransport {
	static Vector connections = new Vector();

	static void registerSocket(Socket socket) {
		connections.addElement(new Connection2(socket));
	}
}
