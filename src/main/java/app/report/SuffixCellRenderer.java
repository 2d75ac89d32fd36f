/*
 * Renders TablePrintPreview cells borderless in red, with the text replaced by the value followed
 * by a decoded suffix.
 */
package app.report;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class SuffixCellRenderer extends DefaultTableCellRenderer {



	private final TablePrintPreview owner;



	SuffixCellRenderer(TablePrintPreview owner) {

		this.owner = owner;

	}



	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// This runs after the super call, which installs the focus border, so the empty border
		// takes effect.
		this.setBorder( BorderFactory.createEmptyBorder() );

		this.setForeground( Color.red );
		// A null value concatenates as the text "null" followed by the suffix.
		this.setText( value + decrypt("") );

		return component;

	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		// Applies the same index-mod-5 XOR as the other decoders, with its own keys.
		while (i < chars.length) {
			int k;
			switch (i % 5) {
			case 0:
				k = 34;
				break;
			case 1:
				k = 0x3f;
				break;
			case 2:
				k = 0116;
				break;
			case 3:
				k = 0167;
				break;
			default:
				k = 0117;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}

}
