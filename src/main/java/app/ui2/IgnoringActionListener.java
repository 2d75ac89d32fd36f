/*
 * Passes action events to MainFrame.ignoreAction, whose empty body drops them; it is attached to
 * the frame's menu.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IgnoringActionListener implements ActionListener{
  private final MainFrame frame;
  IgnoringActionListener(MainFrame mainFrame){
    frame=mainFrame;
  }
  public void actionPerformed(ActionEvent event){
    frame.ignoreAction(event);}
  }
