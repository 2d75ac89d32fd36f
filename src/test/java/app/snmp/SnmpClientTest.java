/*
 * Runs SnmpClient and SnmpTableWalker against a real snmpd that is started once for the class on a
 * loopback UDP port. Its config fixes the location and contact, gives a second community the
 * system subtree only, and overrides one OID to answer an empty string. startAgent must finish
 * before any test runs, and stopAgent ends the process afterwards.
 */
package app.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// runs against Debian's snmpd, started here on a free loopback port with its own config
public class SnmpClientTest {

    static final String SNMPD = "/usr/sbin/snmpd", COMMUNITY = "ctest", LOCATION = "rack-42", CONTACT = "ops-desk";
    // sysName, which the agent below answers with an empty string
    static final String EMPTY_OID = "1.3.6.1.2.1.1.5.0";
    // a community that sees only the system group
    static final String SYSTEM_ONLY = "sysonly";
    static Process agent;
    static int port;

    @BeforeClass
    public static void startAgent() throws Exception {
        // Fails at once with an install hint, rather than waiting out timeouts, when the daemon
        // binary is absent.
        assertTrue(SNMPD + " is missing: apt-get install snmpd", new File(SNMPD).canExecute());
        // Binding port 0 lets the OS pick a free UDP port. The socket is closed before snmpd
        // starts, so that the daemon can bind the same port.
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        File dir = Files.createTempDirectory("snmpd").toFile(), log = new File(dir, "log");
        File conf = new File(dir, "snmpd.conf");
        Files.write(conf.toPath(), ("rocommunity " + COMMUNITY + " 127.0.0.1\nsysLocation " + LOCATION
                + "\nsysContact " + CONTACT + "\nrocommunity " + SYSTEM_ONLY + " 127.0.0.1 .1.3.6.1.2.1.1"
                + "\noverride " + EMPTY_OID + " octet_str \"\"\n").getBytes());
        // -f keeps snmpd in the foreground so the Process handle controls it, -Lo sends its log to
        // stdout and so into the log file, and -C skips the default config files so that only the
        // temporary config applies.
        ProcessBuilder pb = new ProcessBuilder(SNMPD, "-f", "-Lo", "-C", "-c", conf.getPath(), "udp:127.0.0.1:" + port);
        // Points the daemon's persistent state at the temporary directory.
        pb.environment().put("SNMP_PERSISTENT_DIR", dir.getPath());
        agent = pb.redirectErrorStream(true).redirectOutput(log).start();
        // Polls the log every 100 ms, for up to about ten seconds, until the startup banner
        // appears. It fails at once, showing the log text, if the process exits first.
        for (int i = 0; i < 100 && !new String(Files.readAllBytes(log.toPath())).contains("NET-SNMP version"); i++) {
            assertTrue("snmpd ended: " + new String(Files.readAllBytes(log.toPath())), agent.isAlive());
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stopAgent() {
        if (agent != null) {
            agent.destroy();
        }
    }

    @Test
    public void queryValueReadsTheAgentAndReleasesItsContext() throws Exception {
        assertEquals(LOCATION, new SnmpClient().queryValue("127.0.0.1", port, COMMUNITY, "1.3.6.1.2.1.1.6.0"));
        // Threads named after the host and port are taken as belonging to the query just made.
        // Each gets two seconds to end, and one still alive fails the test with its name.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("127.0.0.1_" + port)) {
                t.join(2000);
                assertFalse(t.getName(), t.isAlive());
            }
        }
        // an empty answer gives null, and so does an OID the agent lacks, without waiting for the timeout
        assertNull(new SnmpClient().queryValue("127.0.0.1", port, COMMUNITY, EMPTY_OID));
        // Timing the query for the missing OID shows that the agent's reply is recognised, not
        // waited out; five seconds is the ceiling.
        long start = System.currentTimeMillis();
        assertNull(new SnmpClient().queryValue("127.0.0.1", port, COMMUNITY, "1.3.6.1.2.1.1.99.0"));
        assertTrue(System.currentTimeMillis() - start < 5000);
    }

    @Test
    public void configureThenFetchValueQueriesThatTarget() {
        SnmpClient client = new SnmpClient();
        // configure stores the host, community, port and an OID, and fetchValue then queries that
        // stored target.
        client.configure("127.0.0.1", COMMUNITY, port, "1.3.6.1.2.1.1.4.0");
        assertEquals(CONTACT, client.fetchValue("1.3.6.1.2.1.1.4.0"));
        // an empty answer gives null, not the value fetched before
        assertNull(client.fetchValue(EMPTY_OID));
    }

    @Test
    public void tableWalkerKeepsEmptyCellsAndGivesNoRowsForABadHost() throws Exception {
        // the settings' key names are hidden and both read "" now: the walk starts at OID 1, with one column
        File settings = File.createTempFile("snmp", ".properties");
        settings.deleteOnExit();
        Files.write(settings.toPath(), "=1\n".getBytes());
        SnmpTableWalker walker = new SnmpTableWalker();
        walker.configure("127.0.0.1", SYSTEM_ONLY, port, settings.getPath());
        // Takes the cells of the first row. Under the system-only community, contact (.1.4) is
        // followed by sysName (.1.5), which is empty, and then location (.1.6). The null shows
        // that an empty value is kept as null but still holds its place.
        Vector cells = (Vector) walker.getRows().elementAt(0);
        int contact = cells.indexOf(CONTACT);
        assertNull(cells.elementAt(contact + 1));
        assertEquals(LOCATION, cells.elementAt(contact + 2));
        // host and port typed together are no host: an empty table, no crash
        SnmpTableWalker badHost = new SnmpTableWalker();
        badHost.configure("127.0.0.1:" + port, SYSTEM_ONLY, port, settings.getPath());
        assertEquals(0, badHost.getRows().size());
        // a missing settings file leaves the column count unset
        assertEquals(-1, new SnmpSettings(settings.getPath() + ".missing").getColumnCount());
    }
}
