/*
 * Forwards each action event from the button it is attached to into ExitDialog.onExitAction, which
 * ends the program.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitButtonListener implements ActionListener {
    ExitDialog dialog;

    ExitButtonListener(ExitDialog adaptee) {
        this.dialog = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onExitAction(e);
    }
}
