package app.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// runs against Debian's snmpd, started here on a free loopback port with its own config
public class SnmpClientTest {

    static final String SNMPD = "/usr/sbin/snmpd", COMMUNITY = "ctest", LOCATION = "rack-42", CONTACT = "ops-desk";
    static Process agent;
    static int port;

    @BeforeClass
    public static void startAgent() throws Exception {
        assertTrue(SNMPD + " is missing: apt-get install snmpd", new File(SNMPD).canExecute());
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        File dir = Files.createTempDirectory("snmpd").toFile(), log = new File(dir, "log");
        File conf = new File(dir, "snmpd.conf");
        Files.write(conf.toPath(), ("rocommunity " + COMMUNITY + " 127.0.0.1\nsysLocation " + LOCATION
                + "\nsysContact " + CONTACT + "\n").getBytes());
        ProcessBuilder pb = new ProcessBuilder(SNMPD, "-f", "-Lo", "-C", "-c", conf.getPath(), "udp:127.0.0.1:" + port);
        pb.environment().put("SNMP_PERSISTENT_DIR", dir.getPath());
        agent = pb.redirectErrorStream(true).redirectOutput(log).start();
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
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("127.0.0.1_" + port)) {
                t.join(2000);
                assertFalse(t.getName(), t.isAlive());
            }
        }
    }

    @Test
    public void configureThenFetchValueQueriesThatTarget() {
        SnmpClient client = new SnmpClient();
        client.configure("127.0.0.1", COMMUNITY, port, "1.3.6.1.2.1.1.4.0");
        assertEquals(CONTACT, client.fetchValue("1.3.6.1.2.1.1.4.0"));
    }
}
