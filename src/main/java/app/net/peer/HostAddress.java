package app.net.peer;

import app.model.pair.TypedValue;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostAddress extends Blob {
    
    
    
    
    /**
     * Cached dotted text; it stays null until toString sees non-empty data.
     */
    String dottedText = null;
    
    
    
    /**
     * Leaves data as Blob's empty default; fromBytes then fills it.
     */
    HostAddress() {
        dottedText = null;
    }
    
    
    
    
    public HostAddress(String ip) {
        dottedText = null;
        
        this.typeCode = 64;
        if (null != ip) {
            
        
            // Input equal to this decoded literal skips the lookup and, like null, ends with four
            // zero bytes.
            if (!ip.equals(decodeLiteral(""))) {
            
                try {
                    // getAddress gives 4 bytes for IPv4 and 16 for IPv6, so the length of data
                    // follows the resolved address.
                    data = InetAddress.getByName(ip)
                        .getAddress();
                    return;
                } catch (SecurityException ex) {
                    System.err.println(decodeLiteral("") + ex);
                    return;
                } catch (UnknownHostException ex) {
                    System.err.println(decodeLiteral("") + ex);
                    return;
                }
            }
        
        }
        data = new byte[4]; // initialize to all zeroes
    }
    
    
    
    
    public HostAddress(byte[] bulkAddress) {
        dottedText = null;
        
            this.typeCode = 64;
            // Zeros are preallocated so that any rejected input below leaves the address 0.0.0.0.
            this.data = new byte[4];
        
        if (null == bulkAddress) {
            System.err.println(decodeLiteral(""));
            return;
        }
        
        // Only exactly four bytes are accepted; a 16-byte array is reported and leaves zeros.
        if (bulkAddress.length != 4) {
            System.err.println(decodeLiteral(""));
            return;
        }
        System.arraycopy(bulkAddress, 0, data, 0, bulkAddress.length);
    }
    
    
    
    
    public int encodeAt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        return VarIntWriter.writeBytes(buffer, index, data, 0, data.length, 64);
    }
    
    
    
    
    public Object toValue() {
        return toString();
    }
    
    
    
    
    public static String toDottedDecimal(byte[] data) {
        
        final char[] chars = new char[data.length * 4];
        int iChar = 0;

        for (int iByte = 0; iByte < data.length; iByte++) {
            // Masking makes bytes unsigned, e.g. (byte) -64 becomes 192.
            int n = data[iByte] & 0xff;

                if (n > 99) {
                    chars[iChar++] = DIGITS[n / 100];
                    n = n % 100;
                    chars[iChar++] = DIGITS[n / 10];
                    n = n % 10;
                } else if (n > 9) {
                    chars[iChar++] = DIGITS[n / 10];
                    n = n % 10;
                }
            

            chars[iChar++] = DIGITS[n];
            chars[iChar++] = '.';
        }

        // Length iChar - 1 drops the dot appended after the last byte.
        return new String(chars, 0, iChar - 1);
    }
    
    
    
    
    private static final char[] DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
    };
    
    
    
    
    /**
     * Takes the array as is, with no copy and no length check.
     */
    static TypedValue fromBytes(byte[] bytes) {
        
        HostAddress v = new HostAddress();
        v.typeCode = 64;
        v.data = bytes;
        return v;
    }
    
    
    
    
    /**
     * Reverse-resolves the dotted text; if resolution fails, the dotted text is returned
     * unchanged.
     */
    public String getHostName() {
        
        String s = toString();
            try {
                s = InetAddress.getByName(s).getHostName();
            } catch (UnknownHostException ex) {
                
            } catch (SecurityException e) {
                
            }
        
        return s;
    }
    
    
    
    
    public String toString() {
        
            // Computed once; empty data leaves the cache null, so null is returned.
            if (dottedText == null) {
                if (this.data.length != 0) {
                    dottedText = HostAddress.toDottedDecimal(data);
                }
            }
        
        return dottedText;
    }
    
    
    
    
    public String toText() {
        return decodeLiteral("") + toString();
    }
    
    
    
    
    /**
     * Empty data unwraps to null instead of a string.
     */
    public Object unwrap() {
        
            if (data.length == 0) {
                return null;
            }
        
        return toString();
    }
    
    
    
    
    // XORs each character with a key cycling over five values
    private static String decodeLiteral(String input) {
        char[] inputChars = input.toCharArray();
        int inputLength = inputChars.length;
        int j = 0;

        while (j < inputLength) {
            char c = inputChars[j];
            char key;
            switch (j % 5) {
                case 0: key = 'O'; break;
                case 1: key = '{'; break;
                case 2: key = 'V'; break;
                case 3: key = (char)4; break;
                default: key = 'k';
            }
            inputChars[j] = (char)(c ^ key);
            j++;
        }
        return new String(inputChars);
    }
}
