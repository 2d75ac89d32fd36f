/*
 * Ends the program with status 0 after the watched dialog reports windowClosed, hiding that dialog
 * first; the event source must be a JDialog for the cast to succeed.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class CloseExitWindowListener extends WindowAdapter {
    public void windowClosed(WindowEvent e) {
        ((JDialog) e.getSource()).setVisible(false);
        System.exit(0);
    }
}
