/*
 * Builds a fixed-size modal dialog with a bold header, two centered text lines in an etched box
 * and one button, then centers it on screen. The constructor registers ExitWindowListener before
 * building the layout, so a close request ends the program; the button ends it too, through
 * ExitButtonListener and onExitAction. The label, title and font texts and the BorderLayout
 * placement keys all come from decryptString during initComponents.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import app.core.swing.layout.CenterAlignLayout;

public class ExitDialog extends JDialog {
    JPanel mainPanel            = new JPanel();
    JPanel buttonPanel        = new JPanel();
    JButton exitButton          = new JButton();
    JPanel textPanel            = new JPanel();
    JLabel line1Label           = new JLabel();
    JLabel line2Label           = new JLabel();
    BorderLayout mainLayout   = new BorderLayout();
    Border etchedBorder;
    CenterAlignLayout textLayout   = new CenterAlignLayout();
    JPanel headerPanel          = new JPanel();
    JLabel headerLabel          = new JLabel();
    BorderLayout headerLayout = new BorderLayout();


    public ExitDialog() {
        // Any exception from building the layout is only printed, so construction still returns a
        // dialog that may be partly built.
        try {
            addWindowListener(new ExitWindowListener(this));
            initComponents();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    //Entry point
    public static void main(String[] args) {
        ExitDialog exitDialog = new ExitDialog();
        // setModal(true) in initComponents makes this call block until the dialog is hidden or one
        // of the exit paths stops the JVM.
        exitDialog.setVisible(true);
    }

    //Initialize the window layout
    private void initComponents() throws Exception {
        etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));

        mainPanel.setLayout(mainLayout);

        exitButton.setText(decryptString(""));
        exitButton.addActionListener(new ExitButtonListener(this));

        textPanel.setLayout(textLayout);
        line1Label.setHorizontalAlignment(SwingConstants.CENTER);
        line1Label.setText(decryptString(""));
        line2Label.setHorizontalAlignment(SwingConstants.CENTER);
        line2Label.setText(decryptString(""));

        setModal(true);
        setResizable(false);
        setTitle(decryptString(""));
        textPanel.setBorder(etchedBorder);

        headerLabel.setFont(new java.awt.Font(decryptString(""), java.awt.Font.BOLD, 14));
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        headerLabel.setText(decryptString(""));
        headerPanel.setLayout(headerLayout);

        textLayout.setAlignment(1);

        getContentPane().add(mainPanel, decryptString(""));
        mainPanel.add(textPanel, decryptString(""));
        textPanel.add(line1Label, null);
        textPanel.add(line2Label, null);
        mainPanel.add(buttonPanel,  decryptString(""));
        buttonPanel.add(exitButton, null);
        mainPanel.add(headerPanel,  decryptString(""));
        headerPanel.add(headerLabel, decryptString(""));

        // The size must be set before centering, because centerOnScreen reads the current size to
        // work out the top-left corner.
        setSize(377,200);

        WindowCenterer.centerOnScreen(this);
    }

    /**
     * Reached from the exit button; ends the JVM with status 0 without hiding or disposing the
     * dialog first.
     */
    void onExitAction(ActionEvent e) {
        System.exit(0);
    }

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String str) {
        final char[] encString = str.toCharArray();
        final int len = encString.length;
        int i = 0;
        while (i < len) {
            // The key cycles with period five by index: 0 uses 105, 1 uses 16, 2 uses 123, 3 uses
            // 26, 4 uses 106, and index 7 (7 % 5 = 2) uses 123 again; the output has the same
            // length as the input, and running the routine twice returns the input.
            encString[i] = (char) (encString[i] ^ ((i % 5 == 0) ? 105 : (i % 5 == 1) ? 16 : (i % 5 == 2) ? 123 : (i % 5 == 3) ? 26 : 106));
            i++;
        }
        return new String(encString);
    }
}
