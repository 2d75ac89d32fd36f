package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousPageListener implements ActionListener{
   private final ResultBrowserPanel panel;

    PreviousPageListener(ResultBrowserPanel resultBrowserPanel){
         panel=resultBrowserPanel;}
    public void actionPerformed (ActionEvent event){
         panel.previousPage (event);}
       }
