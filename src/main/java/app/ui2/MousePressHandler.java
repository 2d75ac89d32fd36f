/*
 * On each mouse press, hands the event to ResultBrowserPanel.onListClick; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressHandler extends MouseAdapter{
   private final ResultBrowserPanel panel;
   MousePressHandler(ResultBrowserPanel panel){
      this.panel=panel;}
   public void mousePressed (MouseEvent event){
      panel.onListClick(event);
      }
   }
