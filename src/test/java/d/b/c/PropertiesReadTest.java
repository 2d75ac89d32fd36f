/*
 * Writes a one-line properties file and checks that PropertiesRead loads it, returns values by key
 * and lists its entries as key-value pairs.
 */
package d.b.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class PropertiesReadTest {

    @Test
    public void readsTheFileAndListsItsEntries() throws Exception {
        File file = File.createTempFile("settings", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList("colour=red"));
        PropertiesRead settings = new PropertiesRead(file.getPath(), true, false);
        assertTrue(settings.load(false));
        assertEquals("red", settings.getProperty("colour"));
        // A key that is absent reads as an empty string, not null.
        assertEquals("", settings.getProperty("missing"));
        Vector entries = settings.getEntries();
        assertEquals(1, entries.size());
        // Each entry is a two-element Vector holding the key and then the value.
        assertEquals(new Vector<>(Arrays.asList("colour", "red")), entries.get(0));
    }
}
