/*
 * Sends an action event to MethodInvokerDialog.invokeTarget, which calls the dialog's configured
 * method on its target by reflection.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//see MethodInvokerDialog.initComponents
class InvokeTargetListener implements ActionListener{

  private final MethodInvokerDialog dialog;

  InvokeTargetListener(MethodInvokerDialog dialog){
      this.dialog=dialog;
  }
  public void actionPerformed(ActionEvent event){
    dialog.invokeTarget(event);
  }
}
