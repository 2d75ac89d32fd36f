package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Hides the dialog that fired windowClosed and then ends the program with status 0; the event
 * source must be a JDialog for the cast to succeed.
 */
class ListDialogWindowListener extends WindowAdapter {
    private final ListDialog dialog;

    ListDialogWindowListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent e) {
        ((JDialog) e.getSource()).setVisible(false);
        System.exit(0);
    }
}
