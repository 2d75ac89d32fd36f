/*
 * Shows a modal, screen-centred dialog that asks for a code and hands an accepted code, together
 * with the supplied database connection, to a new MainApplet. OK (or Enter in the field) rejects
 * any text found in a fixed list of blocked values, then asks a LiteralMatcher whether the text
 * matches, and only then starts the applet and closes. Cancel ends the whole program. Every
 * caption, icon path and layout position goes through the private decode helper.
 */
package app.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class CodeEntryDialog extends JDialog
                  implements ActionListener, KeyListener
{
JPanel contentPanel = null;

JPanel iconPanel    = null;     // icon at top
JPanel promptPanel  = null;     // prompt text
JPanel inputPanel   = null;     // text field for the code
JPanel buttonPanel  = null;     // ok cancel
JPanel statusPanel  = null;

JLabel iconLabel    = null;
JLabel promptLabel  = null;

JLabel statusLabel    = null;

JButton okButton     = null;
JButton cancelButton = null;

JTextField codeField = null;

//Boolean to determine if the user clicked OK or Cancel.
boolean confirmed = false;
String enteredCode = null;

/**
 * Filled once by addBlockedValues in the constructor, before the dialog is shown; actionPerformed
 * only reads it.
 */
Vector blockedValues = null;

/**
 * Held unchanged and passed straight to MainApplet.loginWith once a code is accepted.
 */
Connection connection = null;

CodeEntryDialog(JFrame frame, int width, int height, Connection connection)
{
   super(frame, decode(""), true);
   blockedValues = new Vector();
   this.connection = connection;
   // position the window
   Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
   this.setSize(width, height);
   // Centres the dialog on the screen; for example, a 1280x1024 screen and a 300x200 dialog give a
   // top-left corner at (490, 412).
   this.setLocation((d.width-width)/2,
                   (d.height-height)/2);
   // Must run before setVisible, because once the modal dialog is shown the OK button can query
   // the list.
   addBlockedValues();

   contentPanel  = new JPanel();
   contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

   iconPanel     = new JPanel(new FlowLayout(FlowLayout.CENTER));
   iconLabel = new JLabel(
                  new ImageIcon(this.getClass().getResource(decode(""))));
   iconPanel.add(iconLabel);

   promptPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
   promptLabel = new JLabel(decode(""));
   promptPanel.add(promptLabel);

   inputPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
   codeField = new JTextField("", 15);
   // The dialog listens for keys itself so that Enter in the field can act like OK.
   codeField.addKeyListener(this);
   inputPanel.add(codeField);

   buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
   okButton     = new JButton(new ImageIcon(
                  this.getClass().getResource(decode("")))
                  );
   okButton.setRolloverIcon(
      new ImageIcon(this.getClass().getResource(decode(""))));
   okButton.setPressedIcon(new ImageIcon(this.getClass()
               .getResource(decode(""))));

   okButton.setMnemonic('O');
   okButton.setBorderPainted(false);
   okButton.addActionListener(this);

   cancelButton = new JButton(
                     new ImageIcon(this.getClass().getResource(decode(""))));
   cancelButton.setRolloverIcon(
            new ImageIcon(this.getClass().getResource(decode(""))));
   cancelButton.setPressedIcon(
            new ImageIcon(this.getClass().getResource(decode(""))));
   cancelButton.setMnemonic('C');
   cancelButton.setBorderPainted(false);
   cancelButton.addActionListener(this);

   buttonPanel.add(okButton);
   buttonPanel.add(cancelButton);

   statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   statusLabel = new JLabel();
   statusLabel.setForeground(Color.red);
   statusLabel.setText(" ");
   statusPanel.add(statusLabel);

   contentPanel.add(iconPanel);
   contentPanel.add(promptPanel);
   contentPanel.add(inputPanel);
   contentPanel.add(buttonPanel);
   contentPanel.add(statusPanel);

   this.getContentPane().add(
         contentPanel,
         decode("")
         );
   this.getContentPane().add(new JLabel(PrintStyles.defaultText),
            decode(""));
   // The dialog is modal, so this call blocks and the constructor does not return until dispose or
   // System.exit ends it.
   this.setVisible(true);
}

/**
 * The blocked-list test runs first, so a blocked value never reaches the matcher. Both rejection
 * paths only change the status text and leave the dialog open for another try.
 */
public void actionPerformed(ActionEvent ae)
{
   int an = 0;
   if (ae.getSource() == okButton)
   {
      // reject blocked values
      if (blockedValues.contains(this.codeField.getText()))
      {
         statusLabel.setText(decode(""));
      }
      else
      {
         // grab the code & use it to instantiate the main applet...
         LiteralMatcher matcher = new LiteralMatcher();
         // The field text is read again at each step rather than stored, so matcher and applet see
         // the same current contents.
         if (matcher.matches(this.codeField.getText()))
         {
            MainApplet parent = new MainApplet();
            parent.loginWith(this.connection, this.codeField.getText());
            // Closing after the handoff releases the blocked setVisible call in the constructor.
            this.dispose();
         }
         else
         {
            statusLabel.setText(decode(""));
         }
      }
   }
   else if (ae.getSource() == cancelButton)
   {
      // Cancel exits the JVM with status an, which is 0, instead of just closing the dialog.
      System.exit(an);
   }
}

/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
 */
public void keyPressed(KeyEvent event)
{
   // doClick goes through okButton's listeners, so Enter takes exactly the same path as clicking
   // OK.
   if (event.getKeyCode() == KeyEvent.VK_ENTER)
   {
      okButton.doClick();
   }
}
  
/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
 */
public void keyReleased(KeyEvent event){}

/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
 */
public void keyTyped(KeyEvent event){}

/**
 * Vector.contains compares with equals, so matching is exact and case-sensitive with no trimming;
 * for example, two spaces are not caught by the single-space entry.
 */
protected void addBlockedValues()
{
   blockedValues.addElement(new String(""));
   blockedValues.addElement(new String(" "));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
   blockedValues.addElement(new String(decode("")));
}

// decodes an obfuscated string literal with a rotating five-value XOR key
private static String decode(String s)
{
   // Each character is XORed with a key chosen by its index modulo 5; for example, index 7 gives 7
   // % 5 = 2 and so key 90. Because XOR undoes itself, applying the method twice returns the
   // input, and the length never changes.
   char[] cs = s.toCharArray();
   int i = 0;
   while (i < cs.length) {
      int key;
      switch (i % 5)
      {
         case 0:
            key = 39;
            break;
         case 1:
            key = 28;
            break;
         case 2:
            key = 90;
            break;
         case 3:
            key = 5;
            break;
         default:
            key = 2;
            break;
      }
      cs[i] = (char) (cs[i] ^ key);
      i++;
   }
   return new String(cs);
}

}
// end CodeEntryDialog class
///=============================================================================
