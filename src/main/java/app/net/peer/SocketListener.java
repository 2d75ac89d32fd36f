/*
 * Runs a thread that accepts connections on a server socket bound in its constructor, passing each
 * accepted socket to SocketTransport.registerSocket until shutdown closes the socket.
 */
package app.net.peer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

class SocketListener extends Thread {
	ServerSocket serverSocket = null;
	
	public SocketListener(int localPort) throws IOException {
		serverSocket = new ServerSocket( localPort );
	}

	public SocketListener(int localPort, String localhost) throws IOException {
		InetAddress inetAddr = null;
		try {
			inetAddr = InetAddress.getByName( localhost );
		} catch (UnknownHostException ex){
		}
		// An unresolved host leaves inetAddr null, which binds on all local addresses; backlog 0
		// selects the default queue length.
		serverSocket = new ServerSocket( localPort, 0, inetAddr);		
		
	}

	public void run() {
		// Reading the field once keeps the loop from hitting null after shutdown clears it.
		ServerSocket server = serverSocket;
		while (!server.isClosed()) {
			Socket transportSocket = null;
			try {
				transportSocket = server.accept();
			} catch (IOException ex) {
			}
			if (transportSocket != null)
				SocketTransport.registerSocket(transportSocket);
		}	
	}
	
	public void shutdown() throws IOException {
		// A second call returns at once because the field is cleared after closing.
		if(serverSocket==null)return;
		
		serverSocket.close();
		serverSocket = null;
	}

}
