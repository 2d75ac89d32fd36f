/*
 * Forwards every action event to copy() on the PopupTextField given at construction, ignoring the
 * event's details.
 */
package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyListener implements ActionListener {
    private final PopupTextField tf;

    CopyListener(PopupTextField tf) {
        this.tf = tf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tf.copy();
    }
}
