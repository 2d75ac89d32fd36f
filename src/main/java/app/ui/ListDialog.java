/*
 * Builds a fixed-size modal dialog showing two read-only string lists side by side below a titled
 * info area, with one button that ends the program. Callers fill the lists through
 * setFirstListItems and setSecondListItems and change two labels through setStatus and setDetail.
 * Both list setters read the static MessageDialog.sharedFlag, which decides whether items are
 * copied in full, and setSecondListItems raises that flag while TypedValue.enabled is set.
 * WindowCenterer.centerOnScreen, run at the end of the layout, flips TypedValue.enabled while the
 * flag is nonzero, so the order of these calls changes what later calls do.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import app.model.pair.TypedValue;
import app.core.swing.layout.CenterAlignLayout;

public class ListDialog extends JDialog {
    JPanel mainPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    BorderLayout mainLayout = new BorderLayout();
    javax.swing.border.Border topBorder;
    JPanel titlePanel = new JPanel();
    JLabel titleLabel = new JLabel();
    BorderLayout titleLayout = new BorderLayout();
    JPanel centerPanel = new JPanel();
    JPanel listsPanel = new JPanel();
    JPanel upperPanel = new JPanel();
    JPanel firstListPanel = new JPanel();
    JPanel secondListPanel = new JPanel();
    JScrollPane firstScroll = new JScrollPane();
    JScrollPane secondScroll = new JScrollPane();
    BorderLayout firstListLayout = new BorderLayout();
    BorderLayout secondListLayout = new BorderLayout();
    JList firstList = new JList();
    JList secondList = new JList();
    JLabel firstListLabel = new JLabel();
    JLabel secondListLabel = new JLabel();
    BorderLayout centerLayout = new BorderLayout();
    GridBagLayout listsLayout = new GridBagLayout();
    JPanel infoPanel = new JPanel();
    JLabel nameLabel = new JLabel();
    JLabel valueLabel = new JLabel();
    CenterAlignLayout infoLayout = new CenterAlignLayout();
    JPanel labelsPanel = new JPanel();
    JLabel leftLabel = new JLabel();
    JLabel detailLabel = new JLabel();
    JLabel rightLabel = new JLabel();
    JLabel statusLabel = new JLabel();
    javax.swing.border.Border listsBorder;
    TitledBorder labelsBorder;
    BorderLayout upperLayout = new BorderLayout();
    GridBagLayout labelsLayout = new GridBagLayout();


    public ListDialog() {
        try {
            // Registered before the layout is built; this listener ends the program once the
            // dialog reports windowClosed.
            addWindowListener(new ListDialogWindowListener(this));
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Entry point
    public static void main(String[] args) {
        ListDialog listDialog = new ListDialog();
        listDialog.setVisible(true);
    }

    //Initialize the window layout
    private void initComponents() throws Exception {
        // Three titled borders are built, each with its own etched edge in the same two colours,
        // for the upper area, the lists area and the labels row.
        topBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decryptString(""));

        listsBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decryptString(""));
        labelsBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decryptString(""));
        mainPanel.setLayout(mainLayout);
        okButton.setText(decryptString(""));
        okButton.addActionListener(new ListDialogButtonListener(this));
        setModal(true);
        setResizable(false);
        setTitle(decryptString(""));
        titleLabel.setFont(new java.awt.Font(decryptString(""), java.awt.Font.BOLD, 14));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        titleLabel.setText(decryptString(""));
        titlePanel.setLayout(titleLayout);
        centerPanel.setLayout(centerLayout);
        listsPanel.setLayout(listsLayout);
        listsPanel.setBorder(listsBorder);
        upperPanel.setBorder(topBorder);
        upperPanel.setLayout(upperLayout);
        firstListPanel.setLayout(firstListLayout);
        // Clearing the input verifier means focus can leave the right list panel with no check.
        secondListPanel.setInputVerifier(null);
        secondListPanel.setLayout(secondListLayout);
        firstListLabel.setText(decryptString(""));
        secondListLabel.setText(decryptString(""));
        infoPanel.setLayout(infoLayout);
        nameLabel.setText(decryptString(""));
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        valueLabel.setText(decryptString(""));
        valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
        labelsPanel.setLayout(labelsLayout);
        leftLabel.setText(decryptString(""));
        detailLabel.setText(decryptString(""));
        rightLabel.setRequestFocusEnabled(true);
        rightLabel.setText(decryptString(""));
        statusLabel.setText(decryptString(""));
        labelsPanel.setBorder(labelsBorder);
        firstList.setBackground(new Color(212, 208, 200));
        secondList.setBackground(new Color(212, 208, 200));
        getContentPane().add(mainPanel, decryptString(""));
        mainPanel.add(buttonPanel, decryptString(""));
        buttonPanel.add(okButton, null);
        mainPanel.add(titlePanel, decryptString(""));
        titlePanel.add(titleLabel, decryptString(""));
        mainPanel.add(centerPanel, decryptString(""));
        centerPanel.add(upperPanel, decryptString(""));
        upperPanel.add(labelsPanel, decryptString(""));
        // The four labels share one GridBag row whose column order is leftLabel, detailLabel,
        // rightLabel, statusLabel (columns 0 to 3), whatever order they are added in; leftLabel
        // gets a 3-pixel left inset, detailLabel 21 pixels of internal width, rightLabel a
        // 22-pixel left inset and statusLabel a 7-pixel right inset.
        labelsPanel.add(leftLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        labelsPanel.add(statusLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 0));
        labelsPanel.add(rightLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 22, 0, 0), 0, 0));
        labelsPanel.add(detailLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 21, 0));
        upperPanel.add(infoPanel, decryptString(""));
        infoPanel.add(nameLabel, null);
        infoPanel.add(valueLabel, null);
        centerPanel.add(listsPanel, decryptString(""));
        // Both list panels carry weight 1.0 both ways and fill BOTH, so they split extra space
        // evenly; the negative internal padding (-75 or -81 wide, -54 high) shrinks the space
        // GridBagLayout gives each below its reported size, and the second panel's 9-pixel left
        // inset keeps the two apart.
        listsPanel.add(firstListPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -75, -54));
        firstListPanel.add(firstScroll, decryptString(""));
        firstListPanel.add(firstListLabel, decryptString(""));
        // Putting the list in the scroll pane's viewport lets long item sets scroll inside the
        // fixed 477x444 dialog instead of growing it.
        firstScroll.getViewport().add(firstList, null);
        listsPanel.add(secondListPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 0, 0), -81, -54));
        secondListPanel.add(secondScroll, decryptString(""));
        secondListPanel.add(secondListLabel, decryptString(""));
        secondScroll.getViewport().add(secondList, null);

        setSize(new Dimension(477,444));

        // Runs after setSize so centering uses the final size; while sharedFlag is nonzero this
        // call also flips TypedValue.enabled.
        WindowCenterer.centerOnScreen(this);
    }

    /**
     * Reached from the OK button through ListDialogButtonListener; ends the JVM with status 0.
     */
    void onExitAction(ActionEvent e) {
        System.exit(0);
    }

    public void setFirstListItems(Vector items) {
        // The flag is read once at entry. With it zero, every element is cast to String and copied
        // in order into a new model that replaces the list's model, and the list is then disabled
        // so it only displays; with it nonzero the loop returns after the first element and the
        // list is left unchanged. An empty vector skips the loop and installs an empty model in
        // both cases; a null vector or a non-String element throws.
        int t = MessageDialog.sharedFlag;
        DefaultListModel listModel = new DefaultListModel();
        for (int i = 0; i < items.size(); i++) {
            listModel.addElement((String) items.elementAt(i));
            if (t != 0) return;
        }
        firstList.setModel(listModel);
        firstList.setEnabled(false);
    }

    /**
     * Writes to statusLabel, the rightmost cell (column 3) of the labels row.
     */
    public void setStatus(String status) {
        statusLabel.setText(status);
    }

    /**
     * Writes to detailLabel, column 1 of the labels row.
     */
    public void setDetail(String detail) {
        detailLabel.setText(detail);
    }

    public void setSecondListItems(Vector items) {
        int t = MessageDialog.sharedFlag;
        DefaultListModel listModel = new DefaultListModel();

        for (int i = 0; i < items.size(); i++) {
            listModel.addElement((String) items.elementAt(i));
            if (t != 0) break;
        }

        if (t == 0 || items.size() == 0) {
            secondList.setModel(listModel);
            secondList.setEnabled(false);
        }

        // Runs on every call, including calls that left the list untouched; once this moves the
        // flag from zero it stays nonzero for later calls unless other code lowers it, which sends
        // both list setters and centerOnScreen down their other branches.
        if (TypedValue.enabled) MessageDialog.sharedFlag++;
    }

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String str) {
        final char[] encString = str.toCharArray();
        final int len = encString.length;
        int i = 0;
        while (i < len) {
            // The key cycles with period five by index: 0 uses 13, 1 uses 124, 2 uses 78, 3 uses
            // 2, 4 uses 13; for example index 9 (9 % 5 = 4) uses 13 and index 7 uses 78.
            encString[i] = (char) (encString[i] ^ ((i % 5 == 0) ? 13 : (i % 5 == 1) ? 124 : (i % 5 == 2) ? 78 : (i % 5 == 3) ? 2 : 13));
            i++;
        }
        return new String(encString);
    }
}
