/*
 * Shows a text file in a scrollable window, reading it line by line into a text area during
 * construction, with buttons that close the window or read the file again. The open reader is kept
 * in a field, so reload can reset it and append the lines it reads. exitOnClose sets the window's
 * close operation and decides whether the close button or a read failure acts at all;
 * MainApplet.isRunning then chooses between disposing the window and exiting the JVM.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

class LicenseViewer implements ActionListener {

   JFrame frame = null;
   boolean exitOnClose = false;

   /**
    * Loop flag, set true once readLine returns null.
    */
   boolean eof = false;
   JTextArea textArea = null;
   /**
    * Kept open after construction so reload can reset it.
    */
   BufferedReader reader = null;

   File file = null;
   
   LicenseViewer(boolean exitOnClose) {
      
      frame = new JFrame();
      this.exitOnClose = exitOnClose;
      if ( exitOnClose ) {
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      } else {
         frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      }

      // Set frame icon
      Image img = Toolkit.getDefaultToolkit().getImage( getClass().getResource(decode("")) );
      frame.setIconImage(img);

      // Set title
      frame.setTitle(decode(""));

      // Set layout manager
      frame.getContentPane().setLayout(new BorderLayout());
      
      // Nearly full width, a third of the screen height, top-left corner
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // On a 1920 by 1080 screen this gives a 1895 by 360 window.
      frame.setSize(screenSize.width-25, screenSize.height/3);
      frame.setLocation(0,0);

      // Text area
      textArea = new JTextArea("", 4, 50);
      // The area's preferred size is 4 rows by 50 columns; the scroll pane carries longer text.
      JScrollPane scrollPane = new JScrollPane(textArea);      
      
      // Create the buttons
      JButton closeButton = new JButton(new ImageIcon(
                                        getClass().getResource(decode(""))));     
      closeButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));
             
      closeButton.setMnemonic('C');
      closeButton.setBorderPainted(false);
      closeButton.setFocusPainted(false);
      // These icon-only buttons use the shared zero margin from PrintStyles.
      closeButton.setMargin(PrintStyles.noInsets);
      closeButton.addActionListener(this);
      closeButton.setActionCommand(decode(""));       
      closeButton.setSelected(false); 
      
      JButton reloadButton = new JButton(new ImageIcon(
                                         getClass().getResource(decode(""))));
      reloadButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));   
      reloadButton.setMnemonic('R');
      reloadButton.setBorderPainted(false);
      reloadButton.setFocusPainted(false);
      reloadButton.setMargin(PrintStyles.noInsets);
      reloadButton.addActionListener(this);
      reloadButton.setActionCommand(decode(""));       
      reloadButton.setSelected(false); 
      
      
      // Centered row with 20 pixels between buttons and 3 pixels above and below.
      JPanel subPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 3));
      subPanel.add(closeButton);
      subPanel.add(reloadButton); 
      
      // Read the file, display in text area
      file = new File(decode(""));
      // Each line is appended with a newline by replacing the whole text, so line endings in the
      // file become plain newlines.
      try {
         reader = new BufferedReader(
                                new InputStreamReader(
                                          new FileInputStream(file)));
         eof = false;
         while ( !eof ) { 
            String line = reader.readLine();
            if ( line == null ) {
               // Marks the end position with a zero read-ahead limit before stopping; reload later
               // resets to the latest mark.
               reader.mark(0);
               eof = true;
            } else {
         	    textArea.setText(textArea.getText() + line + "\n"); 
            }
         }           
      } catch ( IOException e ) {
         // The message includes the absolute path, resolved against the working directory when the
         // name is relative.
         System.out.println(decode("")+
                            file.getAbsolutePath());
         // With exitOnClose and a running MainApplet, the frame is disposed, filled and shown
         // again, and the method returns early; without a running MainApplet the JVM exits.
         // Without exitOnClose the code falls through and shows whatever was read.
         if (exitOnClose) {
            if ( MainApplet.isRunning() ) {
               frame.dispose();
               frame.getContentPane().add(scrollPane, decode(""));
               frame.getContentPane().add(subPanel, decode(""));
               frame.setVisible(true);
               return;
            }
            System.exit(0);
         }
      }

      // Add to frame panel
      frame.getContentPane().add(scrollPane, decode(""));
      frame.getContentPane().add(subPanel, decode(""));     

      frame.setVisible(true);   
   }   

   /**
    * Resets the reader to its latest mark and appends every line read from there; existing text is
    * not cleared first.
    */
   void reload() {   
      try {
         // BufferedReader.reset throws IOException when no valid mark exists, sending control to
         // the same handler as a read failure.
         reader.reset();
         eof = false;
         while ( !eof ) { 
            String line = reader.readLine();
            // Re-marks after every line, so the mark follows the read position.
            reader.mark(0);
            if ( line == null ) {
               reader.mark(0);
               eof = true;
            } else {
         	    textArea.setText(textArea.getText() + line + "\n"); 
            }
         }           
      } catch ( IOException e ) {
         System.out.println(decode("")+
                            file.getAbsolutePath());
         // Same failure handling as the constructor, but the frame is never shown again.
         if ( exitOnClose ) {  
            if ( MainApplet.isRunning() ) {
               frame.dispose();
            } else {
               System.exit(0);
            }
         }
      }
   }

   /**
    * The first command matches HelpBrowser's close branch; the second calls reload.
    */
   public void actionPerformed(ActionEvent evt) {      
         if ( evt.getActionCommand().equals(decode("")) ) {
            if ( !exitOnClose ) {
               return;
            }
            if ( !MainApplet.isRunning() ) {
               System.exit(0);
            }
            frame.dispose();
            return;
         }         

         if ( evt.getActionCommand().equals(decode("")) ) {
            reload();
         }
   }
   
   /**
    * Standalone start with the cross-platform look and feel, errors ignored, and exitOnClose true.
    */
   public static void main(String args[]) {
      try {
         UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      }
      catch( Exception e ) {}

      new LicenseViewer(true);
   }

   // XORs each character with a repeating five-value key
   private static String decode(String s) {
      // Same scheme as HelpBrowser's decoder, but every key position differs, so the same
      // non-empty input gives different output in the two classes.
      char[] c = s.toCharArray();
      int len = c.length;
      int i = 0;
      while (i < len) {
         c[i] = (char)((int)c[i] ^ 
            ((i % 5 == 1) ? 'M' :
            ((i % 5 == 2) ? '5' :
            ((i % 5 == 3) ? '3' :
            ((i % 5 == 0) ? '=' : '#'))))); 
         i++;
      }
      return new String(c);
   }

}
