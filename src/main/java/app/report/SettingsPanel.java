/*
 * Builds a Swing form of eighteen stacked grid rows inside a single-column GridBagLayout: a blank
 * filler first, then seventeen row panels. Each row panel is a left-aligned FlowLayout of
 * BorderLayout cells that pair a right-aligned label with a text field, number field, combo box,
 * text area or icon button. The constructor builds the rows from top to bottom. For each one it
 * refills a single shared GridBagConstraints through setCellConstraints and then advances
 * rowIndex, so the order of the blocks sets the vertical order on screen. Every label text,
 * tooltip, region name and resource path is run through decodeText before use. Within this class,
 * only the three row 8 radio buttons are wired to a listener; actionPerformed uses them to show,
 * hide, enable or clear the two optional number fields of row 8.
 */
package app.report;

import d.b.c.NumberField;
import app.model.pair.TypedValue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;


/**
 * Holds every row component as a package-visible field, so other classes in app.report can read or
 * fill them once the panel exists. All fields stay null until the constructor assigns them, and
 * only the constructor assigns them; actionPerformed changes component state but never replaces a
 * component.
 */
class SettingsPanel extends JPanel implements ActionListener {
    GridBagLayout layout = null;
    JLabel iconLabel = null;

    JLabel row3Label = null;
    JLabel row3ValueLabel = null;

    JLabel row2Label = null;
    JLabel row2SecondLabel = null;

    JLabel row4Label = null;

    JLabel row5Label = null;
    JLabel row6ALabel = null;
    JLabel row6BLabel = null;
    JLabel row6CLabel = null;

    JLabel row7SecondLabel = null;
    JLabel row8Label = null;
    JLabel row8ExtraLabel = null;
    JLabel row8SecondExtraLabel = null;

    JLabel row9Label = null;
    JLabel row9SecondLabel = null;
    JLabel row9ThirdLabel = null;

    JLabel row10Label = null;
    JLabel row10SecondLabel = null;

    JLabel row10ThirdLabel = null;
    JLabel row11Label = null;
    JLabel row12Label = null;
    JLabel row12SecondLabel = null;
    JLabel row12ThirdLabel = null;
    JLabel row13Label = null;
    JLabel row13SecondLabel = null;
    JLabel row13ThirdLabel = null;
    JLabel row14Label = null;
    JLabel row7Label = null;
    JLabel row15Label = null;
    JLabel row16Label = null;

    JLabel row14SecondLabel = null;
    JLabel row14ThirdLabel = null;
    JLabel row16ExtraLabel = null;
    JLabel row16LastLabel = null;

    JLabel row18Label = null;
    JTextField row2Field = null;

    JTextField row2SecondField = null;
    JTextField row4Field = null;
    PopupTextField row5Field = null;

    JTextField row6AField = null;
    JTextField row6BField = null;
    JTextField row6CField = null;
    NumberField row7SecondField = null;

    JTextField row8Field = null;
    NumberField row8ExtraField = null;

    NumberField row8SecondExtraField = null;
    SizedComboBox row9Field = null;

    SizedComboBox row9SecondField = null;
    SizedComboBox row9ThirdField = null;
    SizedComboBox row10Field = null;
    SizedComboBox row10SecondField = null;

    SizedComboBox row10ThirdField = null;
    PopupTextField row11Field = null;
    SizedComboBox row12Field = null;

    SizedComboBox row12SecondField = null;
    SizedComboBox row12ThirdField = null;
    SizedComboBox row13Field = null;

    SizedComboBox row13SecondField = null;
    SizedComboBox row13ThirdField = null;
    PopupTextField row14Field = null;

    PopupTextField row7Field = null;
    PopupTextArea row15Area = null;

    JTextField row16Field = null;
    NumberField row14SecondField = null;
    SizedComboBox row14ThirdField = null;

    JLabel row16ExtraValueLabel = null;
    JLabel row16LastValueLabel = null;
    /**
     * Groups row8RadioA, row8RadioB and the invisible row8RadioHidden, so at most one of the three
     * can be selected at a time. Selecting the hidden member through the group therefore deselects
     * both visible choices without showing a third option.
     */
    ButtonGroup radioGroup = null;
    JRadioButton row8RadioA = null;

    JRadioButton row8RadioB = null;
    JRadioButton row8RadioHidden = null;
    JButton spareButtonA = null;
    JButton spareButtonB = null;
    JButton mnemonicButton = null;
    JButton row5Button = null;
    JButton row11Button = null;
    JButton row14Button = null;
    JButton spareButtonC = null;
    JButton row9Button = null;
    JButton row10Button = null;

    JButton row12Button = null;
    JButton row13Button = null;
    /**
     * The choice arrays are read once from PrintStyles. The same three array references feed the
     * first, second and third combo boxes of rows 9, 10, 12 and 13, so those four rows offer
     * identical lists.
     */
    String[] firstChoices = null;
    String[] secondChoices = null;
    String[] thirdChoices = null;

    /**
     * Font applied to nearly every label, field, radio button and combo box. The constructor reads
     * it before building any row, so it must be set first.
     */
    Font labelFont = null;
    /**
     * Margin shared by every icon button, which keeps the borderless icons evenly padded.
     */
    Insets buttonMargin = null;
    boolean layoutFlag = false;
    /**
     * Grid row for the next row panel. It is 0 for the filler, goes up by one after each row is
     * added, and reaches 17 for row 18, which has no increment after it.
     */
    int rowIndex = 0;
    /**
     * The one constraints object reused for every row. GridBagLayout.setConstraints stores a clone
     * of what it is given, which is why refilling this object for the next row leaves rows already
     * placed unchanged.
     */
    GridBagConstraints constraints = null;

    /**
     * Builds each row in the same steps: create the components, put them into BorderLayout cells,
     * put the cells into a FlowLayout row panel, fill the shared constraints for the current
     * rowIndex, register the panel with the layout, add it, then advance rowIndex.
     */
    SettingsPanel() {
        super();
        int flag = PopupTextField.flag;

        // These PrintStyles values are stored in fields before any component is created, because
        // every row block below reads labelFont, buttonMargin and the choice arrays from these
        // fields rather than from PrintStyles.
        this.firstChoices = PrintStyles.itemListS;
        this.secondChoices = PrintStyles.itemListN;
        this.thirdChoices = PrintStyles.itemListW;
        this.labelFont = PrintStyles.italicTextFont;
        this.buttonMargin = PrintStyles.mediumInsets;

        this.layout = new GridBagLayout();
        this.setLayout(this.layout);
        this.constraints = new GridBagConstraints();
        this.constraints.fill = GridBagConstraints.NONE;
        // setCellConstraints never changes the anchor. NORTHWEST therefore holds for every row,
        // and each panel sits in the top-left corner of its grid cell whenever the cell is larger
        // than the panel.
        this.constraints.anchor = GridBagConstraints.NORTHWEST;
        // These starting weights are placeholders. The first setCellConstraints call overwrites
        // weightx and, when the flag is zero, weighty too.
        this.constraints.weightx = 1.0D;
        this.constraints.weighty = 1.0D;
        this.constraints.ipadx = 0;
        this.constraints.ipady = 0;
        this.rowIndex = 0;

        // The blank filler takes grid row 0 with weighty 1.0 and horizontal fill, so it spans the
        // full width and absorbs part of the spare height above the first real row.
        JLabel filler = new JLabel(" ");
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 1.0D, 'H');
        this.layout.setConstraints(filler, this.constraints);
        this.add(filler);
        ++this.rowIndex;

        // FlowLayout.LEFT with a 5-pixel horizontal and 3-pixel vertical gap packs the row's cells
        // to the left. Each cell uses BorderLayout, so the decodeText results passed to add are
        // used as BorderLayout region names.
        JPanel row2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row2Cell1 = new JPanel(new BorderLayout());
        JPanel row2Cell2 = new JPanel(new BorderLayout());
        this.row2Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row2Label.setFont(this.labelFont);
        // Every first-column label gets the same preferred size from PrintStyles, so the fields in
        // the rows below start at the same x position and line up.
        this.row2Label.setPreferredSize(PrintStyles.compactSize105);
        this.row2Label.setToolTipText(decodeText(""));
        this.row2Field = new JTextField("", 15);
        this.row2Field.setEditable(false);
        this.row2Field.setFont(this.labelFont);
        this.row2SecondLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row2SecondLabel.setFont(this.labelFont);
        // The second label and field of row 2 start hidden. BorderLayout ignores invisible
        // children, so row2Cell2 shrinks to almost nothing until both are made visible.
        this.row2SecondLabel.setVisible(false);
        this.row2SecondLabel.setToolTipText(decodeText(""));
        this.row2SecondField = new JTextField("", 15);
        this.row2SecondField.setVisible(false);
        this.row2SecondField.setEditable(false);
        this.row2SecondField.setFont(this.labelFont);
        row2Cell1.add(this.row2Label, decodeText(""));
        row2Cell1.add(this.row2Field, decodeText(""));
        row2Cell2.add(this.row2SecondLabel, decodeText(""));
        row2Cell2.add(this.row2SecondField, decodeText(""));
        row2Panel.add(row2Cell1);
        row2Panel.add(row2Cell2);
        // Row 2 is the only row with weightx 1.0, which makes it the only nonzero horizontal
        // weight in column 0 and lets that column take the spare width. Fill NONE and the
        // NORTHWEST anchor still keep each row panel at its preferred size on the left.
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 1.0D, 0.0D, 'N');
        this.layout.setConstraints(row2Panel, this.constraints);
        this.add(row2Panel);
        ++this.rowIndex;

        JPanel row3Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row3Cell1 = new JPanel(new BorderLayout());
        this.row3Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row3Label.setFont(this.labelFont);
        this.row3Label.setPreferredSize(PrintStyles.compactSize105);
        this.row3ValueLabel = new JLabel("");
        this.row3ValueLabel.setFont(this.labelFont);
        // The value label is blue and has no tooltip or input, so it only shows text that code
        // sets on it.
        this.row3ValueLabel.setForeground(Color.blue);
        row3Cell1.add(this.row3Label, decodeText(""));
        row3Cell1.add(this.row3ValueLabel, decodeText(""));
        row3Panel.add(row3Cell1);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row3Panel, this.constraints);
        this.add(row3Panel);
        ++this.rowIndex;

        JPanel row4Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row4Cell1 = new JPanel(new BorderLayout());
        this.row4Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row4Label.setFont(this.labelFont);
        this.row4Label.setPreferredSize(PrintStyles.compactSize105);
        this.row4Label.setToolTipText(decodeText(""));
        this.row4Field = new JTextField("", 15);
        this.row4Field.setEditable(false);
        this.row4Field.setFont(this.labelFont);
        row4Cell1.add(this.row4Label, decodeText(""));
        row4Cell1.add(this.row4Field, decodeText(""));
        row4Panel.add(row4Cell1);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row4Panel, this.constraints);
        this.add(row4Panel);
        ++this.rowIndex;

        JPanel row5Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row5Cell1 = new JPanel(new BorderLayout());
        this.row5Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row5Label.setPreferredSize(PrintStyles.compactSize105);
        this.row5Label.setFont(this.labelFont);
        this.row5Label.setToolTipText(decodeText(""));
        // The popup field is read-only for the user, so its content can only be set from code.
        this.row5Field = new PopupTextField("", 10);
        this.row5Field.setEditable(false);
        this.row5Field.requestFocus();
        this.row5Field.setFont(this.labelFont);
        // Each icon is loaded with getClass().getResource on a decoded path. If a path does not
        // resolve, getResource returns null and the ImageIcon(URL) constructor fails on it, which
        // aborts the whole panel constructor. Every icon path must therefore exist on the
        // classpath.
        this.row5Button = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row5Button.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        // With no painted border, only the icon and its rollover image show, giving a flat button
        // padded by buttonMargin.
        this.row5Button.setBorderPainted(false);
        this.row5Button.setMargin(this.buttonMargin);
        this.row5Button.setActionCommand(decodeText(""));
        this.row5Button.setToolTipText(decodeText(""));
        row5Cell1.add(this.row5Label, decodeText(""));
        row5Cell1.add(this.row5Field, decodeText(""));
        row5Cell1.add(this.row5Button, decodeText(""));
        row5Panel.add(row5Cell1);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row5Panel, this.constraints);
        this.add(row5Panel);
        ++this.rowIndex;

        JPanel row6Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row6Cell1 = new JPanel(new BorderLayout());
        JPanel row6Cell2 = new JPanel(new BorderLayout());
        JPanel row6Cell3 = new JPanel(new BorderLayout());
        this.row6ALabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row6ALabel.setFont(this.labelFont);
        this.row6ALabel.setPreferredSize(PrintStyles.compactSize105);
        this.row6ALabel.setToolTipText(decodeText(""));
        // The column counts 2, 2 and 4 only set the preferred widths of the three read-only row 6
        // fields. JTextField columns do not limit how many characters the field can hold.
        this.row6AField = new JTextField("", 2);
        this.row6AField.setEditable(false);
        this.row6AField.setFont(this.labelFont);
        this.row6BLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row6BLabel.setFont(this.labelFont);
        this.row6BLabel.setToolTipText(decodeText(""));
        this.row6BField = new JTextField("", 2);
        this.row6BField.setEditable(false);
        this.row6BField.setFont(this.labelFont);
        this.row6CLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row6CLabel.setFont(this.labelFont);
        this.row6CLabel.setToolTipText(decodeText(""));
        this.row6CField = new JTextField("", 4);
        this.row6CField.setEditable(false);
        this.row6CField.setFont(this.labelFont);
        row6Cell1.add(this.row6ALabel, decodeText(""));
        row6Cell1.add(this.row6AField, decodeText(""));
        row6Cell2.add(this.row6BLabel, decodeText(""));
        row6Cell2.add(this.row6BField, decodeText(""));
        row6Cell3.add(this.row6CLabel, decodeText(""));
        row6Cell3.add(this.row6CField, decodeText(""));
        row6Panel.add(row6Cell1);
        row6Panel.add(row6Cell2);
        row6Panel.add(row6Cell3);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row6Panel, this.constraints);
        this.add(row6Panel);
        ++this.rowIndex;

        JPanel row7Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row7Cell1 = new JPanel(new BorderLayout());
        JPanel row7Cell2 = new JPanel(new BorderLayout());
        this.row7Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row7Label.setFont(this.labelFont);
        this.row7Label.setPreferredSize(PrintStyles.compactSize105);
        this.row7Label.setToolTipText(decodeText(""));
        // Unlike the popup fields in rows 5, 11 and 14, row7Field is never made read-only, so the
        // user can type into it.
        this.row7Field = new PopupTextField("", 10, 20);
        this.row7Field.setFont(this.labelFont);
        this.row7SecondLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row7SecondLabel.setFont(this.labelFont);
        this.row7SecondLabel.setToolTipText(decodeText(""));
        this.row7SecondField = new NumberField(7);
        this.row7SecondField.setFont(this.labelFont);
        row7Cell1.add(this.row7Label, decodeText(""));
        row7Cell1.add(this.row7Field, decodeText(""));
        row7Cell2.add(this.row7SecondLabel, decodeText(""));
        row7Cell2.add(this.row7SecondField, decodeText(""));
        row7Panel.add(row7Cell1);
        row7Panel.add(row7Cell2);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row7Panel, this.constraints);
        this.add(row7Panel);
        ++this.rowIndex;

        JPanel row8Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row8Cell1 = new JPanel(new BorderLayout());
        JPanel row8Cell2 = new JPanel(new BorderLayout());
        JPanel row8Cell3 = new JPanel(new BorderLayout());
        JPanel row8Cell4 = new JPanel(new BorderLayout());
        // All three radio buttons send their action events to this panel. actionPerformed tells
        // them apart by comparing object identity with the event source.
        this.row8RadioA = new JRadioButton(decodeText(""));
        this.row8RadioA.setFont(this.labelFont);
        this.row8RadioA.addActionListener(this);
        this.row8RadioB = new JRadioButton(decodeText(""));
        this.row8RadioB.setFont(this.labelFont);
        this.row8RadioB.addActionListener(this);
        // This radio button has no text and is never shown. It belongs to radioGroup so that
        // selecting it can clear both visible choices.
        this.row8RadioHidden = new JRadioButton();
        this.row8RadioHidden.addActionListener(this);
        this.row8RadioHidden.setVisible(false);
        this.radioGroup = new ButtonGroup();
        this.radioGroup.add(this.row8RadioA);
        this.radioGroup.add(this.row8RadioB);
        this.radioGroup.add(this.row8RadioHidden);
        this.row8Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row8Label.setFont(this.labelFont);
        this.row8Label.setPreferredSize(PrintStyles.compactSize105);
        this.row8Label.setToolTipText(decodeText(""));
        // row8Field is not placed in any cell, so it never appears on screen. actionPerformed
        // still rewrites its text whenever a row 8 radio button fires.
        this.row8Field = new JTextField("", 5);
        this.row8ExtraLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row8ExtraLabel.setFont(this.labelFont);
        this.row8ExtraLabel.setVisible(false);
        this.row8ExtraLabel.setToolTipText(decodeText(""));
        // Both optional number fields of row 8 start disabled and hidden, together with their
        // labels. Only the row8RadioB branch of actionPerformed enables and shows them.
        this.row8ExtraField = new NumberField(4);
        this.row8ExtraField.setEnabled(false);
        this.row8ExtraField.setVisible(false);
        this.row8ExtraField.setFont(this.labelFont);
        this.row8SecondExtraLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row8SecondExtraLabel.setFont(this.labelFont);
        this.row8SecondExtraLabel.setVisible(false);
        this.row8SecondExtraLabel.setToolTipText(decodeText(""));
        this.row8SecondExtraField = new NumberField(7);
        this.row8SecondExtraField.setEnabled(false);
        this.row8SecondExtraField.setVisible(false);
        this.row8SecondExtraField.setFont(this.labelFont);
        row8Cell1.add(this.row8Label, decodeText(""));
        // Cell 1 holds the row 8 label next to radio A and cell 2 holds radio B on its own. Cells
        // 3 and 4 then hold the two optional label and field pairs, so they appear to the right of
        // the radio buttons when revealed.
        row8Cell1.add(this.row8RadioA, decodeText(""));
        row8Cell2.add(this.row8RadioB, decodeText(""));
        row8Cell3.add(this.row8ExtraLabel, decodeText(""));
        row8Cell3.add(this.row8ExtraField, decodeText(""));
        row8Cell4.add(this.row8SecondExtraLabel, decodeText(""));
        row8Cell4.add(this.row8SecondExtraField, decodeText(""));
        row8Panel.add(row8Cell1);
        row8Panel.add(row8Cell2);
        row8Panel.add(row8Cell3);
        row8Panel.add(row8Cell4);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row8Panel, this.constraints);
        this.add(row8Panel);
        ++this.rowIndex;

        JPanel row9Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row9Cell1 = new JPanel(new BorderLayout());
        JPanel row9Cell2 = new JPanel(new BorderLayout());
        JPanel row9Cell3 = new JPanel(new BorderLayout());
        this.row9Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row9Label.setFont(this.labelFont);
        this.row9Label.setPreferredSize(PrintStyles.compactSize105);
        this.row9Label.setToolTipText(decodeText(""));
        // The first two combo boxes in rows 9, 10, 12 and 13 are not editable, so a value can only
        // be picked from firstChoices or secondChoices. The third is editable, so the user can
        // type a value that is not in thirdChoices.
        this.row9Field = new SizedComboBox(this.firstChoices, 40);
        this.row9Field.setEditable(false);
        this.row9Field.setFont(this.labelFont);
        this.row9SecondLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row9SecondLabel.setFont(this.labelFont);
        this.row9SecondLabel.setToolTipText(decodeText(""));
        this.row9SecondField = new SizedComboBox(this.secondChoices, 40);
        this.row9SecondField.setEditable(false);
        this.row9SecondField.setFont(this.labelFont);
        this.row9ThirdLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row9ThirdLabel.setFont(this.labelFont);
        this.row9ThirdLabel.setToolTipText(decodeText(""));
        this.row9ThirdField = new SizedComboBox(this.thirdChoices, 60);
        this.row9ThirdField.setEditable(true);
        this.row9ThirdField.setFont(this.labelFont);
        // Each of these rows ends with an icon button placed in the third cell after the editable
        // combo box. It carries an action command and a rollover icon like the other icon buttons.
        this.row9Button = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row9Button.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row9Button.setBorderPainted(false);
        this.row9Button.setMargin(this.buttonMargin);
        this.row9Button.setActionCommand(decodeText(""));
        this.row9Button.setToolTipText(decodeText(""));
        row9Cell1.add(this.row9Label, decodeText(""));
        row9Cell1.add(this.row9Field, decodeText(""));
        row9Cell2.add(this.row9SecondLabel, decodeText(""));
        row9Cell2.add(this.row9SecondField, decodeText(""));
        row9Cell3.add(this.row9ThirdLabel, decodeText(""));
        row9Cell3.add(this.row9ThirdField, decodeText(""));
        row9Cell3.add(this.row9Button, decodeText(""));
        row9Panel.add(row9Cell1);
        row9Panel.add(row9Cell2);
        row9Panel.add(row9Cell3);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row9Panel, this.constraints);
        this.add(row9Panel);
        ++this.rowIndex;

        JPanel row10Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row10Cell1 = new JPanel(new BorderLayout());
        JPanel row10Cell2 = new JPanel(new BorderLayout());
        JPanel row10Cell3 = new JPanel(new BorderLayout());
        this.row10Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row10Label.setFont(this.labelFont);
        this.row10Label.setPreferredSize(PrintStyles.compactSize105);
        this.row10Label.setToolTipText(decodeText(""));
        // Row 10 uses the same three-combo arrangement as row 9, with its own components but the
        // same choice arrays.
        this.row10Field = new SizedComboBox(this.firstChoices, 40);
        this.row10Field.setEditable(false);
        this.row10Field.setFont(this.labelFont);
        this.row10SecondLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row10SecondLabel.setFont(this.labelFont);
        this.row10SecondLabel.setToolTipText(decodeText(""));
        this.row10SecondField = new SizedComboBox(this.secondChoices, 40);
        this.row10SecondField.setEditable(false);
        this.row10SecondField.setFont(this.labelFont);
        this.row10ThirdLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row10ThirdLabel.setFont(this.labelFont);
        this.row10ThirdLabel.setToolTipText(decodeText(""));
        this.row10ThirdField = new SizedComboBox(this.thirdChoices, 60);
        this.row10ThirdField.setEditable(true);
        this.row10ThirdField.setFont(this.labelFont);
        this.row10Button = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row10Button.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row10Button.setBorderPainted(false);
        this.row10Button.setMargin(this.buttonMargin);
        this.row10Button.setActionCommand(decodeText(""));
        this.row10Button.setToolTipText(decodeText(""));
        row10Cell1.add(this.row10Label, decodeText(""));
        row10Cell1.add(this.row10Field, decodeText(""));
        row10Cell2.add(this.row10SecondLabel, decodeText(""));
        row10Cell2.add(this.row10SecondField, decodeText(""));
        row10Cell3.add(this.row10ThirdLabel, decodeText(""));
        row10Cell3.add(this.row10ThirdField, decodeText(""));
        row10Cell3.add(this.row10Button, decodeText(""));
        row10Panel.add(row10Cell1);
        row10Panel.add(row10Cell2);
        row10Panel.add(row10Cell3);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row10Panel, this.constraints);
        this.add(row10Panel);
        ++this.rowIndex;

        JPanel row11Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row11Cell1 = new JPanel(new BorderLayout());
        this.row11Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row11Label.setFont(this.labelFont);
        this.row11Label.setPreferredSize(PrintStyles.compactSize105);
        this.row11Label.setToolTipText(decodeText(""));
        // Row 11 is a single read-only popup field with an icon button beside it, built the same
        // way as row 5.
        this.row11Field = new PopupTextField("", 10);
        this.row11Field.setEditable(false);
        this.row11Field.setFont(this.labelFont);
        this.row11Button = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row11Button.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row11Button.setBorderPainted(false);
        this.row11Button.setMargin(this.buttonMargin);
        this.row11Button.setActionCommand(decodeText(""));
        this.row11Button.setToolTipText(decodeText(""));
        row11Cell1.add(this.row11Label, decodeText(""));
        row11Cell1.add(this.row11Field, decodeText(""));
        row11Cell1.add(this.row11Button, decodeText(""));
        row11Panel.add(row11Cell1);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row11Panel, this.constraints);
        this.add(row11Panel);
        ++this.rowIndex;

        JPanel row12Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row12Cell1 = new JPanel(new BorderLayout());
        JPanel row12Cell2 = new JPanel(new BorderLayout());
        JPanel row12Cell3 = new JPanel(new BorderLayout());
        this.row12Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row12Label.setFont(this.labelFont);
        this.row12Label.setPreferredSize(PrintStyles.compactSize105);
        this.row12Label.setToolTipText(decodeText(""));
        // Row 12 repeats the three-combo arrangement of rows 9 and 10.
        this.row12Field = new SizedComboBox(this.firstChoices, 40);
        this.row12Field.setEditable(false);
        this.row12Field.setFont(this.labelFont);
        this.row12SecondLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row12SecondLabel.setFont(this.labelFont);
        this.row12SecondLabel.setToolTipText(decodeText(""));
        this.row12SecondField = new SizedComboBox(this.secondChoices, 40);
        this.row12SecondField.setEditable(false);
        this.row12SecondField.setFont(this.labelFont);
        this.row12ThirdLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row12ThirdLabel.setFont(this.labelFont);
        this.row12ThirdLabel.setToolTipText(decodeText(""));
        this.row12ThirdField = new SizedComboBox(this.thirdChoices, 60);
        this.row12ThirdField.setEditable(true);
        this.row12ThirdField.setFont(this.labelFont);
        this.row12Button = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row12Button.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row12Button.setBorderPainted(false);
        this.row12Button.setMargin(this.buttonMargin);
        this.row12Button.setActionCommand(decodeText(""));
        this.row12Button.setToolTipText(decodeText(""));
        row12Cell1.add(this.row12Label, decodeText(""));
        row12Cell1.add(this.row12Field, decodeText(""));
        row12Cell2.add(this.row12SecondLabel, decodeText(""));
        row12Cell2.add(this.row12SecondField, decodeText(""));
        row12Cell3.add(this.row12ThirdLabel, decodeText(""));
        row12Cell3.add(this.row12ThirdField, decodeText(""));
        row12Cell3.add(this.row12Button, decodeText(""));
        row12Panel.add(row12Cell1);
        row12Panel.add(row12Cell2);
        row12Panel.add(row12Cell3);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row12Panel, this.constraints);
        this.add(row12Panel);
        ++this.rowIndex;

        JPanel row13Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row13Cell1 = new JPanel(new BorderLayout());
        JPanel row13Cell2 = new JPanel(new BorderLayout());
        JPanel row13Cell3 = new JPanel(new BorderLayout());
        this.row13Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row13Label.setFont(this.labelFont);
        this.row13Label.setPreferredSize(PrintStyles.compactSize105);
        this.row13Label.setToolTipText(decodeText(""));
        // Row 13 repeats the same three-combo arrangement once more.
        this.row13Field = new SizedComboBox(this.firstChoices, 40);
        this.row13Field.setEditable(false);
        this.row13Field.setFont(this.labelFont);
        this.row13SecondLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row13SecondLabel.setFont(this.labelFont);
        this.row13SecondLabel.setToolTipText(decodeText(""));
        this.row13SecondField = new SizedComboBox(this.secondChoices, 40);
        this.row13SecondField.setEditable(false);
        this.row13SecondField.setFont(this.labelFont);
        this.row13ThirdLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row13ThirdLabel.setFont(this.labelFont);
        this.row13ThirdLabel.setToolTipText(decodeText(""));
        this.row13ThirdField = new SizedComboBox(this.thirdChoices, 60);
        this.row13ThirdField.setEditable(true);
        this.row13ThirdField.setFont(this.labelFont);
        this.row13Button = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row13Button.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row13Button.setBorderPainted(false);
        this.row13Button.setMargin(this.buttonMargin);
        this.row13Button.setActionCommand(decodeText(""));
        this.row13Button.setToolTipText(decodeText(""));
        row13Cell1.add(this.row13Label, decodeText(""));
        row13Cell1.add(this.row13Field, decodeText(""));
        row13Cell2.add(this.row13SecondLabel, decodeText(""));
        row13Cell2.add(this.row13SecondField, decodeText(""));
        row13Cell3.add(this.row13ThirdLabel, decodeText(""));
        row13Cell3.add(this.row13ThirdField, decodeText(""));
        row13Cell3.add(this.row13Button, decodeText(""));
        row13Panel.add(row13Cell1);
        row13Panel.add(row13Cell2);
        row13Panel.add(row13Cell3);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row13Panel, this.constraints);
        this.add(row13Panel);
        ++this.rowIndex;

        JPanel row14Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row14Cell1 = new JPanel(new BorderLayout());
        JPanel row14Cell2 = new JPanel(new BorderLayout());
        JPanel row14Cell3 = new JPanel(new BorderLayout());
        this.row14Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row14Label.setFont(this.labelFont);
        this.row14Label.setPreferredSize(PrintStyles.compactSize105);
        this.row14Label.setToolTipText(decodeText(""));
        // Row 14 combines a read-only popup field and its icon button in the first cell with a
        // number field and an editable combo box in the next two cells.
        this.row14Field = new PopupTextField("", 10);
        this.row14Field.setEditable(false);
        this.row14Field.setFont(this.labelFont);
        this.row14Button = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row14Button.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.row14Button.setBorderPainted(false);
        this.row14Button.setMargin(this.buttonMargin);
        this.row14Button.setActionCommand(decodeText(""));
        this.row14Button.setToolTipText(decodeText(""));
        this.row14SecondLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row14SecondLabel.setFont(this.labelFont);
        this.row14SecondLabel.setToolTipText(decodeText(""));
        this.row14SecondField = new NumberField(7);
        this.row14SecondField.setFont(this.labelFont);
        this.row14ThirdLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row14ThirdLabel.setFont(this.labelFont);
        this.row14ThirdLabel.setToolTipText(decodeText(""));
        // This combo box is built from a size argument alone, with no shared choice array, and is
        // editable. It also gets an accessible name through its AccessibleContext so assistive
        // technology can announce it.
        this.row14ThirdField = new SizedComboBox(120);
        this.row14ThirdField.setEditable(true);
        this.row14ThirdField.getAccessibleContext().setAccessibleName(decodeText(""));
        this.row14ThirdField.setFont(this.labelFont);
        row14Cell1.add(this.row14Label, decodeText(""));
        row14Cell1.add(this.row14Field, decodeText(""));
        row14Cell1.add(this.row14Button, decodeText(""));
        row14Cell2.add(this.row14SecondLabel, decodeText(""));
        row14Cell2.add(this.row14SecondField, decodeText(""));
        row14Cell3.add(this.row14ThirdLabel, decodeText(""));
        row14Cell3.add(this.row14ThirdField, decodeText(""));
        row14Panel.add(row14Cell1);
        row14Panel.add(row14Cell2);
        row14Panel.add(row14Cell3);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row14Panel, this.constraints);
        this.add(row14Panel);
        ++this.rowIndex;

        JPanel row15Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row15Cell1 = new JPanel(new BorderLayout());
        this.row15Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row15Label.setFont(this.labelFont);
        this.row15Label.setPreferredSize(PrintStyles.compactSize105);
        this.row15Label.setToolTipText(decodeText(""));
        // Line wrap with word style breaks long text at word boundaries instead of widening the
        // area. The enclosing scroll pane then scrolls vertically once the text outgrows the
        // visible lines.
        this.row15Area = new PopupTextArea("", 2, 40);
        this.row15Area.setLineWrap(true);
        this.row15Area.setWrapStyleWord(true);
        this.row15Area.setFont(this.labelFont);
        JScrollPane textScrollPane = new JScrollPane(this.row15Area);
        row15Cell1.add(this.row15Label, decodeText(""));
        row15Cell1.add(textScrollPane, decodeText(""));
        row15Panel.add(row15Cell1);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row15Panel, this.constraints);
        this.add(row15Panel);
        ++this.rowIndex;

        JPanel row16Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel row16Cell1 = new JPanel(new BorderLayout());
        JPanel row16Cell2 = new JPanel(new BorderLayout());
        JPanel row16Cell3 = new JPanel(new BorderLayout());
        this.row16Label = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row16Label.setFont(this.labelFont);
        this.row16Label.setPreferredSize(PrintStyles.compactSize105);
        // Every component in row 16 starts hidden and the text field is also disabled. The row
        // still occupies its grid cell and its vertical weight while its cells are empty.
        this.row16Label.setVisible(false);
        this.row16Label.setToolTipText(decodeText(""));
        this.row16Field = new JTextField("", 2);
        this.row16Field.setEnabled(false);
        this.row16Field.setVisible(false);
        this.row16Field.setFont(this.labelFont);
        this.row16ExtraLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row16ExtraLabel.setVisible(false);
        this.row16ExtraLabel.setFont(this.labelFont);
        this.row16ExtraLabel.setToolTipText(decodeText(""));
        // The value labels start as a single space rather than with no text, so they keep a normal
        // line height as soon as they are made visible.
        this.row16ExtraValueLabel = new JLabel(" ");
        this.row16ExtraValueLabel.setForeground(Color.blue);
        this.row16ExtraValueLabel.setVisible(false);
        this.row16ExtraValueLabel.setFont(this.labelFont);
        this.row16LastLabel = new JLabel(decodeText(""), JLabel.RIGHT);
        this.row16LastLabel.setVisible(false);
        this.row16LastLabel.setFont(this.labelFont);
        this.row16LastLabel.setToolTipText(decodeText(""));
        this.row16LastValueLabel = new JLabel(" ");
        this.row16LastValueLabel.setForeground(Color.blue);
        this.row16LastValueLabel.setVisible(false);
        this.row16LastValueLabel.setFont(this.labelFont);
        row16Cell1.add(this.row16Label, decodeText(""));
        row16Cell1.add(this.row16Field, decodeText(""));
        row16Cell2.add(this.row16ExtraLabel, decodeText(""));
        row16Cell2.add(this.row16ExtraValueLabel, decodeText(""));
        row16Cell3.add(this.row16LastLabel, decodeText(""));
        row16Cell3.add(this.row16LastValueLabel, decodeText(""));
        row16Panel.add(row16Cell1);
        row16Panel.add(row16Cell2);
        row16Panel.add(row16Cell3);
        // Row 16 gets weighty 3.0, three times the filler's 1.0, and every other row has 0. These
        // two rows therefore split all spare height: 40 spare pixels become about 10 at the filler
        // and 30 in row 16, and the NORTHWEST anchor puts row 16's share below its contents.
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 3.0D, 'N');
        this.layout.setConstraints(row16Panel, this.constraints);
        this.add(row16Panel);
        ++this.rowIndex;

        // Row 17 uses FlowLayout's default 5-pixel gaps rather than the 5 and 3 used by the field
        // rows.
        JPanel row17Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        this.iconLabel = new JLabel(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.mnemonicButton = new JButton(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.mnemonicButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.mnemonicButton.setPressedIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        this.mnemonicButton.setMargin(this.buttonMargin);
        this.mnemonicButton.setBorderPainted(false);
        // The mnemonic lets the look and feel's keyboard shortcut for U, commonly Alt+U, press
        // this button without a mouse.
        this.mnemonicButton.setMnemonic('U');
        this.mnemonicButton.setActionCommand(decodeText(""));
        this.mnemonicButton.setToolTipText(decodeText(""));
        row17Panel.add(this.mnemonicButton);
        row17Panel.add(this.iconLabel);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row17Panel, this.constraints);
        this.add(row17Panel);
        ++this.rowIndex;

        // Row 18 is a red message line at the bottom. rowIndex is not advanced after it because no
        // row follows.
        JPanel row18Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        this.row18Label = new JLabel("");
        this.row18Label.setFont(this.labelFont);
        this.row18Label.setForeground(Color.red);
        // A single space reserves the line's height while no message is shown, so the form does
        // not shift when a message appears.
        this.row18Label.setText(" ");
        row18Panel.add(this.row18Label);
        this.setCellConstraints(this.rowIndex, 0, 1, 1, 0.0D, 0.0D, 'N');
        this.layout.setConstraints(row18Panel, this.constraints);
        this.add(row18Panel);

        if (flag != 0) {
            TypedValue.enabled = !TypedValue.enabled;
        }

    }

    // Fills the shared constraints; 'H' stretches the cell horizontally, anything else leaves it unfilled.
    public void setCellConstraints(int gridy, int gridx, int gridheight, int gridwidth, double weightx,
                                   double weighty, char fill) {
        // The parameters come in gridy, gridx order, the reverse of the usual x then y. Every
        // constructor call passes column 0 and a 1 by 1 cell, so only the row index, the two
        // weights and the fill letter change from row to row.
        int flag = PopupTextField.flag;
        this.constraints.gridy = gridy;
        this.constraints.gridx = gridx;
        this.constraints.gridheight = gridheight;
        this.constraints.gridwidth = gridwidth;
        this.constraints.weightx = weightx;
        GridBagConstraints target = this.constraints;
        // When the flag is zero, the weighty argument is applied and the fill is decided. A fill
        // of H sets HORIZONTAL and returns before the reset below; any other letter falls through
        // and resets fill to NONE.
        if (flag == 0) {
            target = this.constraints;
            this.constraints.weighty = weighty;
            if (fill != 'H') {
                target = this.constraints;
            } else {
                this.constraints.fill = GridBagConstraints.HORIZONTAL;
                if (flag == 0) {
                    return;
                }

                target = this.constraints;
            }
        }

        // This reset is what undoes the filler's HORIZONTAL fill. The filler call passes H, the
        // next call for row 2 passes N and lands here, so row 2 and every later row are laid out
        // without fill.
        target.fill = GridBagConstraints.NONE;
    }

    /**
     * Checks the event source against row8RadioA, then row8RadioB, then row8RadioHidden by object
     * identity. When the flag is zero, the first match is handled and the method returns, so at
     * most one branch runs per event.
     */
    public void actionPerformed(ActionEvent event) {
        int flag = PopupTextField.flag;
        Object source = event.getSource();
        JRadioButton candidate = this.row8RadioA;
        if (flag == 0) {
            if (source == candidate) {
                // Radio A writes its decodeText result into row8Field, then hides and disables
                // both optional number fields and their labels. It also clears both fields' text,
                // so values typed while radio B was active do not remain.
                this.row8Field.setText(decodeText(""));
                this.row8ExtraLabel.setVisible(false);
                this.row8ExtraField.setEnabled(false);
                this.row8ExtraField.setVisible(false);
                this.row8SecondExtraLabel.setVisible(false);
                this.row8SecondExtraField.setEnabled(false);
                this.row8SecondExtraField.setVisible(false);
                this.row8ExtraField.setText("");
                this.row8SecondExtraField.setText("");
                if (flag == 0) {
                    return;
                }
            }

            source = event.getSource();
            candidate = this.row8RadioB;
        }

        if (flag == 0) {
            if (source == candidate) {
                // Radio B writes its own decodeText result into row8Field and shows and enables
                // both optional fields and their labels. It leaves their current text as it is;
                // only the radio A branch clears it.
                this.row8Field.setText(decodeText(""));
                this.row8ExtraLabel.setVisible(true);
                this.row8ExtraField.setEnabled(true);
                this.row8ExtraField.setVisible(true);
                this.row8SecondExtraLabel.setVisible(true);
                this.row8SecondExtraField.setEnabled(true);
                this.row8SecondExtraField.setVisible(true);
                if (flag == 0) {
                    return;
                }
            }

            source = event.getSource();
            candidate = this.row8RadioHidden;
        }

        // The hidden radio empties row8Field and hides and disables both optional fields and their
        // labels, but unlike the radio A branch it keeps whatever text those fields held.
        if (source == candidate) {
            this.row8Field.setText("");
            this.row8ExtraLabel.setVisible(false);
            this.row8ExtraField.setEnabled(false);
            this.row8ExtraField.setVisible(false);
            this.row8SecondExtraLabel.setVisible(false);
            this.row8SecondExtraField.setEnabled(false);
            this.row8SecondExtraField.setVisible(false);
        }

    }

    // XORs each character with a five-value repeating key.
    private static String decodeText(String encoded) {
        // toCharArray returns a fresh array, so the characters are changed in that array and the
        // caller's string is left as it was.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        boolean state = true;
        // A one-character input starts in the transform branch. Longer inputs start in the check
        // branch, which on its first pass finds index 0 below length and switches over.
        if (length == 1) {
            state = false;
        }

        int index = 0;

        // The outer loop alternates between two branches. The check branch returns once index
        // reaches length; otherwise it switches to the transform branch, which converts one
        // character, advances index and switches back. For a three-character input, indexes 0, 1
        // and 2 are converted in turn and the check at index 3 returns.
        while(true) {
            if (state) {
                if (index >= length) {
                    return new String(chars);
                }

                state = false;
            } else {
                char[] buffer = chars;
                int position = index;

                while(true) {
                    char keyChar = buffer[position];
                    byte key;
                    // The key repeats every five characters, chosen by index modulo 5. For
                    // example, index 7 uses the case 2 key and index 10 wraps back to the case 0
                    // key.
                    switch(index % 5) {
                        case 0:
                            key = 88;
                            break;
                        case 1:
                            key = 93;
                            break;
                        case 2:
                            key = 123;
                            break;
                        case 3:
                            key = 45;
                            break;
                        default:
                            key = 24;
                    }

                    // XOR with the same key is its own inverse, so running a result through
                    // decodeText again restores the input. Because each key fits in a byte, only
                    // the low bits of each character change.
                    buffer[position] = (char)(keyChar ^ key);
                    ++index;
                    // Length is nonzero whenever this branch runs, so state returns to checking
                    // and the inner loop ends after converting a single character.
                    if (length != 0) {
                        state = true;
                        break;
                    }

                    buffer = chars;
                    position = length;
                }
            }
        }
    }
}
