/*
 * Shows a modal, scrollable two-column picker. The left column holds one borderless button per row
 * of the supplied list, and the right column holds a matching label. Clicking a button copies that
 * row's values into the fields the caller passed in. Each constructor stores the requested
 * position and its own targets, then calls setupLayout to size, place and create the columns. It
 * adds a blue header to each column and one button/label pair per row, and ends with finishLayout,
 * which shows the dialog. Each button's text and description ride in its accessible name and
 * description, which actionPerformed reads back before disposing.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

class ChoiceDialog extends JDialog
implements ActionListener {
	JPanel contentPanel = null;
	Box firstColumn = null;
	Box secondColumn = null;
	JScrollPane scrollPane = null;
	Vector entries = null;
	JTextField targetField = null;
	JLabel targetLabel = null;
	JTextField secondaryField = null;
	JLabel secondaryLabel = null;
	/**
	 * Set only by the constructor without a prompt label, and used only by the last branch of
	 * actionPerformed.
	 */
	PopupTextField owner = null;
	Insets buttonMargin = PrintStyles.noInsets;
	Dimension buttonSize = new Dimension();
	Dimension labelSize = new Dimension();
	Dimension screenSize = null;
	Component glue1 = null;
	Component glue2 = null;
	private static final int DIALOG_WIDTH = 350;
	private static final int DIALOG_HEIGHT = 450;
	/**
	 * The requested top-left corner; setupLayout rewrites it in place to keep the dialog on
	 * screen.
	 */
	int posX = 0;
	int posY = 0;

	/**
	 * Each row of idList must be a Vector whose first two elements are Strings: the code shown on
	 * the button and its description. The chosen code goes into target and the description into
	 * prompt. Because the dialog is modal and finishLayout calls setVisible(true), this
	 * constructor returns only after the dialog has closed.
	 */
	ChoiceDialog(int px, int py, JFrame controller, Vector idList, PopupTextField target, JLabel prompt) {
		super(controller, (decode("")), true);
		posX = px;
		posY = py;
		targetField = target;
		targetLabel = prompt;
		setupLayout();

		// The header labels are added before the rows so they sit at the top of each column.
		JLabel iLabel = new JLabel((decode("")));
		iLabel.setForeground(Color.blue);
		firstColumn.add(iLabel);
		iLabel = new JLabel((decode("")));
		iLabel.setForeground(Color.blue);
		secondColumn.add(iLabel);
		for (int i = 0; i < idList.size(); i++) {
			Vector br = (Vector) idList.get(i);
			String button = (String)br.get(0);
			String label = (String)br.get(1);

			JButton lkup = new JButton(button);
			lkup.setMargin(buttonMargin);
			// The accessible name and description double as storage: actionPerformed reads them
			// back to fill targetField and targetLabel.
			lkup.getAccessibleContext().setAccessibleName(button);
			lkup.getAccessibleContext().setAccessibleDescription(label);
			buttonSize.setSize(115,17);
			lkup.setHorizontalAlignment(SwingConstants.LEFT);
			lkup.setPreferredSize(buttonSize);
			lkup.setBorderPainted(false);
			lkup.addActionListener(this);
			lkup.setActionCommand((decode("")));
			firstColumn.add(lkup);

			JLabel iLable = new JLabel((decode("")) + label);
			// Width 250 with the button's preferred height (17) keeps each label level with its
			// button across the two separate Box columns.
			labelSize.setSize(250, lkup.getPreferredSize().height);
			iLable.setPreferredSize(labelSize);
			secondColumn.add(iLable);
		}
		finishLayout();
	}

	/**
	 * Here rows need four String elements: code, label and two notes. A shorter row makes get(2)
	 * or get(3) throw. The selection fills secondaryField and secondaryLabel instead of the
	 * PopupTextField pair.
	 */
	ChoiceDialog(int px, int py, JFrame controller, Vector idList, JTextField target, JLabel prompt) {
		super(controller, (decode("")), true);
		posX = px;
		posY = py;
		secondaryField = target;
		secondaryLabel = prompt;
		setupLayout();

		JLabel iLabel = new JLabel((decode("")));
		iLabel.setForeground(Color.blue);
		firstColumn.add(iLabel);
		iLabel = new JLabel((decode("")));
		iLabel.setForeground(Color.blue);
		secondColumn.add(iLabel);
		for (int i = 0; i < idList.size(); i++) {
			Vector br = (Vector) idList.get(i);
			String button = (String)br.get(0);
			String label = (String)br.get(1);
			String noteA = (String)br.get(2);
			String noteB = (String)br.get(3);

			JButton lkup = new JButton(button);
			lkup.setMargin(buttonMargin);
			lkup.getAccessibleContext().setAccessibleName(button);
			// The description joins the label and both notes, so the whole text lands in
			// secondaryLabel on selection.
			lkup.getAccessibleContext().setAccessibleDescription(label + (decode("")) + noteA + (decode("")) + noteB);
			buttonSize.setSize(100, 17);
			lkup.setHorizontalAlignment(SwingConstants.LEFT);
			lkup.setPreferredSize(buttonSize);
			lkup.setBorderPainted(false);
			lkup.addActionListener(this);
			lkup.setActionCommand((decode("")));
			firstColumn.add(lkup);

			iLabel = new JLabel((decode("")) + label + (decode("")) + noteA + (decode("")) + noteB);
			// The label is 300 wide here, not 250, to fit the label plus both notes.
			labelSize.setSize(300, lkup.getPreferredSize().height);
			iLabel.setPreferredSize(labelSize);
			secondColumn.add(iLabel);
		}
		finishLayout();
	}

	/**
	 * In this variant without a prompt label, only the button's code is passed back, into owner.
	 * No accessible description is set.
	 */
	ChoiceDialog(int px, int py, JFrame controller, Vector idList, PopupTextField target) {
		super(controller, (decode("")), true);
		posX = px;
		posY = py;
		owner = target;
		setupLayout();

		JLabel iLable = new JLabel((decode("")));
		iLable.setForeground(Color.blue);
		firstColumn.add(iLable);
		iLable = new JLabel((decode("")));
		iLable.setForeground(Color.blue);
		secondColumn.add(iLable);
		for (int i = 0; i < idList.size(); i++) {
			Vector br = (Vector) idList.get(i);
			String button = (String)br.get(0);
			// Both values are trimmed so surrounding spaces in the row data reach neither the
			// button nor owner.
			button = button.trim();
			String label = (String)br.get(1);
			label = label.trim();
			JButton lkup = new JButton(button);
			lkup.setMargin(buttonMargin);
			lkup.getAccessibleContext().setAccessibleName(button);
			buttonSize.setSize(100,17);
			lkup.setHorizontalAlignment(SwingConstants.LEFT);
			lkup.setPreferredSize(buttonSize);
			lkup.setBorderPainted(false);
			lkup.addActionListener(this);
			lkup.setActionCommand((decode("")));
			firstColumn.add(lkup);

			iLable = new JLabel((decode("")) + label);
			labelSize.setSize(250, lkup.getPreferredSize().height);
			iLable.setPreferredSize(labelSize);
			secondColumn.add(iLable);
		}
		finishLayout();
	}

	/**
	 * Must run before anything is added, because it creates the content panel and both column
	 * Boxes. It clamps the position so the 350x450 dialog fits the screen. For example, on a
	 * 1280-pixel-wide screen with posX 1100, 1100+350 overshoots by 170, so posX becomes 930.
	 */
	void setupLayout() {
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
		if (posX + DIALOG_WIDTH > screenSize.width) {
			posX = posX - (posX + DIALOG_WIDTH - screenSize.width);
		}
		if (posY + DIALOG_HEIGHT > screenSize.height) {
			posY = posY - (posY + DIALOG_HEIGHT - screenSize.height);
		}
		// The top edge is placed 112 pixels above the clamped posY.
		setLocation(posX, posY - 112);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		contentPanel = new JPanel(new BorderLayout());
		firstColumn = new Box(BoxLayout.Y_AXIS);
		secondColumn = new Box(BoxLayout.Y_AXIS);
	}

	/**
	 * Trailing glue in each column keeps the rows packed at the top when the dialog is taller than
	 * its content. The columns then go into the BorderLayout panel, which is wrapped in a scroll
	 * pane.
	 */
	void finishLayout() {
		glue1 = Box.createGlue();
		firstColumn.add(glue1);
		glue2 = Box.createGlue();
		secondColumn.add(glue2);
		contentPanel.add(firstColumn, (decode("")));
		contentPanel.add(secondColumn, (decode("")));
		scrollPane = new JScrollPane(contentPanel);
		// An increment of 17 equals the row height, so one arrow click scrolls one row.
		scrollPane.getVerticalScrollBar().setUnitIncrement(17);
		setContentPane(scrollPane);
		// On this modal dialog the call blocks until dispose runs.
		setVisible(true);
	}
	/**
	 * Branches on the clicked button's action command. The first two copy its accessible name and
	 * description into a field/label pair and return after disposing. The third copies only the
	 * name into owner. A command matching none of them still closes the dialog.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals((decode("")))) {
			// The cast holds because this listener is registered only on the row buttons built by
			// the constructors.
			JButton mySource = (JButton) event.getSource();
			String myName = mySource.getAccessibleContext().getAccessibleName();
			String desc = mySource.getAccessibleContext().getAccessibleDescription();
			targetField.setText(myName);
			targetLabel.setText(desc);
			dispose();
			return;
		}
		if (event.getActionCommand().equals((decode("")))) {
			JButton mySource = (JButton) event.getSource();
			String myName = mySource.getAccessibleContext().getAccessibleName();
			String desc = mySource.getAccessibleContext().getAccessibleDescription();
			secondaryField.setText(myName);
			secondaryLabel.setText(desc);
			dispose();
			return;
		}
		if (event.getActionCommand().equals((decode("")))) {
			JButton mySource = (JButton)event.getSource();
			String myName = mySource.getAccessibleContext().getAccessibleName();
			owner.setText(myName);
		}
		dispose();
	}
	// Decodes an obfuscated string literal.
	private static String decode(String s) {
		// XORs each character with one of five keys chosen by its index modulo 5. Since XOR is its
		// own inverse, applying the same keys again returns the input.
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 72; break;
				case 1: key = 46; break;
				case 2: key = 31; break;
				case 3: key = 125; break;
				default: key = 113; break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
