/*
 * Frame whose insets come from the RecordEditor it was built with: every getInsets call asks
 * RecordEditor's static getters for that editor's current top, left, bottom and right values.
 */
package app.report;

import java.awt.Insets;

import javax.swing.JFrame;

class InsetFrame extends JFrame {

    private final RecordEditor insetsSource;


    InsetFrame(RecordEditor mainWindow, String title) {
        super(title);
        insetsSource = mainWindow;
    }

    
    public Insets getInsets() {

        return new Insets(RecordEditor.getInsetTop(insetsSource),
                RecordEditor.getInsetLeft(insetsSource),
                RecordEditor.getInsetBottom(insetsSource),
                RecordEditor.getInsetRight(insetsSource));
    }
}
