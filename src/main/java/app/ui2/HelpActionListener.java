package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener{
  private final MainFrame frame;
  HelpActionListener(MainFrame mainFrame){
    frame=mainFrame;
  }
  public void actionPerformed(ActionEvent event){
    frame.showAboutDialog(event);}
  }
