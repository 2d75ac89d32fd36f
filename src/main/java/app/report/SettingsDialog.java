/*
 * Shows a modal dialog that lays out rows from a shared Vector as a grid. Each row is a Vector
 * holding three strings and an Integer, and it gets a name label, a prompt label and a combo box.
 * Picking a combo value writes it back as an Integer into element 3 of that row, so the caller's
 * Vector is changed in place. positionWindow must run before any component is added, because it
 * creates the panels, layout and constraints. buildContent then shows the dialog, and since a
 * modal setVisible blocks, the constructor returns only after the dialog closes, with confirmed
 * telling which command closed it.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

class SettingsDialog extends JDialog implements ActionListener, ItemListener
{
  GridBagLayout layout = null;
  GridBagConstraints constraints = null;
  LayoutConstraints layoutHelper = null;
  JPanel            mainPanel = null;
  JPanel            formPanel= null;
  JScrollPane       scrollPane = null;
  /**
   * Same Vector object the caller passed in, so edits made in itemStateChanged are visible to the
   * caller.
   */
  public Vector         rows = null;
  Insets            margins = PrintStyles.noInsets;

  Dimension labelSize = null;
  Dimension fieldSize =  null;
  Dimension comboSize =  null;
  Dimension screenSize = null;

  private static final int DEFAULT_WIDTH = 700;
  private static final int DEFAULT_HEIGHT = 400;
  
  private String[] choices = new String[] {"","",""};
  
  int            posX = 0;
  int            posY = 0;
  int            row = 0;
  /**
   * Index of the last data row; it is -1 for an empty Vector, which no row index matches.
   */
  int            lastIndex = 0;
  boolean           confirmed = false;
  ButtonPanel buttonBar = null;


  SettingsDialog(int x, int y, JFrame frame,  Vector data)
  {
    super(frame, xorDecode(""), true);
    int flag = PopupTextField.flag;
    labelSize = new Dimension();
    fieldSize = new Dimension();
    comboSize = new Dimension();
    row = 0;
    confirmed = false;
    posX = x;
    posY = y;
    rows = data;
    positionWindow();
    lastIndex = rows.size()-1;
    JLabel displayLabel = new JLabel(xorDecode(""));
    displayLabel.setForeground(Color.blue);
    displayLabel.setFont(PrintStyles.italicTextFont);
    // One constraints object is reused for every cell; this works because
    // GridBagLayout.setConstraints keeps its own copy.
    layoutHelper.configure(constraints, row, 0, 1, 1, 0.0, 0.0, 'N');
    layout.setConstraints(displayLabel, constraints);
    formPanel.add(displayLabel);
    JLabel nameLabel = new JLabel(xorDecode(""));
    nameLabel.setForeground(Color.blue);
    nameLabel.setFont(PrintStyles.italicTextFont);
    layoutHelper.configure(constraints, row, 1, 1, 1, 0.0, 0.0, 'N');
    layout.setConstraints(nameLabel, constraints);
    formPanel.add(nameLabel);
    JLabel promptLabel = new JLabel(xorDecode(""));
    promptLabel.setForeground(Color.blue);
    promptLabel.setFont(PrintStyles.italicTextFont);
    layoutHelper.configure(constraints, row, 2, 1, 1, 0.0, 0.0, 'N');
    layout.setConstraints(promptLabel, constraints);
    formPanel.add(promptLabel);
    // Data rows start at grid row 1, since row 0 holds the three header labels.
    for (int j = 0; j < rows.size(); j++)
    {
      row += 1;
      Vector v = (Vector) rows.get(j);
      String display = (String) v.get(0);
      String name = (String) v.get(1);
      String prompt = (String) v.get(2);
      JComponent nameField = new JLabel(name);
      labelSize.setSize(250, 17);
      nameField.setFont(PrintStyles.italicTextFont);
      nameField.setPreferredSize(labelSize);
      layoutHelper.configure(constraints, row, 0, 1, 1, 0.0, 0.0, 'N');
      layout.setConstraints(nameField, constraints);
      formPanel.add(nameField);
      JComponent promptField = new JLabel(xorDecode("") + prompt);
      promptField.setFont(PrintStyles.italicTextFont);
      fieldSize.setSize(350, 17);
      promptField.setPreferredSize(fieldSize);
      layoutHelper.configure(constraints, row, 1, 1, 1, 0.0, 0.0, 'N');
      layout.setConstraints(promptField, constraints);
      formPanel.add(promptField);
      JComboBox displayField = new JComboBox<String>(choices);
      // The accessible name carries the row index as text, which is how itemStateChanged finds
      // which row a combo belongs to.
      displayField.getAccessibleContext().setAccessibleName(Integer.toString(j));
      displayField.setSelectedItem(((Integer)v.get(3)).toString());
      displayField.setFont(PrintStyles.italicTextFont);
      if (flag == 0)
      {
        comboSize.setSize(50, 17);
        displayField.setPreferredSize(comboSize);
        // The listener is added after the initial selection is set, so loading the stored value
        // does not write back into the row.
        displayField.addItemListener(this);
        if (flag == 0)
        {
          // Example: with 3 rows lastIndex is 2, so rows 0 and 1 take the first configuration and
          // row 2 the second.
          if (j != lastIndex)
          {
            layoutHelper.configure(constraints, row, 2, 1, 1, 1.0, 0.0, 'N');
          } else
          {
            // the last row takes up the remaining height
            layoutHelper.configure(constraints, row, 2, 1, 1, 0.0, 1.0, 'N');
            if (flag != 0)
            {
              layoutHelper.configure(constraints, row, 2, 1, 1, 1.0, 0.0, 'N');
            }
          } 
        } 
      } else
      {
        layoutHelper.configure(constraints, row, 2, 1, 1, 1.0, 0.0, 'N');
      } 
      layout.setConstraints(displayField, constraints);
      formPanel.add(displayField);
      // With a nonzero flag only the first data row is added.
      if (flag != 0)
      {
        break;
      }
    } 
    buildContent();
  }

  void positionWindow()
  {
    int flag = PopupTextField.flag;
    screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    int edge = posX + DEFAULT_WIDTH;
    int limit = screenSize.width;
    if (flag == 0)
    {
      if (edge > limit)
      {
        // This simplifies to posX = screen width - 700; for posX 500 on a 1024-wide screen the
        // edge is 1200, so posX becomes 324 and the right edge sits at 1024.
        posX -= posX + DEFAULT_WIDTH - screenSize.width;
      }
      edge = posY + DEFAULT_HEIGHT;
      limit = screenSize.height;
    }
    if (edge > limit)
    {
      // Same clamp vertically: posY becomes screen height - 400 when the bottom edge would go past
      // the screen.
      posY -= posY + DEFAULT_HEIGHT - screenSize.height;
    }
    setLocation(posX, posY);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    mainPanel = new JPanel(new BorderLayout());
    buttonBar = new ButtonPanel();
    // Both buttons report to actionPerformed, which tells them apart by action command.
    buttonBar.openButton.addActionListener(this);
    buttonBar.closeButton.addActionListener(this);
    layoutHelper = new LayoutConstraints();
    constraints = layoutHelper.constraints;
    layout = new GridBagLayout();
    formPanel = new JPanel(layout);
  }


  void buildContent()
  {
    mainPanel.add(buttonBar, xorDecode(""));
    scrollPane = new JScrollPane(formPanel);
    // Each scroll-arrow step moves 20 pixels.
    scrollPane.getVerticalScrollBar().setUnitIncrement(20);
    mainPanel.add(scrollPane, xorDecode(""));
    setContentPane(mainPanel);
    // The dialog is modal, so this call blocks until it is disposed.
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e)
  {
    int flag = PopupTextField.flag;
    // Every action event disposes the dialog; only the first command sets confirmed to true.
    boolean ok = e.getActionCommand().equals(xorDecode(""));
    if (flag == 0)
    {
      if (ok)
      {
        confirmed = true;
        if (flag == 0)
        {
          dispose();
          return;
        }
      } 
      // A second command sets confirmed back to false before closing.
      ok = e.getActionCommand().equals(xorDecode(""));
    }
    if (ok)
    {
      confirmed = false;
    }
    dispose();
  }

  public void itemStateChanged(ItemEvent e)
  {
    JComboBox jComboBox = (JComboBox) e.getSource();
    String sIndex = jComboBox.getAccessibleContext().getAccessibleName();
    int rowIndex = Integer.parseInt(sIndex);
    Vector v =  (Vector) rows.get(rowIndex);
    String sValue = (String) jComboBox.getSelectedItem();
    // Integer.valueOf throws NumberFormatException if the selected choice is not numeric. Both the
    // deselect and the select event of one change write the current selection, so the row ends up
    // with the same value either way.
    v.setElementAt(Integer.valueOf(sValue), 3);
    rows.setElementAt(v,rowIndex);
  }
  // XORs every character with a key that cycles through 5 values
  private static String xorDecode(String ciphertext)
  {
    char[] cipherchars = ciphertext.toCharArray();
    int key_length = 5;
    int length = cipherchars.length;
    int i = 0;
    while (i < length) {
      int k = i % key_length;
      int j = cipherchars[i];
      switch (k)
      {
        case 0:
          k = 84;
          break;

        case 1:
          k = 47;
          break;

        case 2:
          k = 94;
          break;

        case 3:
          k = 91;
          break;

        default:
          k = 7;
      
      }
      j ^= k;
      cipherchars[i] = (char) j;
      i++;
    }
    return (new String(cipherchars));
  }
}
