/*
 * Checks that HostResolver treats only this machine's own names and addresses as local, and
 * rejects other, null and empty input.
 */
package app.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.junit.Test;

// the host-bound licence check (EncryptedFileWriter.checkLicense) rests on these two rules
public class HostResolverTest {

    @Test
    public void onlyThisMachinesAddressesAreLocal() {
        assertTrue(HostResolver.isLocalAddress("localhost"));
        assertFalse(HostResolver.isLocalAddress("192.0.2.1"));
        assertFalse(HostResolver.isLocalAddress(null));
        assertFalse(HostResolver.isLocalAddress(""));
    }

    @Test
    public void onlyThisMachinesNameMatches() throws Exception {
        // The host name reported by InetAddress.getLocalHost must match; a name under the reserved
        // .invalid domain and null must not.
        assertTrue(new HostResolver().matchesServer(InetAddress.getLocalHost().getHostName()));
        assertFalse(new HostResolver().matchesServer("other-host.invalid"));
        assertFalse(new HostResolver().matchesServer(null));
    }
}
