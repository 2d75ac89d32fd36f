/*
 * Scans every compiled class under the location that holds d.b.c.Padder and loads each without
 * initializing it. It then calls every private static method that takes one String and returns a
 * String, passing an empty string, and expects an empty string back. At least one such method must
 * be found, so an empty scan fails instead of passing with nothing checked.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

// every class's private string decoder gives "" back for a blank literal
public class DecodersTest {

    @Test
    public void blankLiteralsDecodeToBlank() throws Exception {
        // The root is the code source location of d.b.c.Padder, so only classes from that same
        // output location are walked.
        Path root = new File(d.b.c.Padder.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int decoders = 0;
        for (Path p : files) {
            // A path such as a/B$C.class relative to the root becomes the binary name a.B$C, which
            // Class.forName accepts.
            String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            // Passing false loads the class without running its static initializers, so scanning
            // triggers none of their side effects.
            Class<?> c = Class.forName(name, false, getClass().getClassLoader());
            for (Method m : c.getDeclaredMethods()) {
                if (Modifier.isPrivate(m.getModifiers()) && Modifier.isStatic(m.getModifiers())
                        && m.getReturnType() == String.class && m.getParameterCount() == 1
                        && m.getParameterTypes()[0] == String.class) {
                    m.setAccessible(true);
                    assertEquals(name + "." + m.getName(), "", m.invoke(null, ""));
                    decoders++;
                }
            }
        }
        assertTrue(decoders > 0);
    }
}
