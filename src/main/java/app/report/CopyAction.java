package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction implements ActionListener {

    private final TextArea editor;

    CopyAction(TextArea editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.copy();
    }

}
