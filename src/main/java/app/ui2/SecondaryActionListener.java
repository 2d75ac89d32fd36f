/*
 * Turns every action event into a call to previousPage on the ResultBrowserPanel it was
 * constructed with.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener{
   private final ResultBrowserPanel panel;

    SecondaryActionListener(ResultBrowserPanel resultBrowserPanel){
         panel=resultBrowserPanel;}
    public void actionPerformed (ActionEvent event){
         panel.previousPage (event);}
       }
