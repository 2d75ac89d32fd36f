package app.net.peer;

public class ProtocolException extends Exception {
	public ProtocolException(String message) {
		super(message);
	}

	// The error-status or exception code as its number.
	public static String describeCode(byte code) {
		return Integer.toString(code & 0xFF);
	}
}
