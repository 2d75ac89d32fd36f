package app.net;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class HostResolver {

    public HostResolver() {
    }

    // true when the host resolves to one of this machine's addresses
    public static boolean isLocalAddress(String host) {
        if (host == null || host.trim().length() == 0) {
            return false;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host.trim());
            for (int i = 0; i < addresses.length; i++) {
                if (addresses[i].isLoopbackAddress() || NetworkInterface.getByInetAddress(addresses[i]) != null) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    // true when the value is this machine's name
    public boolean matchesServer(String value) {
        if (value == null) {
            return false;
        }
        try {
            InetAddress local = InetAddress.getLocalHost();
            return value.trim().equalsIgnoreCase(local.getHostName())
                || value.trim().equalsIgnoreCase(local.getCanonicalHostName());
        } catch (Exception e) {
            return false;
        }
    }
}
