package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CutAction implements ActionListener {

    private final TextArea editor;

    CutAction(TextArea editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.cut();
    }

}
