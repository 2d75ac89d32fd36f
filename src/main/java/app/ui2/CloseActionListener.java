/*
 * Forwards every action event to closeWindow on the given MainFrame, which hides and disposes that
 * frame.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener{

  private final MainFrame frame;

  CloseActionListener(MainFrame mainFrame){
     frame=mainFrame;
  }

  public void actionPerformed(ActionEvent event){
    frame.closeWindow(event);
  }
}
