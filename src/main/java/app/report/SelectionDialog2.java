/*
 * Modal dialog with a scrollable column of check boxes, one per label, plus a caption from the
 * title argument and OK and Cancel image buttons. Ticking a box appends its label to the public
 * selected vector and unticking removes it, so selected holds the ticked labels in the order they
 * were ticked. OK sets confirmed only when at least one label is ticked and then disposes the
 * dialog. Cancel and the window's close button dispose it without setting confirmed. The
 * constructor blocks in setVisible(true) until the dialog closes, so the caller reads confirmed
 * and selected right after construction.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

class SelectionDialog2 extends JDialog implements ActionListener {

    // variable declarations 
    JButton okButton = null;
    JButton cancelButton = null;
    Insets buttonMargin = null;
    Dimension sizeHolder = null;

    /**
     * Labels ticked so far. Each box's accessible name equals its label, and that name is what
     * gets added and removed.
     */
    public Vector selected = null;
    /**
     * Stays false after Cancel, after a window close, or after OK with nothing ticked. selected
     * may still hold labels after a cancel, so callers should check confirmed first.
     */
    boolean confirmed = false;

    private static final int WIDTH = 270; // initial frame dimensions
    private static final int HEIGHT = 300;

    SelectionDialog2(JFrame parent, Vector checkBoxLabels, String title) {

        // The dialog title is decoded, and the title argument goes into the caption label instead.
        super(parent, decodeString(""), true);

        // initialize variables
        buttonMargin = PrintStyles.noInsets;
        sizeHolder = new Dimension();
        selected = new Vector();
        confirmed = false;

        // set dialog size
        setSize(WIDTH, HEIGHT);
        // The position is fixed at 250, 150 on the screen and does not follow the parent frame.
        setLocation(250, 150);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE); // close dialog

        // show checkboxes in box layout
        Box checkBoxBox = new Box(BoxLayout.Y_AXIS);

        for (int count = 0; count < checkBoxLabels.size(); count++) {

            String label = (String) checkBoxLabels.get(count);

            // create check box and add to box
            JCheckBox newCheckBox = new JCheckBox(label);
            newCheckBox.setMargin(buttonMargin);
            // Duplicate labels give two boxes with one accessible name: ticking both adds the
            // label twice, and unticking one removes only the first copy.
            newCheckBox.getAccessibleContext().setAccessibleName(label);
            newCheckBox.addActionListener(this);
            // All boxes share one action command, so actionPerformed can tell box clicks apart
            // from the two buttons.
            newCheckBox.setActionCommand(decodeString(""));

            checkBoxBox.add(newCheckBox);
        }

        // add glue component to box
        checkBoxBox.add(Box.createGlue());

        // add box inside scrollpane
        JScrollPane scrollPane = new JScrollPane(checkBoxBox);
        // One arrow click scrolls 20 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(20);

        // create control panel
        JPanel controlPanel = new JPanel(new BorderLayout());
        // The decoded strings given to controlPanel.add are the BorderLayout positions of the
        // scroll pane, the caption and the buttons.
        controlPanel.add(scrollPane, decodeString(""));

        // create label panel
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelPanel.add(new JLabel(title));
        controlPanel.add(labelPanel, decodeString(""));

        // create button panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // As in LoginPanel, each button has normal, rollover and pressed icons with no painted
        // border, and the mnemonics O and C are set below.
        okButton = new JButton(new ImageIcon(getClass().getResource(decodeString(""))));
        okButton.setRolloverIcon(new ImageIcon(getClass().getResource(decodeString(""))));
        okButton.setPressedIcon(new ImageIcon(getClass().getResource(decodeString(""))));
        okButton.setMnemonic('O');
        okButton.setBorderPainted(false);
        okButton.addActionListener(this);
        okButton.setActionCommand(decodeString(""));

        cancelButton = new JButton(new ImageIcon(getClass().getResource(decodeString(""))));
        cancelButton.setRolloverIcon(new ImageIcon(getClass().getResource(decodeString(""))));
        cancelButton.setPressedIcon(new ImageIcon(getClass().getResource(decodeString(""))));
        cancelButton.setMnemonic('C');
        cancelButton.setBorderPainted(false);
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand(decodeString(""));

        // add to controlPanel component
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        controlPanel.add(buttonPanel, decodeString(""));

        setContentPane(controlPanel);

        // show frame
        setVisible(true);
    }

    // handle events
    public void actionPerformed(ActionEvent event) {

        String command = event.getActionCommand();

        // check if checkboxes were selected/deselected
        if (command.equals(decodeString(""))) {

            JCheckBox check = (JCheckBox) event.getSource();
            // isSelected already shows the new state when the action event fires, so true means
            // the box was just ticked.
            boolean isSelected = check.isSelected();

            if (isSelected) {

                // add selected fields
                selected.addElement(check.getAccessibleContext().getAccessibleName());

            } else {

                // remove fields
                selected.removeElement(check.getAccessibleContext().getAccessibleName());

            }

        } // check for OK button
        else if (command.equals(decodeString(""))) {

            // With no ticked labels, OK behaves like Cancel: confirmed stays false and the dialog
            // closes.
            if (selected.size() > 0) {

                confirmed = true;
            }

            dispose();

        } // check for cancel button   
        else if (command.equals(decodeString(""))) {

            dispose();
        }
    }

     /**
      * Same XOR decoding as the other classes' decodeString, with this class's own five key values
      * chosen by index mod 5.
      */
     private static String decodeString(String s) 
    {
        // copy string into a char array
        char[] enc_str = s.toCharArray();
        int enc_str_len = enc_str.length;

        // define array index
        int i = 0;
        boolean flag = false;

        // longer strings start with the end check
        if (enc_str_len != 1) {
            flag = true;
        }

        // decrypt string
        while (true) {

            if (flag) 
            {
                if (i >= enc_str_len) 
                {
                    // create new raw string
                    String raw_str = new String(enc_str);

                    // return new string
                    return raw_str;
                }

                flag = false;
                continue;
            }

            // exclusive or with key char
            while (true) 
            {
                // get array character at index i
                int n = (int) enc_str[i];
                char x;

                // pick key by index
                switch (i % 5) 
                {
                    case 0:
                        x = 65;
                        break;

                    case 1:
                        x = 107;
                        break;

                    case 2:
                        x = 39;
                        break;

                    case 3:
                        x = 12;
                        break;

                    default:
                        x = 37;
                }

                // xor character and substitute
                enc_str[i] = (char) (n ^ x);
                i++;

                // The length is at least one here, so each pass converts one character and then
                // returns to the end check.
                if (enc_str_len != 0) {
                    flag = true;
                    break;
                } else {
                    n = enc_str[i];
                }
            }
        }
    }
}
