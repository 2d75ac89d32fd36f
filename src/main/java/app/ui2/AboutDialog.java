/*
 * A non-resizable About dialog owned by a frame: the constructor builds a title row, four detail
 * lines and an OK button, then packs it to size. The window title, button text, two of the detail
 * lines and every BorderLayout region name are passed through decodeString before use. Clicking OK
 * and closing the window both end in close, which disposes the dialog.
 */
package app.ui2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The dialog is its own ActionListener, but only okButton is registered with it.
 */
public class AboutDialog extends JDialog implements ActionListener {
    JPanel mainPanel = new JPanel();
    JPanel contentPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JPanel titlePanel = new JPanel();
    JPanel detailPanel = new JPanel();

    JButton okButton = new JButton();
    JLabel titleLabel = new JLabel();
    JLabel line1Label = new JLabel();
    JLabel line2Label = new JLabel();
    JLabel line3Label = new JLabel();
    JLabel line4Label = new JLabel();
    BorderLayout mainLayout = new BorderLayout();
    BorderLayout contentLayout = new BorderLayout();
    /**
     * One FlowLayout instance serves both titlePanel and buttonPanel, so any change to its
     * alignment or gaps applies to both.
     */
    FlowLayout flowLayout = new FlowLayout();
    GridLayout gridLayout = new GridLayout();

    // labels
    String line1Text = "";
    String line2Text = decodeString("");
    String line3Text = decodeString("");
    String line4Text = "";

    public AboutDialog(Frame frame) {
       super(frame);
       // enable window events for processWindowEvent
       enableEvents(AWTEvent.WINDOW_EVENT_MASK);
       // An exception from initComponents is only printed, and pack still runs, so the dialog can
       // open partly built.
       try {
         initComponents();
       }
       catch(Exception e) {
         e.printStackTrace();
       }
       pack();
     }

     protected void processWindowEvent(WindowEvent event) {
     // close runs before the superclass handling, so WINDOW_CLOSING disposes the dialog whatever
     // its default close operation is.
     if (event.getID() == WindowEvent.WINDOW_CLOSING) close();
     super.processWindowEvent(event);}

      void close(){
       dispose();
       }


     private void initComponents() throws Exception{
        setTitle(decodeString(""));
        setResizable(false);
        mainPanel.setLayout(mainLayout);
        contentPanel.setLayout(contentLayout);
        buttonPanel.setLayout(flowLayout);
        titlePanel.setLayout(flowLayout);
        titlePanel.setBorder(BorderFactory.
                              createEmptyBorder(10, 10, 10, 10));
        // Four rows by one column give each of the four line labels its own row of equal height.
        gridLayout.setRows(4);
        gridLayout.setColumns(1);
        line1Label.setText(line1Text);
        line2Label.setText(line2Text);
        line3Label.setText(line3Text);
        line4Label.setText(line4Text);
        detailPanel.setLayout(gridLayout);
        // The left inset of 60 indents the detail lines relative to the title row.
        detailPanel.setBorder(BorderFactory.
                               createEmptyBorder(10, 60, 10, 10));
       okButton.setText(decodeString(""));
     okButton.addActionListener(this);

     titlePanel.add(titleLabel, null);
     contentPanel.add(titlePanel, decodeString(""));
     // The order of these adds does not affect the size, because pack in the constructor runs only
     // after every component is in place.
     getContentPane().add(mainPanel, null);
     detailPanel.add(line1Label, null);
     detailPanel.add(line2Label, null);
     detailPanel.add(line3Label, null);
     detailPanel.add(line4Label, null);
     contentPanel.add(detailPanel, decodeString(""));
     buttonPanel.add(okButton, null);
     mainPanel.add(buttonPanel, decodeString(""));
     mainPanel.add(contentPanel, decodeString(""));
     }

     public void actionPerformed(ActionEvent event){
          // Identity comparison, so events from any other source are ignored.
          if(event.getSource() == okButton ){
                       close();
                   }
         }
  // decode obfuscated string (not encryption)
    private static String decodeString(String s) {
      // Each char is XORed with one of five key values chosen by its index mod 5, so chars 0 and 5
      // share a key. Running the output through this method again gives back the input.
      char c[] = s.toCharArray();
      for(int i = 0, j = c.length; i < j; i++)
          c[i] = (char)(c[i] ^ (i % 5 == 0 ? '0' : i % 5 == 1 ? 1 : i % 5 == 2 ? '1' : i % 5 == 3 ? 31 : 'X'));
      return new String(c);
  }
}
