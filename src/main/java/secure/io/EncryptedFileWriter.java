/*
 * Encrypts data with a password-based key and writes it to files or returns it as bytes. Each
 * opener reads a password from a decoded constant through readLineChars, builds a PBE key from it
 * with a literal-derived salt and 20 iterations, initialises a Cipher for encryption, and either
 * wraps a FileOutputStream or encrypts an array. decodeString supplies every algorithm name,
 * charset and password source by XOR-ing stored characters. openEncryptedWriterIfLicensed first
 * calls checkLicense, which reads an encrypted resource through EncryptedResourceReader and tests
 * its values with HostResolver. Every opener prints the stack trace and returns null on any
 * failure, so callers must test for null.
 */
package secure.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.StringBufferInputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import app.net.HostResolver;

public class EncryptedFileWriter {

  public void attachStream(OutputStream os) {
  }

  // Generate encrypted output
  public OutputStreamWriter openEncryptedWriter(File f) {
    // The cipher's final block reaches the file only when the returned writer is closed, so
    // callers must close it rather than just flush.
    try {
      byte[] salt = "".getBytes();
      // Any reader of these files must use the same salt and iteration count, since changing
      // either yields a different key.
      PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
      InputStream is = new StringBufferInputStream(decodeString(""));
      // The password is the first line of a decoded constant, read with the same line rules
      // callers of readLineChars get.
      char[] password = this.readLineChars(is);
      PBEKeySpec ks = new PBEKeySpec(password);
      SecretKey sk = SecretKeyFactory.getInstance(decodeString(""))
          .generateSecret(ks);
      Cipher cipher = Cipher.getInstance(decodeString(""));

      cipher.init(Cipher.ENCRYPT_MODE, sk, ps);
      return new OutputStreamWriter(new CipherOutputStream(
          new java.io.FileOutputStream(f), cipher),
              decodeString(""));
    }
    catch (Exception ex) {
      // Any failure, from an unknown algorithm to an unwritable file, lands here and the method
      // falls through to return null.
      ex.printStackTrace();
    }
    return null;
  }

  // Generate encrypted output
  public OutputStream openCipherStream(File f, int x) {
    // Builds the same cipher stream as openEncryptedWriter but returns raw bytes with no charset
    // layer; x is not read.
    try {
      byte[] salt = "".getBytes();
      PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
      InputStream is = new StringBufferInputStream(decodeString(""));
      char[] password = this.readLineChars(is);
      PBEKeySpec ks = new PBEKeySpec(password);
      SecretKey sk = SecretKeyFactory.getInstance(decodeString(""))
          .generateSecret(ks);
      Cipher cipher = Cipher.getInstance(decodeString(""));

      cipher.init(Cipher.ENCRYPT_MODE, sk, ps);
      return new CipherOutputStream(
          new java.io.FileOutputStream(f), cipher);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null without creating or truncating the file when checkLicense fails, and also when
   * setup throws.
   */
  public OutputStreamWriter openEncryptedWriterIfLicensed(String fname) {
    if (EncryptedFileWriter.checkLicense()) {
      try {
        byte[] salt = null;
        salt = "".getBytes();
        PBEParameterSpec ps = null;
        ps = new PBEParameterSpec(salt, 20);
        char[] password = null;
        InputStream is = null;
        is = new StringBufferInputStream( (
            decodeString("")));
        password = this.readLineChars(is);
        PBEKeySpec ks = null;
        ks = new PBEKeySpec(password);
        SecretKey sk = null;
        sk = SecretKeyFactory.getInstance( (
            decodeString("")))
            .generateSecret(ks);
        Cipher cipher = null;
        cipher = Cipher.getInstance( (decodeString("")));

        cipher.init(Cipher.ENCRYPT_MODE, sk, ps);
        // FileOutputStream opened this way truncates an existing file before the encrypted text is
        // written.
        return new OutputStreamWriter( (new CipherOutputStream( (
            new java.io.FileOutputStream(fname)), cipher)), (
                decodeString("")));
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return null;
  }

  /**
   * String-path form of openEncryptedWriter with identical key setup and charset handling.
   */
  public OutputStreamWriter openEncryptedFileWriter(String fname) {
    try {
      byte[] salt = "".getBytes();
      PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
      InputStream is = new StringBufferInputStream(decodeString(""));
      char[] password = this.readLineChars(is);
      PBEKeySpec ks = new PBEKeySpec(password);
      SecretKey sk = SecretKeyFactory.getInstance(decodeString(""))
          .generateSecret(ks);
      Cipher cipher = Cipher.getInstance(decodeString(""));

      cipher.init(Cipher.ENCRYPT_MODE, sk, ps);
      return new OutputStreamWriter(new CipherOutputStream(
          new java.io.FileOutputStream(fname), cipher),
              decodeString(""));
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Scans the decrypted resource line by line, keeping the last token of the last line with each
   * of two decoded prefixes, then accepts only if the first value passes isLocalAddress and the
   * second passes matchesServer.
   */
  private static boolean checkLicense() {
    // Every branch below depends on this shared guard value; the normal path is the one taken when
    // it is zero.
    int space = EncryptedResourceReader.guard;
    boolean bln = false;
    EncryptedResourceReader r = new EncryptedResourceReader();
    // If the reader is null, readLine throws inside the try below, so the method returns false.
    java.io.BufferedReader br = r.openEncryptedPathReader( (
        decodeString("")));
    StringBuffer buf = new StringBuffer();
    String line = null;
    String server = null;
    String sta = null;
    try {
      lines:
      while (true) {
        // The reader is closed only on reaching end of input; an exception mid-file leaves it
        // open.
        if ( (line = br.readLine()) == null) {
          br.close();
          break;
        }
        line = line.trim();
        boolean b = line.startsWith( (
            decodeString("")));
        if (space == 0) {
          if (b) {
            // the last token of the line is kept
            java.util.StringTokenizer t = new java.util.StringTokenizer(
                line, "");
            while (t.hasMoreTokens()) {
              server = t.nextToken();
              if (space != 0) {
                continue lines;
              }
            }
          }
          // A line is tested against the second prefix only after the first-prefix check, so a
          // matching later line overwrites the earlier value.
          b = line.startsWith( (
              decodeString("")));
        }
        // Lines without the second prefix are skipped, so sta keeps its value from the last line
        // that had it.
        if (!b) {
          continue;
        }
        if (space != 0) {
          break;
        }
        java.util.StringTokenizer t = new java.util.StringTokenizer(
            line, "");
        while (t.hasMoreTokens()) {
          sta = t.nextToken();
          if (space != 0) {
            continue lines;
          }
        }
      }
      new HostResolver();
      bln = HostResolver.isLocalAddress(server);
      if (space == 0) {
        if (bln) {
          // The second check runs only after the first succeeded, so a failed address check never
          // consults sta.
          bln = new HostResolver().matchesServer(sta);
        }
      }
      return bln;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * The cipher is initialised afresh, so appended bytes form a new encrypted run from the same key
   * and parameters rather than continuing the earlier ciphertext.
   */
  public OutputStreamWriter appendEncryptedWriter(String fname) {
    try {
      byte[] salt = "".getBytes();
      PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
      InputStream is = new StringBufferInputStream(decodeString(""));
      char[] password = this.readLineChars(is);
      PBEKeySpec ks = new PBEKeySpec(password);
      SecretKey sk = SecretKeyFactory.getInstance(decodeString(""))
          .generateSecret(ks);
      Cipher cipher = Cipher.getInstance(decodeString(""));

      cipher.init(Cipher.ENCRYPT_MODE, sk, ps);
      return new OutputStreamWriter(new CipherOutputStream(
          new java.io.FileOutputStream(fname, true), cipher),
              decodeString(""));
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Same result as openCipherStream; bln is not read.
   */
  public OutputStream openCipherStreamChecked(File f, boolean bln) {
    try {
      byte[] salt = "".getBytes();
      PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
      InputStream is = new StringBufferInputStream(decodeString(""));
      char[] password = this.readLineChars(is);
      PBEKeySpec ks = new PBEKeySpec(password);
      SecretKey sk = SecretKeyFactory.getInstance(decodeString(""))
          .generateSecret(ks);
      Cipher cipher = Cipher.getInstance(decodeString(""));

      cipher.init(Cipher.ENCRYPT_MODE, sk, ps);
      return new CipherOutputStream(
          new java.io.FileOutputStream(f), cipher);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  public byte[] encrypt(byte[] bytes) {
    try {
      byte[] salt = "".getBytes();
      PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
      InputStream is = new StringBufferInputStream(decodeString(""));
      char[] password = this.readLineChars(is);
      PBEKeySpec ks = new PBEKeySpec(password);
      SecretKey sk = SecretKeyFactory.getInstance(decodeString(""))
          .generateSecret(ks);
      Cipher cipher = Cipher.getInstance(decodeString(""));

      cipher.init(Cipher.ENCRYPT_MODE, sk, ps);
      // doFinal encrypts the whole array in one call and applies the cipher's final-block
      // handling, so the result may be longer than the input.
      return cipher.doFinal(bytes);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Reads one line as chars: with guard zero it stops at end of input, a newline, or a carriage
   * return followed by a newline or end of input, and returns null for an empty line.
   */
  public char[] readLineChars(InputStream is) throws IOException {
    int space = EncryptedResourceReader.guard;
    int c;
    int end;
    char[] oldBuf = new char[128];
    char[] buf = oldBuf;
    int room = buf.length;
    int i = 0;
    loop:
    for (;;) {
      c = is.read();
      switch (c) {
        case -1:
        case '\n':
          if (space == 0) {
            end = i;
            break loop;
          }
        // With guard zero, only a real carriage return reaches here, because the newline and
        // end-of-input cases break out above.
        case '\r':
          int next = is.read();
          if (space != 0) {
            end = next;
            break loop;
          }
          if (next == '\n' || next == -1) {
            end = i;
            break loop;
          }
          // a lone '\r' is kept; the peeked char goes back to the stream
          if (! (is instanceof PushbackInputStream)) {
            is = new PushbackInputStream(is);
          }
          ((PushbackInputStream) is).unread(next);
        default:
          // room counts free slots, for example the 129th char drives it to -1, growing buf to
          // 128+128=256 chars with room 256-128-1=127.
          room--;
          if (space == 0) {
            if (room < 0) {
              buf = new char[i + 128];
              room = buf.length - i - 1;
              System.arraycopy(oldBuf, 0, buf, 0, i);
              // The old array is overwritten with spaces so the characters read no longer stay in
              // it once copied.
              Arrays.fill(oldBuf, ' ');
              oldBuf = buf;
            }
            buf[i++] = (char) c;
          }
          if (space == 0) {
            continue;
          }
          end = i;
          break loop;
      }
    }
    if (space == 0) {
      // end is zero for an empty line or immediate end of input, so null means no characters, not
      // an empty array.
      if (end == 0) {
        return null;
      }
      end = i;
    }
    char[] line = new char[end];
    // Copies exactly i chars into an array of that length, then blanks the working buffer before
    // returning.
    System.arraycopy(buf, 0, line, 0, i);
    for (int fill = 0; fill < buf.length; fill++) {
      buf[fill] = ' ';
    }
    return line;
  }

  /**
   * Reverses the stored form of a constant by XOR-ing each char with a key chosen by its position
   * modulo 5, so applying it twice gives back the input.
   */
  private static String decodeString(String s) {
    char c[] = s.toCharArray();
    int len = c.length;
    int p = 0;
    int m = 0;

    // a one-char string is decoded once before the first bounds check
    boolean variabletoInitializeBeginning = (len != 1 ? true : false);

    // For length other than one the bounds check runs before each char, so an empty string returns
    // at once; a one-char string is decoded before its first check.
    for (;;) {
      if (variabletoInitializeBeginning) {
        if (p >= len) {
          return (new String(c));
        }
        variabletoInitializeBeginning = false;
        continue;
      }
      // For example the char at index 7 gives 7 % 5 = 2 and is XOR-ed with 20; index 5 wraps back
      // to 110.
      switch (p % 5) {
        case (0):
          m = 110;
          break;
        case (1):
          m = 37;
          break;
        case (2):
          m = 20;
          break;
        case (3):
          m = 3;
          break;
        default:
          m = 53;
      }
      // The array is changed in place and then built into the returned String, leaving the input
      // string unchanged.
      c[p] = (char) (c[p] ^ m);
      p++;
      variabletoInitializeBeginning = true;
    }
  }
}
