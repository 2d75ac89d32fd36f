/*
 * Forwards every action event to cut() on the PopupTextField given at construction, ignoring the
 * event's details.
 */
package app.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CutListener implements ActionListener {
    private final PopupTextField tf;

    CutListener(PopupTextField tf) {
        this.tf = tf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tf.cut();
    }
}
