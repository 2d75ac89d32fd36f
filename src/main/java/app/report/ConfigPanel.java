/*
 * Builds a single-column Swing form: each row is a left-aligned FlowLayout panel, usually wrapping
 * BorderLayout sub-panels that pair a right-aligned label with a text field, combo box, check
 * boxes or icon button. The constructor takes shared sizes, font and insets from PrintStyles, then
 * adds the rows top to bottom. Before each row is added, uiHelper.configure rewrites the single
 * shared constraints object c with the running row counter y. Every label text, tooltip, action
 * command, resource path and BorderLayout position string goes through xorString. Components are
 * kept in package-private fields, so other classes in app.report can reach them after
 * construction.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Only the constructor and one static helper are declared here, so all widgets are created and
 * placed once, when the panel is built.
 */
class ConfigPanel
         extends JPanel
{
	/**
	 * Labels are paired one-to-one with the fields of the same row suffix; the b and c variants
	 * sit beside the main label in the same row rather than on rows of their own.
	 */
	JLabel 			iconLabel = null,
					headerLabel1 = null,
					labelRow2 = null,
					valueRow2 = null,
					labelRow3 = null,
					labelRow4 = null,
					labelRow5 = null,
					labelRow6 = null,
					labelRow6b = null,
					labelRow7 = null,
					labelRow7b = null,
					labelRow8 = null,
					labelRow9 = null,
					labelRow9b = null,
					labelRow9c = null,
					labelRow10 = null,
					labelRow10b = null,
					labelRow10c = null,
					labelRow11 = null,
					labelRow12 = null,
					labelRow12b = null,
					labelRow12c = null,
					statusLabel = null;

	/**
	 * headerField1 is made read-only in the constructor, while fieldRow3 is left editable.
	 */
	PopupTextField		headerField1 = null,
					fieldRow3 = null;

	/**
	 * Rows 4 and 5 are editable combos built without an item list, while rows 6 and 7 are
	 * read-only combos filled from PrintStyles lists.
	 */
	SizedComboBox		fieldRow4 = null,
					fieldRow5 = null,
					fieldRow6 = null,
					fieldRow6b = null,
					fieldRow7 = null,
					fieldRow7b = null;

	/**
	 * The seven boxes share one row, inside a FlowLayout with tighter gaps than the other rows.
	 */
	JCheckBox		checkBox1 = null,
					checkBox2 = null,
					checkBox3 = null,
					checkBox4 = null,
					checkBox5 = null,
					checkBox6 = null,
					checkBox7 = null;

	/**
	 * In each of these rows the S and N list combos are read-only and the c combo, filled from
	 * itemListW, is editable.
	 */
	SizedComboBox		fieldRow9 = null,
					fieldRow9b = null,
					fieldRow9c = null,
					fieldRow10 = null,
					fieldRow10b = null,
					fieldRow10c = null;

	PopupTextArea		notesArea = null;

	JTextField		inputField = null;

	JLabel			messageLabel1 = null,
					messageLabel2 = null;

	/**
	 * Only buttonOne, buttonTwo and buttonThree get mnemonics and pressed icons; the row buttons
	 * have only a normal and a rollover icon.
	 */
	JButton			buttonOne   = null,
					buttonTwo   = null,
					buttonThree = null,
					headerButton1 = null,
					rowButton9 = null,
					rowButton10 = null,
					rowButton6 = null,
					rowButton7 = null;

	/**
	 * Filled from PrintStyles in the constructor; labelSize is the preferred size given to every
	 * main row label, so the label column lines up across rows.
	 */
	Dimension		labelSize = null,
					fieldSize = null,
					smallSize = null;

	Font			labelFont = null;

	Insets 			buttonMargin = null;

	boolean 		blank9 = false;

	/**
	 * Running grid row index, advanced after each row is added; it must be incremented exactly
	 * once per row or two rows would share a grid cell.
	 */
	int 			y = 0;

	/**
	 * One icon pair is loaded once and reused by rowButton6 and rowButton7; rows 9 and 10 load
	 * their own icons instead.
	 */
	ImageIcon	 	rowButtonIcon = null,
					rowButtonRolloverIcon = null;

	GridBagLayout 	gridbag = null;

	/**
	 * One constraints object reused for every row; configure must overwrite it before each
	 * setConstraints call, or a row inherits the previous row's settings.
	 */
	GridBagConstraints c = null;

	LayoutConstraints uiHelper = null;

	/**
	 * Builds the whole form in a fixed order; because each row's position comes from y, reordering
	 * the blocks reorders the rows on screen.
	 */
	ConfigPanel()
	{
		// Styling is read before any widget is built, since every row below uses labelFont,
		// labelSize and buttonMargin.
		labelSize = PrintStyles.compactSize105;
		fieldSize = PrintStyles.buttonSize60;
		smallSize = PrintStyles.buttonSize160;
		labelFont = PrintStyles.italicTextFont;

		buttonMargin = PrintStyles.mediumInsets;

		// getResource resolves the path relative to this class; a null result would make the
		// ImageIcon constructor throw, so each icon resource must be on the classpath.
		rowButtonIcon = new ImageIcon(getClass().getResource(xorString("")));
		rowButtonRolloverIcon = new ImageIcon(getClass().getResource(xorString("")));

		// The layout and constraints must be set up before the first add call, since every row is
		// placed through gridbag.setConstraints.
		uiHelper = new LayoutConstraints();
		c = uiHelper.constraints;
		gridbag = new GridBagLayout();
		setLayout(gridbag);
		y = 0;

		// row 1
		JLabel blankRow1 = new JLabel(" ");
		// The blank first row is the only one tagged 'H', and one of only two rows given a nonzero
		// seventh argument; the other is row 13, with 3.0.
		uiHelper.configure(c, y, 0, 1, 1, 0.0, 1.0, 'H');
		gridbag.setConstraints(blankRow1, c);
		add(blankRow1);
		y++;
		// row 2
		JPanel configRow1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p99 = new JPanel(new BorderLayout());

		headerLabel1 = new JLabel(xorString(""), JLabel.RIGHT);
		headerLabel1.setFont(labelFont);
		headerLabel1.setPreferredSize(labelSize);
		headerLabel1.setToolTipText(xorString(""));

		// Read-only, so it is used only for display; requestFocus is called before the field is
		// added to any container.
		headerField1 = new PopupTextField("", 10);
		headerField1.setEditable(false);
		headerField1.setFont(labelFont);
		headerField1.requestFocus();

		// Unlike the other icon buttons, this one and buttons in rows 9, 10 and 14 load fresh
		// ImageIcon instances for each icon.
		headerButton1 = new JButton(new ImageIcon(getClass().getResource(xorString(""))));
		headerButton1.setRolloverIcon(new ImageIcon(getClass().getResource(xorString(""))));
		headerButton1.setBorderPainted(false);
		headerButton1.setMargin(buttonMargin);
		headerButton1.setActionCommand(xorString(""));
		headerButton1.setToolTipText(xorString(""));

		// The second argument of each add here is a BorderLayout position string produced by
		// xorString.
		p99.add(headerLabel1, xorString(""));
		p99.add(headerField1, xorString(""));
		p99.add(headerButton1, xorString(""));

		configRow1.add(p99);

		uiHelper.configure(c, y, 0, 1, 1, 1.0, 0.0, 'N');
		gridbag.setConstraints(configRow1, c);
		add(configRow1);
		y++;
		// row 3
		JPanel configRow2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p10 = new JPanel(new BorderLayout());

		labelRow2 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow2.setFont(labelFont);
		labelRow2.setPreferredSize(labelSize);

		// Starts with no text and blue foreground; the value shown here must be set through the
		// valueRow2 field.
		valueRow2 = new JLabel("");
		valueRow2.setFont(labelFont);
		valueRow2.setForeground(Color.blue);

		p10.add(labelRow2, xorString(""));
		p10.add(valueRow2, xorString(""));

		configRow2.add(p10);

		// Rows 2 and 3 are the only ones given 1.0 as the sixth argument to configure; every later
		// row passes 0.0 there.
		uiHelper.configure(c, y, 0, 1, 1, 1.0, 0.0, 'N');
		gridbag.setConstraints(configRow2, c);
		add(configRow2);
		y++;
		// row 4
		JPanel configRow3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p11 = new JPanel(new BorderLayout());

		labelRow3 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow3.setFont(labelFont);
		labelRow3.setPreferredSize(labelSize);
		labelRow3.setToolTipText(xorString(""));

		fieldRow3 = new PopupTextField("", 5, 20);
		fieldRow3.setFont(labelFont);

		p11.add(labelRow3, xorString(""));
		p11.add(fieldRow3, xorString(""));

		configRow3.add(p11);

		uiHelper.configure(c, y, 0, 1, 1, 1.0, 0.0, 'N');
		gridbag.setConstraints(configRow3, c);
		add(configRow3);
		y++;
		// row 5
		JPanel configRow4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p12 = new JPanel(new BorderLayout());

		labelRow4 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow4.setFont(labelFont);
		labelRow4.setPreferredSize(labelSize);
		labelRow4.setToolTipText(xorString(""));

		// Editable, so the user can type a value as well as pick one; the accessible name gives
		// screen readers a label for the combo.
		fieldRow4 = new SizedComboBox(160);
		fieldRow4.getAccessibleContext().setAccessibleName(xorString(""));
		fieldRow4.setEditable(true);
		fieldRow4.setFont(labelFont);

		p12.add(labelRow4, xorString(""));
		p12.add(fieldRow4, xorString(""));

		configRow4.add(p12);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow4, c);
		add(configRow4);
		y++;
		// row 6
		JPanel configRow5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p13 = new JPanel(new BorderLayout());

		labelRow5 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow5.setFont(labelFont);
		labelRow5.setPreferredSize(labelSize);
		labelRow5.setToolTipText(xorString(""));

		fieldRow5 = new SizedComboBox(160);
		fieldRow5.getAccessibleContext().setAccessibleName(xorString(""));
		fieldRow5.setEditable(true);
		fieldRow5.setFont(labelFont);

		p13.add(labelRow5, xorString(""));
		p13.add(fieldRow5, xorString(""));

		configRow5.add(p13);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow5, c);
		add(configRow5);
		y++;
		// row 7
		JPanel configRow6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p14 = new JPanel(new BorderLayout());
		JPanel p14b = new JPanel(new BorderLayout());

		labelRow6 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow6.setFont(labelFont);
		labelRow6.setPreferredSize(labelSize);
		labelRow6.setToolTipText(xorString(""));

		// Read-only combos: the user can only pick from PrintStyles.itemListP here and itemListR
		// for fieldRow6b; row 7 repeats this pairing.
		fieldRow6 = new SizedComboBox(PrintStyles.itemListP, 40);
		fieldRow6.setEditable(false);
		fieldRow6.setFont(labelFont);

		labelRow6b = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow6b.setFont(labelFont);
		labelRow6b.setToolTipText(xorString(""));

		fieldRow6b = new SizedComboBox(PrintStyles.itemListR, 40);
		fieldRow6b.setEditable(false);
		fieldRow6b.setFont(labelFont);

		// Shares rowButtonIcon and rowButtonRolloverIcon with rowButton7, so the two buttons
		// always show the same images.
		rowButton6 = new JButton(rowButtonIcon);
		rowButton6.setRolloverIcon(rowButtonRolloverIcon);
		rowButton6.setBorderPainted(false);
		rowButton6.setMargin(buttonMargin);
		rowButton6.setActionCommand(xorString(""));
		rowButton6.setToolTipText(xorString(""));

		p14.add(labelRow6, xorString(""));
		p14.add(fieldRow6, xorString(""));

		p14b.add(labelRow6b, xorString(""));
		p14b.add(fieldRow6b, xorString(""));
		p14b.add(rowButton6, xorString(""));

		configRow6.add(p14);
		configRow6.add(p14b);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow6, c);
		add(configRow6);
		y++;
		// row 8
		JPanel configRow7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p15 = new JPanel(new BorderLayout());
		JPanel p15b = new JPanel(new BorderLayout());

		labelRow7 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow7.setFont(labelFont);
		labelRow7.setPreferredSize(labelSize);
		labelRow7.setToolTipText(xorString(""));

		fieldRow7 = new SizedComboBox(PrintStyles.itemListP, 40);
		fieldRow7.setEditable(false);
		fieldRow7.setFont(labelFont);

		labelRow7b = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow7b.setFont(labelFont);
		labelRow7b.setToolTipText(xorString(""));

		fieldRow7b = new SizedComboBox(PrintStyles.itemListR, 40);
		fieldRow7b.setEditable(false);
		fieldRow7b.setFont(labelFont);

		rowButton7 = new JButton(rowButtonIcon);
		rowButton7.setRolloverIcon(rowButtonRolloverIcon);
		rowButton7.setBorderPainted(false);
		rowButton7.setMargin(buttonMargin);
		rowButton7.setActionCommand(xorString(""));
		rowButton7.setToolTipText(xorString(""));

		p15.add(labelRow7, xorString(""));
		p15.add(fieldRow7, xorString(""));

		p15b.add(labelRow7b, xorString(""));
		p15b.add(fieldRow7b, xorString(""));
		p15b.add(rowButton7, xorString(""));

		configRow7.add(p15);
		configRow7.add(p15b);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow7, c);
		add(configRow7);
		y++;
		// row 9
		JPanel configRow8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		// Check boxes sit in their own FlowLayout with 3-pixel gaps so they pack closer than the
		// 20-pixel gaps between row groups.
		JPanel pCkBx = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));

		labelRow8 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow8.setFont(labelFont);
		labelRow8.setPreferredSize(labelSize);
		labelRow8.setToolTipText(xorString(""));

		checkBox1 = new JCheckBox(xorString(""));
		checkBox1.setBorderPainted(false);
		checkBox1.setFont(labelFont);

		checkBox2 = new JCheckBox(xorString(""));
		checkBox2.setBorderPainted(false);
		checkBox2.setFont(labelFont);

		checkBox3 = new JCheckBox(xorString(""));
		checkBox3.setBorderPainted(false);
		checkBox3.setFont(labelFont);

		checkBox4 = new JCheckBox(xorString(""));
		checkBox4.setBorderPainted(false);
		checkBox4.setFont(labelFont);

		checkBox5 = new JCheckBox(xorString(""));
		checkBox5.setBorderPainted(false);
		checkBox5.setFont(labelFont);

		checkBox6 = new JCheckBox(xorString(""));
		checkBox6.setBorderPainted(false);
		checkBox6.setFont(labelFont);

		checkBox7 = new JCheckBox(xorString(""));
		checkBox7.setBorderPainted(false);
		checkBox7.setFont(labelFont);

		// The label is added straight to the row panel rather than through a BorderLayout
		// sub-panel, so it flows left of the check box group.
		configRow8.add(labelRow8);
		pCkBx.add(checkBox1);
		pCkBx.add(checkBox2);
		pCkBx.add(checkBox3);
		pCkBx.add(checkBox4);
		pCkBx.add(checkBox5);
		pCkBx.add(checkBox6);
		pCkBx.add(checkBox7);
		configRow8.add(pCkBx);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow8, c);
		add(configRow8);
		y++;
		// row 10
		JPanel configRow9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p17 = new JPanel(new BorderLayout());
		JPanel p17b = new JPanel(new BorderLayout());
		JPanel p17c = new JPanel(new BorderLayout());

		labelRow9 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow9.setFont(labelFont);
		labelRow9.setPreferredSize(labelSize);
		labelRow9.setToolTipText(xorString(""));

		fieldRow9 = new SizedComboBox(PrintStyles.itemListS, 40);
		fieldRow9.setEditable(false);
		fieldRow9.setFont(labelFont);

		labelRow9b = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow9b.setFont(labelFont);
		labelRow9b.setToolTipText(xorString(""));

		fieldRow9b = new SizedComboBox(PrintStyles.itemListN, 40);
		fieldRow9b.setEditable(false);
		fieldRow9b.setFont(labelFont);

		labelRow9c = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow9c.setFont(labelFont);
		labelRow9c.setToolTipText(xorString(""));

		// The third combo in this row is editable and takes itemListW, unlike the two read-only
		// combos before it; row 11 repeats this layout.
		fieldRow9c = new SizedComboBox(PrintStyles.itemListW, 60);
		fieldRow9c.setEditable(true);
		fieldRow9c.setFont(labelFont);

		rowButton9 = new JButton(new ImageIcon(getClass().getResource(xorString(""))));
		rowButton9.setRolloverIcon(new ImageIcon(getClass().getResource(xorString(""))));
		rowButton9.setBorderPainted(false);
		rowButton9.setMargin(buttonMargin);
		rowButton9.setActionCommand(xorString(""));
		rowButton9.setToolTipText(xorString(""));

		p17.add(labelRow9, xorString(""));
		p17.add(fieldRow9, xorString(""));

		p17b.add(labelRow9b, xorString(""));
		p17b.add(fieldRow9b, xorString(""));

		p17c.add(labelRow9c, xorString(""));
		p17c.add(fieldRow9c, xorString(""));
		p17c.add(rowButton9, xorString(""));

		configRow9.add(p17);
		configRow9.add(p17b);
		configRow9.add(p17c);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow9, c);
		add(configRow9);
		y++;
		// row 11
		JPanel configRow10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p18 = new JPanel(new BorderLayout());
		JPanel p18b = new JPanel(new BorderLayout());
		JPanel p18c = new JPanel(new BorderLayout());

		labelRow10 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow10.setFont(labelFont);
		labelRow10.setPreferredSize(labelSize);
		labelRow10.setToolTipText(xorString(""));

		fieldRow10 = new SizedComboBox(PrintStyles.itemListS, 40);
		fieldRow10.setEditable(false);
		fieldRow10.setFont(labelFont);

		labelRow10b = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow10b.setFont(labelFont);
		labelRow10b.setToolTipText(xorString(""));

		fieldRow10b = new SizedComboBox(PrintStyles.itemListN, 40);
		fieldRow10b.setEditable(false);
		fieldRow10b.setFont(labelFont);

		labelRow10c = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow10c.setFont(labelFont);
		labelRow10c.setToolTipText(xorString(""));

		fieldRow10c = new SizedComboBox(PrintStyles.itemListW, 60);
		fieldRow10c.setEditable(true);
		fieldRow10c.setFont(labelFont);

		rowButton10 = new JButton(new ImageIcon(getClass().getResource(xorString(""))));
		rowButton10.setRolloverIcon(new ImageIcon(getClass().getResource(xorString(""))));
		rowButton10.setBorderPainted(false);
		rowButton10.setMargin(buttonMargin);
		rowButton10.setActionCommand(xorString(""));
		rowButton10.setToolTipText(xorString(""));

		p18.add(labelRow10, xorString(""));
		p18.add(fieldRow10, xorString(""));

		p18b.add(labelRow10b, xorString(""));
		p18b.add(fieldRow10b, xorString(""));

		p18c.add(labelRow10c, xorString(""));
		p18c.add(fieldRow10c, xorString(""));
		p18c.add(rowButton10, xorString(""));

		configRow10.add(p18);
		configRow10.add(p18b);
		configRow10.add(p18c);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow10, c);
		add(configRow10);
		y++;
		// row 12
		JPanel configRow11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p19 = new JPanel(new BorderLayout());

		labelRow11 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow11.setFont(labelFont);
		labelRow11.setPreferredSize(labelSize);
		labelRow11.setToolTipText(xorString(""));

		// Word wrapping is switched on and the area is placed in a JScrollPane, so text longer
		// than the visible lines scrolls vertically instead of widening the row.
		notesArea = new PopupTextArea("", 2, 40);
		notesArea.setLineWrap(true);
		notesArea.setWrapStyleWord(true);
		notesArea.setFont(labelFont);
		JScrollPane scrollPane = new JScrollPane(notesArea);

		p19.add(labelRow11, xorString(""));
		p19.add(scrollPane, xorString(""));

		configRow11.add(p19);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(configRow11, c);
		add(configRow11);
		y++;
		// row 13
		JPanel configRow12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 3));
		JPanel p20a = new JPanel(new BorderLayout());
		JPanel p20b = new JPanel(new BorderLayout());
		JPanel p20c = new JPanel(new BorderLayout());

		labelRow12 = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow12.setFont(labelFont);
		labelRow12.setPreferredSize(labelSize);
		// Every component in this row starts hidden, and inputField is also disabled; nothing in
		// this constructor shows them again.
		labelRow12.setVisible(false);
		labelRow12.setToolTipText(xorString(""));

		inputField = new JTextField("", 2);
		inputField.setEnabled(false);
		inputField.setVisible(false);
		inputField.setFont(labelFont);

		labelRow12b = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow12b.setVisible(false);
		labelRow12b.setFont(labelFont);
		labelRow12b.setToolTipText(xorString(""));

		// A single space rather than empty text gives the label a nonzero height once it is made
		// visible.
		messageLabel1 = new JLabel(" ");
		messageLabel1.setForeground(Color.blue);
		messageLabel1.setVisible(false);
		messageLabel1.setFont(labelFont);

		labelRow12c = new JLabel(xorString(""), JLabel.RIGHT);
		labelRow12c.setVisible(false);
		labelRow12c.setFont(labelFont);
		labelRow12c.setToolTipText(xorString(""));

		messageLabel2 = new JLabel(" ");
		messageLabel2.setForeground(Color.blue);
		messageLabel2.setVisible(false);
		messageLabel2.setFont(labelFont);

		p20a.add(labelRow12, xorString(""));
		p20a.add(inputField, xorString(""));

		p20b.add(labelRow12b, xorString(""));
		p20b.add(messageLabel1, xorString(""));

		p20c.add(labelRow12c, xorString(""));
		p20c.add(messageLabel2, xorString(""));

		configRow12.add(p20a);
		configRow12.add(p20b);
		configRow12.add(p20c);

		// This row passes 3.0 as configure's seventh argument, the largest value of that argument
		// in the panel.
		uiHelper.configure(c, y, 0, 1, 1, 0.0, 3.0, 'N');
		gridbag.setConstraints(configRow12, c);
		add(configRow12);

		y++;
		// row 14
		JPanel p29 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

		// iconLabel shows an image only and is added after the three buttons, so it sits at the
		// right end of the button row.
		iconLabel = new JLabel(new ImageIcon(getClass().getResource(xorString(""))));

		buttonOne = new JButton(new ImageIcon(getClass().getResource(xorString(""))));
		buttonOne.setRolloverIcon(new ImageIcon(getClass().getResource(xorString(""))));
		buttonOne.setPressedIcon(new ImageIcon(getClass().getResource(xorString(""))));
		buttonOne.setMargin(buttonMargin);
		buttonOne.setBorderPainted(false);
		// Each main button gets a distinct keyboard mnemonic (A, C and U), so the three can be
		// triggered with Alt plus that key.
		buttonOne.setMnemonic('A');
		buttonOne.setActionCommand(xorString(""));
		buttonOne.setToolTipText(xorString(""));

        buttonTwo = new JButton(new ImageIcon(getClass().getResource(xorString(""))));
        buttonTwo.setRolloverIcon(new ImageIcon(getClass().getResource(xorString(""))));
        buttonTwo.setPressedIcon(new ImageIcon(getClass().getResource(xorString(""))));
        buttonTwo.setMargin(buttonMargin);
        buttonTwo.setBorderPainted(false);
        buttonTwo.setMnemonic('C');
        buttonTwo.setActionCommand(xorString(""));
		buttonTwo.setToolTipText(xorString(""));

        buttonThree = new JButton(new ImageIcon(getClass().getResource(xorString(""))));
        buttonThree.setRolloverIcon(new ImageIcon(getClass().getResource(xorString(""))));
        buttonThree.setPressedIcon(new ImageIcon(getClass().getResource(xorString(""))));
        buttonThree.setMargin(buttonMargin);
        buttonThree.setBorderPainted(false);
        buttonThree.setMnemonic('U');
        buttonThree.setActionCommand(xorString(""));
		buttonThree.setToolTipText(xorString(""));

		// Add order sets left-to-right order in this zero-gap FlowLayout: the three buttons first,
		// then the icon label.
		p29.add(buttonOne);
		p29.add(buttonTwo);
		p29.add(buttonThree);
		p29.add(iconLabel);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(p29, c);
		add(p29);
		y++;
		// row 15
		JPanel p30 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// Red status line at the bottom; its text is set to a single space so the row keeps its
		// height while no message is shown.
		statusLabel = new JLabel("");
		statusLabel.setFont(labelFont);
		statusLabel.setForeground(Color.red);
		statusLabel.setText(" ");

		p30.add(statusLabel);

		uiHelper.configure(c, y, 0, 1, 1, 0.0, 0.0, 'N');
		gridbag.setConstraints(p30, c);
		add(p30);
	}

	// XORs every character with a repeating five-value key
	private static String xorString(final String value)
	{
		// Works on the char array returned by toCharArray rather than on the String itself; a null
		// argument would throw here.
		char[] chars = value.toCharArray();

		int len = chars.length;

		int i = 0;
		// Character index i picks its key by i % 5; for example index 7 gives 7 % 5 = 2 and takes
		// the third key, while indexes 4 and 9 both fall to the default case.
		while (i < len) {
			int key;
			switch (i % 5)
			{
				case 0:
				{
					key = 0x72;
					break;
				}
				case 1:
				{
					key = 0x39;
					break;
				}
				case 2:
				{
					key = 0x41;
					break;
				}
				case 3:
				{
					key = 0x5B;
					break;
				}
				// Remainder 4 is the only value left after cases 0 to 3, so the default always
				// supplies the fifth key.
				default:
				{
					key = 0x0F;
				}
			}
			// Each key is below 0x80, so the XOR changes only the low seven bits and the cast back
			// to char cannot overflow; applying xorString twice returns the original text.
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}

		// Builds a new String from the modified array, so the argument passed in is left
		// unchanged.
		return new String(chars);
	}
}
