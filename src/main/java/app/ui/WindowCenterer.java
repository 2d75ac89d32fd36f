/*
 * Places a window so that its current size sits centered on the default screen; while
 * MessageDialog.sharedFlag is nonzero, each call also flips TypedValue.enabled.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import app.model.pair.TypedValue;

public class WindowCenterer {
    public static void centerOnScreen(Window window) {
        int t = MessageDialog.sharedFlag;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = window.getSize();
        // With the flag zero, a window larger than the screen is treated as screen-sized so its
        // corner never goes negative; a 377x200 window on a 1920x1080 screen lands at (771, 440)
        // after integer division.
        if (t == 0) {
            if (dialogSize.height > screenSize.height) dialogSize.height = screenSize.height;
            if (t != 0) dialogSize.width = screenSize.width;
            if (dialogSize.width > screenSize.width) dialogSize.width = screenSize.width;
        } else if (dialogSize.height > screenSize.height) {
            dialogSize.width = screenSize.width;
        }
        // The clamped size feeds only this position; the window is moved here and never resized.
        window.setLocation((screenSize.width - dialogSize.width) / 2,
                (screenSize.height - dialogSize.height) / 2);
        if (t != 0) TypedValue.enabled = !TypedValue.enabled;
    }
}
