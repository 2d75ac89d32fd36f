/*
 * Shows HTML help pages in a Swing window with a read-only editor pane, following clicked links
 * and reacting to button commands that close, print, open page setup or go back. Construction
 * fills the page map, creates the printer and then builds the window, and that order matters
 * because building the window resolves the first page through the map. Depending on
 * PopupTextField.flag, a page is either a key that resolveUrl joins to a base directory or a ready
 * URL string. A history vector holds earlier URLs as a stack for going back, and load failures are
 * recorded in errorMessage rather than thrown.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HelpBrowser implements HyperlinkListener, ActionListener {
   
   private JFrame frame = null;
   private JPanel buttonPanel = null;
   private URL pageUrl = null;
   private JEditorPane editorPane = null;
   private JButton homeButton = null;
   private JButton printButton = null;
   private JButton indexButton = null;
   private JButton backButton = null;
   private JScrollPane scrollPane = null;
   private Dimension screenSize = null;
   /**
    * When true, closing the window ends the JVM and the close command in actionPerformed acts;
    * when false the window is only disposed and that command is ignored.
    */
   private boolean exitOnClose = false;
   private Insets buttonMargin = null;
   /**
    * Prefix joined to mapped page names in resolveUrl; initUi builds it before resolving the first
    * page, so resolveUrl must not run earlier.
    */
   private String baseDir = null;
   private String resolvedUrl = null;
   /**
    * Holds the text of the most recent URL or load failure; each failure overwrites it and a
    * success does not clear it.
    */
   public String errorMessage = null;
   
   private String[] labels = { decode(""), decode(""), decode(""), decode(""),
                                               decode(""), decode(""), decode(""), decode(""),
                                               decode(""), decode(""), decode(""), decode(""),
                                               decode(""), decode("") }; 
   
   /**
    * Prints whatever component is assigned to its view field; the print command sets that to the
    * editor pane each time.
    */
   private ReportPrinter printer = null;
   private HashMap pageMap = null;
   /**
    * Stack of URLs shown before the current one, newest last; hyperlinkUpdate pushes onto it and
    * the back command pops from it.
    */
   private Vector history = null;
   /**
    * URL now displayed, changed only after setPage returns normally.
    */
   private URL currentUrl = null;
   
   /**
    * Leaves exitOnClose false, so closing disposes the window instead of ending the program.
    */
   HelpBrowser(String page) {   
      history = new Vector();
      initPageMap();
      printer = new ReportPrinter();
      initUi(page);
   }
   
   /**
    * Same setup as the one-argument constructor, but the caller chooses whether closing ends the
    * JVM, as main does with true.
    */
   HelpBrowser(String page, boolean exitOnClose) { 
      this.exitOnClose = exitOnClose;
      history = new Vector();
      initPageMap();
      printer = new ReportPrinter();
      initUi(page);
   }

   void initUi(String page) {

      // Setup the frame
      frame = new JFrame();

      Image img = Toolkit.getDefaultToolkit().getImage(getClass().getResource(decode("")));
      frame.setIconImage(img);
      frame.setTitle(decode(""));
      frame.getContentPane().setLayout(new BorderLayout());

      // Place app window on the right half of the screen
      screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // On a 1920 by 1080 screen this gives a 960 by 1055 window whose left edge sits at x 960.
      frame.setSize(screenSize.width/2, screenSize.height-25);
      frame.setLocation(screenSize.width/2, 0);
      if (exitOnClose) {
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
     } else {
       frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
     }
      // Setup the editor pane
      editorPane = new JEditorPane();   
      // The HTML editor kit delivers hyperlink events only while the pane is not editable, so
      // hyperlinkUpdate depends on this.
      editorPane.setEditable(false);     
  
      // Listen for hyper-text links
      editorPane.addHyperlinkListener(this);

      // Go to the resource
      baseDir = null;
      resolvedUrl = null;
      // Joins fixed text with several system property values; an unset property contributes the
      // text null to the path.
      baseDir = decode("") + System.getProperty(decode("")) +
                           System.getProperty(decode("")) + 
                           System.getProperty(decode("")) +
                           decode("") + 
                           System.getProperty(decode(""));   
      System.out.println(decode("") + baseDir);
      resolvedUrl = resolveUrl(page);
      // A malformed address only records the error and leaves pageUrl as it was, which is null on
      // the first load.
      try {
         pageUrl = new URL(resolvedUrl);
      } catch(Exception ex) {
         errorMessage = decode("") + ex;      
      }
      
      try {
         editorPane.setPage(pageUrl);
         currentUrl = pageUrl;
      } catch (IOException ex) {
         errorMessage = decode("")+ ex;
      } 

      // Setup the buttons
      buttonMargin = new Insets(0, 0, 0, 0);

      // Left-aligned row with 10 pixels between buttons and no vertical gap.
      buttonPanel = new JPanel( new FlowLayout(FlowLayout.LEFT, 10, 0));
      
      // Each button gets an icon and a rollover icon, no border or focus ring, zero margin, and an
      // action command that actionPerformed compares against.
      homeButton = new JButton(new ImageIcon(getClass().getResource(decode(""))));    
      homeButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));       
      homeButton.setMnemonic('C');
      homeButton.setBorderPainted(false);
      homeButton.setFocusPainted(false);
      homeButton.setToolTipText(decode(""));
      homeButton.setMargin(buttonMargin);
      homeButton.addActionListener(this);
      homeButton.setActionCommand(decode(""));       
      homeButton.setSelected(false);
      
      printButton = new JButton(new ImageIcon(getClass().getResource(decode(""))));
      printButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));  
      printButton.setMnemonic('P');
      printButton.setBorderPainted(false);
      printButton.setFocusPainted(false);
      printButton.setToolTipText(decode(""));
      printButton.setMargin(buttonMargin);
      printButton.addActionListener(this);
      printButton.setActionCommand(decode(""));       
      printButton.setSelected(false);      
      
      indexButton = new JButton(new ImageIcon(getClass().getResource(decode(""))));
      indexButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));   
      indexButton.setMnemonic('A');
      indexButton.setBorderPainted(false);
      indexButton.setFocusPainted(false);
      indexButton.setToolTipText(decode(""));
      indexButton.setMargin(buttonMargin);
      indexButton.addActionListener(this);
      indexButton.setActionCommand(decode(""));       
      indexButton.setSelected(false);
      
      backButton = new JButton(new ImageIcon(getClass().getResource(decode(""))));
      backButton.setRolloverIcon(new ImageIcon(getClass().getResource(decode(""))));   
      backButton.setMnemonic('B');
      backButton.setBorderPainted(false);
      backButton.setFocusPainted(false);
      backButton.setToolTipText(decode(""));
      backButton.setMargin(buttonMargin);
      backButton.addActionListener(this);
      backButton.setActionCommand(decode(""));       
      backButton.setSelected(false);  
      // Back starts disabled because history is empty; hyperlinkUpdate enables it once a URL has
      // been pushed.
      backButton.setEnabled(false);
      
          
      buttonPanel.add(homeButton);
      buttonPanel.add(printButton);
      buttonPanel.add(indexButton);
      buttonPanel.add(backButton);

      // The second argument is a BorderLayout position string.
      frame.getContentPane().add(buttonPanel, decode(""));     

      // Put it in a scrolled panel
      scrollPane = new JScrollPane(editorPane);
      frame.getContentPane().add(scrollPane, decode(""));

      frame.setVisible(true);

   }
   
   /**
    * Reacts only to ACTIVATED events, ignoring hover. The new page loads first, and the old
    * currentUrl is pushed only if that load did not throw, so a broken link leaves history
    * unchanged. Example: on page A, clicking a link to B loads B, history becomes [A] and
    * currentUrl becomes B.
    */
   public void hyperlinkUpdate(HyperlinkEvent e) {  			
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {	
			try {
			   editorPane.setPage(e.getURL());				
				history.addElement(currentUrl);
			   backButton.setEnabled(true);
			   currentUrl = e.getURL();			   						
			} catch(Exception ex) {
				System.out.println(decode("")+ ex);
				errorMessage = decode("") + ex;
			} 
		} 
	}
   
   /**
    * Makes the existing frame visible again without reloading the page.
    */
   void show() {
      frame.setVisible(true);
   }
   
   /**
    * Loads a page the same way initUi does but into the existing window; it never touches history
    * or the back button, so back cannot return to the page shown before this call.
    */
   void openPage(String page) {
      resolvedUrl = resolveUrl(page);
      try {
         pageUrl = new URL(resolvedUrl);
      }
      catch(Exception ex) {
         errorMessage = decode("") + ex;
      }
      
      try {
         editorPane.setPage(pageUrl);
         currentUrl = pageUrl;
      } catch (IOException ex) {
         errorMessage = decode("")+ ex;
      } 
      
      frame.setVisible(true);
   }

   /**
    * When PopupTextField.flag is 0, page is a key: null selects a default page under the base
    * directory, otherwise the mapped name goes between the base directory and a fixed suffix. Any
    * other flag value returns page unchanged as a complete URL. A key missing from the map makes
    * get return null, which concatenation writes as the text null.
    */
   String resolveUrl(String page) {
      String url = page;
      if (PopupTextField.flag == 0) {         
         if (page == null) {
            return baseDir + decode("") + decode("");
         }
         url = baseDir + ( String )pageMap.get(page) + decode("");
      }
      return url;
   }
   
   /**
    * A later put with a key already present replaces the earlier value.
    */
   void initPageMap() {
      // Map enumerations to pages
      pageMap = new HashMap();
      pageMap.put(decode(""),                      decode(""));    
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                      decode(""));  
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                      decode("")); 
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                         decode(""));
      pageMap.put(decode(""),           decode(""));
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                      decode(""));
      pageMap.put(decode(""),                 decode(""));
      pageMap.put(decode(""),                      decode(""));
   }
   
    public void actionPerformed(ActionEvent evt) {      
         if ( evt.getActionCommand().equals(decode(""))) {
            // With exitOnClose, the JVM exits unless MainApplet reports it is running, in which
            // case only this window is disposed.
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
            // The view must be set before printReport so the printer renders the editor's current
            // page.
            printer.view = editorPane;
            printer.printReport(decode(""));
         }

         if ( evt.getActionCommand().equals(decode("")) ) {
            printer.pageSetup();  
         }

         if ( evt.getActionCommand().equals(decode("")) ) {
            // Takes the newest entry; the back button is enabled only while history holds one.
            URL url = ( URL )history.get(history.size() - 1);
            try {
             // The entry is removed only after it loads, so a failed load keeps it for another
             // try. Example: history [A, B] while showing C shows B and leaves [A].
             editorPane.setPage(url); 
             history.removeElementAt(history.size()-1);
             currentUrl = url;
             if(history.size() == 0)
                backButton.setEnabled(false);    
          }
            catch(Exception e) {
             System.out.println(decode("")+e);
             errorMessage = decode("")+e;
            } 
         }

    }
   
   /**
    * Runs standalone with the cross-platform look and feel, ignoring any failure to set it, and
    * opens the default page with exitOnClose true.
    */
   public static void main(String args[]) {
      try {
         UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName()); 
      }
      catch( Exception e ) {}

      new HelpBrowser(null, true);   
      
   }

   // XORs each character with a repeating five-value key
   private static String decode(String s) {
      // The key index is i modulo 5, so position 7 uses the same key as position 2. XOR is its own
      // inverse, so applying decode twice returns the input, and output length always equals input
      // length.
      char[] c = s.toCharArray();
      int len = c.length;
      int i = 0;
      while (i < len) {
         c[i] = (char)((int)c[i] ^ 
            ((i % 5 == 1) ? '\001' :
            ((i % 5 == 2) ? '\'' :
            ((i % 5 == 3) ? 'Z' :
            ((i % 5 == 0) ? '2' : 'X'))))); 
         i++;
      }
      return new String(c);
   }
}
