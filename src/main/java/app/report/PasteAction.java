/*
 * Forwards every action event to the PopupTextArea given at construction by calling its paste
 * method, ignoring the event's details.
 */
package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteAction implements ActionListener {

    private final PopupTextArea editor;

    PasteAction(PopupTextArea editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.paste();
    }

}
