package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextPageListener implements ActionListener{
   private final ResultBrowserPanel panel;

   NextPageListener(ResultBrowserPanel resultBrowserPanel){
     panel = resultBrowserPanel;
   }
   public void actionPerformed(ActionEvent event){
      panel.nextPage(event);}
}
