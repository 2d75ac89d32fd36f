/*
 * Decrypts password-based-encrypted data from file paths, File objects, URLs, caller streams, byte
 * arrays and strings, returning streams, readers, byte arrays or strings. Every decrypting method
 * builds its cipher the same way. It makes a parameter spec from a salt and 20 iterations, and a
 * key spec whose password is the first line that readLineChars reads from a string produced by
 * decodeString. The key factory and cipher algorithm names also come from decodeString. Stream and
 * reader methods wrap the source in a CipherInputStream, so decryption happens as the caller reads
 * and the caller closes what is returned, while decryptBytes, decryptString and decryptUrlBytes
 * decrypt at once. Caught failures are printed and turned into a null or partial result instead of
 * being thrown.
 */
package secure.io;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.StringBufferInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Opens files, URLs and raw data that were encrypted with a password-based cipher
 * and returns them decrypted.
 */
public class EncryptedResourceReader {
	public static int guard;
	/**
	 * Opens the named file and returns a stream that yields decrypted bytes as it is read. Returns
	 * null if the file cannot be opened or if any step of key or cipher setup throws.
	 */
	public InputStream openEncryptedPathStream(String filename) {
    	
    	FileInputStream instream = null;
    	try {
			instream = new FileInputStream(filename);
		} catch (Exception e1) {

			e1.printStackTrace();
			return null;
		}
    	
        // The salt and iteration count go into the PBE parameter spec and must equal the values
        // used when the data was encrypted, or the derived key will not match.
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        try {
        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	// The password comes from the decoded embedded string, read through readLineChars.
        	// That method stops at the first line break and drops the terminator, so only the
        	// characters before it become the password.
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            // The key factory and the cipher both take their algorithm names from decodeString.
            // The factory must produce a key that the cipher accepts in DECRYPT_MODE with this
            // parameter spec.
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            // Nothing is read from the file here; CipherInputStream pulls and decrypts bytes only
            // when the caller reads, so problems in the data show up during those reads.
            cis = new CipherInputStream(instream, pbeCipher);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // cis is still null if any step of the setup above threw.
        return cis;
		
	}
    
    
    
    /**
     * Does the same as openEncryptedPathStream but opens the given File. Returns null if it cannot
     * be opened or the cipher setup fails.
     */
    public InputStream openEncryptedFileStream(File file) {
    	
    	FileInputStream instream = null;
    	try {
			instream =new FileInputStream(file);
		} catch (Exception e1) {

			e1.printStackTrace();
			return null;
		}
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        try {
        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return cis;
 
    }
    
    
    /**
     * Behaves exactly like openEncryptedFileStream: a decrypting stream over the File, or null on
     * failure.
     */
    public InputStream openEncryptedFile(File file) {
    	
    	FileInputStream instream = null;
    	try {
			instream =new FileInputStream(file);
		} catch (Exception e1) {

			e1.printStackTrace();
			return null;
		}
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        try {
        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return cis;
 
    }
    
    
    
    
    /**
     * Treats file_name as a complete URL string, opens a connection to it and wraps that
     * connection in a decrypting stream.
     */
    public InputStream openEncryptedUrl(int file, String file_name) {
    	 
		URL url = null;
		try {
			url = new URL(file_name);
		} catch (Exception e) {

			e.printStackTrace();
		}
    	
    	InputStream instream = null;
		try {
			// If the connection cannot be opened, null is returned before any cipher work is done.
			instream = url.openStream();
		} catch (IOException e) {
	
			e.printStackTrace();
			return null;
		}
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        try {
        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return cis;
 
    	
    }
    
    
    /**
     * Resolves file against the base url: for example, a base path /data/index with file "x.enc"
     * gives /data/x.enc, while an absolute spec in file replaces the base entirely.
     */
    public InputStream openEncryptedUrlStream(URL url,  String file) {
   	 
    	URL file_path = null;
		try {
			file_path = new URL(url, file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    	// Writes a decoded label and the resolved path to standard output before the connection is
    	// opened.
    	System.out.println(decodeString("")+file_path.getPath());
    	
		InputStream instream = null;
		try {
			instream = file_path.openStream();
		} catch (IOException e) {
	
			e.printStackTrace();
			return null;
		}
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        try {
        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return cis;
 
    	
    }
    
    
    /**
     * Same flow as openEncryptedUrl: parse the string as a URL, open it and wrap the connection in
     * a decrypting stream, or return null on a failure to open or set up the cipher.
     */
    public InputStream openEncryptedUrlPath(String file_path) {
   	 
		URL url = null;
		try {
			url = new URL(file_path);
		} catch (Exception e) {

			e.printStackTrace();
		}
    	
    	InputStream instream = null;
		try {
			instream = url.openStream();
		} catch (IOException e) {
	
			e.printStackTrace();
			return null;
		}
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        try {
        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return cis;
 
    	
    }
    
    
    
	
	/**
	 * Returns a reader over the decrypted text of the file at the path. Opening the file shares
	 * the single try block with the cipher setup, so a missing file and a setup failure both give
	 * null.
	 */
	public BufferedReader openEncryptedPathReader(String filename) {
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedReader reader = null;
        try {
			FileInputStream instream = new FileInputStream(new File(filename));

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

            // InputStreamReader is built without a charset, so decrypted bytes are decoded with
            // the platform default charset and the plaintext must be encoded that way to read back
            // correctly.
            reader = new BufferedReader(new InputStreamReader(cis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
		return reader;
		
	}
	
	
	/**
	 * Buffered variant for binary data. Any failure, including a missing file, gives null.
	 */
	public BufferedInputStream openEncryptedBufferedPath(String filename) {
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedInputStream bis = null;
        
        try {
			FileInputStream instream = new FileInputStream(new File(filename));

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

            // The BufferedInputStream sits above the cipher stream, so small reads are served from
            // decrypted bytes fetched in larger chunks.
            bis = new BufferedInputStream(cis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
		return bis;
		
	}
	
	
	/**
	 * Behaves exactly like openEncryptedBufferedPath.
	 */
	public BufferedInputStream openEncryptedBufferedPathAlt(String filename) {
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedInputStream bis = null;
        
        try {
			FileInputStream instream = new FileInputStream(new File(filename));

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

            bis = new BufferedInputStream(cis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
		return bis;
		
	}
	
	
    
    /**
     * Buffered decrypting stream over a File, or null if opening or setup fails.
     */
    public BufferedInputStream openEncryptedBuffered(File filename) {
	  	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedInputStream bis = null;
        
        try {
			FileInputStream instream = new FileInputStream(filename);

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

            bis = new BufferedInputStream(cis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
		return bis;
		
	}
	

 
    /**
     * Reader over the decrypted text of a File, decoded with the platform default charset, or null
     * on any failure.
     */
    public BufferedReader openEncryptedFileReader(File filename) {
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedReader reader = null;
        try {
			FileInputStream instream = new FileInputStream(filename);

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

            reader = new BufferedReader(new InputStreamReader(cis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		return reader;
		
	}
	
    
    
    /**
     * Behaves exactly like openEncryptedFileReader.
     */
    public BufferedReader openEncryptedFileReaderAlt(File filename) {
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedReader reader = null;
        try {
			FileInputStream instream = new FileInputStream(filename);

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

            reader = new BufferedReader(new InputStreamReader(cis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
		return reader;
		
	}
    
    
    
    /**
     * Despite its name, this reads encrypted input and decrypts it exactly as
     * openEncryptedFileReader does.
     */
    public BufferedReader openDecryptedFileReader(File filename) {
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedReader reader = null;
        try {
			FileInputStream instream = new FileInputStream(filename);

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);

            reader = new BufferedReader(new InputStreamReader(cis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
		return reader;
		
	}
    
    
    
    /**
     * Resolves file against the base url, opens it and returns a reader over the decrypted text.
     * Any failure, from URL parsing onward, gives null.
     */
    public BufferedReader openEncryptedUrlReader(URL url, String file) {
    	
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedReader reader = null;
        try {
			URL file_path = new URL(url, file);
			InputStream instream = file_path.openStream();
			new InputStreamReader(instream);

        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(instream, pbeCipher);
            reader = new BufferedReader(new InputStreamReader(cis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		return reader;
		
	}
    
	
	
	/**
	 * Wraps a stream the caller has already opened. The stream must be positioned at the first
	 * ciphertext byte, and closing the returned reader closes it through the BufferedReader and
	 * CipherInputStream chain.
	 */
	public BufferedReader wrapEncryptedReader(InputStream stream) {
 
        String salt = "";
        int iterations = 20;

        CipherInputStream cis = null;
        
        BufferedReader reader = null;
        try {
        	//SEQUENCE SHOULD BE CONSISTENT ACROSS DECRYPTION METHODS
        	PBEParameterSpec pbeParamSpec =  new PBEParameterSpec(salt.getBytes(),iterations);
            
        	PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
        	
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            
            Cipher pbeCipher = Cipher.getInstance(decodeString(""));
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            cis = new CipherInputStream(stream, pbeCipher);

            reader = new BufferedReader(new InputStreamReader(cis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
		return reader;
		
	}
	
	
	public static void main(String args[]) {
		
			
		EncryptedResourceReader reader = new EncryptedResourceReader();
		
		
	}


    /**
     * Resolves file_path against url and returns the raw connection stream with no decryption, or
     * null if opening fails.
     */
    public InputStream openPlainUrlStream(URL url, String file_path) {
    	
		URL file_name = null;
		try {
			file_name = new URL(url, file_path);
		} catch (Exception e) {
			e.printStackTrace();
		}

		InputStream instream = null;
		try {
			instream = file_name.openStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return instream;
		
	}
    
      
  	/**
  	 * Returns a plain FileInputStream with no decryption, or null if the file cannot be opened.
  	 */
  	public InputStream openPlainFileStream(String filename) {
     		
  		FileInputStream instream = null;
  		try {
  			instream = new FileInputStream(filename);
  		} catch (Exception e1) {
  
  			e1.printStackTrace();
  		}
  		
  		return instream;
  		
 	}
  		
    
    
	/**
	 * Reads one line from the stream, one byte at a time, stopping at '\n', "\r\n",
	 * a lone '\r' at end of stream, or end of stream.  A '\r' followed by another
	 * byte is kept and the following byte is pushed back.
	 *
	 * Returns the characters without the line terminator and with no unused elements
	 * at the end, or null if nothing was read.  Working buffers are overwritten with
	 * spaces once they are no longer needed.
	 */
	public char[]	readLineChars(InputStream in) throws IOException {
		int	c;
		char	oldBuf[];
		char	buf[];
		// buf and oldBuf start as one shared 128-char array. oldBuf always refers to the array
		// holding the data so far, so it can be copied from and blanked when buf grows.
		buf = oldBuf = new char[128];
		int	i     = 0;
		// room counts free slots and is decremented before each store, so it goes negative exactly
		// when the array is full.
		int	room  = buf.length;
		loop: while (true) {
			switch (c = in.read()) {
				case	-1:
				case	'\n':
					break loop;
				case	'\r':
					// After a '\r', one more byte is read to decide. For example, the bytes
					// 'a','\r','\n','b' return ['a'] and leave 'b' in the stream, and a '\r' that
					// is the last byte also ends the line.
					int check = in.read();
					if (check == '\n' || check == -1) break loop;
					// The stream is wrapped only if needed, and the wrapper replaces the local in,
					// so the next loop read returns the pushed-back byte. For example,
					// 'a','\r','b','\n' returns ['a','\r','b'].
					if (!(in instanceof PushbackInputStream)){
						in = new PushbackInputStream(in);
					}
					
					((PushbackInputStream)in).unread(check);
				// The '\r' case falls through to here, so the '\r' itself is stored before the
				// pushed-back byte is read on the next pass.
				default:
					// Growth trace: 128 chars fill the first array with room at 0. The 129th makes
					// room -1, so buf becomes i+128 = 256 long, room = 256-128-1 = 127, and the
					// old array is blanked. The next growth happens at 384.
					if (--room < 0) {
						buf = new char[i + 128];
						room = buf.length - i - 1;
						System.arraycopy(oldBuf, 0, buf, 0, i);
						Arrays.fill(oldBuf, ' ');
						oldBuf = buf;
					}
					buf[i++] = (char) c;
			}
		}
		// An empty line or an immediate end of stream gives null rather than an empty array.
		if (i == 0) return null;
		// The result is trimmed to exactly i chars, then the working array is blanked so the line
		// stays only in the returned copy.
		char	ret[] = new char[i];
		System.arraycopy(buf, 0, ret, 0, i);
		Arrays.fill(buf, ' ');
		return ret;
	}
	
	
	/**
	 * Decrypts a whole ciphertext array in one doFinal call and returns the plaintext, or null if
	 * key setup or decryption throws, for example on a wrong key or malformed input.
	 */
	public byte[] decryptBytes(byte[] bytes) {
		
		byte[] decrypted = null;
		
      try {
  		
	        String salt = "";
	        int count   = 20;
	        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.getBytes(),count);
	        
	        PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));

	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
	        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
	        
	        Cipher pbeCipher = Cipher.getInstance(decodeString(""));
	        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
	        
	        // doFinal consumes all input and completes the final block, so the result is the
	        // complete plaintext.
	        decrypted = pbeCipher.doFinal(bytes);
	        
      } catch(Exception ex) {
    	  ex.printStackTrace();
      }
		
		return decrypted;
		
	}
	
	
	/**
	 * Decrypts ciphertext held as a string and returns the plaintext string, or null on any
	 * failure.
	 */
	public String decryptString(String cipherText) {
		
		byte[] decrypted = null;
		String decryptedString = null;
      try {
  		
	        String salt = "";
	        int count   = 20;
	        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.getBytes(),count);
	        
	        PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));

	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
	        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
	        
	        Cipher pbeCipher = Cipher.getInstance(decodeString(""));
	        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
	        
	        // ISO_8859_1 maps each char from 0 to 255 to a byte of the same value, so ciphertext
	        // stored one byte per char comes back as the exact original bytes.
	        decrypted = pbeCipher.doFinal(cipherText.getBytes(StandardCharsets.ISO_8859_1));
	        // The plaintext bytes are decoded with the platform default charset.
	        decryptedString = new String(decrypted);
	        
      } catch(Exception ex) {
    	  ex.printStackTrace();
      }
		
		return decryptedString;
		
	}
	

	/**
	 * Resolves filepath against url, downloads it and returns all decrypted bytes in memory.
	 * Returns null if a failure happens before the output buffer exists.
	 */
	public ByteArrayOutputStream decryptUrlBytes(URL url, String filepath) {
	    	
		URL url_bytes = null;
		ByteArrayOutputStream baos = null;
		InputStream instream = null;
	      try {
	  		
				url_bytes = new URL(url, filepath);
				instream = url_bytes.openStream();
	
		        String salt = "";
		        int count   = 20;
		        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.getBytes(),count);
		        
		        PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));

		        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(decodeString(""));
		        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
		        
		        Cipher pbeCipher = Cipher.getInstance(decodeString(""));
		        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

		        CipherInputStream cis = new CipherInputStream(instream, pbeCipher);
		        baos = new ByteArrayOutputStream();  
				// Copies through an 8-byte buffer until the cipher stream reports -1. Each pass
				// writes only count2 bytes, so a short final read adds no stray bytes.
				byte[] buffer = new byte[8];
				int count2 = cis.read(buffer);
				while(count2 != -1) {
					baos.write(buffer, 0, count2);
					count2 = cis.read(buffer);
				}
		        
	      } catch(Exception ex) {
	    	  ex.printStackTrace();
	      } finally {
	    	  // The source stream is closed whether or not decryption succeeded; the
	    	  // ByteArrayOutputStream holds no resource and needs no closing.
	    	  try { if (instream != null) instream.close(); } catch (IOException ex) { ex.printStackTrace(); }
	      }
	      
	     // on a failure while reading, whatever was decrypted so far is returned
	     return baos;
			
	 }
	
	
	/**
	 * Reverses the XOR obfuscation applied to embedded strings.
	 */
	private static String decodeString(String s) {
		// toCharArray returns a new array, so changing chars leaves the input string unchanged.
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		// an empty input is given back empty
		while (i < length) {
			int key;
			// The key repeats every five positions: index 7 gives 7 % 5 = 2 and is XORed with 24.
			// Because XOR is its own inverse, running the result through again restores the input.
			switch (i % 5) {
				case 0:
					key = 114;
					break;
				case 1:
					key = 47;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 57;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		// The output has the same length as the input, one char per char.
		return new String(chars);
	}

}
