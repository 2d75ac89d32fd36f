/*
 * Runs QueryReportBuilder.main with the running flag set, as inside the main program, and expects
 * exactly two message boxes, one per connect attempt. The flag is reset and the dialog closer
 * stopped in finally, so a failure cannot leave either behind for other tests.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QueryReportBuilderTest {

	// Inside the running main program a failed connect shows its message; the report program
	// then connects once more (after the user's set-up) and, still without a connection, stops
	// instead of running the report on no connection. Each connect attempt shows one message.
	@Test
	public void connectsAgainAfterAFailedConnectAndStopsWithoutAConnection() throws Exception {
		ShownDialogs dialogs = new ShownDialogs();
		MainApplet.running = true;
		try {
			QueryReportBuilder.main(new String[0]);
		} finally {
			MainApplet.running = false;
			dialogs.interrupt();
		}
		assertEquals(2, dialogs.messages.size());
	}
}
