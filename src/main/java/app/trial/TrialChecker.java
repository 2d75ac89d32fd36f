/*
 * Decides whether the program may run by reading an encrypted license resource for a customer
 * token and, when that token is the trial customer, by checking a trial window against several
 * encrypted timestamp files. The four check methods share one parse step: they read the resource
 * line by line, keep the last token of each matching line as the customer, and then branch on the
 * mode read at entry. The static licenseKeyId set by each check is read later by readRemoteTime to
 * pick a file name, so a check has to run before that reader. Timestamps are kept as decimal
 * milliseconds in files under a directory named by a system property. Near-identical readers
 * return them, or -1 on any failure, and writeTime, recordTime and saveCurrentTime write them.
 * Every path and compared text passes through decodeString first.
 */
package app.trial;

import secure.io.EncryptedFileWriter;
import secure.io.EncryptedResourceReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class TrialChecker {
    boolean initialized;

    /**
     * Holds the id passed to the most recent check; readRemoteTime calls equalsIgnoreCase on it,
     * so it must be set by a check before that method runs.
     */
    static String licenseKeyId;

    // any value other than 0 switches every check to its short path
    public static int mode;

    public TrialChecker() {
        initialized = false;
    }

    /**
     * Returns true for a customer other than the trial one, and for the trial customer only when
     * the stored, first-run and remote timestamps bracket the current time. As a static
     * synchronized method it shares the class lock with checkActivation and checkRenewal.
     */
    public synchronized static boolean checkTrial(String licenseIdInput, final long trialTime) {
        // Reading mode once keeps every branch below on the same value even if the field changes
        // during the call.
        int originMode = mode;
        licenseKeyId = licenseIdInput;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        // The input id doubles as the path of the encrypted license resource.
        BufferedReader in = reader.openEncryptedPathReader(licenseIdInput);
        String line = "", customer = "";
        StringTokenizer st = null;
        try {
            readLicense:
            {
                try {
                    // Each matching line overwrites customer, so the last matching line wins, and
                    // within a line only the final token is kept.
                    while ((line = in.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decodeString(""))) {
                            // a non-zero mode stops at the first matching line and leaves the reader open
                            if (originMode != 0)
                                break readLicense;
                            st = new StringTokenizer(line, "");
                            while (st.hasMoreTokens()) {
                                customer = st.nextToken();
                            }
                        }
                    }
                } catch (Exception exc) {
                    // A read error is printed and swallowed, so parsing ends with whatever
                    // customer had been found so far and the close below still runs.
                    exc.printStackTrace();
                }
                in.close();
            }

            boolean licensed = customer.equalsIgnoreCase(decodeString(""));
            if (originMode != 0)
                return licensed;
            // A customer matching neither accepted value gets a modal information dialog, which
            // blocks the calling thread until it is dismissed, and then a false result.
            if (!licensed && !customer.equalsIgnoreCase(decodeString(""))) {
                JOptionPane.showMessageDialog(null, decodeString(""), decodeString(""), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            // Any customer other than the trial value passes here without any time checks.
            if (!customer.equalsIgnoreCase(decodeString("")))
                return true;

            // readTimeAndRecord first records the current time if its file is absent, and it is
            // called twice, so each call re-reads the file. Example: stored 5000, now 4000,
            // trialTime 2000 gives 5000 > 4000 and 7000 >= 4000, so the check fails.
            if (readTimeAndRecord() > System.currentTimeMillis()) {
                if (readTimeAndRecord() + trialTime >= System.currentTimeMillis()) {
                    return false;
                }
            }
            // -1 means the stored-time file could not be opened, was empty or held non-numeric
            // text.
            if (readStoredTime() == -1L)
                return false;
            final long startTime = readStoredTime();
            final long remoteTime = readRemoteTime();
            final long firstRunTime = readFirstRunTime();
            // Example: start 1000, now 2000, firstRun 3000, remote 4000 passes and the stored time
            // becomes 2000. A -1 from either upper-bound reader makes its comparison false.
            if (startTime < System.currentTimeMillis()
                    && System.currentTimeMillis() < firstRunTime
                    && System.currentTimeMillis() < remoteTime) {
                // Moving the stored time forward raises the lower bound that the next check
                // compares against.
                writeTime(System.currentTimeMillis());
                return true;
            }
            return false;
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same parse as checkTrial but shows no dialog and reads no timestamps. In mode 0 the
     * result depends only on the customer comparisons below.
     */
    public synchronized static boolean checkActivation(String licenseIdInput, long trialTime) {
        int originMode = mode;
        licenseKeyId = licenseIdInput;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        BufferedReader in = reader.openEncryptedPathReader(licenseIdInput);
        String line = "", customer = "";
        StringTokenizer st = null;
        try {
            readLicense:
            {
                try {
                    while ((line = in.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decodeString(""))) {
                            if (originMode != 0)
                                break readLicense;
                            st = new StringTokenizer(line, "");
                            while (st.hasMoreTokens()) {
                                customer = st.nextToken();
                            }
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                in.close();
            }

            boolean licensed = customer.equalsIgnoreCase(decodeString(""));
            if (originMode != 0)
                return licensed;
            // A customer matching neither value is rejected before the final comparison.
            if (!licensed && !customer.equalsIgnoreCase(decodeString("")))
                return false;
            return customer.equalsIgnoreCase(decodeString(""));
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }

    /**
     * Follows checkTrial step for step, except that the first time gate reads readCounterTime,
     * which records nothing before reading.
     */
    public synchronized static boolean checkRenewal(String licnseIdInput, final long trialTime) {
        int originMode = mode;
        licenseKeyId = licnseIdInput;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        BufferedReader in = reader.openEncryptedPathReader(licnseIdInput);
        String line = "", customer = "";
        StringTokenizer st = null;
        try {
            readLicense:
            {
                try {
                    while ((line = in.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decodeString(""))) {
                            if (originMode != 0)
                                break readLicense;
                            st = new StringTokenizer(line, "");
                            while (st.hasMoreTokens()) {
                                customer = st.nextToken();
                            }
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                in.close();
            }

            boolean licensed = customer.equalsIgnoreCase(decodeString(""));
            if (originMode != 0)
                return licensed;
            if (!licensed && !customer.equalsIgnoreCase(decodeString(""))) {
                JOptionPane.showMessageDialog(null, decodeString(""), decodeString(""), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            if (!customer.equalsIgnoreCase(decodeString("")))
                return true;

            // With no counter file readCounterTime returns -1, which is never greater than the
            // current time, so this gate is skipped.
            if (readCounterTime() > System.currentTimeMillis()) {
                if (readCounterTime() + trialTime >= System.currentTimeMillis()) {
                    return false;
                }
            }
            if (readStoredTime() == -1L)
                return false;
            final long startTime = readStoredTime();
            final long remoteTime = readRemoteTime();
            final long firstRunTime = readFirstRunTime();
            if (startTime < System.currentTimeMillis()
                    && System.currentTimeMillis() < firstRunTime
                    && System.currentTimeMillis() < remoteTime) {
                writeTime(System.currentTimeMillis());
                return true;
            }
            return false;
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }

    /**
     * Instance method that repeats the checkTrial flow but is not synchronized, still assigns the
     * shared licenseKeyId, and writes no time on success.
     */
    public boolean verifyLicense(String licenseIdInput, final long trialTime) {
        int originMode = mode;
        licenseKeyId = licenseIdInput;
        EncryptedResourceReader reader = new EncryptedResourceReader();
        BufferedReader in = reader.openEncryptedPathReader(licenseIdInput);
        String line = "", customer = "";
        StringTokenizer st = null;
        try {
            readLicense:
            {
                try {
                    while ((line = in.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith(decodeString(""))) {
                            if (originMode != 0)
                                break readLicense;
                            st = new StringTokenizer(line, "");
                            while (st.hasMoreTokens()) {
                                customer = st.nextToken();
                            }
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                in.close();
            }

            boolean licensed = customer.equalsIgnoreCase(decodeString(""));
            if (originMode != 0)
                return licensed;
            if (!licensed && !customer.equalsIgnoreCase(decodeString(""))) {
                JOptionPane.showMessageDialog(null, decodeString(""), decodeString(""), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            if (!customer.equalsIgnoreCase(decodeString("")))
                return true;

            if (readCounterTime() > System.currentTimeMillis()) {
                if (readCounterTime() + trialTime >= System.currentTimeMillis()) {
                    return false;
                }
            }
            if (readStoredTime() == -1L)
                return false;
            final long startTime = readStoredTime();
            // The returned value is discarded, so the result below depends only on the stored and
            // first-run bounds.
            readRemoteTime();
            final long firstRunTime = readFirstRunTime();
            return startTime < System.currentTimeMillis()
                    && System.currentTimeMillis() < firstRunTime;
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }


    public void onStart() {
    }

    /**
     * Writes one decimal value, the current time plus a fixed offset, to an encrypted file under
     * the property-named directory. Exceptions at either level are printed, not thrown.
     */
    public void saveCurrentTime() {
        try {
            String path = System.getProperty(decodeString(""));
            String sep = File.separator;
            String subFolter = decodeString("");
            String fileName = decodeString("");
            EncryptedFileWriter writer = new EncryptedFileWriter();
            OutputStreamWriter out = writer.openEncryptedWriterIfLicensed(path+sep+subFolter+sep+fileName);
            try {
                // In a non-zero mode nothing is written, but the writer is still closed.
                if (mode == 0) {
                    if (out == null) System.out.println(decodeString(""));
                    out.write("" + (System.currentTimeMillis() + 1728030172L) + "");
                }
                out.close();
            } catch (Exception exc) { exc.printStackTrace(); }
        } catch (Exception exc) { exc.printStackTrace(); }
    }

    /**
     * Returns the file's last line parsed as a long, or -1 when the file cannot be opened, is
     * empty or holds non-numeric text. An empty file leaves line1 empty, and parseLong then
     * throws, which gives -1.
     */
    public static long readFirstRunTime() {
        int originMode = mode;
        BufferedReader in;
        try {
            String path = System.getProperty(decodeString(""));
            String sep = File.separator;
            String subFolter = decodeString("");
            String fileName = decodeString("");
            final EncryptedResourceReader reader = new EncryptedResourceReader();
            in = reader.openEncryptedPathReader(path+sep+subFolter+sep+fileName);
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
        String line1 = "";
        String line;
        try {
            // a non-zero mode keeps the first line and leaves the reader open, otherwise the last line counts
            readLines:
            {
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line == null) continue;
                    line1 = line;
                    if (originMode != 0)
                        break readLines;
                }
                in.close();
            }
            return Long.parseLong(line1.trim());
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Reads a timestamp from a folder whose path is the first line of a plain local file, choosing
     * the file name from licenseKeyId. It returns -1 if opening or parsing fails.
     */
    public static long readRemoteTime() {
        int originMode = mode;
        String path = System.getProperty(decodeString(""));
        String sep = File.separator;
        // the file name depends on the license key id
        String fileName = decodeString("");
        // The first matching comparison wins; when none match, the default name set above is kept.
        // A non-zero mode tests a single id instead.
        if (originMode == 0) {
            if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
                fileName = decodeString("");
            }
        } else if (licenseKeyId.equalsIgnoreCase(decodeString(""))) {
            fileName = decodeString("");
        }

        BufferedReader in;
        String remoteFolder = null;
        try {
            // The folder path is read without decryption and only its first line is used. A
            // missing file leaves remoteFolder null.
            BufferedReader in2 = new BufferedReader(new FileReader(new File(path + sep + decodeString("") + sep + decodeString(""))));
            try {
                remoteFolder = in2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A null remoteFolder makes trim throw here, and the catch turns that into -1.
        try {
            final EncryptedResourceReader reader = new EncryptedResourceReader();
            in = reader.openEncryptedPathReader(remoteFolder.trim() + sep + decodeString("") + sep + fileName);
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
        String line1 = "";
        String line;
        try {
            readLines:
            {
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line == null) continue;
                    line1 = line;
                    if (originMode != 0)
                        break readLines;
                }
                in.close();
            }
            // Parsing follows the same last-line rule as readFirstRunTime, so a line such as 4000
            // yields 4000 and bad text yields -1.
            return Long.parseLong(line1.trim());
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Writes the given time as decimal text through an encrypted writer. In a non-zero mode the
     * writer is opened and closed with nothing written.
     */
    static void writeTime(long time) {
        try {
            String path = System.getProperty(decodeString(""));
            String sep = File.separator;
            String subFolter = decodeString("");
            String fileName = decodeString("");
            EncryptedFileWriter writer = new EncryptedFileWriter();
            OutputStreamWriter out = writer.openEncryptedFileWriter(path+sep+subFolter+sep+fileName);
            try {
                if (mode == 0) {
                    if (out == null) System.out.println(decodeString(""));
                    out.write(""+time+"");
                }
                out.close();
            } catch (Exception exc) { exc.printStackTrace(); }
        } catch (Exception exc) { exc.printStackTrace(); }
    }

    /**
     * Reads the same way as readFirstRunTime from its own file. The checks call it twice, first to
     * test for -1 and then to use the value.
     */
    public static long readStoredTime() {
        int originMode = mode;
        BufferedReader in;
        try {
            String path = System.getProperty(decodeString(""));
            String sep = File.separator;
            String subFolter = decodeString("");
            String fileName = decodeString("");
            final EncryptedResourceReader reader = new EncryptedResourceReader();
            in = reader.openEncryptedPathReader(path+sep+subFolter+sep+fileName);
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
        String line1 = "";
        String line;
        try {
            readLines:
            {
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line == null) continue;
                    line1 = line;
                    if (originMode != 0)
                        break readLines;
                }
                in.close();
            }
            return Long.parseLong(line1.trim());
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Calls recordTime with the current time before reading. In mode 0 that leaves an existing
     * file untouched, so the first recorded time is the one returned later.
     */
    public static long readTimeAndRecord() {
        int originMode = mode;
        recordTime(System.currentTimeMillis());
        BufferedReader in;
        try {
            String path = System.getProperty(decodeString(""));
            String sep = File.separator;
            String subFolter = decodeString("");
            String fileName = decodeString("");
            final EncryptedResourceReader reader = new EncryptedResourceReader();
            in = reader.openEncryptedPathReader(path+sep+subFolter+sep+fileName);
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
        String line1 = "";
        String line;
        try {
            readLines:
            {
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line == null) continue;
                    line1 = line;
                    if (originMode != 0)
                        break readLines;
                }
                in.close();
            }
            return Long.parseLong(line1.trim());
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Writes the given time to the record file only when it did not exist before. In mode 0 an
     * existing file returns early.
     */
    static void recordTime(long time) {
        int originMode = mode;
        String path = System.getProperty(decodeString(""));
        String sep = File.separator;
        String subFolter = decodeString("");
        String fileName = decodeString("");

        File f = new File(path+sep+subFolter+sep+fileName);
        if (originMode == 0) {
            // Returning early keeps the first call's time. Later calls to readTimeAndRecord only
            // read it back.
            if (f.exists()) return;
            try {
                f = new File(path+sep+subFolter+sep+fileName);
                // The empty file is created before writing. If creation fails the method returns
                // without writing.
                f.createNewFile();
            } catch (Exception exc) {
                exc.printStackTrace();
                return;
            }
        }

        // In a non-zero mode creation is skipped, and the writer is opened and closed without
        // writing.
        try {
            EncryptedFileWriter writer = new EncryptedFileWriter();
            OutputStreamWriter out = writer.openEncryptedFileWriter(path+sep+subFolter+sep+fileName);
            try {
                if (originMode == 0) {
                    if (out == null) System.out.println(decodeString(""));
                    out.write(""+time+"");
                }
                out.close();
            } catch (Exception exc) { exc.printStackTrace(); }
        } catch (Exception exc) { exc.printStackTrace(); }
    }

    /**
     * Reads like readStoredTime but never creates or records anything, so a missing file simply
     * yields -1.
     */
    public static long readCounterTime() {
        int originMode = mode;
        BufferedReader in;
        try {
            String path = System.getProperty(decodeString(""));
            String sep = File.separator;
            String subFolter = decodeString("");
            String fileName = decodeString("");
            final EncryptedResourceReader reader = new EncryptedResourceReader();
            in = reader.openEncryptedPathReader(path+sep+subFolter+sep+fileName);
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
        String line1 = "";
        String line;
        try {
            readLines:
            {
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line == null) continue;
                    line1 = line;
                    if (originMode != 0)
                        break readLines;
                }
                in.close();
            }
            return Long.parseLong(line1.trim());
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    // XORs every character with a repeating five-value key; an empty input is given back empty
    private static String decodeString(final String encoded) {
        // toCharArray returns a new array, so changing chars leaves the argument untouched.
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key index cycles with i % 5, so position 7 uses the case 2 key and position 10
            // uses the case 0 key again.
            switch (i % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 19;
                    break;
            }
            // XOR is its own inverse, so applying the same key sequence twice gives back the
            // original characters.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
