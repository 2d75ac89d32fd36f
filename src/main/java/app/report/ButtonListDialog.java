/*
 * Shows a modal, scrollable two-column list built from a vector of rows, each row a vector holding
 * an id, a button caption and a description, and records the id of the button the user presses.
 * The constructor positions the window through initLayout, fills a GridBagLayout panel with a
 * header row and one button-and-label row per entry, then calls showWindow, which blocks until the
 * dialog is disposed. actionPerformed maps the pressed button back to its row through the index
 * stored in its accessible name, sets selection and closes the dialog.
 */
package app.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

class ButtonListDialog extends JDialog implements ActionListener {
  
  GridBagLayout layout=null;
  GridBagConstraints constraints=null;
  /**
   * placer owns the GridBagConstraints also held in constraints; each configure call rewrites that
   * one object, which can serve every component because GridBagLayout.setConstraints keeps its own
   * copy.
   */
  LayoutConstraints placer=null;
  
  JPanel gridPanel=null;
  JScrollPane scrollPane=null;
  /**
   * Each element is itself a Vector with the id at index 0, the caption at 1 and the description
   * at 2; button i is tied to element i.
   */
  Vector rows=null;
  Insets buttonMargin=PrintStyles.noInsets;
  
  Dimension buttonSize=new Dimension();
  Dimension labelSize=new Dimension();
  Dimension spareSize=new Dimension();
  Dimension screenSize=null;
  
  //size of popup window
  private static final int WIDTH=700;
  private static final int HEIGHT=400;
  
  //position for popup
  int posX=0;
  int posY=0;
  
  int rowIndex=0;
  /**
   * Index of the final entry, so an empty list gives -1 and no entry ever matches it.
   */
  int lastRow=0;
  /**
   * Stays null unless a button with a matching action command is pressed; it can be read after the
   * constructor returns, since the modal setVisible call in showWindow returns only once the
   * dialog is disposed.
   */
  public  String selection=null;
  
  /**
   * rowList must be non-null, and each element must be a Vector of at least three Strings, or the
   * casts and gets in the loop throw.
   */
  ButtonListDialog(int xPosition, int yPosition,JFrame parent,Vector rowList) {
    super(parent,decryptString(""),true);
    
    //set local variables
    this.rowIndex=0;
    this.selection=null;
    this.posX=xPosition;
    this.posY=yPosition;
    this.rows=rowList;
    //prepare window    
    initLayout(); //calls after posX and posY set   
    
    this.lastRow=this.rows.size()-1;
    //add in first row   
    JComponent topLabel=new JLabel(decryptString(""));
    topLabel.setForeground(Color.blue);
    topLabel.setFont(PrintStyles.italicTextFont);
    this.placer.configure(this.constraints,this.rowIndex,0,1,1,0,0,'N');
    this.layout.setConstraints(topLabel,this.constraints);
    this.gridPanel.add(topLabel);
    
    //right hand column
    topLabel=new JLabel(decryptString(""));
    topLabel.setForeground(Color.blue);
    topLabel.setFont(PrintStyles.italicTextFont);
    this.placer.configure(this.constraints,this.rowIndex,1,1,1,0,0,'N');
    this.layout.setConstraints(topLabel,this.constraints);
    this.gridPanel.add(topLabel);
    
    //loop through rows and add the stuff in...
    for (int i=0;i<rowList.size();i++) {
      // Grid row 0 holds the header labels, so entry i lands in grid row i+1.
      this.rowIndex++;
      
      Vector row=(Vector) rowList.get(i);
      
      String id=(String) row.get(0);
      String name=(String) row.get(1);
      String description=(String) row.get(2);      
      
      //button in first column
      JButton choiceButton=new JButton(name);
      
      this.buttonSize.setSize(250,17);
      
      choiceButton.setHorizontalAlignment(SwingConstants.LEFT);
      choiceButton.setFont(PrintStyles.italicTextFont);
      choiceButton.setPreferredSize(this.buttonSize);
      choiceButton.setMargin(this.buttonMargin);
      // The accessible name carries the entry's index as text, for example "4" for the fifth
      // entry, which actionPerformed parses back to find the row.
      choiceButton.getAccessibleContext().setAccessibleName(Integer.toString(i));
      choiceButton.setBorderPainted(false);
      choiceButton.addActionListener(this);
      choiceButton.setActionCommand(decryptString(""));
      
      this.placer.configure(this.constraints,this.rowIndex,0,1,1,0,0,'N');
      this.layout.setConstraints(choiceButton,this.constraints);
      this.gridPanel.add(choiceButton);
      
      //description in second column
      JComponent descriptionLabel=new JLabel(decryptString("")+description);
      descriptionLabel.setFont(PrintStyles.italicTextFont);
      // The label takes the button's preferred height, 17 here, so both columns line up; 250 plus
      // 350 pixels fits inside the 700-pixel window.
      this.labelSize.setSize(350,choiceButton.getPreferredSize().height);
      descriptionLabel.setPreferredSize(this.labelSize);
      
        if (i==this.lastRow) {
          //last row takes the vertical weight to stop compacting
          this.placer.configure(this.constraints,this.rowIndex,1,1,1,0,1,'N');  
        this.layout.setConstraints(descriptionLabel,this.constraints);  
        this.gridPanel.add(descriptionLabel);    
        } else {
          this.placer.configure(this.constraints,this.rowIndex,1,1,1,1,0,'N');  
        this.layout.setConstraints(descriptionLabel,this.constraints);  
        this.gridPanel.add(descriptionLabel);  
        }
    }
    
    // Because the dialog is modal, this call does not return until actionPerformed or the close
    // box disposes the window.
    showWindow();
    
  }
  void initLayout() {
    //size and position settings
    this.screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    this.setSize(WIDTH,HEIGHT);
    // Moves the window just far enough to keep it on screen: with a 1280-pixel-wide screen and
    // posX 800, 800+700 overshoots by 220, so posX becomes 580. HEIGHT is handled the same way
    // vertically.
    if ((posX+WIDTH)>this.screenSize.width)
      posX-=(posX+WIDTH-this.screenSize.width);
    if ((posY+HEIGHT)>this.screenSize.height)
      posY-=(posY+HEIGHT-this.screenSize.height);
    this.setLocation(posX,posY);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    //set up the layout manager and stuff
    placer=new LayoutConstraints();
    constraints=placer.constraints;
    layout=new GridBagLayout();
    gridPanel=new JPanel(this.layout);
  }
  
  void showWindow() {
    //set up scrollpane  
    scrollPane=new JScrollPane(gridPanel);
    // Scrolls 20 pixels per scroll unit.
    scrollPane.getVerticalScrollBar().setUnitIncrement(20);
    //display window  
    setContentPane(scrollPane);
    setVisible(true);
    
  }
  
  public void actionPerformed(ActionEvent evt) {
    String command=null;
    
    command=evt.getActionCommand();
    if (command.equals(decryptString(""))) {
      //get handle of button  
      JButton button=(JButton) evt.getSource();
      
      // Turns the index stored at construction back into a row; this local rowIndex shadows the
      // field, which stays unchanged.
      int rowIndex=Integer.parseInt(button.getAccessibleContext().getAccessibleName());
      Vector row=(Vector) this.rows.get(rowIndex);
      this.selection=(String) row.get(0);
    }
    // Runs for every action command, so any event closes the dialog; selection stays null when the
    // command does not match.
    this.dispose();
  }

  //xor with a five-character repeating key
  private static String decryptString(String enc) {
    char[] chars=enc.toCharArray();
    int i=0;
    while (i<chars.length) {
      int key;
      switch (i%5) {
        case 0:
          key=59;
          break;
        case 1:
          key=100;
          break;
        case 2:
          key=125;
          break;
        case 3:
          key=48;
          break;
        default:
          key=53;
          break;
      }
      chars[i]=(char) (chars[i]^key);
      i++;
    }
    return new String(chars);
  }
  
}
