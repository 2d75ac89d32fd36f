/*
 * A combo box whose preferred size is picked by its size code from fixed PrintStyles dimensions,
 * and which sets its selection when F2 or F8 is pressed. The code is set once in the constructor,
 * and each of the three constructors also registers the box as its own key listener.
 */
package app.report;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JComboBox;

public class SizedComboBox extends JComboBox implements KeyListener
{

  int sizeCode = 0;
  Dimension  preferredSize = null;

  SizedComboBox(int sc)
  {
    super();
    sizeCode = sc;
    addKeyListener(this);
  }

  SizedComboBox(Object[] a, int sc)
  {
    super(a);
    sizeCode = sc;
    addKeyListener(this);
  }

  SizedComboBox(Vector v, int sc)
  {
    super(v);
    sizeCode = sc;
    addKeyListener(this);
  }


  /**
   * The superclass size is never consulted, and the size table is read only when the flag is 0.
   */
  public Dimension getPreferredSize()
  {
    int flag = PopupTextField.flag;
    if (flag == 0)
    {
      // Codes 40 to 200 in steps of 20 map to sizes, for example 100 to buttonSize100. Any other
      // code leaves preferredSize as it was, which is null unless an earlier call had set it.
      switch (sizeCode)
      {
        case 40:
          preferredSize = PrintStyles.smallButtonSize;
          break;

        case 60:
          preferredSize = PrintStyles.buttonSize60;
          break;

        case 80:
          preferredSize = PrintStyles.buttonSize80;
          break;

        case 100:
          preferredSize = PrintStyles.buttonSize100;
          break;

        case 120:
          preferredSize = PrintStyles.buttonSize120;
          break;

        case 140:
          preferredSize = PrintStyles.buttonSize140;
          break;

        case 160:
          preferredSize = PrintStyles.buttonSize160;
          break;

        case 180:
          preferredSize = PrintStyles.buttonSize180;
          break;

      case 200:
        preferredSize = PrintStyles.buttonSize200;
        break;

      }
    }
    return preferredSize;
  }

  public void keyPressed(KeyEvent e)
  {
    int flag = PopupTextField.flag;
    int keyCode = e.getKeyCode();
    int key = KeyEvent.VK_F2;
    if (flag == 0)
    {
      if (keyCode == key)
      {
        // F2 selects the item equal to the component's name, then returns, so one key press never
        // reaches the F8 branch.
        setSelectedItem(getName());
        if (flag == 0)
        {
          return;
        }
      } 
      keyCode = e.getKeyCode();
      key = KeyEvent.VK_F8;
    }
    if (keyCode == key)
    {
      setSelectedItem("");
    }
  }

  /**
   * KeyListener requires these two methods; they do nothing.
   */
  public void keyReleased(KeyEvent keyEvent) {}

  public void keyTyped(KeyEvent keyEvent) {}
}
