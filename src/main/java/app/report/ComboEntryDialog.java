/*
 * Modal dialog in which the user picks, adds or removes a value in a combo box backed by the
 * caller's Vector, with entryType choosing which checks apply. The constructor builds the prompt,
 * the combo, the OK/Cancel image buttons and a red error line, and adjusts the prompt and
 * editability per entry type. It then shows the dialog, blocking until it is disposed. OK runs
 * validate, which either shows an error and keeps the dialog open or records the result and
 * updates the shared Vector. Only then is confirmed set and the dialog closed.
 */
package app.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ComboEntryDialog extends JDialog
implements ActionListener {
	JComboBox valueBox = null;
	JPanel contentPanel = null;
	JPanel labelPanel = null;
	JPanel comboPanel = null;
	JPanel buttonPanel = null;
	JPanel messagePanel = null;
	JButton okButton = null;
	JButton cancelButton = null;
	JLabel promptLabel = null;
	JLabel errorLabel = null;
	/**
	 * Reset at the start of every validate call and set by any failed check.
	 */
	boolean invalid = false;
	/**
	 * Becomes true only when OK passes validation; Cancel or closing the window leaves it false.
	 */
	boolean confirmed = false;
	/**
	 * The three public results are for the caller to read after the blocking constructor returns;
	 * each stays null unless its branch of validate succeeds.
	 */
	public String selectedValue = null;
	public String lastAdded = null;
	public String lastRemoved = null;
	/**
	 * Holds the caller's own Vector, not a copy, so additions and removals made in validate are
	 * visible to the caller.
	 */
	Vector items = null;
	String entryType = null;

	/**
	 * entryType must be non-null because it is compared with equals. The dialog is a third of the
	 * screen in each dimension, placed at a fixed point (200, 40).
	 */
	ComboEntryDialog(JFrame caller, Vector values, String entryType) {
		super(caller, (decode("")), true);
		confirmed = false;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(screenSize.width/3,(screenSize.height)/3);
		setLocation(200, 40);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		items = values;
		this.entryType = entryType;
		contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
		labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		promptLabel = new JLabel();
		labelPanel.add(promptLabel);
		comboPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		valueBox = new JComboBox();
		refreshItems();
		valueBox.setEditable(true);
		valueBox.setSelectedItem(null);
		comboPanel.add(valueBox);
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		okButton = (new JButton(new ImageIcon(getClass().getResource(decode("")))));
		okButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));
		okButton.setPressedIcon(new ImageIcon(getClass().getResource(decode(""))));
		okButton.setMnemonic('O');
		okButton.setBorderPainted(false);
		okButton.addActionListener(this);
		cancelButton = (new JButton(new ImageIcon(getClass().getResource(decode("")))));
		cancelButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));
		cancelButton.setPressedIcon(new ImageIcon(getClass().getResource(decode(""))));
		cancelButton.setMnemonic('C');
		cancelButton.setBorderPainted(false);
		cancelButton.addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		messagePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		// A single space rather than empty text keeps the error row's height, so the layout does
		// not jump when a message appears.
		errorLabel = new JLabel(" ");
		errorLabel.setForeground(Color.red);
		messagePanel.add(errorLabel);

		// The three entry-type checks are independent ifs. The first and third make the box
		// read-only so only listed values can be chosen; the second leaves it editable so a new
		// value can be typed.
		if (entryType.equals(decode(""))) {
			promptLabel.setText(decode(""));
			valueBox.setEditable(false);
		}
		if (entryType.equals(decode(""))) {
			promptLabel.setText(decode(""));
			valueBox.setSelectedItem(null);
		}
		if (entryType.equals(decode(""))) {
			promptLabel.setText(decode(""));
			valueBox.setEditable(false);
		}

		contentPanel.add(Box.createRigidArea(new Dimension(1,10)));
		contentPanel.add(labelPanel);
		contentPanel.add(comboPanel);
		contentPanel.add(Box.createRigidArea(new Dimension(1,5)));
		contentPanel.add(buttonPanel);
		contentPanel.add(messagePanel);
		setContentPane(contentPanel);
		setVisible(true);
	}
	/**
	 * A failed validation returns without disposing, so the user can correct the entry. Events
	 * from any other source are ignored.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == okButton) {
			if (!validate(entryType))
				return;
			confirmed = true;
			dispose();
			return;
		}
		if (event.getSource() == cancelButton) {
			dispose();
			return;
		}
	}
	/**
	 * Overloads Component.validate() with a String parameter. For an entryType matching no branch
	 * it returns true and leaves every result null.
	 */
	boolean validate(String entryType) {
		String s = (String)valueBox.getSelectedItem();
		invalid = false;
		errorLabel.setText(" ");
		// In this branch any non-null selection is accepted.
		if (entryType.equals((decode("")))) {
			if (s == null) {
				invalid = true;
				errorLabel.setText((decode("")));
				valueBox.requestFocus();
			}
			if (invalid) return false;
			selectedValue = s;
			return true;
		}
		// Checks run in order and the first failure sets the message: blank or reserved values,
		// then two further reserved values, then duplicates. For example, if items already holds
		// "X" and the user enters "X", only the third check fails.
		if (entryType.equals((decode("")))) {
			if (s == null ||
				s.equals("") ||
				s.equals(" ") ||
				s.equals((decode(""))) ||
				s.equals((decode("")))) {
				invalid = true;
				errorLabel.setText((decode("")));
				valueBox.requestFocus();
			} else if (s.equals((decode(""))) ||
				s.equals((decode("")))) {
				invalid = true;
				errorLabel.setText((decode("")));
				valueBox.requestFocus();
			} else if (items.contains(s)) {
				invalid = true;
				errorLabel.setText((decode("")));
				valueBox.requestFocus();
			}
			if (invalid) return false;
			lastAdded = s;
			// The value is appended to the shared Vector and the box is reloaded, so the list
			// shows it at once.
			items.addElement(s);
			refreshItems();
			return true;
		}
		if (entryType.equals((decode("")))) {
			if (s == null) {
				invalid = true;
				errorLabel.setText((decode("")));
				valueBox.requestFocus();
			} else if (s.equals((decode("")))) {
				invalid = true;
				errorLabel.setText((decode("")));
				valueBox.requestFocus();
			}
			if (invalid) return false;
			lastRemoved = s;
			// removeElement drops only the first element equal to s.
			items.removeElement(s);
			refreshItems();
			return true;
		}
		return true;
	}
	/**
	 * Rebuilds the list from items and then clears the selection, so after an add or remove the
	 * box shows nothing selected.
	 */
	void refreshItems() {
		valueBox.removeAllItems();
		for (int i = 0; i < items.size(); i++) {
			valueBox.addItem(items.get(i));
		}
		valueBox.setSelectedItem(null);
	}
	// Decodes an obfuscated string literal.
	private static String decode(String s) {
		// Same position-keyed XOR as elsewhere, with its own five keys.
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 20; break;
				case 1: key = 75; break;
				case 2: key = 103; break;
				case 3: key = 99; break;
				default: key = 116; break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
