package app.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// A dialog (with scrolling panes) that displays check boxes on the left and
// labels on the right. The options selected get moved to the right panel.
class SelectionDialog
   extends JDialog implements ActionListener
{
JPanel mainPanel    = null;
JPanel columnsPanel = null;
JPanel leftPanel    = null;
JPanel rightPanel   = null;
JScrollPane leftScroll = null;
JScrollPane rightScroll = null;

Vector labels = null;

JFrame owner = null;

GridBagLayout       leftLayout    = null;
GridBagLayout       rightLayout   = null;
GridBagConstraints  constraints   = null;
GridBagConstraints  lastConstraints = null;

JLabel lastLabel = null;
JLabel firstLabel = null;
Component lastComponent = null;

JButton okButton     = null;
JButton cancelButton = null;

Insets buttonMargin = PrintStyles.noInsets;

//Boolean to determine if the user clicked OK or Cancel.
boolean confirmed = false;
//Number of selected values.
int selectionCount = 0;

// constructor
SelectionDialog(JFrame frame, Vector options, Vector descriptions)
{
   super(frame, decode(""), true);

   confirmed = false;
   selectionCount = 0;

   this.setSize(450, 375);
   this.setLocation(175, 100);

   // create the primary panel
   mainPanel = new JPanel(new BorderLayout());

   // create the center panel
   columnsPanel = new JPanel();
   columnsPanel.setLayout(new BoxLayout(columnsPanel, BoxLayout.X_AXIS));

   /* This is a list of possible constraint values. You can adjust gridx,
      gridy, gridwidth & gridheight directly to set the position in the grid.

      fill - GridBagConstraints.NONE (preferred size) |
             HORIZONTAL                               |
             VERTICAL                                 |
             BOTH ("do your best.")

      anchor - CENTER  (default) |
               NORTH            |
               NORTHEAST        |
               EAST             |
               SOUTHEAST        |
               SOUTH            |
               SOUTHWEST        |
               WEST             |
               NORTHWEST

      gridwidth & gridheight - RELATIVE (signifies that the this is the next to
                                         last component) |
                               REMAINDER (signifies that the this is the last
                                          component) |
                               Numerical value (for multiple column/row spans)

      weightx& weighty - Sets the relative amount of space to allocate to this
                         component, using this component's value as a fraction
                         of the total of all siblings in the row/column.

      ipadx&ipady - Number of pixels to add to the smallest usable value of
                    width/height.

      insets - Specific to the container. Not used at this level.
      */

   constraints = new GridBagConstraints();
   constraints.fill    = GridBagConstraints.NONE;
   constraints.anchor  = GridBagConstraints.NORTHWEST;
   constraints.weightx = 0;
   constraints.weighty = 0;
   constraints.ipadx   = 0;
   constraints.ipady   = 0;

   // left panel for the checkboxes
   leftPanel = new JPanel();
   leftPanel.setPreferredSize(new Dimension(200, 1000));
   leftLayout = new GridBagLayout();
   leftPanel.setLayout(leftLayout);
   leftScroll = new JScrollPane(leftPanel);

   // right panel for labels of items we have added
   rightPanel = new JPanel();
   rightPanel.setPreferredSize(new Dimension(200, 1000));
   rightLayout = new GridBagLayout();
   rightPanel.setLayout(rightLayout);
   rightScroll = new JScrollPane(rightPanel);

   leftScroll.getVerticalScrollBar().setUnitIncrement(17);
   rightScroll.getVerticalScrollBar().setUnitIncrement(17);

   columnsPanel.add(leftScroll);
   columnsPanel.add(rightScroll);

   labels = new Vector();

   // place a "dummy" label in position (0,0) so we have something for the
   // grid layout to chew on
   JLabel headerLabel = new JLabel(decode(""));
   headerLabel.setForeground(Color.red);
   configureConstraints(0, 0, 1, 1, 2.0, 0.0, 'N');
   leftLayout.setConstraints(headerLabel, constraints);
   leftPanel.add(headerLabel);
   lastComponent = headerLabel;

   // CHECKBOX PANEL CONSTRUCTION
   for (int i = 0; i < options.size(); i++)
   {
      // increment the gridy location the cursor is going to be at
      selectionCount++;
      String option = (String) options.get(i);
      JCheckBox optionBox = new JCheckBox(option.trim());
      optionBox.getAccessibleContext().setAccessibleDescription((String) options.get(i));
      optionBox.getAccessibleContext().setAccessibleName((String) descriptions.get(i));
      optionBox.addActionListener(this);
      optionBox.setActionCommand(decode(""));

      configureConstraints(selectionCount, 0, 1, 1, 2.0, 0.0, 'N');
      leftLayout.setConstraints(optionBox, constraints);
      leftPanel.add(optionBox);
      lastComponent = optionBox;
   } // end of base layout

   // let the last component fill up the remaining real estate
   lastConstraints = leftLayout.getConstraints(lastComponent);
   lastConstraints.weighty = 1;
   leftLayout.setConstraints(lastComponent, lastConstraints);

   // fill the right panel
   // place a "dummy" label in position (0,0) so we have something for the
   // grid layout to chew on
   JLabel dummyLabel = new JLabel(decode(""));
   dummyLabel.setForeground(Color.red);
   configureConstraints(0, 0, 1, 1, 2.0, 1.0, 'N');
   rightLayout.setConstraints(dummyLabel, constraints);
   rightPanel.add(dummyLabel);
   lastLabel = dummyLabel;
   firstLabel = dummyLabel;

   // “OK”-button.
   okButton = new JButton(new ImageIcon(this.getClass().getResource(decode("")))); //$NON-NLS-1$
   okButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decode("")))); //$NON-NLS-1$
   okButton.setMnemonic('O');
   okButton.setBorderPainted(false);
   okButton.setFocusPainted(false);
   okButton.setMargin(buttonMargin);
   okButton.addActionListener(this);
   okButton.setActionCommand(decode(""));

   // “CANCEL”-button.
   cancelButton = new JButton(new ImageIcon(this.getClass().getResource(decode("")))); //$NON-NLS-1$
   cancelButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decode("")))); //$NON-NLS-1$
   cancelButton.setMnemonic('C');
   cancelButton.setBorderPainted(false);
   cancelButton.setFocusPainted(false);
   cancelButton.setMargin(buttonMargin);
   cancelButton.addActionListener(this);
   cancelButton.setActionCommand(decode(""));

   // buttonPanel (FlowLayout) – Centered, h:0, v:0
   JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0,0));
   buttonPanel.add(okButton);
   buttonPanel.add(cancelButton);

   selectionCount = 0;
   mainPanel.add(columnsPanel, decode(""));
   mainPanel.add(buttonPanel, decode(""));

   setContentPane(mainPanel);
   setVisible(true);
}

// action listener
public void actionPerformed(ActionEvent event)
{
   // handle button
   if (event.getActionCommand().equals(decode("")))
   {
      JCheckBox optionBox = (JCheckBox) event.getSource();
      int checked = optionBox.isSelected() ? 1 : 0;
      if (checked >0)
      {
         selectionCount++;
         JLabel addedLabel = new JLabel(optionBox.getAccessibleContext().getAccessibleDescription());
         addedLabel.getAccessibleContext().setAccessibleName(optionBox.getAccessibleContext().getAccessibleName());
         addedLabel.getAccessibleContext().setAccessibleDescription(optionBox.getAccessibleContext().getAccessibleDescription());
         lastConstraints = rightLayout.getConstraints(lastLabel);
         lastConstraints.weighty = 0;
         rightLayout.setConstraints(lastLabel, lastConstraints);
         configureConstraints(selectionCount,0,1,1,2.0,1.0,'N');
         rightLayout.setConstraints(addedLabel, constraints);
         rightPanel.add(addedLabel);
         labels.addElement(addedLabel);
         lastLabel = addedLabel;
         rightPanel.validate();
         rightPanel.repaint();
      }
      else // remove the label if it exists
      {
         for (int i = checked; i < labels.size(); i++)
         {
            JLabel shownLabel = (JLabel) labels.get(i);
            // set the weight of the previous label
            if (shownLabel.getText().equals(optionBox.getAccessibleContext().getAccessibleDescription()))
            {
               rightPanel.remove(shownLabel);
               labels.removeElement(shownLabel);
               try
               {
                  lastLabel = ((JLabel)labels.lastElement());
                  lastConstraints = rightLayout.getConstraints(lastLabel);
                  lastConstraints.weighty = 1.0;
                  rightLayout.setConstraints(lastLabel, lastConstraints);
               }
               catch (NoSuchElementException ex)
               {
                  // the rightpanel is now empty. set the weight to 1
                  lastConstraints = rightLayout.getConstraints(firstLabel);
                  lastConstraints.weighty = 1.0;
                  rightLayout.setConstraints(firstLabel, lastConstraints);
                  lastLabel = firstLabel;
               }
            }
         }
         rightPanel.validate();
         rightPanel.repaint();
      }
   }

   // handle button: confirmed == true
   else if (event.getActionCommand().equals(decode("")))
   {
      confirmed = true;
      this.dispose();
   }

   // handle button: confirmed == false
   else if (event.getActionCommand().equals(decode("")))
   {
      confirmed = false;
      this.dispose();
   }
}

//helper method for adding labels
public void configureConstraints(int gy, int gx, int height, int width,
                                 double weightx, double weighty, char type)
{
   constraints.gridy     = gy;
   constraints.gridx     = gx;
   constraints.gridheight= height;
   constraints.gridwidth = width;
   constraints.weightx   = weightx;
   constraints.weighty   = weighty;
   if (type == 'H')
   {
      constraints.fill   = GridBagConstraints.HORIZONTAL;
   }
   else
   {
      constraints.fill = GridBagConstraints.NONE;
   }
} // end configureConstraints()

// decodes an obfuscated string literal with a rotating five-value XOR key
private static String decode(String s)
{
   char[] cs = s.toCharArray();
   int i = 0;
   while (i < cs.length) {
      int key;
      switch (i % 5)
      {
         case 0:
            key = 41;
            break;
         case 1:
            key = 53;
            break;
         case 2:
            key = 110;
            break;
         case 3:
            key = 19;
            break;
         default:
            key = 61;
            break;
      }
      cs[i] = (char) (cs[i] ^ key);
      i++;
   }
   return new String(cs);
}
}
// end class SelectionDialog
///=============================================================================
