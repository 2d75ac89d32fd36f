package app.net.peer;

// Logs the messages of the BER layer and holds its shared defaults.
public class TaskRunner {
	// the default enterprise object identifier
	public static int[] defaultEnterprise = {0, 0};

	public static void logError(String text) {
		System.err.println(text);
	}

	public static void logDebug(String text) {
		System.err.println(text);
	}

	public static void logInfo(Object text) {
		System.err.println(text);
	}

	public static void logWarning(String text) {
		System.err.println(text);
	}
}
