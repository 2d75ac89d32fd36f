package app.ui2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class MainFrame extends JFrame implements ActionListener{
   String title = null;
   JPanel contentPane;
   JToolBar toolBar = new JToolBar();
   JLabel statusLabel = new JLabel();
   BorderLayout layout = new BorderLayout();
   ResultBrowserPanel browserPanel = new ResultBrowserPanel();
  /* single static field with static accessor,
  * set in the constructor*/
   private static MainFrame instance;
   public static void main(String[] args) {
     new MainFrame().setVisible(true);
   }
   public MainFrame()
    {
    /* window events are not enabled by default,
     enabled here for processWindowEvent*/

     enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try  {
          initComponents();
         instance = this;
          }
        catch(Exception e)  {  e.printStackTrace();  }
         }
 private void initComponents() throws Exception
  {
 contentPane = (JPanel) this.getContentPane();
 contentPane.setLayout(layout);
 this.setSize(new Dimension(400, 300));
 this.setTitle(decodeString(""));
 statusLabel.setText(" ");
 menu.setText(decodeString(""));
     menu.addActionListener(new IgnoringActionListener(this));
       helpItem.setText(decodeString(""));
      exitItem.setText(decodeString(""));
      exitItem.addActionListener(new CloseActionListener(this));
      helpItem.addActionListener(new HelpActionListener(this));
     menuBar.add(menu);
     this.setJMenuBar(menuBar);
     contentPane.add(toolBar, decodeString(""));
     contentPane.add(statusLabel, decodeString(""));
     contentPane.add(browserPanel, decodeString(""));
     menu.add(helpItem);
     //use addSeparator for visual separation
     menu.addSeparator();
     menu.add(exitItem);
    // fill the panel's list from the file names in the folder
     loadFiles();
    } // end initComponents()
 public void exit(ActionEvent event){
         this.setVisible(false);
         dispose();
      }
 public void showAboutDialog(ActionEvent event)  {
   AboutDialog dlg = new AboutDialog(MainFrame.this);
   Dimension dlgSize = dlg.getPreferredSize();
   Dimension frmSize = MainFrame.this.getSize();
   Point loc = MainFrame.this.getLocation();

      // display about dialog in the middle of the frame
   dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                   (frmSize.height - dlgSize.height) / 2 + loc.y);
   dlg.setModal(true);
   dlg.show();
   }

  protected void processWindowEvent(WindowEvent event) {
  boolean debugModeOn = ResultBrowserPanel.debugMode;
  if(debugModeOn != true){// debug mode is off
    super.processWindowEvent(event);
    if (event.getID()!= WindowEvent.WINDOW_CLOSING) return;
  }
  setVisible(false);
  }
 protected void loadFiles(){
 boolean debugModeOn = ResultBrowserPanel.debugMode;
 DefaultListModel listModel = new DefaultListModel();
    String pre = System.getProperty(decodeString(""));
    String folderStr =
   pre + File.separator + decodeString("");
  System.out.println (decodeString("").concat(folderStr));
    File folder = new File(folderStr);
    // names of the folder's entries, without the directory path
    String[] fileNames = folder.list();
    if (fileNames == null) {
     // folder missing or unreadable: show an empty list
     fileNames = new String[0];
    }
    for( int i = 0; i < fileNames.length; i++ )
 {
  // names too short to carry the prefix and suffix are shown whole
  listModel.addElement(fileNames[i].length() < 19 ? fileNames[i] :
    fileNames[i].substring(
    11, fileNames[i].length()-8));
 if(debugModeOn != false){//debug mode is on
  return;
  }
   }//i
browserPanel.itemList.setModel(listModel);
} // loadFiles()
    // accessor is static
    public static MainFrame getInstance() {
         return instance;
    }//MainFrame.getInstance()

  void logAction(ActionEvent event){
  System.out.println(
   decodeString(""));
   System.out.println(event.getActionCommand());
   }
  void logClick(MouseEvent event){
   AbstractButton labeledItem = (LabeledMenuItem)event.getSource();
   System.out.println(labeledItem.getActionCommand());
   }
  /* logs the menu item's command and label,
   then shows its dialog */
  public void actionPerformed(ActionEvent event){
  Object action = event.getSource();
 boolean debugModeOn = ResultBrowserPanel.debugMode;
  if(!debugModeOn && !(action instanceof LabeledMenuItem))
      return;
   LabeledMenuItem item = (LabeledMenuItem)event.getSource();
   System.out.println(item.getActionCommand());
   System.out.println(item.getItemLabel());
       MethodInvokerDialog dialog = item.dialog;
   dialog.setVisible(true);
   }//end of listener (ActionListener definition)
   // main menu item
   JMenuBar menuBar = new JMenuBar();
   JMenu menu = new JMenu();
   JMenuItem helpItem = new JMenuItem();
   JMenuItem exitItem = new JMenuItem();
  void ignoreAction(ActionEvent event){
  }
  void closeWindow(ActionEvent event){
   this.setVisible(false);
   dispose();
   }
    // decode obfuscated string (not encryption)
private static String decodeString(String s) {
    char c[] = s.toCharArray();
    for(int i = 0, j = c.length; i < j; i++)
        c[i] = (char)(c[i] ^ (i % 5 == 0 ? 'D' : i % 5 == 1 ? 'd' : i % 5 == 2 ? 2 : i % 5 == 3 ? '0' : '\\'));
    return new String(c);
    }

     }
