/*
 * Accepts log calls but discards them: isEnabled always returns true, while write and close do
 * nothing.
 */
package app.report;

import java.io.File;
import java.io.PrintWriter;

class LogWriter {

   PrintWriter writer = null;
   File file = null;
   
   boolean isEnabled() {
      return true;
   }

   void write(String message) {
      // Does nothing
   }

   void close() {
      // Does nothing
   }
}
