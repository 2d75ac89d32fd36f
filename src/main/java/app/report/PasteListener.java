/*
 * Forwards every action event to paste() on the PopupTextField given at construction, ignoring the
 * event's details.
 */
package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteListener implements ActionListener {
    private final PopupTextField tf;

    PasteListener(PopupTextField tf) {
        this.tf = tf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tf.paste();
    }
}
