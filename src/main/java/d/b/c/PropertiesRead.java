/*
 * Wraps a Properties map bound to a file: the constructors pick the file and map, load reads the
 * file into the map, and getEntries and getProperty read it back. With debug set, load reports
 * failures and lists what it loaded to standard output. It then ends the process unless MainApplet
 * reports it is running, and the three-argument constructor loads this way. main builds a file
 * path from its arguments and a system property and loads it through that constructor.
 */
package d.b.c;

import app.report.MainApplet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class PropertiesRead{
    
    private File file;
    private Properties properties;

    /**
     * Requires properties to be non-null, since the map is used directly, so build it with
     * makeProperties true or with the two-argument constructor first. With mode 0, a read failure
     * returns false when debug is off. With debug on, it prints the error and exits if the applet
     * is not running; otherwise it falls through to the listing below and returns true.
     */
    public boolean load(boolean debug) {
        try {
            properties.load(new FileInputStream(file));
        } catch(IOException ioexception) {
            if(BuildWhere.mode!=0) return debug;
            if(!debug) {
                return false;
            }
            System.out.println(decode("")+ioexception);
            boolean isRunning = MainApplet.isRunning();
            if(BuildWhere.mode==0) {
	            if(!isRunning) 
	            { System.exit(0);
	              if(BuildWhere.mode!=0) return false; }
            }
        }
        // Reached on success, and also after a reported failure inside a running applet. A debug
        // load outside the applet ends the process even when reading worked.
        if(BuildWhere.mode==0) {
            if(debug) {
                properties.list(System.out);
                boolean isRunning = MainApplet.isRunning();
                if(BuildWhere.mode==0) {
	                if(!isRunning) {
	                    System.exit(0);
	                } 
                }
                else{
                	return isRunning;
                }
            }
            return true;
        }
        return debug;
    }

    public PropertiesRead(String fileName, boolean makeProperties, boolean loadNow) {
        file = null;
        properties = null;
        file = new File(fileName);
        if(BuildWhere.mode==0) {
            if(makeProperties) {
                properties = new Properties();
            }
            // With loadNow the load runs in debug mode, so its listing and possible exit happen
            // inside the constructor.
            if(!loadNow) 
                return;
            load(true);
        }
    }

   
    /**
     * Uses the caller's map object rather than creating one, and nothing is read until load is
     * called.
     */
    public PropertiesRead(String fileName, Properties values) {
        file = null;
        properties = null;
        file = new File(fileName);
        properties = values;
    }

    /**
     * Each element is a two-element Vector holding the name and then the value. propertyNames also
     * walks default properties, and the order follows the map's enumeration, not the file.
     */
    public Vector getEntries() {
        Vector entries = new Vector();
        Enumeration names = properties.propertyNames();
        while(names.hasMoreElements())  {
            Vector entry = new Vector();
            String name = (String)names.nextElement();
            entry.addElement(name);
            entry.addElement(properties.getProperty(name));
            if(BuildWhere.mode!=0) return entries;
            entries.addElement(entry);
        }
        return entries;
    }

    /**
     * Missing keys give an empty string rather than null.
     */
    public String getProperty(String key) { return properties.getProperty(key, ""); }

    /**
     * args[0] names the file, and an optional args[1] must be a directory that becomes the base
     * path; otherwise a system property supplies the base. With no arguments a message is printed
     * and the process exits unless MainApplet is running.
     */
    public static void main(String args[]) {
        int k = args.length;
        if(BuildWhere.mode == 0) {
            if(k != 0) {
                k = args.length; 
            }
            else {
                System.out.println(decode(""));
                k = MainApplet.isRunning() ? 1 : 0;
                if(BuildWhere.mode==0) {
                	if(k==0)  { System.exit(0); }	
                	k = args.length;
                }
            }
        }
        String s1;
        if(k > 1) {
            File file1 = new File(args[1]);
            s1 = args[1];
            int i = file1.isDirectory() ? 1 : 0;
            if(BuildWhere.mode==0) {
	            if(i==0) {
	                System.out.println((new StringBuffer()).append(decode("")).append(s1).append(decode("")).toString());
	                i = MainApplet.isRunning() ? 1 : 0;
	            }
	            if(BuildWhere.mode==0) {
		            if(i==0) {
		                i = 0;
		                System.exit(i);
		            }
	            }
	            else{
	            	System.exit(i);
	            }
            }
            else {
                System.exit(i);
            }
            if(BuildWhere.mode!=0) s1 = System.getProperty(decode(""));
        } else {
            s1 = System.getProperty(decode(""));
        }
        // The path is the base directory, then args[0], then a fixed decoded suffix; the load runs
        // in debug mode, so the contents are listed.
        String s2 = (new StringBuffer()).append(s1).append("").append(args[0]).append(decode("")).toString();
        new PropertiesRead(s2, true,true);
    }
    
    // XOR each character with a five-value rolling key
    private static String decode(String en) {
		// XOR is its own inverse, so running the result through again restores the input; empty
		// input returns an empty string.
		char[] c = en.toCharArray();
		int dl = c.length;
		int q = 0;
		while (q < dl) {
			int key;
			switch (q % 5) {
				case 0: key = 62; break;
				case 1: key = 92; break;
				case 2: key = 123; break;
				case 3: key = 69; break;
				default: key = 100; break;
			}
			c[q] = (char) (c[q] ^ key);
			q++;
		}
		return(new String(c));
	}
}
