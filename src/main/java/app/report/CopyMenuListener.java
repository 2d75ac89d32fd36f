/*
 * Each action event it receives calls copy() on the PopupTextField held since construction;
 * nothing from the event is read.
 */
package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyMenuListener implements ActionListener {
    private final PopupTextField tf;

    CopyMenuListener(PopupTextField tf) {
        this.tf = tf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tf.copy();
    }
}
