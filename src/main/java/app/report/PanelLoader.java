/*
 * Runs on its own thread to build an ExplorerPanel for its RecordEditor owner and put it into the
 * owner's content panel. When PopupTextField.flag is 0 it first swaps the panel's contents for a
 * centered label, lowers its own priority and locks owner.lock; otherwise it locks the content
 * panel itself. Under the lock it stops early if a stop was requested, otherwise it builds the
 * explorer from the owner's connection, type names, separator and current name, then shows it.
 * Both the early return and the normal end clear owner.loaderThread.
 */
package app.report;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

class PanelLoader extends Thread
{
  private final RecordEditor                     owner;
  public void run()
  {
    // Read once into a local so every branch in this run sees the same value.
    int flag = PopupTextField.flag;
    Object lockObject;
    if (flag == 0)
    {
      if (owner.getHasResults())
      {
        owner.logger.write(xorDecode(""));
      }
      if (owner.getContentPanel() != null)
      {
        owner.getContentPanel().removeAll();
        owner.getContentPanel().add(new JLabel(xorDecode(""), SwingConstants.CENTER), xorDecode(""));
        owner.getContentPanel().validate();
        owner.getContentPanel().repaint();
      }
      // Only this loader thread is lowered, so building the explorer competes less with other
      // threads.
      Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
      lockObject = owner.lock;
    } else
    {
      lockObject = owner.getContentPanel();
    }
    synchronized (lockObject)
    {
      // Checked after the lock is taken, so a stop requested while this thread waited for the lock
      // is still honored.
      if (owner.isStopRequested())
      {
        owner.loaderThread = null;
        return;
      }
      try
      {
        owner.setExplorer(new ExplorerPanel(owner.getConnection(), owner.getEnabledTypeNames(), owner.getSeparator(), owner.getCurrentName()));
        owner.getExplorer().navigator = owner.navigator;
        owner.getExplorer().setMinimumSize(new Dimension(0, 0));
        // A zero minimum lets the enclosing layout shrink the explorer freely, while 120 by 550 is
        // what it asks for.
        owner.getExplorer().setPreferredSize(new Dimension(120, 550));
        owner.setDirty(false);
        boolean showExplorer = true;
        if (flag == 0)
        {
          if (owner.getHasResults())
          {
            owner.logger.write(xorDecode(""));
          }
        }
        // wait until the content panel exists, then show the explorer in it
        while (owner.getContentPanel() == null)
        {
          // The wait releases owner.lock for up to 2 seconds per round, so other threads can use
          // it; on each wake-up the loop checks the content panel again.
          owner.lock.wait(2000L);
          if (flag != 0)
          {
            showExplorer = false;
            break;
          }
        }
        if (showExplorer)
        {
          owner.getContentPanel().removeAll();
          owner.getContentPanel().add(owner.getExplorer(), xorDecode(""));
          owner.getContentPanel().validate();
          owner.getContentPanel().repaint();
        }
      }
      catch (InterruptedException ex)
      {
      }
    }
    // Reached after a normal finish or an interrupted wait, so in either case the owner sees no
    // loader running.
    owner.loaderThread = null;
  }

  PanelLoader(RecordEditor mainWindow)
  {
    owner = mainWindow;
  }
  // XORs every character with a key that cycles through 5 values
  private static String xorDecode(String ciphertext)
  {
    char[] cipherchars = ciphertext.toCharArray();
    int key_length = 5;
    int length = cipherchars.length;
    int i = 0;
    while (i < length) {
      // Position i uses key slot i % 5, so in a 7-character string positions 5 and 6 reuse the
      // keys of slots 0 and 1 (21 and 117).
      int k = i % key_length;
      int j = cipherchars[i];
      switch (k)
      {
        case 0:
          k = 21;
          break;

        case 1:
          k = 117;
          break;

        case 2:
          k = 92;
          break;

        case 3:
          k = 116;
          break;

        default:
          k = 60;
      
      }
      // XOR with the same key twice gives back the input, so this routine also reverses its own
      // output.
      j ^= k;
      cipherchars[i] = (char) j;
      i++;
    }
    return (new String(cipherchars));
  }
}
