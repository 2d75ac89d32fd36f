package d.b.c;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field that only accepts digits and one decimal separator of the default locale.
 */
public class DecimalField extends JTextField {

	private final char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

	public DecimalField(int n) {
		super(n);
	}

	protected Document createDefaultModel() {
		return new PlainDocument() {
			// keep the digits and the first separator, beep for every other character
			public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
				if (s == null) return;
				boolean hasSeparator = getText(0, getLength()).indexOf(separator) >= 0;
				StringBuilder kept = new StringBuilder();
				for (char c : s.toCharArray()) {
					if (Character.isDigit(c) || (c == separator && !hasSeparator)) {
						hasSeparator |= c == separator;
						kept.append(c);
					} else {
						Toolkit.getDefaultToolkit().beep();
					}
				}
				super.insertString(offset, kept.toString(), a);
			}
		};
	}
}
