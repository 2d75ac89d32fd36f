/*
 * Turns every action event into a call to onConnect on the ResultBrowserPanel it was constructed
 * with.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TertiaryActionListener implements ActionListener{
  private final ResultBrowserPanel panel;

  TertiaryActionListener(ResultBrowserPanel resultBrowserPanel){
    panel=resultBrowserPanel;}
  public void actionPerformed(ActionEvent event){
        panel.onConnect(event);}
}
