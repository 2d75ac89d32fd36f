/*
 * When PopupTextField.flag is 0, renders TablePrintPreview cells in the owner's labelFont and
 * right-aligns Number values; otherwise, and for any non-number, cells are left-aligned. Non-null
 * values then get their text rewritten as the value plus a decoded suffix.
 */
package app.report;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class AlignedCellRenderer extends DefaultTableCellRenderer {

	

	private final TablePrintPreview owner;

	

	AlignedCellRenderer(TablePrintPreview owner) {

		this.owner = owner;

	}



	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The shared flag is read once, so every check below sees the same value.
		int flag = PopupTextField.flag;
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (flag == 0) {
			this.setFont(owner.labelFont);

			if (value instanceof Number) {
				this.setHorizontalAlignment(SwingConstants.RIGHT);
				if (flag != 0) {
					this.setHorizontalAlignment(SwingConstants.LEFT);
				}
			} else {
				this.setHorizontalAlignment(SwingConstants.LEFT);
			}
		} else {
			this.setHorizontalAlignment(SwingConstants.LEFT);
		}

		// Null values keep the text the superclass set.
		if (value != null) {
			this.setText(value + decrypt(""));
		}

		return component;
	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		// Each character is XORed with one of five keys chosen by its index mod 5, so index 5
		// reuses the key of index 0.
		while (i < chars.length) {
			int k;
			switch (i % 5) {
			case 0:
				k = 0B1010100;
				break;
			case 1:
				k = 020;
				break;
			case 2:
				k = 0x71;
				break;
			case 3:
				k = 0b110010;
				break;
			default:
				k = 0B111010;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}

}
