/*
 * Starts a SocketListener on the loopback address and connects a client to it. It waits up to five
 * seconds for the accepted socket to appear in the shared static SocketTransport.connections list,
 * then checks that shutdown ends the listener thread with no uncaught exception.
 */
package app.net.peer;

import static org.junit.Assert.*;

import java.net.Socket;
import org.junit.Test;

public class SocketListenerTest {
	@Test
	public void acceptedSocketIsHandedToTheTransportAndShutdownEndsTheLoop() throws Exception {
		SocketListener listener = new SocketListener(0, "127.0.0.1");
		final Throwable[] died = {null};
		listener.setUncaughtExceptionHandler((t, e) -> died[0] = e);
		listener.start();
		Socket client = new Socket("127.0.0.1", listener.serverSocket.getLocalPort());
		long end = System.currentTimeMillis() + 5000;
		while (SocketTransport.connections.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10);
		Connection2 conn = (Connection2)SocketTransport.connections.lastElement();
		// The accepted socket's remote port is the client's local port, which ties the last
		// connection to this client.
		assertEquals(client.getLocalPort(), conn.socket.getPort());
		listener.shutdown();
		listener.join(5000);
		assertFalse(listener.isAlive());
		assertNull(died[0]);
		client.close();
	}
}
