/*
 * Presents a modal column picker: the left scroll pane lists two check boxes per column, the first
 * captioned with the column text, and the right scroll pane shows a label pair for each column
 * currently added. The event handler tests the action command against four strings in order: one
 * branch adds or removes a label pair for a check box, keeping selectedLabels and valueLabels
 * index-aligned; another sets or clears text on value labels whose accessible name matches; the
 * last two set confirmed and dispose. In each GridBagLayout only the bottom row carries vertical
 * weight, so rows stay packed at the top.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class ChoiceDialog2 extends JDialog implements ActionListener {

  JPanel contentPanel=null;
  JPanel listPanel=null;
  JPanel checkPanel=null;
  JPanel labelPanel=null;
  JPanel spacerPanel=null;
  JPanel footerPanel=null;
  JScrollPane checkScroll=null;
  JScrollPane labelScroll=null;

  /**
   * selectedLabels and valueLabels run in parallel: element i of each belongs to the same listed
   * column, and a removal drops both at the same index.
   */
  Vector selectedLabels=null;
  Vector valueLabels=null;
  GridBagLayout checkLayout=null;
  GridBagLayout labelLayout=null;
  /**
   * configureCell rewrites cellConstraints before each setConstraints call, and GridBagLayout
   * copies it, so reuse does not tie components together; tempConstraints holds copies from
   * getConstraints that are edited and written back.
   */
  GridBagConstraints cellConstraints=null;
  GridBagConstraints tempConstraints=null;
  /**
   * lastLabel and lastValueLabel track the bottom row of the right panel, the only one given
   * weighty 1; firstLabel and firstValueLabel are the header labels, which take that role again
   * once every row is removed.
   */
  JLabel lastLabel=null;
  JLabel lastValueLabel=null;
  JLabel firstLabel=null;
  JLabel firstValueLabel=null;
  JButton okButton=null;
  JButton cancelButton=null;
  Component lastCheck=null;
  Component lastValueCheck=null;
  Insets buttonMargin=PrintStyles.noInsets;

  boolean confirmed=false;
  /**
   * Counts rows while the left panel is built, then is reset to 0 and reused as the next grid row
   * for labels added on the right; it only grows, so a removed row leaves an empty grid row that
   * GridBagLayout gives no height.
   */
  int rowCount=0;
  /**
   * columnNames needs at least as many entries as columnList, since entry i of each is read
   * together.
   */
  ChoiceDialog2(JFrame owner,Vector columnList,Vector columnNames) {
    super(owner,decryptString(""),true);
    this.confirmed=false;
    this.rowCount=0;
    this.setSize(450, 375);
    this.setLocation(175,100);

    this.contentPanel=new JPanel(new BorderLayout());
    this.listPanel=new JPanel();
    this.listPanel.setLayout(new BoxLayout(this.listPanel,BoxLayout.X_AXIS));
    this.cellConstraints=new GridBagConstraints();
    this.cellConstraints.fill=GridBagConstraints.NONE;
    this.cellConstraints.anchor=GridBagConstraints.NORTHWEST;
    this.cellConstraints.weightx=0;
    this.cellConstraints.weighty=0;
    this.cellConstraints.ipadx=0;
    this.cellConstraints.ipady=0;

    this.checkPanel=new JPanel();
    // Preferred height is fixed at 1000 pixels, so the scrollable range does not follow the number
    // of rows.
    this.checkPanel.setPreferredSize(new Dimension(200,1000));
    this.checkLayout=new GridBagLayout();
    this.checkPanel.setLayout(this.checkLayout);
    this.checkScroll=new JScrollPane(this.checkPanel);

    //right scroll panel
    this.labelPanel=new JPanel();
    this.labelPanel.setPreferredSize(new Dimension(200,1000));
    this.labelLayout=new GridBagLayout();
    this.labelPanel.setLayout(this.labelLayout);
    this.labelScroll=new JScrollPane(this.labelPanel);

    //mouse wheel in scroll
    this.checkScroll.getVerticalScrollBar().setUnitIncrement(17);
    this.labelScroll.getVerticalScrollBar().setUnitIncrement(17);

    this.listPanel.add(this.checkScroll);
    this.listPanel.add(this.labelScroll);

    //add the label panel and header...(vectors keep added labels)
    this.selectedLabels=new Vector();
    this.valueLabels=new Vector();
    JComponent tempLabel=new JLabel(decryptString(""));
    JComponent valueLabel=new JLabel(decryptString(""));
    tempLabel.setForeground(Color.red);
    valueLabel.setForeground(Color.red);

    // Arguments are row, column, height, width, weightx, weighty and fill; column 0 gets weightx 2
    // and column 1 weightx 1, so spare width splits two to one, and every row in both panels
    // repeats this.
    this.configureCell(0,0,1,1,2,0,'N');
    this.checkLayout.setConstraints(tempLabel,this.cellConstraints);
    this.checkPanel.add(tempLabel);
    this.lastCheck=tempLabel;
    this.configureCell(0,1,1,1,1,0,'N');
    this.checkLayout.setConstraints(valueLabel,this.cellConstraints);
    this.checkPanel.add(valueLabel);
    this.lastValueCheck=valueLabel;

    for (int i=0;i<columnList.size();i++) {
      this.rowCount++;
      String tempStr=(String) columnList.get(i);
      // The caption is trimmed for display, while the accessible description keeps the untrimmed
      // text, which later becomes the right-hand label's text and the key for finding it on
      // removal; the accessible name carries the matching columnNames entry.
      JCheckBox columnCheck=new JCheckBox(tempStr.trim());
      columnCheck.getAccessibleContext().setAccessibleDescription((String) columnList.get(i));
      columnCheck.getAccessibleContext().setAccessibleName((String) columnNames.get(i));
      columnCheck.addActionListener(this);
      columnCheck.setActionCommand(decryptString(""));

      this.configureCell(this.rowCount,0,1,1,2,0,'N');
      this.checkLayout.setConstraints(columnCheck,this.cellConstraints);
      this.checkPanel.add(columnCheck);
      this.lastCheck=columnCheck;

      // The uncaptioned box shares the column's accessible name, which is how its events find the
      // matching value label.
      JCheckBox valueCheck=new JCheckBox("");
      valueCheck.getAccessibleContext().setAccessibleName((String) columnNames.get(i));
      valueCheck.addActionListener(this);
      valueCheck.setActionCommand(decryptString(""));

      this.configureCell(this.rowCount,1,1,1,1,0,'N');
      this.checkLayout.setConstraints(valueCheck,this.cellConstraints);
      this.checkPanel.add(valueCheck);
      this.lastValueCheck=valueCheck;
    }

    // getConstraints returns a copy, so weighty must be written back with setConstraints; weighty
    // 1 on the bottom row of each column sends all spare height below it, and with an empty
    // columnList the header labels take this weight.
    this.tempConstraints=this.checkLayout.getConstraints(this.lastCheck);
    this.tempConstraints.weighty=1;
    this.checkLayout.setConstraints(this.lastCheck,this.tempConstraints);

    this.tempConstraints=this.checkLayout.getConstraints(this.lastValueCheck);
    this.tempConstraints.weighty=1;
    this.checkLayout.setConstraints(this.lastValueCheck,this.tempConstraints);


    //labels...
    tempLabel=new JLabel(decryptString(""));
    valueLabel=new JLabel(decryptString(""));
    tempLabel.setForeground(Color.red);
    valueLabel.setForeground(Color.red);

    // The right panel starts with only its header labels, both with weighty 1, until a row is
    // added.
    this.configureCell(0,0,1,1,2,1,'N');
    this.labelLayout.setConstraints(tempLabel,this.cellConstraints);
    this.labelPanel.add(tempLabel);
    this.lastLabel=(JLabel) tempLabel;
    this.firstLabel=(JLabel) tempLabel;

    this.configureCell(0,1,1,1,1,1,'N');
    this.labelLayout.setConstraints(valueLabel,this.cellConstraints);
    this.labelPanel.add(valueLabel);
    this.lastValueLabel=(JLabel) valueLabel;
    this.firstValueLabel=(JLabel) valueLabel;


    //end here, put in buttons..
    this.okButton=new JButton(new ImageIcon(this.getClass().getResource(decryptString(""))));
    this.okButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decryptString(""))));
    this.okButton.setMnemonic('O');
    this.okButton.setBorderPainted(false);
    this.okButton.setFocusPainted(false);
    this.okButton.setMargin(this.buttonMargin);
    this.okButton.addActionListener(this);
    this.okButton.setActionCommand(decryptString(""));

    this.cancelButton=new JButton(new ImageIcon(this.getClass().getResource(decryptString(""))));

    this.cancelButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decryptString(""))));
    this.cancelButton.setMnemonic('C');
    this.cancelButton.setBorderPainted(false);
    this.cancelButton.setFocusPainted(false);
    this.cancelButton.setMargin(this.buttonMargin);
    this.cancelButton.addActionListener(this);
    this.cancelButton.setActionCommand(decryptString(""));

    Container footerPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    footerPanel.add(this.okButton);
    footerPanel.add(this.cancelButton);

    // Reset so the first row added to the right panel uses grid row 1, just under its header.
    this.rowCount=0;
    this.contentPanel.add(this.listPanel,decryptString(""));
    this.contentPanel.add(footerPanel,decryptString(""));

    this.setContentPane(this.contentPanel);
    this.setVisible(true);
  }

  //event handler
  public void actionPerformed(ActionEvent event) {
    if (event.getActionCommand().equals(decryptString(""))) {
      JCheckBox check=(JCheckBox) event.getSource();
      int state=0;
      if (check.isSelected())
        state=1;

      if (state==1) {
        //add a new component to the column list...
        this.rowCount=this.rowCount+1;
        JLabel tempLabel=new JLabel(check.getAccessibleContext().getAccessibleDescription());
        tempLabel.getAccessibleContext().setAccessibleName(check.getAccessibleContext().getAccessibleName());
        tempLabel.getAccessibleContext().setAccessibleDescription(check.getAccessibleContext().getAccessibleDescription());

        //turn off spring of last label..
        this.tempConstraints=this.labelLayout.getConstraints(this.lastLabel);
        this.tempConstraints.weighty=0;
        this.labelLayout.setConstraints(this.lastLabel,this.tempConstraints);

        //add on new label
        this.configureCell(this.rowCount,0,1,1,2,1,'N');
        this.labelLayout.setConstraints(tempLabel,this.cellConstraints);
        this.labelPanel.add(tempLabel);
        this.selectedLabels.addElement(tempLabel);
        this.lastLabel=tempLabel;

        // The value label always starts empty; its text is only set later by the branch that
        // matches labels by accessible name.
        JLabel tempEmptyLabel=new JLabel("");
        tempEmptyLabel.getAccessibleContext().setAccessibleName(check.getAccessibleContext().getAccessibleName());

        //turn off weighty in last value label..
        this.tempConstraints=this.labelLayout.getConstraints(this.lastValueLabel);
        this.tempConstraints.weighty=0;
        this.labelLayout.setConstraints(this.lastValueLabel,this.tempConstraints);

        //turn on weighty in this value label
        this.configureCell(this.rowCount,1,1,1,1,1,'N');
        this.labelLayout.setConstraints(tempEmptyLabel,this.cellConstraints);
        this.labelPanel.add(tempEmptyLabel);
        this.valueLabels.addElement(tempEmptyLabel);
        this.lastValueLabel=tempEmptyLabel;


        //repaint...
        this.labelPanel.validate();
        this.labelPanel.repaint();
      }
      else {
        //remove a component from the column list
        //when remove must fix layout for last label and row...cant just remove it
        for (int i=0;i<this.selectedLabels.size();i++) {
          JLabel tempLabel=(JLabel) this.selectedLabels.get(i);
          if (tempLabel.getText().equals(check.getAccessibleContext().getAccessibleDescription())) {
            //remove it from panel and vector
            this.labelPanel.remove(tempLabel);
            this.selectedLabels.removeElement(tempLabel);

            // Index i still points at the paired value label because only selectedLabels has been
            // shortened so far.
            JLabel tempEmptyLabel=(JLabel) this.valueLabels.get(i);
            this.labelPanel.remove(tempEmptyLabel);
            this.valueLabels.removeElement(tempEmptyLabel);

            //turn on spring..
            try {
              this.lastLabel=(JLabel) this.selectedLabels.lastElement();
              this.tempConstraints=this.labelLayout.getConstraints(this.lastLabel);
              this.tempConstraints.weighty=1;
              this.labelLayout.setConstraints(this.lastLabel,this.tempConstraints);

              //do value label
              this.lastValueLabel=(JLabel) this.valueLabels.lastElement();
              this.tempConstraints=this.labelLayout.getConstraints(this.lastValueLabel);
              this.tempConstraints.weighty=1;
              this.labelLayout.setConstraints(this.lastValueLabel,this.tempConstraints);

            }
            catch (NoSuchElementException e) {
              //restart back to the nothing...original labels
              this.tempConstraints=this.labelLayout.getConstraints(this.firstLabel);
              this.tempConstraints.weighty=1;
              this.labelLayout.setConstraints(this.firstLabel,this.tempConstraints);
              this.lastLabel=this.firstLabel;

              //do value label
              this.tempConstraints=this.labelLayout.getConstraints(this.firstValueLabel);
              this.tempConstraints.weighty=1;
              this.labelLayout.setConstraints(this.firstValueLabel,this.tempConstraints);
              this.lastValueLabel=this.firstValueLabel;
            }
          }
        }

        //repaint...
        this.labelPanel.validate();
        this.labelPanel.repaint();
      }
    }

    else if (event.getActionCommand().equals(decryptString(""))) {
      JCheckBox check=(JCheckBox) event.getSource();
      int state=0;
      if (check.isSelected())
        state=1;

      if (state==1) {
        //mark the value label of this column
        for (int i=0;i<this.valueLabels.size();i++) {
          JLabel tempEmptyLabel=(JLabel) this.valueLabels.get(i);
          if (tempEmptyLabel.getAccessibleContext().getAccessibleName().equals(check.getAccessibleContext().getAccessibleName()))
            tempEmptyLabel.setText(decryptString(""));
        }

        this.labelPanel.validate();
        this.labelPanel.repaint();
      }
      else {

        for (int i=0;i<this.valueLabels.size();i++) {
          JLabel tempEmptyLabel=(JLabel) this.valueLabels.get(i);
          if (tempEmptyLabel.getAccessibleContext().getAccessibleName().equals(check.getAccessibleContext().getAccessibleName()))
            tempEmptyLabel.setText("");
        }
        //repaint...
        this.labelPanel.validate();
        this.labelPanel.repaint();
      }

    }

    else if (event.getActionCommand().equals(decryptString(""))) {
      //ok
      this.confirmed=true;
      // Disposing ends the modal setVisible call in the constructor, so confirmed can be read once
      // the constructor returns.
      this.dispose();
    }
    else if (event.getActionCommand().equals(decryptString(""))) {
      //cancel
      this.confirmed=false;
      this.dispose();
    }

  }

  /**
   * Only 'H' gives horizontal fill; any other code, including the 'N' used throughout, leaves
   * components at their preferred size, and the anchor and padding set in the constructor are
   * never changed here.
   */
  public void configureCell(int row, int col, int height, int width, double weightx, double weighty, char fill) {
    this.cellConstraints.gridy=row;
    this.cellConstraints.gridx=col;
    this.cellConstraints.gridheight=height;
    this.cellConstraints.gridwidth=width;
    this.cellConstraints.weightx=weightx;
    this.cellConstraints.weighty=weighty;
    if (fill=='H')
      this.cellConstraints.fill=GridBagConstraints.HORIZONTAL;
    else
      //any other fill code...
      this.cellConstraints.fill=GridBagConstraints.NONE;
  }

  //xor with a five-character repeating key
  private static String decryptString(String enc) {
    char[] chars=enc.toCharArray();
    int i=0;
    while (i<chars.length) {
      int key;
      switch (i%5) {
        case 0:
          key=36;
          break;
        case 1:
          key=110;
          break;
        case 2:
          key=21;
          break;
        case 3:
          key=32;
          break;
        default:
          key=56;
          break;
      }
      chars[i]=(char) (chars[i]^key);
      i++;
    }
    return new String(chars);
  }
}
