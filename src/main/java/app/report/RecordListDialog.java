/*
 * Modal dialog that lists records in a scrollable grid: one header row, then one row per record
 * with a clickable name button followed by description, type, extra and note labels. Each row
 * vector is read as five strings in the order name, description, type, note, extra. Clicking a
 * name writes that record's values into the text field, labels and text area passed in by the
 * caller, saves the scroll position in scrollValue and closes the dialog. The constructor ends
 * with setVisible(true) on a modal dialog, so it returns only after the dialog is disposed. The
 * caller can then read scrollValue at once and pass it back later to reopen at the same place.
 */
package app.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

class RecordListDialog extends JDialog implements ActionListener {

    // variable declarations 
    GridBagLayout layout = null;
    /**
     * One GridBagConstraints object is reconfigured before every setConstraints call.
     * GridBagLayout copies the constraints on each call, so reusing the object does not change
     * cells already placed.
     */
    GridBagConstraints constraints = null;

    LayoutConstraints gridHelper = null;
    JPanel contentPanel = null;
    JScrollPane scrollPane = null;

    /**
     * The caller's record list. Each element is a Vector whose indexes 0 to 4 are read as strings.
     */
    Vector rows = null;

    /**
     * These components belong to the caller. The dialog writes into them only when a name is
     * clicked.
     */
    JTextField nameField = null;
    JLabel descLabel = null;
    JLabel typeLabel = null;
    JTextArea noteArea = null;
    JLabel extraLabel = null;

    Insets buttonMargin = null;
    Dimension buttonSize = null;
    /**
     * Each column's size object gets the same width and height on every row, so all cells in a
     * column share one size.
     */
    Dimension col1Size = null;
    Dimension col2Size = null;
    Dimension col3Size = null;
    Dimension wideSize = null;
    Dimension screenSize = null;

    /**
     * Fixed dialog size, which initLayout also uses to keep the dialog on screen.
     */
    private static final int WIDTH = 700; // initial frame dimensions
    private static final int HEIGHT = 240;

    int posX = 0;  // initial frame position
    int posY = 0;

    /**
     * rowIndex counts grid rows, with the headers at row 0, so n records fill rows 1 to n.
     * lastIndex is the position of the final record, or -1 when rows is empty, in which case only
     * the headers are shown.
     */
    int rowIndex = 0;
    int lastIndex = 0;

    /**
     * Vertical scroll position, passed in and read back: the constructor applies it, and a name
     * click overwrites it.
     */
    public int scrollValue = 0;

    //
    // constructor
    //
    RecordListDialog(int posX, int posY, JFrame parent,
            Vector rows, JTextField nameField, JLabel descLabel,
            JLabel typeLabel, JTextArea noteArea, JLabel extraLabel, int scrollValue) {

        // The dialog title comes from decodeString, and the true argument makes the dialog modal,
        // blocking input to the parent until it is disposed.
        super(parent, decodeString(""), true);

        buttonMargin = PrintStyles.noInsets;
        buttonSize = new Dimension();
        col1Size = new Dimension();
        col2Size = new Dimension();
        col3Size = new Dimension();
        wideSize = new Dimension();
        rowIndex = 0;

        this.posX = posX;
        this.posY = posY;
        this.nameField = nameField;
        this.descLabel = descLabel;
        this.typeLabel = typeLabel;
        this.noteArea = noteArea;
        this.extraLabel = extraLabel;
        this.scrollValue = scrollValue;

        // initialize layout
        this.rows = rows;
        // initLayout must run before any header is added, because it creates the gridHelper,
        // constraints, layout and contentPanel used below.
        initLayout();

        // determine last row
        lastIndex = rows.size() - 1;

        // create and add component headers
        JLabel header1 = new JLabel(decodeString(""));
        header1.setForeground(Color.blue);
        header1.setFont(PrintStyles.boldTextFont);
        // All headers sit in grid row 0, in columns 0 to 4, with zero weights, so they take only
        // their preferred size.
        gridHelper.configure(constraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
        layout.setConstraints(header1, constraints);
        contentPanel.add(header1);

        JLabel header2 = new JLabel(decodeString(""));
        header2.setForeground(Color.blue);
        header2.setFont(PrintStyles.boldTextFont);
        gridHelper.configure(constraints, rowIndex, 1, 1, 1, 0.0, 0.0, 'N');
        layout.setConstraints(header2, constraints);
        contentPanel.add(header2);

        JLabel header3 = new JLabel(decodeString(""));
        header3.setForeground(Color.blue);
        header3.setFont(PrintStyles.boldTextFont);
        gridHelper.configure(constraints, rowIndex, 2, 1, 1, 0.0, 0.0, 'N');
        layout.setConstraints(header3, constraints);
        contentPanel.add(header3);

        JLabel header4 = new JLabel(decodeString(""));
        header4.setForeground(Color.blue);
        header4.setFont(PrintStyles.boldTextFont);
        gridHelper.configure(constraints, rowIndex, 3, 1, 1, 0.0, 0.0, 'N');
        layout.setConstraints(header4, constraints);
        contentPanel.add(header4);

        JLabel header5 = new JLabel(decodeString(""));
        header5.setForeground(Color.blue);
        header5.setFont(PrintStyles.boldTextFont);
        gridHelper.configure(constraints, rowIndex, 4, 1, 1, 0.0, 0.0, 'N');
        layout.setConstraints(header5, constraints);
        contentPanel.add(header5);

        // show components
        for (int count = 0; count < rows.size(); count++) {

            // Incrementing first puts record 0 on grid row 1, under the headers.
            rowIndex++;

            // The cast expects each element to be a Vector, and get(0) to get(4) need at least
            // five entries or Vector throws ArrayIndexOutOfBoundsException.
            Vector row = (Vector) rows.get(count);

            String name = (String) row.get(0);
            String desc = (String) row.get(1);
            String type = (String) row.get(2);
            String note = (String) row.get(3);
            String extra = (String) row.get(4);

            // A null extra is shown as an empty cell. The other fields are joined to text as they
            // are, so a null there appears as the text null.
            if (extra == null) {
                extra = "";
            }

            // component #1
            JButton nameButton = new JButton(name);
            // The 70 by 17 button size sets the row height, and the other cells copy the button's
            // preferred height so every cell in the row lines up.
            buttonSize.setSize(70, 17);
            nameButton.setHorizontalAlignment(SwingConstants.LEFT);
            nameButton.setFont(PrintStyles.boldTextFont);
            nameButton.setPreferredSize(buttonSize);
            nameButton.setMargin(buttonMargin);
            // The accessible name stores the record's position in rows as text, and
            // actionPerformed parses it back with Integer.parseInt to find the clicked record.
            nameButton.getAccessibleContext().setAccessibleName(Integer.toString(count)); // record index (hidden)
            nameButton.setBorderPainted(false);
            nameButton.addActionListener(this);
            // Every name button gets the same decoded action command, and actionPerformed compares
            // against it to tell a name click from any other command.
            nameButton.setActionCommand(decodeString(""));

            gridHelper.configure(constraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
            layout.setConstraints(nameButton, constraints);
            contentPanel.add(nameButton);

            // component #2
            JLabel descCell = new JLabel(decodeString("") + desc);
            descCell.setFont(PrintStyles.boldTextFont);
            col1Size.setSize(100, nameButton.getPreferredSize().height);
            descCell.setPreferredSize(col1Size);

            gridHelper.configure(constraints, rowIndex, 1, 1, 1, 0.0, 0.0, 'N');
            layout.setConstraints(descCell, constraints);
            contentPanel.add(descCell);

            // component #3
            JLabel typeCell = new JLabel(decodeString("") + type);
            typeCell.setFont(PrintStyles.boldTextFont);
            col2Size.setSize(90, nameButton.getPreferredSize().height);
            typeCell.setPreferredSize(col2Size);

            gridHelper.configure(constraints, rowIndex, 2, 1, 1, 0.0, 0.0, 'N');
            layout.setConstraints(typeCell, constraints);
            contentPanel.add(typeCell);

            // component #5
            JLabel extraCell = new JLabel(decodeString("") + extra);
            extraCell.setFont(PrintStyles.boldTextFont);
            col3Size.setSize(90, nameButton.getPreferredSize().height);
            extraCell.setPreferredSize(col3Size);

            // Extra goes in column 3 and note in column 4, so the grid order is name, description,
            // type, extra, note, although the vector holds note before extra.
            gridHelper.configure(constraints, rowIndex, 3, 1, 1, 0.0, 0.0, 'N');
            layout.setConstraints(extraCell, constraints);
            contentPanel.add(extraCell);

            // component #4
            JLabel noteLabel = new JLabel(decodeString("") + note);
            noteLabel.setFont(PrintStyles.boldTextFont);
            wideSize.setSize(500, nameButton.getPreferredSize().height);
            noteLabel.setPreferredSize(wideSize);

            // give the remaining vertical space to the last row
            if (count == lastIndex) {
                gridHelper.configure(constraints, rowIndex, 4, 1, 1, 0.0, 1.0, 'N');
            } else {
                // Rows other than the last give their note cell a horizontal weight of 1.0, so
                // column 4 takes any spare width. The last row uses a horizontal weight of 0 and a
                // vertical weight of 1.0, so spare height gathers below it and the rows stay
                // packed at the top.
                gridHelper.configure(constraints, rowIndex, 4, 1, 1, 1.0, 0.0, 'N');
            }
            layout.setConstraints(noteLabel, constraints);
            contentPanel.add(noteLabel);

        }

        // show frame
        showContent();
    }

    //  
    // initialize frame and layout
    //
    void initLayout() {

        // The screen size is read so the dialog can be pulled back inside the screen.
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(WIDTH, HEIGHT);

        // Example: with a screen width of 1280 and posX of 900, the right edge would be at 900 +
        // 700 = 1600, so posX drops by 320 to 580 and the right edge meets the screen edge. The
        // same rule applies vertically with HEIGHT.
        if (posX + WIDTH > screenSize.width) {
            // shift frame to left
            posX -= (posX + WIDTH) - screenSize.width;
        }
        if (posY + HEIGHT > screenSize.height) {
            // shift frame upward
            posY -= (posY + HEIGHT) - screenSize.height;
        }
        setLocation(posX, posY);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE); // dispose frame

        // layout and constraints
        gridHelper = new LayoutConstraints();
        // constraints refers to the helper's own constraints object, which is also passed to every
        // configure call.
        constraints = gridHelper.constraints;
        layout = new GridBagLayout();
        contentPanel = new JPanel(layout);
    }

    //
    // show frame
    //
    void showContent() {

        // The scroll pane is built after all rows are added, so it wraps the finished grid.
        scrollPane = new JScrollPane(contentPanel);
        // Raising the model maximum to 5000 before setting the value stops a saved position above
        // the default maximum from being clamped while the pane has not yet been laid out.
        scrollPane.getVerticalScrollBar().getModel().setMaximum(5000);
        scrollPane.getVerticalScrollBar().getModel().setValue(scrollValue);
        // A unit increment of 17 matches the 17-pixel button height, so one arrow step moves about
        // one row.
        scrollPane.getVerticalScrollBar().setUnitIncrement(17);
        setContentPane(scrollPane);
        setVisible(true);
    }

    // handle user actions
    public void actionPerformed(ActionEvent event) {

        // In this class only the name buttons register this listener, so the else branch runs only
        // for a command that differs from theirs.
        String command = event.getActionCommand();

        if (command.equals(decodeString(""))) {

            JButton nameButton = (JButton) event.getSource();
            // Reads back the row position stored in the accessible name when the button was built.
            int recordIndex = Integer.parseInt(nameButton.getAccessibleContext().getAccessibleName());

            // get designated record
            Vector record = (Vector) rows.get(recordIndex);

            // store records in components
            nameField.setText((String) record.get(0));
            descLabel.setText((String) record.get(1));
            typeLabel.setText((String) record.get(2));
            noteArea.setText((String) record.get(3));
            // record.get(4) is written unchanged, so a null extra clears the label here, although
            // the grid showed it as an empty cell.
            extraLabel.setText((String) record.get(4));

            // The scroll position is saved only on a name click. Closing the dialog any other way
            // leaves scrollValue at the value passed in.
            scrollValue = scrollPane.getVerticalScrollBar().getModel().getValue();

            // dispose dialog
            dispose();

        } else {

            // dispose dialog
            dispose();
        }
    }

    /**
     * Uses the same per-character XOR scheme as the decodeString in LoginPanel, with its own five
     * key values chosen by index mod 5. Each call builds a new String from a copied array, so the
     * argument itself is not changed.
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

            if (flag) {

                if (i >= enc_str_len) {

                    // create new raw string
                    String raw_str = new String(enc_str);

                    // return new string
                    return raw_str;
                }

                flag = false;
                continue;
            }

            // exclusive or with key char
            while (true) {

                // get array character at index i
                int n = (int) enc_str[i];

                char x;

                // pick key by index
                switch (i % 5) {

                    case 0:
                        x = 4;
                        break;

                    case 1:
                        x = 33;
                        break;

                    case 2:
                        x = 28;
                        break;

                    case 3:
                        x = 69;
                        break;

                    default:
                        x = 75;
                }

                // xor character and substitute
                enc_str[i] = (char) (n ^ x);

                // increment index
                i++;

                // The length is at least one here, so one character is converted per pass before
                // control goes back to the end check.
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
