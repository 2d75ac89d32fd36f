package app.net.peer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

// A connection to a peer over a socket.
public class Connection2 {
	Socket socket;

	Connection2(Socket socket) {
		this.socket = socket;
	}

	boolean send(byte[] data) {
		try {
			OutputStream out = socket.getOutputStream();
			out.write(data);
			out.flush();
			return true;
		} catch (IOException ex) {
			TaskRunner.logError(ex.toString());
			return false;
		}
	}
}
