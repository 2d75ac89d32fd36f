package app.net.peer;

// The receiver of the replies to a message.
public interface ConnectionListener {
}
