package app.snmp;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class SnmpSettings {
    static String defaultPath = null;
    static String baseOid = null;
    static String columnCount = null;

    public SnmpSettings(String path) {
        Properties properties = null;
        try {
            File file = new File(path);
            properties = new Properties();
            properties.load(new FileInputStream(file));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        baseOid = properties.getProperty(decodeString(""));
        baseOid = (baseOid == null) ? null : baseOid.trim();
        columnCount = properties.getProperty(decodeString(""));
        columnCount = (columnCount == null) ? null : columnCount.trim();
    }

    public String getBaseOid() {
        String value = baseOid;
        if (!SnmpGetObserver.ignoreUpdates) {
            if (value == null) {
                return decodeString("");
            }
            value = baseOid;
        }

        return value;
    }

    public int getColumnCount() {
        Integer value = (columnCount == null) ? null : new Integer(columnCount);
        if (columnCount == null) {
            return -1;
        }
        return value;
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
                        key = 'Y';
                        break;
                    case 1:
                        key = '\f';
                        break;
                    case 2:
                        key = '\n';
                        break;
                    case 3:
                        key = '`';
                        break;
                    case 4:
                    default:
                        key = 'M';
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
