/*
 * Single-line text field with the same self-registered F8/F2 handling and cut/copy/paste popup as
 * PopupTextArea, whose document is a LimitedDocument built around this field. It holds a length
 * limit, a counter set to 1 and the default Toolkit, exposed through package-level static
 * accessors that take the field as an argument. It also owns the public static flag that other
 * classes in the package read to pick their behavior.
 */
package app.report;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class PopupTextField extends JTextField implements KeyListener, MouseListener {
	
	private JPopupMenu popupMenu = null;
	
	private JMenuItem copyItem = null;
	
	private JMenuItem cutItem = null;
	
	private JMenuItem pasteItem = null;
	
	/**
	 * The two-argument constructor leaves this at 0.
	 */
	private int maxLength = 0;

	private int counter = 0;
	
	private Toolkit toolkit = null;

	

	public PopupTextField(String word, int col) {

		// The JTextField constructor calls createDefaultModel and inserts the initial word before
		// this class's field initializers and the lines below run. Any accessor call
		// LimitedDocument makes during that insert therefore sees maxLength 0, counter 0 and a
		// null toolkit.
		super( word, col );

		

		this.maxLength = 0;
		counter = 1;
		this.addKeyListener( this );

		this.addMouseListener( this );
		
		
		toolkit = Toolkit.getDefaultToolkit();

		

		popupMenu = new JPopupMenu();
		
		
		
		cutItem = new JMenuItem( decrypt("") );
		cutItem.addActionListener( new CutListener(this) );

		copyItem = new JMenuItem( decrypt("") );
		copyItem.addActionListener( new CopyListener(this) );
		
		
		
		pasteItem = new JMenuItem( decrypt("") );
		pasteItem.addActionListener( new PasteListener(this) );
		
		popupMenu.add( cutItem );
		
		popupMenu.add( copyItem );
		
		popupMenu.add( pasteItem );

	}



	public PopupTextField(String word, int col, int maxLength) {

		super(word, col);

		

		counter = 1;
		this.maxLength = maxLength;

		this.setHorizontalAlignment( JTextField.LEFT );
		
		this.addKeyListener( this );
		this.addMouseListener( this );
		
		
		toolkit = Toolkit.getDefaultToolkit();

		

		popupMenu = new JPopupMenu();

		
		
		cutItem = new JMenuItem( decrypt("") );
		cutItem.addActionListener( new CutMenuListener(this) );

		copyItem = new JMenuItem( decrypt("") );
		copyItem.addActionListener( new CopyMenuListener(this) );
		
		
		
		pasteItem = new JMenuItem( decrypt("") );
		pasteItem.addActionListener( new PasteMenuListener(this) );
		
		
		popupMenu.add( cutItem );
		popupMenu.add( copyItem );
		popupMenu.add( pasteItem );

	}



	@Override
	public void keyPressed(KeyEvent event) {
		
		// F8 clears the text, F2 restores the component name
		if (flag == 0) {
			// Same mapping as PopupTextArea: with flag 0, F8 clears the text and returns, and F2
			// restores the name; with other flags, only F8 acts and sets the name.
			if (event.getKeyCode( ) == KeyEvent.VK_F8) {
				this.setText( null );
				return;
			}
			if (event.getKeyCode( ) == KeyEvent.VK_F2)
				this.setText( this.getName( ) );
		} else if (event.getKeyCode( ) == KeyEvent.VK_F8) {
			this.setText( this.getName( ) );
		}

	}

	

	@Override
	public void keyReleased(KeyEvent e) {

	}
	
	

	@Override
	public void keyTyped(KeyEvent e) {

	}
	
	

	@Override
	public void mouseClicked(MouseEvent e) {

	}
	
	

	@Override
	public void mouseEntered(MouseEvent e) {

	}
	
	

	@Override
	public void mouseExited(MouseEvent e) {

	}
	
	

	@Override
	public void mousePressed(MouseEvent e) {

	}
	
	

	@Override
	public void mouseReleased(MouseEvent e) {
		

		Component component = e.getComponent();

		if( e.isPopupTrigger() ) {

			popupMenu.show( component, e.getX(), e.getY() );

		}

	}
	
	

	protected Document  createDefaultModel() {

		return new LimitedDocument( this );

	}
	
	/**
	 * Public and static, so every instance and every reader shares one mode; it starts at 0.
	 */
	public static int flag = 0;


	/**
	 * These accessors take the field explicitly so other classes in the package can reach its
	 * private state.
	 */
	static int getCounter(PopupTextField textField){
		return textField.counter;	
	}
	static int setCounter(PopupTextField textField, int i){
		return textField.counter = i;
	}
	static int nextCounter(PopupTextField textField){
		// Post-increment returns the old value: the first call after construction returns 1 and
		// leaves the counter at 2.
		return textField.counter++;
	}
	static int decreaseCounter(PopupTextField textField, int i){
		// Returns the counter after subtracting i; for example, 5 with i of 2 returns 3.
		return textField.counter -= i;		
	}
	
	
	
	static int getMaxLength(PopupTextField textField){
		return textField.maxLength;
	}
	static Toolkit getToolkit(PopupTextField textField){
		return textField.toolkit;
	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		// Applies the same index-mod-5 XOR as the other decoders, with this class's keys.
		while (i < chars.length) {
			int k;
			switch (i % 5) {
			case 0:
				k = 0b1100100;
				break;
			case 1:
				k = 0x5b;
				break;
			case 2:
				k = 0b1011001;
				break;
			case 3:
				k = 0B1001101;
				break;
			default:
				k = 0B1110101;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
