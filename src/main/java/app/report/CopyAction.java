/*
 * Forwards every action event to the PopupTextArea given at construction by calling its copy
 * method, ignoring the event's details.
 */
package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction implements ActionListener {

    private final PopupTextArea editor;

    CopyAction(PopupTextArea editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.copy();
    }

}
