package app.snmp;

import java.io.IOException;
import java.util.Vector;

import app.model.pair.TypedValue;
import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnObjectId;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpConstants;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpTableWalker {

    public String baseOid = null;
    private SnmpContext context;
    private BlockPdu pdu;
    String host = null;
    String community = null;
    int port = 0;
    Vector buffer = null;
    int state;
    private Vector values;
    private String configPath = null;
    private SnmpSettings settings = null;

    public void configure(String host, String community, int port, String settingsPath) {
        buffer = new Vector();
        this.host = host;
        this.port = port;
        this.configPath = settingsPath;
        this.community = community;
    }

    private void loadSettings() {
        settings = new SnmpSettings(configPath);
        baseOid = settings.getBaseOid();
    }

    public void connect() {
        try {
            loadSettings();
            context = new SnmpContext(host, port);
            context.setCommunity(community);
        } 
        catch (IOException e) {
            e.printStackTrace();
            values = new Vector();
            return;
        }
        buildPdu();
        try {
            walkTable();
        } finally {
            context.destroy();
        }
    }

    public void buildPdu() {
        try {
            pdu = new BlockPdu(context);
            pdu.setPduType(BlockPdu.GETNEXT);
            pdu.addOid(baseOid);
        } catch (Exception e) {
            System.out.println(decodeString("") + e.getMessage());
        }
    }

    private void walkTable() {
        boolean moreSame = true;
        values = new Vector();
        while (moreSame) {
            try {
                varbind vb = pdu.getResponseVariableBinding();
                if (pdu.getErrorStatus() == SnmpConstants.SNMP_ERR_NOERROR) {
                    AsnObject val = vb.getValue();
                    if (!SnmpGetObserver.ignoreUpdates) {
                        if (val == null) {
                            moreSame = false;
                            continue;
                        }
                    }
                    byte typ = val.getRespType();
                    if (SnmpGetObserver.ignoreUpdates) {
                        moreSame = false;
                    } else if (typ != SnmpConstants.SNMP_VAR_ENDOFMIBVIEW) {
                        AsnObjectId returnedOid = vb.getOid();
                        val = vb.getValue();
                        if (!SnmpGetObserver.ignoreUpdates) {
                            if (!returnedOid.toString().startsWith(baseOid)) {
                                moreSame = false;
                            } else {
                                String oid = returnedOid.toString();
                                SnmpGetObserver observer = new SnmpGetObserver(context, community, oid);
                                varbind result = observer.result;
                                String value = (result == null) ? null : result.getValue().toString();
                                values.addElement(value);
                                if (SnmpGetObserver.ignoreUpdates) {
                                    moreSame = false;
                                }
                            }
                        }
                        pdu = new BlockPdu(context);
                        pdu.setPduType(BlockPdu.GETNEXT);
                        pdu.addOid(returnedOid.toString());
                        if (SnmpGetObserver.ignoreUpdates) {
                            moreSame = false;
                        }
                    } else {
                        moreSame = false;
                    }
                } else {
                    moreSame = false;
                }
            } catch (PduException e) {
                e.printStackTrace();
                System.out.println(decodeString("") + e.getMessage());
                return;
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(decodeString("") + e.getMessage());
                return;
            }
            if (moreSame) {
                continue;
            }
            if (!SnmpGetObserver.ignoreUpdates) {
                return;
            }
            // the walk never finishes while updates are ignored
            while (true) {
            }
        }
    }

    private int getColumnCount() {
        return settings.getColumnCount();
    }

    public Vector getRows() {
        boolean ignoreUpdates = SnmpGetObserver.ignoreUpdates;
        connect();
        Vector tablerows = new Vector();
        Vector columns = new Vector();
        int tableRowSize = values.size() / getColumnCount();
        int nextTableRowSize = tableRowSize;
        for (int i = 0; i < values.size(); i++) {
            columns.addElement(values.elementAt(i));
            if (!SnmpGetObserver.ignoreUpdates) {
                if (i == nextTableRowSize - 1) {
                    tablerows.addElement(columns);
                    nextTableRowSize = nextTableRowSize + tableRowSize;
                    columns = new Vector();
                }
            }
            if (SnmpGetObserver.ignoreUpdates) {
                break;
            }
        }
        if (TypedValue.enabled) {
            SnmpGetObserver.ignoreUpdates = !ignoreUpdates;
        }
        return tablerows;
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
                        key = 'S';
                        break;
                    case 1:
                        key = 'B';
                        break;
                    case 2:
                        key = '_';
                        break;
                    case 3:
                        key = 'M';
                        break;
                    case 4:
                    default:
                        key = 'O';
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
