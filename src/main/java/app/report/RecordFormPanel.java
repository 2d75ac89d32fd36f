/*
 * Builds one vertical form panel for a record: labelled input rows, action buttons, a command row
 * and a red error line. The constructor does all the work. It loads icons and shared style values
 * from PrintStyles, then adds one row container per section to a GridBagLayout, stepping rowIndex
 * after each so the sections stack top to bottom in source order. Each row is a left-aligned
 * FlowLayout panel holding BorderLayout cells that pair a label with its field. Every caption,
 * tooltip, region name, command and resource path goes through decodeText, which XORs characters
 * with a repeating five-key cycle. The components are kept in package-private fields, and the
 * constructor registers no listeners and reads no values back.
 */
package app.report;

import d.b.c.DecimalField;

import app.model.pair.TypedValue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Most component fields are assigned only inside the constructor, so each one stays null if
 * construction stops partway, for example when an icon resource cannot be found and the ImageIcon
 * constructor throws.
 */
class RecordFormPanel extends JPanel {

    // Layout management objects.
    GridBagLayout gridLayout = null;
    /**
     * Shown at the far right of the command row, after the three command buttons, with an icon
     * loaded directly from a resource path.
     */
    JLabel iconLabel = null; // Label for the 'application icon'.
    JLabel titleLabel = null; // Label for the 'title' field.
    JLabel primaryLabel = null; // Label for the 'first object 1' field.
    JLabel primaryAltLabel = null; // Label for the 'first object 2' field.
    JLabel secondaryLabel = null; // Label for the 'second object 1' field.
    JLabel secondaryAltLabel = null; // Label for the 'second object 2' field.
    JLabel notesLabel = null; // Label for the 'note' field.
    JLabel remarksLabel = null; // Label for the 'remarks' field.
    JLabel extraLabel = null; // Label for the 'extra info' field.
    JLabel flagLabel = null; // Label for the 'flag' field.
    JLabel unitLabel = null; // Label for the 'unit' field.
    JLabel typeLabel = null; // Label for the 'type' field.
    JLabel statusLabel = null; // Label for the 'status' field.
    JLabel rangeLabelA = null; // Label for the 'range min 1' field.
    JLabel rangeLabelB = null; // Label for the 'range max 1' field.
    JLabel rangeLabelC = null; // Label for the 'range step 1' field.
    JLabel rangeLabelD = null; // Label for the 'range min 2' field.
    JLabel rangeLabelE = null; // Label for the 'range max 2' field.
    JLabel rangeLabelF = null; // Label for the 'range step 2' field.
    JLabel rangeLabelG = null; // Label for the 'range min 3' field.
    JLabel rangeLabelH = null; // Label for the 'range max 3' field.
    JLabel rangeLabelI = null; // Label for the 'range step 3' field.
    JLabel rangeLabelJ = null; // Label for the 'range min 4' field.
    JLabel rangeLabelK = null; // Label for the 'range max 4' field.
    JLabel rangeLabelL = null; // Label for the 'range step 4' field.
    JLabel descriptionLabel = null; // Label for the 'description' field.
    JLabel hiddenLabel = null; // Label for the 'hidden info' field.
    JLabel valueLabel = null; // Label for the 'value main' field.
    JLabel valueAltLabel = null; // Label for the 'value alt' field.
    JLabel extraTitleLabel = null; // Label for the 'extra info title' field.
    JLabel hiddenLabelA = null; // Label for the 'hidden info A' field.
    JLabel hiddenLabelB = null; // Label for the 'hidden info B' field.
    /**
     * Red text on the last row of the panel; it is given a single space at construction so the row
     * keeps a visible height while there is no message.
     */
    JLabel errorLabel = null; // Label for error indicator.

    // Components for user inputs.
    PopupTextField titleInput = null; // Text field for the 'title' field.
    /**
     * Editable, so the user can type a value that is not in its list; it shares a row with
     * primaryAltInput, each in its own label-plus-field cell.
     */
    SizedComboBox primaryInput = null;
    // Look-up field for the 'first object 1'.
    SizedComboBox primaryAltInput = null;
    // Look-up field for the 'first object 2'.
    SizedComboBox secondaryInput = null;
    // Look-up field for the 'second object 1'.
    SizedComboBox secondaryAltInput = null;
    // Look-up field for the 'second object 2'.
    PopupTextArea notesArea = null; // Text area for the 'note' field.
    /**
     * Blue, display-only label whose text only code can change; it starts as a single space so its
     * row does not collapse to zero height.
     */
    JLabel remarksValue = null; // Status label for the 'remarks' field.
    /**
     * Not editable and built from a fixed three-entry array, so the user can only pick one of
     * those entries; extraLabel, not typeLabel, is the caption beside it.
     */
    SizedComboBox typeCombo = null; // Choice list for the 'type' field.
    /**
     * Sits between flagLabel and unitLabel in the third cell of the value row; it is created with
     * its text set from a decoded string.
     */
    DecimalField amountField = null; // Decimal input field.
    /**
     * Made read-only in the constructor, so the user cannot type into it, though setText from code
     * still changes it; typeLabel is its caption.
     */
    PopupTextField statusInput = null; // Text field for the 'status' field.
    /**
     * The four min/max/step triples follow one pattern: min uses itemListS and max uses itemListN,
     * both fixed choices, and step uses itemListW and can be edited.
     */
    SizedComboBox rangeMinInputA = null; // Look-up field for the 'range min 1'.
    SizedComboBox rangeMaxInputA = null; // Look-up field for the 'range max 1'.
    SizedComboBox rangeStepInputA = null; // Look-up field for the 'range step 1'.
    SizedComboBox rangeMinInputB = null; // Look-up field for the 'range min 2'.
    SizedComboBox rangeMaxInputB = null; // Look-up field for the 'range max 2'.
    SizedComboBox rangeStepInputB = null; // Look-up field for the 'range step 2'.
    SizedComboBox rangeMinInputC = null; // Look-up field for the 'range min 3'.
    SizedComboBox rangeMaxInputC = null; // Look-up field for the 'range max 3'.
    SizedComboBox rangeStepInputC = null; // Look-up field for the 'range step 3'.
    SizedComboBox rangeMinInputD = null; // Look-up field for the 'range min 4'.
    SizedComboBox rangeMaxInputD = null; // Look-up field for the 'range max 4'.
    SizedComboBox rangeStepInputD = null; // Look-up field for the 'range step 4'.
    PopupTextArea descriptionArea = null;
    // Text area for the 'description' field.
    JTextField hiddenInput = null; // Text field for the 'hidden info' field.
    /**
     * Not editable; its items come from PrintStyles.itemListP, while valueAltInput beside it takes
     * PrintStyles.itemListR.
     */
    SizedComboBox valueInput = null; // Look-up field for the 'value main' field.
    SizedComboBox valueAltInput = null; // Look-up field for the 'value alt' field.
    /**
     * Editable look-up placed in the first cell of the type row with extraTitleLabel as its
     * caption, next to typeCombo in the second cell.
     */
    SizedComboBox extraInput = null; // Look-up field for the 'extra info title' field.
    /**
     * Starts hidden with a single space as text, like errorLabelB, so showing it later does not
     * change the row height.
     */
    JLabel errorLabelA = null; // Status label for the 'hidden info A' field.
    JLabel errorLabelB = null; // Status label for the 'hidden info B' field.

    // Command buttons.
    JButton boldButton = null;
    /**
     * boldButton, cancelButton and undoButton form the bottom command row and have keyboard
     * mnemonics. upButton, downButton, moveButton and resetButton each end one of the four range
     * rows. openButton ends the filter row's first cell, and pickButton ends the value row's
     * second cell.
     */
    JButton cancelButton = null;
    JButton undoButton = null;
    JButton openButton = null;
    JButton upButton = null;
    JButton downButton = null;
    JButton moveButton = null;
    JButton resetButton = null;
    JButton pickButton = null;

    // Components used for control.
    ImageIcon normalIcon = null; // Unselected icon for action buttons.
    /**
     * Shared with normalIcon by all four range-row buttons; an ImageIcon can be reused across
     * buttons because each button only paints it.
     */
    ImageIcon rolloverIcon = null; // Selected icon for action buttons.
    /**
     * Set as the preferred size of the first label in each row only, so the left-hand captions of
     * all rows take the same width and line up. Later labels in a row size themselves to their
     * text.
     */
    Dimension labelSize = null; // Label size for this application.
    Dimension fieldSize = null; // Field size for this application.
    Dimension buttonSize = null;
    Font labelFont = null; // Font for all labels and fields.
    Insets buttonMargin = null; // Margin for action buttons.
    boolean ready = false;

    // Variables used for layout.
    int rowIndex = 0; // Index of next layout row.
    /**
     * The GridBagLayout installed on this panel by the constructor; each row container is
     * registered with it through setConstraints before it is added.
     */
    GridBagLayout layoutManager = null;
    /**
     * One GridBagConstraints instance, taken from constraintHelper and reconfigured for every row.
     * Reusing it is workable because GridBagLayout.setConstraints stores its own copy for each
     * component, so later changes do not alter rows already registered.
     */
    GridBagConstraints constraints = null;
    /**
     * Supplies the shared constraints object and fills it through configure, which every row calls
     * with rowIndex and column 0.
     */
    LayoutConstraints constraintHelper = null;

    //-------------------------------------------------------------------------
    // Local methods.
    //-------------------------------------------------------------------------

    RecordFormPanel()
    {
        // Call superclass.
        super();
        // Local snapshot of the static PopupTextField.flag. It is written back, incremented by
        // one, only at the very end and only when TypedValue.enabled is true; if construction
        // throws before that point, the static value is left as it was.
        int flag = PopupTextField.flag;

        // Get icon resources.
        normalIcon = new ImageIcon(getClass().getResource(
                decodeText("")));
        // Class.getResource resolves a path without a leading slash against this class's package.
        // A missing resource returns null, and new ImageIcon(URL) then throws, so the whole panel
        // fails to build.
        rolloverIcon = new ImageIcon(getClass().getResource(
                decodeText("")));

        // Get style resources.
        labelSize = PrintStyles.compactSize105;
        fieldSize = PrintStyles.buttonSize100;
        buttonSize = PrintStyles.buttonSize160;
        labelFont = PrintStyles.italicTextFont;
        buttonMargin = PrintStyles.mediumInsets;

        // Create main layout objects.
        constraintHelper = new LayoutConstraints();
        // Taken once from the helper; each configure call below rewrites this same object before
        // it is handed to layoutManager.
        constraints = constraintHelper.constraints;
        layoutManager = new GridBagLayout();
        // Each row below is registered with layoutManager.setConstraints and then added without a
        // constraints argument, so the layout uses the copy registered for that component.
        setLayout(layoutManager);

        //-------------------------------------------------------------------------
        // Empty row placed on top.
        //-------------------------------------------------------------------------
        rowIndex = 0;
        // A single space rather than empty text gives the label a preferred height equal to one
        // line of its font, so this top spacer row really takes space.
        JLabel emptyLabel = new JLabel(" ");
        // The spacer is the only row given the arguments 0.0 then 1.0 and the letter 'H'. The
        // title and primary rows pass 1.0 then 0.0, the info row passes 0.0 then 3.0, and every
        // other row passes 0.0 twice with 'N'.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                1.0,
                'H');
        layoutManager.setConstraints(emptyLabel, constraints);
        add(emptyLabel);
        // Each section increments rowIndex after adding itself, so rows appear in the order their
        // blocks run. A new section placed between two blocks lands between those rows.
        rowIndex++;

        //-------------------------------------------------------------------------
        // Title panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container titleContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        // A BorderLayout cell keeps the caption and its field together as one unit inside the
        // row's FlowLayout, so they wrap to a new line together when the panel is narrow.
        Container titleCell = new JPanel(new BorderLayout());

        // Create elements.
        titleLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        titleLabel.setFont(labelFont);
        titleLabel.setPreferredSize(labelSize);
        titleLabel.setToolTipText(
                decodeText(""));
        titleInput = new PopupTextField("",
                10,
                10);
        titleInput.setFont(labelFont);
        // Focus is requested on the title field as soon as it is created, before the panel is
        // shown.
        titleInput.requestFocus();

        // Complete panels and order layout.
        titleCell.add(titleLabel,
                decodeText(""));
        // The second argument is the BorderLayout region for the component. BorderLayout throws
        // IllegalArgumentException for a string that is not one of its region names, and if two
        // components get the same region only the last one is laid out.
        titleCell.add(titleInput,
                decodeText(""));
        // The cell, not the label and field on their own, goes into the FlowLayout row, so the
        // caption never drifts away from its field.
        titleContainer.add(titleCell);
        // The title row is configured with 1.0 then 0.0 and 'N', matching the primary row but not
        // the rows after it.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                1.0,
                0.0,
                'N');
        layoutManager.setConstraints(titleContainer, constraints);
        add(titleContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Primary object panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container primaryContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        // Two cells let the primary field and its alternate sit side by side, and FlowLayout moves
        // the second cell to a new line when the row runs out of width.
        Container primaryCellA = new JPanel(new BorderLayout());
        Container primaryCellB = new JPanel(new BorderLayout());

        // Create elements.
        primaryLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        primaryLabel.setFont(labelFont);
        primaryLabel.setPreferredSize(labelSize);
        primaryLabel.setToolTipText(
                decodeText(""));
        primaryInput = new SizedComboBox(160);
        // No setLabelFor link ties the caption to this combo, so the accessible name set here is
        // what assistive tools report for the field.
        primaryInput.getAccessibleContext().setAccessibleName(
                decodeText(""));
        // Editable, so the combo shows a text editor and accepts typed values that are not in its
        // list.
        primaryInput.setEditable(true);
        primaryInput.setFont(labelFont);
        // This caption gets no labelSize, so it is only as wide as its text, unlike the row's
        // first label.
        primaryAltLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        primaryAltLabel.setFont(labelFont);
        primaryAltLabel.setToolTipText(
                decodeText(""));
        primaryAltInput = new SizedComboBox(160);
        primaryAltInput.getAccessibleContext().setAccessibleName(
                decodeText(""));

        primaryAltInput.setEditable(true);
        primaryAltInput.setFont(labelFont);

        // Complete panels and order layout.
        primaryCellA.add(primaryLabel,
                decodeText(""));
        primaryCellA.add(primaryInput,
                decodeText(""));
        primaryCellB.add(primaryAltLabel,
                decodeText(""));
        primaryCellB.add(primaryAltInput,
                decodeText(""));
        primaryContainer.add(primaryCellA);
        primaryContainer.add(primaryCellB);
        // Shares the 1.0, 0.0 arguments with the title row; the rows that follow pass 0.0 for
        // both.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                1.0,
                0.0,
                'N');
        layoutManager.setConstraints(primaryContainer, constraints);
        add(primaryContainer);
        // The secondary row that follows gets the next row index.
        rowIndex++;

        //-------------------------------------------------------------------------
        // Secondary object panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container secondaryContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container secondaryCellA = new JPanel(new BorderLayout());
        Container secondaryCellB = new JPanel(new BorderLayout());

        // Create elements.
        secondaryLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        secondaryLabel.setFont(labelFont);
        secondaryLabel.setPreferredSize(labelSize);
        secondaryLabel.setToolTipText(
                decodeText(""));
        secondaryInput = new SizedComboBox(160);
        secondaryInput.getAccessibleContext().setAccessibleName(
                decodeText(""));

        secondaryInput.setEditable(true);
        secondaryInput.setFont(labelFont);
        secondaryAltLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        secondaryAltLabel.setFont(labelFont);
        secondaryAltLabel.setToolTipText(
                decodeText(""));
        // Created with 200 where the other editable look-up fields in the primary, secondary and
        // type rows use 160.
        secondaryAltInput = new SizedComboBox(200);
        secondaryAltInput.getAccessibleContext().setAccessibleName(
                decodeText(""));
        secondaryAltInput.setEditable(true);
        secondaryAltInput.setFont(labelFont);

        // Complete panels and order layout.
        secondaryCellA.add(secondaryLabel,
                decodeText(""));
        secondaryCellA.add(secondaryInput,
                decodeText(""));
        secondaryCellB.add(secondaryAltLabel,
                decodeText(""));
        secondaryCellB.add(secondaryAltInput,
                decodeText(""));
        secondaryContainer.add(secondaryCellA);
        secondaryContainer.add(secondaryCellB);
        // From this row on, every section passes 0.0 for both fractional arguments, except the
        // info row.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(secondaryContainer, constraints);
        add(secondaryContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Note panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container noteContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container noteCell = new JPanel(new BorderLayout());

        // Create elements.
        notesLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        notesLabel.setFont(labelFont);
        notesLabel.setPreferredSize(labelSize);
        notesLabel.setToolTipText(
                decodeText(""));
        notesArea = new PopupTextArea("",
                2,
                40);
        // Line wrap at word boundaries keeps long notes inside the area's width instead of
        // widening the row. The notes area is added without a scroll pane, unlike the description
        // area.
        notesArea.setLineWrap(true);
        notesArea.setWrapStyleWord(true);
        notesArea.setFont(labelFont);

        // Complete panels and order layout.
        noteCell.add(notesLabel,
                decodeText(""));
        noteCell.add(notesArea,
                decodeText(""));
        // The single note cell goes into its own row so the text area does not share a line with
        // other fields.
        noteContainer.add(noteCell);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(noteContainer, constraints);
        add(noteContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Type panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container typeContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container typeCellA = new JPanel(new BorderLayout());
        Container typeCellB = new JPanel(new BorderLayout());

        // Create elements.
        extraTitleLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        extraTitleLabel.setFont(labelFont);
        extraTitleLabel.setPreferredSize(labelSize);
        extraTitleLabel.setToolTipText(
                decodeText(""));
        extraInput = new SizedComboBox(160);
        extraInput.getAccessibleContext().setAccessibleName(
                decodeText(""));
        extraInput.setEditable(true);
        extraInput.setFont(labelFont);
        // extraLabel captions typeCombo in the second cell, and extraTitleLabel captions
        // extraInput in the first.
        extraLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        extraLabel.setFont(labelFont);
        extraLabel.setToolTipText(
                decodeText(""));
        // A fixed three-entry array; because typeCombo is not editable, these entries are exactly
        // the choices the user gets.
        String titles[] = {
            "",
            "",
            ""
        };
        typeCombo = new SizedComboBox(titles, 40);
        // Not editable, so the combo works as a plain drop-down with no free-text entry.
        typeCombo.setEditable(false);
        typeCombo.setFont(labelFont);

        // Complete panels and order layout.
        typeCellA.add(extraTitleLabel,
                decodeText(""));
        typeCellA.add(extraInput,
                decodeText(""));
        typeCellB.add(extraLabel,
                decodeText(""));
        typeCellB.add(typeCombo,
                decodeText(""));
        typeContainer.add(typeCellA);
        typeContainer.add(typeCellB);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(typeContainer, constraints);
        add(typeContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Value panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container valueContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container valueCellA = new JPanel(new BorderLayout());
        Container valueCellB = new JPanel(new BorderLayout());
        // The third cell holds three components, flagLabel, amountField and unitLabel, each with
        // its own decoded region string.
        Container valueCellC = new JPanel(new BorderLayout());

        // Create elements.
        valueLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        valueLabel.setFont(labelFont);
        valueLabel.setPreferredSize(labelSize);
        valueLabel.setToolTipText(
                decodeText(""));
        // Not editable and filled from PrintStyles.itemListP, so the user picks from that list
        // only.
        valueInput = new SizedComboBox(PrintStyles.itemListP, 40);
        valueInput.setEditable(false);
        valueInput.setFont(labelFont);
        valueAltLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        valueAltLabel.setFont(labelFont);
        valueAltLabel.setToolTipText(
                decodeText(""));
        valueAltInput = new SizedComboBox(PrintStyles.itemListR, 40);
        valueAltInput.setEditable(false);
        valueAltInput.setFont(labelFont);
        // This button loads its own icons from resource paths instead of using the shared
        // normalIcon and rolloverIcon of the range buttons.
        pickButton = new JButton(new ImageIcon(getClass().getResource(
                decodeText(""))));
        pickButton.setRolloverIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));
        // With the border hidden, only the icon shows the button; setRolloverIcon also turns on
        // rollover, so the second icon appears while the mouse is over it.
        pickButton.setBorderPainted(false);
        pickButton.setMargin(buttonMargin);
        // The constructor adds no ActionListener, so this command string is what any listener
        // registered on the button will read from its events.
        pickButton.setActionCommand(
                decodeText(""));
        pickButton.setToolTipText(
                decodeText(""));
        flagLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        flagLabel.setFont(labelFont);
        flagLabel.setToolTipText(
                decodeText(""));
        amountField = new DecimalField(8);
        amountField.setFont(labelFont);
        // The decimal field starts with text from a decoded string rather than empty.
        amountField.setText(
                decodeText(""));
        // Left-aligned where the other captions are right-aligned; it follows amountField in the
        // same cell.
        unitLabel = new JLabel(
                decodeText(""),
                SwingConstants.LEFT);
        unitLabel.setFont(labelFont);

        // Complete panels and order layout.
        valueCellA.add(valueLabel,
                decodeText(""));
        valueCellA.add(valueInput,
                decodeText(""));
        valueCellB.add(valueAltLabel,
                decodeText(""));
        valueCellB.add(valueAltInput,
                decodeText(""));
        // A third component in valueCellB; its region string must differ from those of the label
        // and combo, or one of those two is pushed out of the layout.
        valueCellB.add(pickButton,
                decodeText(""));
        valueCellC.add(flagLabel,
                decodeText(""));
        valueCellC.add(amountField,
                decodeText(""));
        valueCellC.add(unitLabel,
                decodeText(""));
        valueContainer.add(valueCellA);
        valueContainer.add(valueCellB);
        valueContainer.add(valueCellC);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(valueContainer, constraints);
        add(valueContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Filter panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container filterContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container filterCellA = new JPanel(new BorderLayout());
        Container filterCellB = new JPanel(new BorderLayout());

        // Create elements.
        typeLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        typeLabel.setFont(labelFont);

        typeLabel.setPreferredSize(labelSize);

        typeLabel.setToolTipText(
                decodeText(""));

        statusInput = new PopupTextField("", 15);
        // Read-only, so its text is set by code; openButton sits beside it in the same cell.
        statusInput.setEditable(false);

        statusInput.setFont(labelFont);

        openButton = new JButton(
                new ImageIcon(getClass().getResource(
                decodeText(""))));

        openButton.setRolloverIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));

        openButton.setBorderPainted(false);
        openButton.setMargin(buttonMargin);
        openButton.setActionCommand(
                decodeText(""));

        openButton.setToolTipText(
                decodeText(""));

        // Blue display label alone in the filter row's second cell; unlike remarksValue, it starts
        // without the single-space placeholder.
        statusLabel = new JLabel("");
        statusLabel.setFont(labelFont);
        statusLabel.setForeground(Color.blue);

        // Complete panels and order layout.
        filterCellA.add(typeLabel,
                decodeText(""));
        filterCellA.add(statusInput,
                decodeText(""));
        filterCellA.add(openButton,
                decodeText(""));
        filterCellB.add(statusLabel,
                decodeText(""));
        // Two cells keep the caption, field and button together and let the status label wrap
        // separately.
        filterContainer.add(filterCellA);
        filterContainer.add(filterCellB);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(filterContainer, constraints);
        add(filterContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // First range panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container rangeContainerA = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        // Each range row has three cells: min, max, and step with the row's button in the step
        // cell.
        Container rangeCellA = new JPanel(new BorderLayout());
        Container rangeCellB = new JPanel(new BorderLayout());
        Container rangeCellC = new JPanel(new BorderLayout());

        // Create elements.
        rangeLabelA = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelA.setFont(labelFont);
        rangeLabelA.setPreferredSize(labelSize);
        rangeLabelA.setToolTipText(
                decodeText(""));
        // Min and max lists are fixed and not editable, while the step combo below is editable, so
        // a step value outside itemListW can be typed.
        rangeMinInputA = new SizedComboBox(PrintStyles.itemListS, 40);
        rangeMinInputA.setEditable(false);
        rangeMinInputA.setFont(labelFont);
        rangeLabelB = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelB.setFont(labelFont);
        rangeLabelB.setToolTipText(
                decodeText(""));
        rangeMaxInputA = new SizedComboBox(PrintStyles.itemListN, 40);
        rangeMaxInputA.setEditable(false);
        rangeMaxInputA.setFont(labelFont);
        rangeLabelC = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelC.setFont(labelFont);
        rangeLabelC.setToolTipText(
                decodeText(""));
        // Created with 60 where the min and max combos use 40.
        rangeStepInputA = new SizedComboBox(PrintStyles.itemListW, 60);
        rangeStepInputA.setEditable(true);
        rangeStepInputA.setFont(labelFont);
        // Shares normalIcon and rolloverIcon with downButton, moveButton and resetButton, so the
        // four range buttons look the same.
        upButton = new JButton(normalIcon);
        upButton.setRolloverIcon(rolloverIcon);
        upButton.setBorderPainted(false);
        upButton.setMargin(buttonMargin);
        // With identical icons, the action command and tooltip are what set this button apart from
        // the other three range buttons for a listener and for the user.
        upButton.setActionCommand(
                decodeText(""));
        upButton.setToolTipText(
                decodeText(""));

        // Complete panels and order layout.
        rangeCellA.add(rangeLabelA,
                decodeText(""));
        rangeCellA.add(rangeMinInputA,
                decodeText(""));
        rangeCellB.add(rangeLabelB,
                decodeText(""));
        rangeCellB.add(rangeMaxInputA,
                decodeText(""));
        rangeCellC.add(rangeLabelC,
                decodeText(""));
        rangeCellC.add(rangeStepInputA,
                decodeText(""));
        // The button is the third component of the step cell, so its region string must not repeat
        // those of rangeLabelC or rangeStepInputA.
        rangeCellC.add(upButton,
                decodeText(""));
        rangeContainerA.add(rangeCellA);
        rangeContainerA.add(rangeCellB);
        rangeContainerA.add(rangeCellC);
        // All four range rows use the same arguments, 0.0 twice and 'N', and differ only in
        // rowIndex.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(rangeContainerA, constraints);
        add(rangeContainerA);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Second range panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container rangeContainerB = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        // Repeats the first range row's structure, with the second set of fields and downButton; a
        // layout change to one range row has to be copied to the others to keep them alike.
        Container rangeCellD = new JPanel(new BorderLayout());
        Container rangeCellE = new JPanel(new BorderLayout());
        Container rangeCellF = new JPanel(new BorderLayout());

        // Create elements.
        rangeLabelD = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelD.setFont(labelFont);
        rangeLabelD.setPreferredSize(labelSize);
        rangeLabelD.setToolTipText(
                decodeText(""));
        // Same lists as the first range row: itemListS for min, itemListN for max, itemListW for
        // step.
        rangeMinInputB = new SizedComboBox(PrintStyles.itemListS, 40);
        rangeMinInputB.setEditable(false);
        rangeMinInputB.setFont(labelFont);
        rangeLabelE = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelE.setFont(labelFont);
        rangeLabelE.setToolTipText(
                decodeText(""));
        rangeMaxInputB = new SizedComboBox(PrintStyles.itemListN, 40);
        rangeMaxInputB.setEditable(false);
        rangeMaxInputB.setFont(labelFont);
        rangeLabelF = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelF.setFont(labelFont);
        rangeLabelF.setToolTipText(
                decodeText(""));
        rangeStepInputB = new SizedComboBox(PrintStyles.itemListW, 60);
        rangeStepInputB.setEditable(true);
        rangeStepInputB.setFont(labelFont);
        // Second of the four buttons that reuse normalIcon and rolloverIcon.
        downButton = new JButton(normalIcon);
        downButton.setRolloverIcon(rolloverIcon);
        downButton.setBorderPainted(false);
        downButton.setMargin(buttonMargin);
        downButton.setActionCommand(
                decodeText(""));
        downButton.setToolTipText(
                decodeText(""));

        // Complete panels and order layout.
        rangeCellD.add(rangeLabelD,
                decodeText(""));
        rangeCellD.add(rangeMinInputB,
                decodeText(""));
        rangeCellE.add(rangeLabelE,
                decodeText(""));
        rangeCellE.add(rangeMaxInputB,
                decodeText(""));
        rangeCellF.add(rangeLabelF,
                decodeText(""));
        rangeCellF.add(rangeStepInputB,
                decodeText(""));
        rangeCellF.add(downButton,
                decodeText(""));
        rangeContainerB.add(rangeCellD);
        rangeContainerB.add(rangeCellE);
        rangeContainerB.add(rangeCellF);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(rangeContainerB, constraints);
        add(rangeContainerB);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Third range panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container rangeContainerC = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        // Third range row, the same structure again, ending with moveButton.
        Container rangeCellG = new JPanel(new BorderLayout());
        Container rangeCellH = new JPanel(new BorderLayout());
        Container rangeCellI = new JPanel(new BorderLayout());

        // Create elements.
        rangeLabelG = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelG.setFont(labelFont);
        rangeLabelG.setPreferredSize(labelSize);
        rangeLabelG.setToolTipText(
                decodeText(""));
        rangeMinInputC = new SizedComboBox(PrintStyles.itemListS, 40);
        rangeMinInputC.setEditable(false);
        rangeMinInputC.setFont(labelFont);
        rangeLabelH = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelH.setFont(labelFont);
        rangeLabelH.setToolTipText(
                decodeText(""));
        rangeMaxInputC = new SizedComboBox(PrintStyles.itemListN, 40);
        rangeMaxInputC.setEditable(false);
        rangeMaxInputC.setFont(labelFont);
        rangeLabelI = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelI.setFont(labelFont);
        rangeLabelI.setToolTipText(
                decodeText(""));
        rangeStepInputC = new SizedComboBox(PrintStyles.itemListW, 60);
        rangeStepInputC.setEditable(true);
        rangeStepInputC.setFont(labelFont);
        // moveButton takes the same shared icons and margin as upButton and downButton.
        moveButton = new JButton(normalIcon);
        moveButton.setRolloverIcon(rolloverIcon);
        moveButton.setBorderPainted(false);
        moveButton.setMargin(buttonMargin);
        moveButton.setActionCommand(
                decodeText(""));
        moveButton.setToolTipText(
                decodeText(""));

        // Complete panels and order layout.
        rangeCellG.add(rangeLabelG,
                decodeText(""));
        rangeCellG.add(rangeMinInputC,
                decodeText(""));
        rangeCellH.add(rangeLabelH,
                decodeText(""));
        rangeCellH.add(rangeMaxInputC,
                decodeText(""));
        rangeCellI.add(rangeLabelI,
                decodeText(""));
        rangeCellI.add(rangeStepInputC,
                decodeText(""));
        rangeCellI.add(moveButton,
                decodeText(""));
        rangeContainerC.add(rangeCellG);
        rangeContainerC.add(rangeCellH);
        rangeContainerC.add(rangeCellI);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(rangeContainerC, constraints);
        add(rangeContainerC);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Fourth range panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container rangeContainerD = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        // Fourth and last range row, ending with resetButton.
        Container rangeCellJ = new JPanel(new BorderLayout());
        Container rangeCellK = new JPanel(new BorderLayout());
        Container rangeCellL = new JPanel(new BorderLayout());

        // Create elements.
        rangeLabelJ = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelJ.setFont(labelFont);
        rangeLabelJ.setPreferredSize(labelSize);
        rangeLabelJ.setToolTipText(
                decodeText(""));
        rangeMinInputD = new SizedComboBox(PrintStyles.itemListS, 40);
        rangeMinInputD.setEditable(false);
        rangeMinInputD.setFont(labelFont);
        rangeLabelK = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelK.setFont(labelFont);
        rangeLabelK.setToolTipText(
                decodeText(""));
        rangeMaxInputD = new SizedComboBox(PrintStyles.itemListN, 40);
        rangeMaxInputD.setEditable(false);
        rangeMaxInputD.setFont(labelFont);
        rangeLabelL = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        rangeLabelL.setFont(labelFont);
        rangeLabelL.setToolTipText(
                decodeText(""));
        rangeStepInputD = new SizedComboBox(PrintStyles.itemListW, 60);
        rangeStepInputD.setEditable(true);
        rangeStepInputD.setFont(labelFont);
        // resetButton completes the set of four range buttons that share one pair of icons.
        resetButton = new JButton(normalIcon);
        resetButton.setRolloverIcon(rolloverIcon);
        resetButton.setBorderPainted(false);
        resetButton.setMargin(buttonMargin);
        resetButton.setActionCommand(
                decodeText(""));
        resetButton.setToolTipText(
                decodeText(""));

        // Complete panels and order layout.
        rangeCellJ.add(rangeLabelJ,
                decodeText(""));
        rangeCellJ.add(rangeMinInputD,
                decodeText(""));
        rangeCellK.add(rangeLabelK,
                decodeText(""));
        rangeCellK.add(rangeMaxInputD,
                decodeText(""));
        rangeCellL.add(rangeLabelL,
                decodeText(""));
        rangeCellL.add(rangeStepInputD,
                decodeText(""));
        rangeCellL.add(resetButton,
                decodeText(""));
        rangeContainerD.add(rangeCellJ);
        rangeContainerD.add(rangeCellK);
        rangeContainerD.add(rangeCellL);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(rangeContainerD, constraints);
        add(rangeContainerD);
        // The description row comes right after the last range row.
        rowIndex++;

        //-------------------------------------------------------------------------
        // Description panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container descriptionContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container descriptionCell = new JPanel(new BorderLayout());

        // Create elements.
        descriptionLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        descriptionLabel.setFont(labelFont);
        descriptionLabel.setPreferredSize(labelSize);
        descriptionLabel.setToolTipText(
                decodeText(""));
        descriptionArea = new PopupTextArea("",
                2,
                40);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setFont(labelFont);
        // The area goes inside a JScrollPane, so the row keeps the area's two-row viewport height
        // while longer text scrolls. The scroll pane, not the area, is what gets added to the
        // cell.
        JScrollPane scrollPane = new JScrollPane(descriptionArea);

        // Complete panels and order layout.
        descriptionCell.add(descriptionLabel,
                decodeText(""));
        // Adding descriptionArea directly as well would move it out of the scroll pane, because a
        // component can have only one parent.
        descriptionCell.add(scrollPane,
                decodeText(""));
        descriptionContainer.add(descriptionCell);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(descriptionContainer, constraints);
        add(descriptionContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Remarks panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container remarksContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container remarksCell = new JPanel(new BorderLayout());

        // Create elements.
        remarksLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        remarksLabel.setFont(labelFont);
        remarksLabel.setPreferredSize(labelSize);
        remarksLabel.setToolTipText(
                decodeText(""));
        // A single space keeps the remarks row one font-line high while no remark text is set.
        remarksValue = new JLabel(" ");
        remarksValue.setFont(labelFont);
        remarksValue.setForeground(Color.blue);

        // Complete panels and order layout.
        remarksCell.add(remarksLabel,
                decodeText(""));
        remarksCell.add(remarksValue,
                decodeText(""));
        remarksContainer.add(remarksCell);
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(remarksContainer, constraints);
        add(remarksContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Info panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container valuesContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                3,
                3));
        Container valuesCellA = new JPanel(new BorderLayout());
        Container valuesCellB = new JPanel(new BorderLayout());
        Container valuesCellC = new JPanel(new BorderLayout());

        // Create elements.
        hiddenLabel = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        hiddenLabel.setFont(labelFont);
        hiddenLabel.setPreferredSize(labelSize);
        // Every component in this row starts hidden, and hiddenInput is also disabled. FlowLayout
        // and BorderLayout skip invisible components, so the row takes almost no space until code
        // makes them visible.
        hiddenLabel.setVisible(false);
        hiddenLabel.setToolTipText(
                decodeText(""));
        hiddenInput = new JTextField("", 2);
        // Disabled as well as hidden, so it does not accept input even after setVisible(true)
        // until it is enabled again.
        hiddenInput.setEnabled(false);
        hiddenInput.setVisible(false);
        hiddenInput.setFont(labelFont);
        hiddenLabelA = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        hiddenLabelA.setVisible(false);
        hiddenLabelA.setFont(labelFont);
        hiddenLabelA.setToolTipText(
                decodeText(""));
        // Blue, hidden and holding a single space, so revealing it does not change the row height.
        errorLabelA = new JLabel(" ");
        errorLabelA.setForeground(Color.blue);
        errorLabelA.setVisible(false);
        errorLabelA.setFont(labelFont);
        hiddenLabelB = new JLabel(
                decodeText(""),
                SwingConstants.RIGHT);
        hiddenLabelB.setVisible(false);
        hiddenLabelB.setFont(labelFont);
        hiddenLabelB.setToolTipText(
                decodeText(""));
        errorLabelB = new JLabel(" ");
        errorLabelB.setForeground(Color.blue);
        errorLabelB.setVisible(false);
        errorLabelB.setFont(labelFont);

        // Complete panels and order layout.
        valuesCellA.add(hiddenLabel,
                decodeText(""));
        valuesCellA.add(hiddenInput,
                decodeText(""));
        valuesCellB.add(hiddenLabelA,
                decodeText(""));
        valuesCellB.add(errorLabelA,
                decodeText(""));
        valuesCellC.add(hiddenLabelB,
                decodeText(""));
        valuesCellC.add(errorLabelB,
                decodeText(""));
        valuesContainer.add(valuesCellA);
        valuesContainer.add(valuesCellB);
        valuesContainer.add(valuesCellC);
        // The info row is the only one passing 3.0 in the second fractional slot; the other rows
        // pass 0.0 there except the top spacer.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                3.0,
                'N');
        layoutManager.setConstraints(valuesContainer, constraints);
        add(valuesContainer);
        rowIndex++;

        //-------------------------------------------------------------------------
        // Command panel.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container commandContainer = new JPanel(new FlowLayout(FlowLayout.LEFT,
                0,
                0));

        // Create elements.
        iconLabel = new JLabel(new ImageIcon(getClass().getResource(
                decodeText(""))));
        // The command row uses a FlowLayout with zero horizontal and vertical gaps, so the three
        // buttons and the icon label sit flush against each other.
        boldButton = new JButton(
                new ImageIcon(getClass().getResource(
                decodeText(""))));

        boldButton.setRolloverIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));

        // Command buttons also get a pressed icon, unlike the range and pick buttons, so a click
        // shows a third image.
        boldButton.setPressedIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));

        boldButton.setMargin(buttonMargin);
        boldButton.setBorderPainted(false);
        // Mnemonics A, C and U let the look and feel trigger these three buttons from the
        // keyboard, usually with Alt and the letter; the letters must stay different to keep the
        // shortcuts apart.
        boldButton.setMnemonic('A');
        boldButton.setActionCommand(
                decodeText(""));

        boldButton.setToolTipText(
                decodeText(""));

        cancelButton = new JButton(
                new ImageIcon(getClass().getResource(
                decodeText(""))));

        cancelButton.setRolloverIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));

        cancelButton.setPressedIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));

        cancelButton.setMargin(buttonMargin);
        cancelButton.setBorderPainted(false);
        // Like the other command buttons, the constructor registers no listener, so the action
        // command is what any listener added to it will read.
        cancelButton.setMnemonic('C');
        cancelButton.setActionCommand(
                decodeText(""));

        cancelButton.setToolTipText(
                decodeText(""));

        undoButton = new JButton(
                new ImageIcon(getClass().getResource(
                decodeText(""))));

        undoButton.setRolloverIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));

        undoButton.setPressedIcon(new ImageIcon(getClass().getResource(
                decodeText(""))));

        undoButton.setMargin(buttonMargin);
        undoButton.setBorderPainted(false);
        undoButton.setMnemonic('U');
        undoButton.setActionCommand(
                decodeText(""));

        undoButton.setToolTipText(
                decodeText(""));

        // Complete panels and order layout.
        commandContainer.add(boldButton);
        commandContainer.add(cancelButton);
        commandContainer.add(undoButton);
        // The icon label is added last, so it appears to the right of the three command buttons.
        commandContainer.add(iconLabel);
        // The command row gets 0.0 twice and 'N', like most rows.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(commandContainer, constraints);
        add(commandContainer);
        // Moves on to the final error row.
        rowIndex++;

        //-------------------------------------------------------------------------
        // Main error indicator.
        //-------------------------------------------------------------------------

        // Create sub-panels and nested layout.
        Container errorContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));

        // Create elements.
        errorLabel = new JLabel("");
        errorLabel.setFont(labelFont);
        errorLabel.setForeground(Color.red);
        // The text is replaced with a single space right after creation, so the error row has line
        // height before any message is shown.
        errorLabel.setText(" ");

        // Complete panels and order layout.
        errorContainer.add(errorLabel);
        // Uses the current rowIndex, which the command block already advanced, so the error line
        // sits below the command buttons.
        constraintHelper.configure(constraints,
                rowIndex,
                0,
                1,
                1,
                0.0,
                0.0,
                'N');
        layoutManager.setConstraints(errorContainer, constraints);
        // No rowIndex++ follows, because this is the last row of the panel.
        add(errorContainer);

        // Example: if PopupTextField.flag was 4 when the constructor started and
        // TypedValue.enabled is true, the local copy becomes 5 and is stored back. With enabled
        // false, the static value stays 4.
        if (TypedValue.enabled)
        {
            flag++;
            PopupTextField.flag = flag;
        }
        // End of constructor.

    }

    // =========================================================================
    // Helper method to decode all string resources.
    // =========================================================================
    private static String decodeText(String source) {
        // toCharArray returns a fresh array, so the XOR below changes a copy and leaves source as
        // it is; a null source throws NullPointerException here.
        char[] chars = source.toCharArray();
        int length = chars.length;
        int index = 0;

        // The first character is always processed, then each remaining one.
        while (index < length) {
            char key;
            // The key is picked by the character's position modulo 5, so the keys repeat every
            // five characters. For example, index 7 gives 7 % 5 = 2 and key 15, and index 10 wraps
            // back to key '0'.
            switch (index % 5) {
                case 0:
                    key = '0';
                    break;

                case 1:
                    key = 'D';
                    break;

                case 2:
                    // Numeric literals are used as character codes here, while the other cases use
                    // character literals.
                    key = 15;
                    break;

                case 3:
                    key = 64;
                    break;

                default:
                    key = 'y';
                    break;
            }
            // XOR with the same key undoes itself, so running decodeText on its own output gives
            // back the input. The result always has the same length as source.
            chars[index] = (char) (chars[index] ^ key);
            // Advancing by one visits each position exactly once, so every character is XORed with
            // exactly one key.
            index++;
        }
        // End of method decodeText.

        return new String(chars);
    }
}
// End of class RecordFormPanel.
