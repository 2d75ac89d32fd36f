/*
 * Routes an action event to hideDialog on the given MethodInvokerDialog, which is what its Cancel
 * button does.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener{

  private final MethodInvokerDialog dialog;

  HideDialogListener(MethodInvokerDialog dialog){
    this.dialog=dialog;}

  public void actionPerformed(ActionEvent event){
       dialog.hideDialog(event);
  }
}
