/*
 * Builds a fixed data-entry form as a Swing panel. The constructor lays out fifteen rows in a
 * single GridBagLayout column. Each row is a left-aligned FlowLayout panel holding one to three
 * caption-and-input pairs. A shared row counter and one GridBagConstraints object, refilled by
 * LayoutConstraints.configure before each row, place the rows top to bottom. Captions, tooltips,
 * accessible names, icon resource paths, action commands and BorderLayout position keys all come
 * from the private decrypt helper. At the end the constructor gathers five editable combo boxes
 * into editFields.
 */
package app.report;

import d.b.c.NumberField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Package-private panel whose fields have default access, so every label, input and button built
 * here can be reached from the same package without accessors.
 */
class FormPanel extends JPanel{

    /**
     * Caption labels for the input rows, plus logoLabel, which carries an image instead of text;
     * all stay null until the constructor builds them.
     */
    JLabel
    logoLabel = null,

    nameLabel = null,
    codeLabel = null,
    dateLabel = null,
    timeLabel = null,
    startLabel = null,
    endLabel = null,
    sizeLabel = null,
    countLabel = null,
    rateLabel = null,
    widthLabel = null,
    heightLabel = null,
    depthLabel = null,
    xLabel = null,
    yLabel = null,
    zLabel = null,
    pitchLabel = null,
    rollLabel = null,
    yawLabel = null,
    
    weightLabel = null;

    /**
     * errorLabel1 to errorLabel3 sit in the error row and start hidden; statusLabel is the red
     * line in the last row.
     */
    JLabel
    errorLabel1 = null,
    errorLabel2 = null,
    errorLabel3 = null,
    statusLabel = null;

    /**
     * Combo-box inputs; codeField and dateField are among the five components collected into
     * editFields at the end of the constructor.
     */
    SizedComboBox
    nameField = null,
    codeField = null,
    dateField = null;
    PopupTextField
    timeField = null,
    startField = null,
    endField = null;
    SizedComboBox
    sizeField = null;
    /**
     * countField is the only input built from the NumberField type; it sits in the middle of row
     * 7, between the size and rate pairs.
     */
    NumberField
    countField = null;
    PopupTextField
    rateField = null,
    widthField = null,
    heightField = null;
    SizedComboBox
    depthField = null;
    PopupTextField
    xField = null,
    yField = null;
    SizedComboBox
    zField = null;
    PopupTextField
    pitchField = null,
    rollField = null;
    SizedComboBox
    yawField = null;
    PopupTextField
    auxField1 = null,
    auxField2 = null;
    SizedComboBox
    auxField3 = null;
    PopupTextField
    auxField4 = null,
    auxField5 = null;
    SizedComboBox
    extraField = null;
    PopupTextField
    weightField = null;
    
    JTextField
   	errorInput = null;
    
    /**
     * Blue message labels placed beside errorLabel2 and errorLabel3; both start hidden with
     * single-space text.
     */
    JLabel
    messageLabel1 = null,
    messageLabel2 = null;

    JButton
    applyButton = null,
    cancelButton = null,
    resetButton = null;

    /**
     * labelSize is the preferred size given to the first caption of each row, so those captions
     * share one width and their inputs line up.
     */
    Dimension
    labelSize = null,
    fieldSize = null,
    buttonSize = null;

    /**
     * One font shared by every caption, input, message label and the status label created in the
     * constructor.
     */
    Font font = null;

    boolean ready = false;

    /**
     * Next GridBagLayout row index. Each row block places its panel at the current value and then
     * increments it; the status row is placed at 14 and is not followed by an increment, so row
     * stays 14.
     */
    int row = 0;
    GridBagLayout layout = null;
    GridBagConstraints constraints = null;
    /**
     * Its constraints object is the same instance held in constraints, so each configure call
     * refills the one object that setConstraints then reads.
     */
    LayoutConstraints layoutHelper = null;
    /**
     * Raw Vector holding the editable combo boxes code, date, depth, z and yaw, added in that
     * order at the end of the constructor.
     */
    Vector editFields = null;

    /**
     * Builds rows strictly top to bottom. Each block reads row before incrementing it, so moving a
     * block means moving its ++row with it, or two rows would share a grid cell.
     */
    FormPanel(){
        
        // Sizes and font come from PrintStyles and are set before any row is built, because every
        // block below reads them.
        labelSize = PrintStyles.compactSize105;
        fieldSize = PrintStyles.buttonSize100;
        buttonSize = PrintStyles.buttonSize160;
        font = PrintStyles.italicTextFont;
        
        layoutHelper = new LayoutConstraints();
        // Alias the helper's constraints so that each configure call edits the object passed to
        // setConstraints.
        constraints = layoutHelper.constraints;

        layout = new GridBagLayout();
        setLayout(layout);

        setLayout(layout);
        row = 0;

        // Row 0 is a spacer. A single-space caption keeps a one-line text height, and it is the
        // only row configured with 'H' and 0.5, where the form rows below pass 'N'.
        JLabel label = new JLabel(" ");
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.5,'H');
        // GridBagLayout.setConstraints stores a copy, so refilling the shared constraints for the
        // next row leaves this row's placement untouched.
        layout.setConstraints(label,this.constraints);
        add(label);
        ++row;
        
        // Every form row is a left-aligned FlowLayout with 5-pixel horizontal and 3-pixel vertical
        // gaps, holding BorderLayout panels that pair a caption with its input.
        JPanel formPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
        
        JPanel panel = new JPanel(new BorderLayout());

        nameLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        nameLabel.setFont(font);
        // Only the first caption in each row gets labelSize; captions further along a row take
        // their natural width.
        nameLabel.setPreferredSize(labelSize);
        nameLabel.setToolTipText(decrypt(""));

        nameField = new SizedComboBox(160);
        nameField.setEditable(true);
        nameField.setFont(font);
        nameField.requestFocus();

        panel.add(nameLabel,decrypt(""));
        panel.add(nameField,decrypt(""));
        formPanel.add(panel);
        // The name row is the only row that passes 1.0 as the sixth configure argument; every
        // other row passes 0.0 there.
        layoutHelper.configure(this.constraints,row,0,1,1,1.0,0.0,'N');
        layout.setConstraints(formPanel,this.constraints);
        add(formPanel);
        ++row;
        
        JPanel formPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));

        // panel gets a fresh JPanel before reuse. Adding the old one to a second parent would make
        // Swing remove it from its previous row, emptying that row.
        panel = new JPanel(new BorderLayout());

        codeLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        codeLabel.setFont(font);
        codeLabel.setPreferredSize(labelSize);
        codeLabel.setToolTipText(decrypt(""));
        codeField = new SizedComboBox(160);
        codeField.getAccessibleContext().setAccessibleName(decrypt(""));
        codeField.setEditable(true);
        codeField.setFont(font);
        panel.add(codeLabel,decrypt(""));
        panel.add(codeField,decrypt(""));
        formPanel2.add(panel);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel2,this.constraints);
        add(formPanel2);
        ++row;


        JPanel formPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
        panel = new JPanel(new BorderLayout());

        dateLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        dateLabel.setFont(font);
        dateLabel.setPreferredSize(labelSize);
        dateLabel.setToolTipText(decrypt(""));
        dateField = new SizedComboBox(120);
        dateField.getAccessibleContext().setAccessibleName(decrypt(""));
        dateField.setEditable(true);
        dateField.setFont(font);
        panel.add(dateLabel,decrypt(""));
        panel.add(dateField,decrypt(""));
        formPanel3.add(panel);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel3,this.constraints);
        add(formPanel3);
        ++row;

        JPanel formPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
        panel = new JPanel(new BorderLayout());

        timeLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        timeLabel.setFont(font);
        timeLabel.setPreferredSize(labelSize);
        timeLabel.setToolTipText(decrypt(""));
        // The time, start and end rows repeat the single-pair shape, with PopupTextField inputs
        // built from the same arguments instead of combo boxes.
        timeField = new PopupTextField("",20,50);
        timeField.setFont(font);
        panel.add(timeLabel,decrypt(""));
        panel.add(timeField,decrypt(""));
        formPanel4.add(panel);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel4,this.constraints);
        add(formPanel4);
        ++row;
        

        JPanel formPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
        panel = new JPanel(new BorderLayout());

        startLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        startLabel.setFont(font);
        startLabel.setPreferredSize(labelSize);
        startLabel.setToolTipText(decrypt(""));
        startField = new PopupTextField("",20,50);
        startField.setFont(font);
        panel.add(startLabel,decrypt(""));
        panel.add(startField,decrypt(""));
        formPanel5.add(panel);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel5,this.constraints);
        add(formPanel5);
        ++row;
        
        JPanel formPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
        panel = new JPanel(new BorderLayout());

        endLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        endLabel.setFont(font);
        endLabel.setPreferredSize(labelSize);
        endLabel.setToolTipText(decrypt(""));
        endField = new PopupTextField("",20,50);
        endField.setFont(font);
        panel.add(endLabel,decrypt(""));
        panel.add(endField,decrypt(""));
        formPanel6.add(panel);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel6,this.constraints);
        add(formPanel6);
        ++row;
        
        JPanel formPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));

        panel = new JPanel(new BorderLayout());
        // Row 7 holds three pairs. panel2 and panel3 are created here and replaced with fresh
        // panels in each later multi-pair row, for the same single-parent reason.
        JPanel panel2 = new JPanel(new BorderLayout());
        JPanel panel3 = new JPanel(new BorderLayout());

        sizeLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        sizeLabel.setFont(font);
        sizeLabel.setPreferredSize(labelSize);
        sizeLabel.setToolTipText(decrypt(""));
        // sizeField is the only combo filled from a fixed PrintStyles list and set non-editable,
        // so the user can only pick one of its entries.
        sizeField = new SizedComboBox(PrintStyles.itemListT,40);
        sizeField.setEditable(false);
        sizeField.setFont(font);
        countLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        countLabel.setFont(font);
        countField = new NumberField(5);
        countField.setFont(font);
        rateLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        rateLabel.setFont(font);
        rateLabel.setToolTipText(decrypt(""));
        rateField = new PopupTextField("",15,50);
        rateField.setFont(font);
        panel.add(sizeLabel,decrypt(""));
        panel.add(sizeField,decrypt(""));
        panel2.add(countLabel,decrypt(""));
        panel2.add(countField,decrypt(""));
        panel3.add(rateLabel,decrypt(""));
        panel3.add(rateField,decrypt(""));
        formPanel7.add(panel);
        formPanel7.add(panel2);
        formPanel7.add(panel3);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel7,this.constraints);
        add(formPanel7);
        ++row;
        
        JPanel formPanel8 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));

        panel = new JPanel(new BorderLayout());
        panel2 = new JPanel(new BorderLayout());
        panel3 = new JPanel(new BorderLayout());
        
        widthLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        widthLabel.setFont(font);
        widthLabel.setPreferredSize(labelSize);
        widthLabel.setToolTipText(decrypt(""));
        // Rows 8 to 10 share one shape: a PopupTextField built with 15 and 30, a second built with
        // 10 and 25, then an editable combo whose reference also goes into editFields.
        widthField = new PopupTextField("",15,30);
        widthField.setFont(font);
        heightLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        heightLabel.setFont(font);
        heightLabel.setToolTipText(decrypt(""));
        heightField = new PopupTextField("",10,25);
        heightField.setFont(font);
        depthLabel =new JLabel(decrypt(""),JLabel.RIGHT);
        depthLabel.setFont(font);
        depthLabel.setToolTipText(decrypt(""));
        depthField = new SizedComboBox(120);
        depthField.getAccessibleContext().setAccessibleName(decrypt(""));
        depthField.setEditable(true);
        depthField.setFont(font);
        
        
        panel.add(widthLabel,decrypt(""));
        panel.add(widthField,decrypt(""));
        panel2.add(heightLabel,decrypt(""));
        panel2.add(heightField,decrypt(""));
        panel3.add(depthLabel,decrypt(""));
        panel3.add(depthField,decrypt(""));
        formPanel8.add(panel);
        formPanel8.add(panel2);
        formPanel8.add(panel3);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel8,this.constraints);
        add(formPanel8);
        ++row;
 
        JPanel formPanel9 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));

        panel = new JPanel(new BorderLayout());
        panel2 = new JPanel(new BorderLayout());
        panel3 = new JPanel(new BorderLayout());
        
        xLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        xLabel.setFont(font);
        xLabel.setPreferredSize(labelSize);
        xLabel.setToolTipText(decrypt(""));
        xField = new PopupTextField("",15,30);
        xField.setFont(font);
        yLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        yLabel.setFont(font);
        yLabel.setToolTipText(decrypt(""));
        yField = new PopupTextField("",10,25);
        yField.setFont(font);
        zLabel =new JLabel(decrypt(""),JLabel.RIGHT);
        zLabel.setFont(font);
        zLabel.setToolTipText(decrypt(""));
        zField = new SizedComboBox(120);
        zField.getAccessibleContext().setAccessibleName(decrypt(""));
        zField.setEditable(true);
        zField.setFont(font);
        
        panel.add(xLabel,decrypt(""));
        panel.add(xField,decrypt(""));
        panel2.add(yLabel,decrypt(""));
        panel2.add(yField,decrypt(""));
        panel3.add(zLabel,decrypt(""));
        panel3.add(zField,decrypt(""));
        formPanel9.add(panel);
        formPanel9.add(panel2);
        formPanel9.add(panel3);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel9,this.constraints);
        add(formPanel9);
        ++row;

        JPanel formPanel10 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));

        panel = new JPanel(new BorderLayout());
        panel2 = new JPanel(new BorderLayout());
        panel3 = new JPanel(new BorderLayout());

        pitchLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        pitchLabel.setFont(font);
        pitchLabel.setPreferredSize(labelSize);
        pitchLabel.setToolTipText(decrypt(""));
        pitchField = new PopupTextField("",15,30);
        pitchField.setFont(font);
        rollLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        rollLabel.setFont(font);
        rollLabel.setToolTipText(decrypt(""));
        rollField = new PopupTextField("",10,25);
        rollField.setFont(font);
        yawLabel =new JLabel(decrypt(""),JLabel.RIGHT);
        yawLabel.setFont(font);
        yawLabel.setToolTipText(decrypt(""));
        yawField = new SizedComboBox(120);
        yawField.getAccessibleContext().setAccessibleName(decrypt(""));
        yawField.setEditable(true);
        yawField.setFont(font);

        panel.add(pitchLabel,decrypt(""));
        panel.add(pitchField,decrypt(""));
        panel2.add(rollLabel,decrypt(""));
        panel2.add(rollField,decrypt(""));
        panel3.add(yawLabel,decrypt(""));
        panel3.add(yawField,decrypt(""));
        formPanel10.add(panel);
        formPanel10.add(panel2);
        formPanel10.add(panel3);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel10,this.constraints);
        add(formPanel10);
        ++row;
        
        JPanel formPanel11 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
        panel = new JPanel(new BorderLayout());

        weightLabel = new JLabel(decrypt(""),JLabel.RIGHT);
        weightLabel.setFont(font);
        weightLabel.setPreferredSize(labelSize);
        weightLabel.setToolTipText(decrypt(""));
        // The weight row reuses the single-pair shape, with the 10 and 25 PopupTextField arguments
        // used by the middle inputs of rows 8 to 10.
        weightField = new PopupTextField("",10,25);
        weightField.setFont(font);
        panel.add(weightLabel,decrypt(""));
        panel.add(weightField,decrypt(""));
        formPanel11.add(panel);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(formPanel11,this.constraints);
        add(formPanel11);
        ++row;


        // The error row uses a 20-pixel horizontal gap instead of 5, and every component placed in
        // it starts hidden.
        JPanel formPanel13 = new JPanel(new FlowLayout(FlowLayout.LEFT,20,3));
        panel = new JPanel(new BorderLayout());
        panel2 = new JPanel(new BorderLayout());
        panel3 = new JPanel(new BorderLayout());

        errorLabel1 = new JLabel(decrypt(""),JLabel.RIGHT);
        errorLabel1.setFont(font);
        errorLabel1.setPreferredSize(labelSize);
        errorLabel1.setVisible(false);
        errorLabel1.setToolTipText(decrypt(""));
        // errorInput is both disabled and hidden, so making it visible alone still leaves it
        // refusing input until it is also enabled.
        errorInput = new JTextField("",2);
        errorInput.setEnabled(false);
        errorInput.setVisible(false);
        errorInput.setFont(font);
        
        errorLabel2 = new JLabel(decrypt(""),JLabel.RIGHT);
        errorLabel2.setVisible(false);
        errorLabel2.setFont(font);
        errorLabel2.setToolTipText(decrypt(""));
        // A single space rather than empty text keeps the label's preferred height at one text
        // line once it is shown.
        messageLabel1 = new JLabel(" ");
        messageLabel1.setForeground(Color.blue);
        messageLabel1.setVisible (false);
        messageLabel1.setFont(font);
        errorLabel3 = new JLabel(decrypt(""),JLabel.RIGHT);
        errorLabel3.setVisible(false);
        errorLabel3.setFont(font);
        errorLabel3.setToolTipText(decrypt(""));
        messageLabel2 = new JLabel(" ");
        messageLabel2.setForeground(Color.blue);
        messageLabel2.setVisible (false);
        messageLabel2.setFont(font);

        panel.add(errorLabel1,decrypt(""));
        panel.add(errorInput,decrypt(""));
        panel2.add(errorLabel2,decrypt(""));
        panel2.add(messageLabel1,decrypt(""));
        panel3.add(errorLabel3,decrypt(""));
        panel3.add(messageLabel2,decrypt(""));
        formPanel13.add(panel);
        formPanel13.add(panel2);
        formPanel13.add(panel3);
        // The error row is the only row passing 1.0 as the seventh configure argument; the spacer
        // passes 0.5 and the others 0.0.
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,1.0,'N');
        layout.setConstraints(formPanel13,this.constraints);
        add(formPanel13);
        ++row;
        
       // Button strip with zero gaps, so the three buttons and the logo sit edge to edge.
       JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));

        // Icons load through getResource. A resource missing from the classpath yields a null URL,
        // the ImageIcon constructor then throws, and construction of the whole panel fails.
        logoLabel = new JLabel(new ImageIcon(getClass().getResource(decrypt(""))));

         // Each button gets a normal, rollover and pressed icon, a margin from PrintStyles, no
         // painted border and a keyboard mnemonic, so it shows as an image that changes on hover
         // and press.
         applyButton = new JButton(new ImageIcon(getClass().getResource(decrypt(""))));
        applyButton.setRolloverIcon(new ImageIcon(getClass().getResource(decrypt(""))));
        applyButton.setPressedIcon(new ImageIcon(getClass().getResource(decrypt(""))));
        applyButton.setMargin(PrintStyles.mediumInsets);
        applyButton.setBorderPainted(false);
        applyButton.setMnemonic('A');
        applyButton.setActionCommand(decrypt(""));
        applyButton.setToolTipText(decrypt(""));

        cancelButton = new JButton(new ImageIcon(getClass().getResource(decrypt(""))));
        cancelButton.setRolloverIcon(new ImageIcon(getClass().getResource(decrypt(""))));
        cancelButton.setPressedIcon(new ImageIcon(getClass().getResource(decrypt(""))));
        cancelButton.setMargin(PrintStyles.mediumInsets);
        cancelButton.setBorderPainted(false);
        cancelButton.setMnemonic('C');
        cancelButton.setActionCommand(decrypt(""));
        cancelButton.setToolTipText(decrypt(""));
        
        // The reset button is built like the other two but starts hidden.
        resetButton = new JButton(new ImageIcon(getClass().getResource(decrypt(""))));
        resetButton.setRolloverIcon(new ImageIcon(getClass().getResource(decrypt(""))));
        resetButton.setPressedIcon(new ImageIcon(getClass().getResource(decrypt(""))));
        resetButton.setMargin(PrintStyles.mediumInsets);
        resetButton.setBorderPainted(false);
        resetButton.setMnemonic('U');
        resetButton.setActionCommand(decrypt(""));
        resetButton.setVisible(false);
        resetButton.setToolTipText(decrypt(""));
        
        panel4.add(applyButton);
        panel4.add(cancelButton);
        panel4.add(resetButton);
        panel4.add(logoLabel);        

        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(panel4, this.constraints);
        add(panel4);
        ++row;

        // Last row, holding the red status label; unlike the rows above it, no ++row follows, so
        // any row added below must advance row first.
        JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        statusLabel = new JLabel("");
         statusLabel.setFont(font);
        statusLabel.setForeground (Color.red);
        // The text is replaced with a single space so the status line keeps its height while no
        // message is shown.
        statusLabel.setText(" ");
        statusPanel.add(statusLabel);
        layoutHelper.configure(this.constraints,row,0,1,1,0.0,0.0,'N');
        layout.setConstraints(statusPanel,this.constraints);
        add(statusPanel);

        // editFields lists the editable combo boxes in form order: code, date, depth, z, yaw.
        editFields = new Vector();
        editFields.addElement(codeField);
        editFields.addElement(dateField);
        editFields.addElement(depthField);
        editFields.addElement(zField);
        editFields.addElement(yawField);

 
    }

    // XORs every character with a key that cycles over five positions
    private static String decrypt(String s) { 
    	
    	// toCharArray returns a new array, so the input string is left unchanged and the output
    	// always has the input's length.
    	char chars[] = s.toCharArray();
        int len = chars.length;
        int i = 0;
    	while (i < len) {
    		// The nested conditionals pick one of five key values by i%5, so the key repeats every
    		// five characters; for example, indices 2, 7 and 12 all use the third value. XOR with
    		// the same key is its own inverse, so passing a result through again restores the
    		// original characters.
    		chars[i] = (char) (chars[i] ^ (((i%5) == 0 ) ? 86 : (((i%5) == 1 ) ? 18 : (((i%5) == 2 ) ? 115 : (((i%5) == 3 ) ? 89 : 91 )))));
    		i++;
    	}
    	return new String(chars);
    }

}
