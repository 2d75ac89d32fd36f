package app.report;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedDocument extends PlainDocument {

    private final PopupTextField owner;

    // refuses text past the field's length limit (no limit when it is 0), with a beep
    public void insertString(int offset, String s, AttributeSet attributeset) throws BadLocationException {
        int limit = PopupTextField.getMaxLength(owner);
        if (s != null && limit > 0 && getLength() + s.length() > limit) {
            PopupTextField.getToolkit(owner).beep();
            return;
        }
        super.insertString(offset, s, attributeset);
    }

    public LimitedDocument(PopupTextField field) {
        owner = field;
    }
}
