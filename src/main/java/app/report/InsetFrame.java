package app.report;

import java.awt.Insets;

import javax.swing.JFrame;

class InsetFrame extends JFrame {

    private final MainWindow insetsSource;


    InsetFrame(MainWindow mainWindow, String title) {
        super(title);
        insetsSource = mainWindow;
    }

    
    public Insets getInsets() {

        return new Insets(MainWindow.getInsetTop(insetsSource),
                MainWindow.getInsetLeft(insetsSource),
                MainWindow.getInsetBottom(insetsSource),
                MainWindow.getInsetRight(insetsSource));
    }
}
