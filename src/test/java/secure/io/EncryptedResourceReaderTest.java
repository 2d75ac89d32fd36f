/*
 * Checks that EncryptedResourceReader.decryptUrlBytes closes every stream it opens. It uses a URL
 * handler whose connections serve a 16-byte in-memory stream and count each open and close.
 */
package secure.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.junit.Test;

public class EncryptedResourceReaderTest {

	// decryptUrlBytes closes every connection it opens, also when decryption does not get under way
	@Test
	public void decryptUrlBytesClosesWhatItOpens() throws Exception {
		// One-element arrays let the anonymous classes change the counters, because captured
		// locals must be effectively final.
		final int[] opened = {0};
		final int[] closed = {0};
		// Passing the handler directly means the "mem" scheme needs no registered protocol
		// handler.
		URL base = new URL(null, "mem:/data/", new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) {
				return new URLConnection(u) {
					@Override
					public void connect() {
					}

					@Override
					public InputStream getInputStream() {
						opened[0]++;
						// close is overridden only to count calls; the bytes themselves are never
						// checked.
						return new ByteArrayInputStream(new byte[16]) {
							@Override
							public void close() {
								closed[0]++;
							}
						};
					}
				};
			}
		});
		// The result is ignored; only the open and close counts matter.
		new EncryptedResourceReader().decryptUrlBytes(base, "file.bin");
		assertTrue(opened[0] > 0);
		// Equal counts mean that no opened stream was left unclosed.
		assertEquals(opened[0], closed[0]);
	}
}
