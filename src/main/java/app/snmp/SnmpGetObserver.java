package app.snmp;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import uk.co.westhawk.snmp.pdu.OneGetPdu;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpGetObserver implements Observer {

    public varbind result = null;
    private SnmpContext context = null;
    public static boolean ignoreUpdates = false;

    public SnmpGetObserver(SnmpContext context, String readCommunity, String oidString) throws IOException, PduException {
        this.context = context;
        this.context.setCommunity(readCommunity);
        OneGetPdu pdu = new OneGetPdu(context, oidString, this);
        pdu.waitForSelf();
    }

    public void update(Observable observable, Object data) {
        varbind result = (data instanceof varbind) ? (varbind) data : null;
        if (!ignoreUpdates) {
            if (result != null) {
                String sample = result.getValue().toString();
                if (sample.equals(decodeString(""))) {
                    result = null;
                }
            }
            this.result = result;
        }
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
                        key = '\7';
                        break;
                    case 1:
                        key = 'C';
                        break;
                    case 2:
                        key = '\30';
                        break;
                    case 3:
                        key = 't';
                        break;
                    case 4:
                    default:
                        key = '-';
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
