/*
 * Builds password-based encryption ciphers and wraps file, URL or byte output in them, so that
 * whatever a caller writes is encrypted before it reaches the target. The open and encrypt methods
 * each repeat the same setup without sharing any state. They build a PBE parameter spec with a
 * salt array and 20 iterations, and a key spec whose password is the first line that readLineChars
 * reads from an xorDecode result. They then make a key factory and cipher named by xorDecode
 * results and initialise the cipher for encryption. In each of them any exception is printed and
 * becomes a null return.
 */
package secure.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.StringBufferInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptedStreams {
	
	/**
	 * Returns a writer that encodes characters with the charset named by xorDecode, passes the
	 * bytes through the cipher and writes them to the file; null if any setup step, opening the
	 * file included, throws.
	 */
	public OutputStreamWriter openEncryptedWriter(File file) {
		try {
			byte[] salt = new byte[] {};
			// The 20 is the PBE iteration count; decryption must use the same salt and count, or
			// it derives a different key.
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			// readLineChars stops at a line feed, a CR LF pair or end of input, so only the first
			// line of the decoded text becomes the password.
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			// The cipher must be initialised before CipherOutputStream uses it; the key and
			// parameters are bound here.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			// Closing the returned writer closes the CipherOutputStream, which runs doFinal and
			// writes the cipher's final block; without close the tail of the data never reaches
			// the file.
			return new OutputStreamWriter(new CipherOutputStream(new FileOutputStream(file), cipher) , xorDecode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Same setup as openEncryptedWriter, but returns the raw encrypting byte stream for a path
	 * given as a string.
	 */
	public OutputStream openEncryptedStream(String file) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new CipherOutputStream(new FileOutputStream(file), cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens a URL connection for output and returns a writer whose output is encrypted before it
	 * is sent.
	 */
	public OutputStreamWriter openUrlWriter(String name) {
		try {
			URL url = null;
			try {
				// A malformed name is only printed here and leaves url null; the exception that
				// openConnection then raises reaches the outer handler, so the method returns
				// null.
				url = new URL(name);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			OutputStream out = null;
			try {
				URLConnection conn = url.openConnection();
				// setDoOutput(true) has to come before connect and getOutputStream, because output
				// can't be enabled once the connection is open.
				conn.setDoOutput(true);
				conn.connect();
				out = conn.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			// No charset is passed here, so this writer uses the platform default, unlike the file
			// writers.
			return new OutputStreamWriter(new CipherOutputStream( out, cipher));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Prints the target name after an xorDecode prefix and returns an encrypting byte stream to
	 * the URL; getOutputStream opens the connection itself, so there is no separate connect call.
	 */
	public OutputStream openUrlStream(String name) {
		System.out.println(xorDecode("") + name);
		URL url = null;
		try {
			try {
				url = new URL(name);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			OutputStream out = null;
			try {
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				out = conn.getOutputStream();
			} catch (IOException e) {
				// Prints the I/O failure message after a prefix, then returns null before any
				// cipher is built.
				System.out.println(xorDecode("") + e.getMessage());
				e.printStackTrace();
				return null;
			}

			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new CipherOutputStream(out, cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Writer version for a path string; the charset name again comes from xorDecode.
	 */
	public OutputStreamWriter openFileWriter(String name) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new OutputStreamWriter(new CipherOutputStream( new FileOutputStream(name), cipher), xorDecode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Truncates or creates the file and returns the encrypting byte stream over it.
	 */
	public OutputStream openFileStream(File file) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new CipherOutputStream( new FileOutputStream(file), cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void release(OutputStream file) {
	}

	/**
	 * Same pipeline as openEncryptedWriter: charset encoding, then the cipher, then the file.
	 */
	public OutputStreamWriter openCharsetWriter(File file) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new OutputStreamWriter( new CipherOutputStream( new FileOutputStream(file), cipher), xorDecode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens the file for overwriting and returns the encrypting byte stream.
	 */
	public OutputStream openFileStreamWithMode(File file, int mode) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new CipherOutputStream(new FileOutputStream(file), cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Writer over a path string, with the charset named by xorDecode.
	 */
	public OutputStreamWriter openCharsetFileWriter(String file) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new OutputStreamWriter( new CipherOutputStream( new FileOutputStream(file), cipher), xorDecode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * With append true, new ciphertext follows the bytes already in the file. Each call starts a
	 * fresh cipher, so each appended run is a separate ciphertext that must be decrypted on its
	 * own.
	 */
	public OutputStream openAppendStream(File file, boolean append) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);
			return new CipherOutputStream( new FileOutputStream(file, append), cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Encrypts the whole array in one doFinal call; the result may be longer than the input by
	 * whatever padding the cipher adds.
	 */
	public byte[] encryptBytes(byte[] input) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);

			return cipher.doFinal( input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String encryptString(String input) {
		try {
			byte[] salt = new byte[] {};
			PBEParameterSpec ps = new PBEParameterSpec(salt, 20);
			PBEKeySpec pbeKeySpec = new PBEKeySpec( readLineChars( new StringBufferInputStream(xorDecode(""))));
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance(xorDecode(""));
			SecretKey secretKey = keyFac.generateSecret( pbeKeySpec);
			Cipher cipher = Cipher.getInstance(xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ps);

			// getBytes uses the platform default charset to encode the input.
			byte[] res = cipher.doFinal( input.getBytes());
			// ISO-8859-1 maps each byte 0 to 255 onto one char, so getBytes(ISO_8859_1) on the
			// result gives back the exact ciphertext bytes.
			return new String(res, StandardCharsets.ISO_8859_1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads one line, turning each byte into one char. Returns null when the line is empty, which
	 * includes end of input before any byte.
	 */
	public char[] readLineChars(InputStream input) throws IOException {
		char[] lineBuffer;
		// lineBuffer keeps a reference to the array being filled, so that array can be blanked
		// once its contents move to a larger one.
		char[] cbuf = lineBuffer = new char[128];
		// bufsize counts the free slots left in cbuf.
		int bufsize = cbuf.length;
		int i = 0;
		int first;

		loop: while (true) {
			switch (first = input.read()) {
			case -1:
			case 10:
				break loop;
			// A CR followed by LF or end of input ends the line; any other next byte is pushed
			// back so that the next pass reads it.
			case 13:
				int next = input.read();
				if (next == 10 || next == -1) {
					break loop;
				}
				// The stream is wrapped only once, and later carriage returns reuse the same
				// wrapper.
				if (!(input instanceof PushbackInputStream)) {
					input = new PushbackInputStream(input);
				}
				((PushbackInputStream) input).unread(next);
				// falls through: the lone carriage return is kept as a character
			default:
				// Example: with 128 chars stored, the 129th drives bufsize to -1. A 256-char array
				// is made and bufsize becomes 256 - 128 - 1 = 127, since this char takes one slot.
				// The old chars are copied and the old array is filled with spaces so they don't
				// linger in memory.
				if (--bufsize < 0) {
					cbuf = new char[i + 128];
					bufsize = cbuf.length - i - 1;
					System.arraycopy( lineBuffer, 0, cbuf, 0, i);
					Arrays.fill( lineBuffer, ' ');
					lineBuffer = cbuf;
				}
				// Each byte value becomes the char with the same code, so bytes 128 to 255 give
				// chars 128 to 255.
				cbuf[i++] = (char) first;
				break;
			}
		}
		if (i == 0) {
			return null;
		}
		// Returns an array of the exact length and blanks the working buffer.
		char[] buf = new char[i];
		System.arraycopy( cbuf, 0, buf, 0, i);
		Arrays.fill( cbuf, ' ');
		return buf;

	}
	
	/**
	 * XORs each char with a key picked by its index mod 5, so applying it twice gives back the
	 * input; index 7, for example, uses 7 % 5 = 2 and so key 28.
	 */
	private static String xorDecode(String input) {
    	char[] buffer = input.toCharArray();
        int length = buffer.length;
        int i = 0;
        // XOR with a repeating five-value key
        while (i < length) {
            int key;
            switch (i % 5) {
            case 0:
                key = 42;
                break;
            case 1:
                key = 42;
                break;
            case 2:
                key = 28;
                break;
            case 3:
                key = 59;
                break;
            default:
                key = 1;
                break;
            }
            // Every key is below 64, so only the low six bits of a char can change.
            buffer[i] = (char) (buffer[i] ^ key);
            i++;
        }
        return new String(buffer);
    }
}
