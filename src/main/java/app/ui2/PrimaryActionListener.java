/*
 * Turns every action event into a call to nextPage on the ResultBrowserPanel it was constructed
 * with.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener{
   private final ResultBrowserPanel panel;

   PrimaryActionListener(ResultBrowserPanel resultBrowserPanel){
     panel = resultBrowserPanel;
   }
   public void actionPerformed(ActionEvent event){
      panel.nextPage(event);}
}
