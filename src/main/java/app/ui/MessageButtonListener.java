package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event from the OK button to MessageDialog.onOkAction, which only hides the
 * dialog and does not exit.
 */
class MessageButtonListener implements ActionListener {
    MessageDialog dialog;

    MessageButtonListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onOkAction(e);
    }
}
