/*
 * Multi-line text area that listens to its own key and mouse events. F8 and F2 replace the text,
 * and a popup-trigger release shows a cut, copy and paste menu wired to CutAction, CopyAction and
 * PasteAction. Which keys act depends on the static PopupTextField.flag, read at each key press.
 */
package app.report;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

public class PopupTextArea extends JTextArea implements KeyListener, MouseListener {

	private JPopupMenu popupMenu = null;
	
	private JMenuItem copyItem = null;
	
	private JMenuItem cutItem = null;
	
	private JMenuItem pasteItem = null;

	

	PopupTextArea(String text, int rows, int columns) {

		super(text, rows, columns);
		
		
		
		// Registering itself means the listener methods below receive this component's own events;
		// the empty ones only satisfy the interfaces.
		this.addKeyListener( this );
		
		this.addMouseListener( this );

		

		// The menu is built once and reused on every trigger.
		popupMenu = new JPopupMenu();
		
		
		cutItem = new JMenuItem( decrypt("") );
		cutItem.addActionListener( new CutAction(this) );

		copyItem = new JMenuItem( decrypt(""));
		copyItem.addActionListener( new CopyAction(this) );
		
		pasteItem = new JMenuItem( decrypt("") );
		pasteItem.addActionListener( new PasteAction(this) );
		
		popupMenu.add( cutItem );
		
		popupMenu.add( copyItem );
		
		popupMenu.add( pasteItem );

	}

	@Override
	public void keyPressed(KeyEvent event) {
		
		// F8 clears the text, F2 restores the component name
		if (PopupTextField.flag == 0) {
			// With flag 0, F8 empties the text and returns before F2 is checked. With any other
			// flag, F8 instead sets the text to getName() and F2 does nothing.
			if (event.getKeyCode() == KeyEvent.VK_F8) {
				this.setText(null);
				return;
			}
			if (event.getKeyCode() == KeyEvent.VK_F2)
				this.setText( this.getName() );
		} else if (event.getKeyCode() == KeyEvent.VK_F8) {
			this.setText( this.getName() );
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

		// Only the release is checked for the popup trigger, since mousePressed is empty.
		if( e.isPopupTrigger() ) {

			// The menu opens at the click point, in the clicked component's coordinates.
			popupMenu.show( component, e.getX(), e.getY() );

		}

	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		// Applies the same index-mod-5 XOR scheme as the other decoders, with its own five keys.
		while (i < chars.length) {
			int k;
			switch (i % 5) {
			case 0:
				k = 0b1;
				break;
			case 1:
				k = 0b1111110;
				break;
			case 2:
				k = 0b110011;
				break;
			case 3:
				k = 0B000010;
				break;
			default:
				k = 0B01000001;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
