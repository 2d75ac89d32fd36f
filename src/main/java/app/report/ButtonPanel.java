/*
 * Builds a centered FlowLayout panel holding an open button and a close button. Each button gets
 * normal, rollover and pressed icons loaded as class-path resources by decoded names, no painted
 * border, a mnemonic, and a decoded action command that a listener can use to tell the two apart.
 */
package app.report;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

class ButtonPanel extends JPanel {

	/**
	 * This field is package-visible, so code in app.report can reach the button after
	 * construction.
	 */
	JButton openButton = null;

	JButton closeButton = null;

	

	ButtonPanel() {

		super( new FlowLayout(FlowLayout.CENTER) );
		

		// Creation open button

		openButton = new JButton( new ImageIcon( getClass().getResource(decrypt("")) ) );

		// Every icon resource must exist, because getResource returns null for a missing name and
		// the ImageIcon constructor then throws.
		openButton.setRolloverIcon( new ImageIcon(getClass().getResource(decrypt("")) ));

		openButton.setPressedIcon( new ImageIcon(getClass().getResource(decrypt("")) )) ;

		openButton.setMnemonic( 'O' );

		openButton.setBorderPainted( false );

		openButton.setActionCommand( decrypt("") );


		// Creation close button

		closeButton = new JButton( new ImageIcon(getClass().getResource(decrypt(""))) );

		closeButton.setRolloverIcon( new ImageIcon(getClass().getResource(decrypt("")) ));

		closeButton.setPressedIcon(new ImageIcon( getClass().getResource(decrypt("")) ));

		closeButton.setMnemonic( 'C' );

		closeButton.setBorderPainted( false );

		closeButton.setActionCommand( decrypt("") );

		
		add( openButton );

		add( closeButton );

	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		// Applies the same index-mod-5 XOR as the other decoders, with this class's five keys.
		while (i < chars.length) {
			int k;
			switch (i % 5) {
			case 0:
				k = 0b1101101;
				break;
			case 1:
				k = 0x14;
				break;
			case 2:
				k = 011;
				break;
			case 3:
				k = 0B1000101;
				break;
			default:
				k = 0B100;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
