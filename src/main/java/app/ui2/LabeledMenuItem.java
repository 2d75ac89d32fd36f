package app.ui2;

import javax.swing.JMenuItem;

/* menu item that carries a label, a dialog
* and the target and method name for that dialog
*/
public class LabeledMenuItem extends JMenuItem implements Labeled{
public void setItemLabel(String labelText){ label = labelText;
}
String label;
public String getItemLabel(){
return label
;
}

public MethodInvokerDialog dialog;
public Object target;// stores ref to Object
public String methodName;
}
