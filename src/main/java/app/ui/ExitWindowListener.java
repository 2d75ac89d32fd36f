/*
 * Ends the program with status 0 as soon as the user asks to close the dialog, before the close
 * itself completes.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitWindowListener extends WindowAdapter {
    private final ExitDialog dialog;

    ExitWindowListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
