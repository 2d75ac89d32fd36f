/*
 * Shows a message given by the caller in a fixed-size modal dialog under a bold header, with an OK
 * button that only hides the dialog; a windowClosed event on it ends the program through
 * CloseExitWindowListener. The constructor stores the message before building the layout, because
 * initComponents appends it to the message label's text. The class also holds the static
 * sharedFlag that ListDialog and WindowCenterer read and change, so its value at the moment a
 * dialog is centered or a list is filled steers those helpers.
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

public class MessageDialog extends JDialog {
    JPanel mainPanel            = new JPanel();
    JPanel buttonPanel        = new JPanel();
    JButton okButton            = new JButton();
    JPanel textPanel            = new JPanel();
    JLabel line1Label           = new JLabel();
    JLabel line2Label           = new JLabel();
    BorderLayout mainLayout   = new BorderLayout();
    Border etchedBorder;
    CenterAlignLayout textLayout   = new CenterAlignLayout();
    JPanel headerPanel          = new JPanel();
    JLabel headerLabel          = new JLabel();
    BorderLayout headerLayout = new BorderLayout();
    JLabel messageLabel         = new JLabel();
    /**
     * Replaced by the constructor argument; a null argument is shown as the text null, because
     * string concatenation renders null that way.
     */
    String message = "";
    // Shared state read by the centering and list helpers
    public static int sharedFlag;


    public MessageDialog(String msg) {
        try {
            addWindowListener(new CloseExitWindowListener());
            // Has to happen before initComponents, which reads this field once; changing it
            // afterwards does not update the label.
            message = msg;
            initComponents();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    //Entry point
    public static void main(String[] args) {
        MessageDialog messageDialog = new MessageDialog(decryptString(""));
        // Blocks here because the dialog is modal; it returns once OK hides the dialog.
        messageDialog.setVisible(true);
    }


    //Initialize the window layout
    private void initComponents() throws Exception {
        etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));

        mainPanel.setLayout(mainLayout);

        okButton.setText(decryptString(""));
        okButton.addActionListener(new MessageButtonListener(this));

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
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Concatenation puts the fixed prefix first and the caller's message after it on one
        // label, which is added to the text panel above the two fixed lines.
        messageLabel.setText(decryptString("") + message);

        getContentPane().add(mainPanel, decryptString(""));
        mainPanel.add(textPanel, decryptString(""));
        textPanel.add(messageLabel, null);
        textPanel.add(line1Label, null);
        textPanel.add(line2Label, null);
        mainPanel.add(buttonPanel,  decryptString(""));
        buttonPanel.add(okButton, null);
        mainPanel.add(headerPanel,  decryptString(""));
        headerPanel.add(headerLabel, decryptString(""));

        setSize(377,200);

        // Runs after setSize so centering uses the final 377x200 size; while sharedFlag is nonzero
        // it also flips TypedValue.enabled.
        WindowCenterer.centerOnScreen(this);
    }

    /**
     * Only hides the dialog, so a caller blocked in the modal setVisible(true) resumes; unlike the
     * other exit paths in these dialogs, nothing here calls System.exit.
     */
    void onOkAction(ActionEvent e) {
        setVisible(false);
    }

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String str) {
        final char[] encString = str.toCharArray();
        final int len = encString.length;
        int i = 0;
        while (i < len) {
            // The key cycles with period five by index: 0 uses 68, 1 uses 60, 2 uses 19, 3 uses
            // 37, 4 uses 55; for example index 6 (6 % 5 = 1) uses 60.
            encString[i] = (char) (encString[i] ^ ((i % 5 == 0) ? 68 : (i % 5 == 1) ? 60 : (i % 5 == 2) ? 19 : (i % 5 == 3) ? 37 : 55));
            i++;
        }
        return new String(encString);
    }
}
