package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event from the OK button into ListDialog.onExitAction, so pressing the button
 * ends the program.
 */
class ListDialogButtonListener implements ActionListener {
    ListDialog dialog;

    ListDialogButtonListener(ListDialog adaptee) {
        this.dialog = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onExitAction(e);
    }
}
