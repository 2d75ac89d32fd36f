package d.b.c;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field that only accepts digits and offers a cut/copy/paste popup menu.
 */
public class NumberField extends JTextField implements KeyListener, MouseListener {
	
	private Toolkit toolkit = null;
	private NumberFormat format = null;
	private JPopupMenu popupMenu = null;
	private JMenuItem copyItem = null;
	private JMenuItem cutItem = null;
	private JMenuItem pasteItem = null;



	/**
	 * Creates a new NumberField with  the given number of columns.
	 * @param n number of columns
	 */
	public NumberField(int n) {
		super(n);

		//set textfield specific attributes
		addKeyListener(this);
		addMouseListener(this);

		//toolkit used for beep calls
		toolkit = Toolkit.getDefaultToolkit();

		//create format to hold integers with US punctuation
		format = NumberFormat.getNumberInstance(Locale.US);
		format.setParseIntegerOnly(true);

		//create popup menu items
		popupMenu = new JPopupMenu();
		cutItem = new JMenuItem(decode(""));
		cutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				cut();
			}
		});
		copyItem = new JMenuItem(decode(""));
		copyItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				copy();
			}
		});
		pasteItem = new JMenuItem(decode(""));
		pasteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				paste();
			}
		});
		popupMenu.add(cutItem); 
		popupMenu.add(copyItem); 
		popupMenu.add(pasteItem); 
	}


	/**
	 * Returns the integer equivalent of the string in this JTextField,
	 * or 0, if the string is not a valid integer.
	 * 
	 * @return integer value of String in textfield
	 */
	public int getValue() {
		int retVal = 0;
		try {
			retVal = format.parse(getText()).intValue();
		} catch (ParseException e) {
			//should warn user here that the number is invalid
			toolkit.beep(); 
		} 
		return retVal;
	}


	/**
	 * Set the number to appear in this textfield.
	 * @param n int to set
	 */
	public void setValue(int n) {
		setText(Integer.toString(n));
	}


	protected Document createDefaultModel() {
		return new NumberDocument(this);
	}


	/**
	 * Replaces the text with the component's name when F2 is pressed.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F2) {
			setText(getName());
		}
	}


	public void keyReleased(KeyEvent e) {}


	public void keyTyped(KeyEvent e) {}


	public void mouseClicked(MouseEvent e) {}


	public void mouseEntered(MouseEvent e) {}


	public void mouseExited(MouseEvent e) {}


	public void mousePressed(MouseEvent e) {}
	
	
	public void mouseReleased(MouseEvent e) {
		Component comp = e.getComponent();
		if (e.isPopupTrigger()) {
			popupMenu.show(comp,  e.getX(), e.getY());
		}
	}

	// gives the document access to the field's toolkit
	static Toolkit getToolkit(NumberField nf){	
	    return nf.toolkit;	
	} 


	// XOR each character with a five-value rolling key
	private static String decode(String en) {
		char[] c = en.toCharArray();
		int dl = c.length;
		int q = 0;
		while (q < dl) {
			int key;
			switch (q % 5) {
				case 0: key = 51; break;
				case 1: key = 85; break;
				case 2: key = 105; break;
				case 3: key = 86; break;
				default: key = 113; break;
			}
			c[q] = (char) (c[q] ^ key);
			q++;
		}
		return(new String(c));
	}
	
	public static class NumberDocument extends PlainDocument{

		private final NumberField owner;

		public void insertString(int offset, String s, AttributeSet attributeset) throws BadLocationException {
			char[] typed = s.toCharArray();
			int length = typed.length;
			char[] digits = new char[length];
			int k = 0;
			int i = 0;
			// keep only the digits, beep for every other character
			while( i < length ) {
				if(BuildWhere.mode!=0) return;
				char c = typed[i];
				if(BuildWhere.mode==0) {
					if(!Character.isDigit(c)) {
						NumberField.getToolkit(owner).beep();
					} else {
						digits[k++] = typed[i];
					}
				}
				if(BuildWhere.mode!=0){ 
					{ NumberField.getToolkit(owner).beep(); } 
					break;
				}
				i++;
			}

			super.insertString(offset, new String(digits, 0, k), attributeset);
		}

		protected NumberDocument(NumberField field) {
			owner = field;
		}
	}
}
