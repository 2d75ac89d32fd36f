package app.snmp;

import java.io.File;
import java.io.IOException;

import app.model.pair.TypedValue;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.SnmpContextBasisFace;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpClient {

    private String oid = null;
    private String readCommunity = null;
    private String host = null;
    private String lastValue = null;
    private String resultCache = null;
    private String community = null;
    private String targetHost = null;
    private String separator = null;
    static String sharedValue = null;
    private int port = 0;
    private int targetPort = 0;

    public SnmpClient() {
        separator = File.separator;
        if (SnmpGetObserver.ignoreUpdates) {
            TypedValue.enabled = !TypedValue.enabled;
        }
    }

    public void configure(String host, String readCommunity, int port, String oid) {
        this.targetHost = host;
        this.community = readCommunity;
        this.targetPort = port;
        this.oid = oid;
    }

    public void configureTarget(String host, String community, int port) {
        this.targetHost = host;
        this.community = community;
        this.targetPort = port;
    }

    public String fetchValue(String oid) {
        SnmpContext context = null;
        try {
            context = new SnmpContext(targetHost, targetPort);
            SnmpGetObserver observer = new SnmpGetObserver(context, community, oid);
            varbind result = observer.result;
            lastValue = (result == null) ? null : result.getValue().toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PduException e) {
            e.printStackTrace();
        } finally {
            if (context != null) {
                context.destroy();
            }
        }
        return lastValue;
    }

    public String queryValue(String host, int port, String community, String oid) {
        String value = null;
        SnmpContext context = null;
        try {
            context = new SnmpContext(host, port);
            SnmpGetObserver observer = new SnmpGetObserver(context, community, oid);
            varbind result = observer.result;
            value = (result == null) ? null : result.getValue().toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PduException e) {
            e.printStackTrace();
        } finally {
            if (context != null) {
                context.destroy();
            }
        }
        return value;
    }

    public static void main(String args[]) {
        SnmpClient client = new SnmpClient();
        client.queryValue(decodeString(""), SnmpContextBasisFace.DEFAULT_PORT, decodeString(""), decodeString(""));
    }

    // XOR-decodes a string with a five-character repeating key
    private static String decodeString(String encoded) {
        char[] data = encoded.toCharArray();
        int index = 0;
        boolean processed = (data.length != 1);
        while (true) {
            if (processed) {
                if (index >= data.length) {
                    break;
                }
                processed = false;
            } else {
                int key;
                switch (index % 5) {
                    case 0:
                        key = ':';
                        break;
                    case 1:
                        key = '.';
                        break;
                    case 2:
                        key = ')';
                        break;
                    case 3:
                        key = 'G';
                        break;
                    case 4:
                    default:
                        key = '7';
                        break;
                }
                data[index] = (char) (data[index] ^ key);
                index++;
                processed = true;
            }
        }
        return new String(data);
    }
}
