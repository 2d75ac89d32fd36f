/*
 * A dialog that shows one label and text-field row per parameter, then, on OK, calls the public
 * method named methodName on target by reflection, using the typed-in values. The caller sets
 * target, methodName and parameterTypeNames and calls buildFields. OK then reaches invokeTarget
 * through InvokeTargetListener. invokeTarget resolves the method with getParameterTypes and builds
 * the arguments with getParameterValues. Both of those map each type name, by index, onto String,
 * Short or Date. Cancel hides the dialog through HideDialogListener. When the static flag
 * ResultBrowserPanel.debugMode is set, each loop stops after its first element.
 */
package app.ui2;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class MethodInvokerDialog extends JDialog {
   BorderLayout layout = new BorderLayout();
   JPanel buttonPanel = new JPanel();
   JButton okButton = new JButton();
   JButton cancelButton = new JButton();
   JScrollPane scrollPane = new JScrollPane();
   JPanel fieldsPanel = new JPanel();
   // fieldCount=labels.size()
    int fieldCount;
/*fieldInputs holds the value fields,
filled in buildFields and
read in getParameterValues*/
   Vector fieldInputs = new Vector();
   /**
    * These must be set before OK is pressed, and entry i of parameterTypeNames must describe the
    * field built for row i in buildFields.
    */
   public Object target;
   public String methodName;
   public Vector parameterTypeNames ;

   public MethodInvokerDialog(Frame frame, String title, boolean modal) {
     super(frame, title, modal);
     try {
       initComponents();
       pack();
     }
     catch(Exception ex) {
       ex.printStackTrace();
     }
   }
   /**
    * Delegates to the main constructor with no owner frame, an empty title and non-modal
    * behaviour.
    */
   public MethodInvokerDialog() {
     this(null, "", false);

   }
   /**
    * OK is wired to invokeTarget and Cancel to hideDialog. fieldsPanel sits in the scroll pane's
    * viewport, so long parameter lists scroll.
    */
   void initComponents() throws Exception {
     okButton.setText(decodeString(""));
     okButton.addActionListener(new InvokeTargetListener(this));
     cancelButton.setText(decodeString(""));
     cancelButton.addActionListener(new HideDialogListener(this));
     this.getContentPane().add(buttonPanel, decodeString(""));
     buttonPanel.add(okButton, null);
     buttonPanel.add(cancelButton, null);
     this.getContentPane().add(scrollPane, decodeString(""));
     scrollPane.getViewport().add(fieldsPanel, null);
   }

   /**
    * values needs at least as many entries as labels, or elementAt throws. Row i places the label
    * in column 0 with no weight and the text field in column 1 with weightx 1.0 and horizontal
    * fill, so extra width goes to the fields. For example, three labels give rows 0 to 2.
    */
   public void buildFields(Vector labels, Vector values){
    // fieldCount later bounds getParameterValues. In debug mode only one row is built, and
    // getParameterValues also stops after its first element.
    fieldCount=labels.size();
    GridBagConstraints gridCons = new GridBagConstraints();
    gridCons.insets = new Insets(2,2,2,2);
    gridCons.anchor = GridBagConstraints.WEST;
    fieldsPanel.setLayout(new
    GridBagLayout());//reset layout
    for(int i=0; i < labels.size(); i++){
      JLabel label = new JLabel((String)labels.elementAt(i));
      gridCons.gridx = 0;
      gridCons.gridy = i;
      gridCons.weightx = 0.0;
      gridCons.weighty = 0.0;
      System.out.println(gridCons.gridx);//show grid column
      fieldsPanel.add(label,gridCons);
      gridCons.gridx = 1;
      gridCons.weightx = 1.0;
      gridCons.weighty = 0.0;
      gridCons.fill = GridBagConstraints.HORIZONTAL;
      JTextField valueField = new JTextField((String)values.elementAt(i));
      // Field order matches row order, because getParameterValues reads these fields by index.
      fieldInputs.add(valueField);
      fieldsPanel.add(valueField,gridCons);

     // debug mode is on?
        if(ResultBrowserPanel.debugMode) {
            // yes, just show 1st one
             break;
            }
        }
    }

   /**
    * Outside debug mode a null target is logged and the dialog hides. Any exception from the
    * method lookup, the argument parsing or the called method is only printed. Since hiding
    * happens after invoke returns, a failure leaves the dialog open for correction.
    */
   void invokeTarget(ActionEvent event) {
     boolean debugModeOn = ResultBrowserPanel.debugMode;
     try{
      if(!debugModeOn){//
       if(target ==null){
        System.out.println(decodeString(""));
        this.setVisible(false);
        return;
        }//if target is null
      }//not debug mode

       // getMethod finds only public methods, inherited ones included, and matches parameter
       // classes exactly, so a method taking primitive short does not match Short.class.
       Class clazz = target.getClass();
       System.out.println(
          decodeString("") +  clazz.getName());
       System.out.println(
        decodeString("")+  methodName);
       Method method = clazz.getMethod(methodName, getParameterTypes());
       // An exception thrown by the target method arrives wrapped in InvocationTargetException and
       // ends in the catch below.
       method.invoke(target, getParameterValues());
       setVisible(false);// hide when done
       // debug mode is on?
       if(debugModeOn){//
             System.out.println(
                decodeString(""));
         }//debug mode is on
       setVisible(false);
        }//try
         catch(Exception e)
                    {
                    e.printStackTrace();
                    }
     }//invokeTarget

   /**
    * Each type name is compared, case-insensitively, against three decoded names, in order,
    * yielding String.class, Short.class or Date.class. For example, if the second name matches the
    * Short comparison, slot 1 holds Short.class. Outside debug mode an empty list returns a
    * zero-length array early, after a log line.
    */
   public Class[] getParameterTypes(){
     boolean debugModeOn = ResultBrowserPanel.debugMode;
     Class[] parameterTypes = null;
     int sizeVec=0;
     if(!debugModeOn){
       sizeVec = parameterTypeNames.size();
       if(sizeVec == 0){
          parameterTypes = new Class[0];
          System.out.println(
                  decodeString(""));
          return parameterTypes;
        }
     }
      // In debug mode the array still gets the full list size, but the break after index 0 leaves
      // the later slots unfilled.
      sizeVec = parameterTypeNames.size();
      // one parameter class per type name
      parameterTypes = new Class[sizeVec];
      for(int i=0; i<parameterTypeNames.size(); i++){
       if( ((String) parameterTypeNames.elementAt(i)
       ).equalsIgnoreCase(
      decodeString(""))){
           parameterTypes[i] = String.class;
         }
         else if( ((String) parameterTypeNames.elementAt(i)
         ).equalsIgnoreCase(
         decodeString(""))){
              parameterTypes[i] = Short.class;
            }

             else if( ((String) parameterTypeNames.elementAt(i)
             ).equalsIgnoreCase(
             decodeString(""))){
                  parameterTypes[i] = Date.class;
                }
      if(debugModeOn != false){
       break;//just one repetition in debug mode
      }
        }//loop
             return parameterTypes;
         }  //getParameterTypes()

      /**
       * Uses the same three comparisons in the same order as getParameterTypes, so value i has the
       * class chosen for slot i. A Short field holding "12" yields 12, but "abc" throws
       * NumberFormatException. The Date(String) constructor throws IllegalArgumentException on
       * text it cannot parse.
       */
      public Object[] getParameterValues(){
         boolean debugModeOn = ResultBrowserPanel.debugMode;
            // The length comes from fieldCount, not from parameterTypeNames, so the two must agree
            // for invoke to accept the arguments.
            Object[] parameterValues = new Object[fieldCount];
            for(int i = 0; i < fieldCount; i++){
              if(((String) parameterTypeNames.elementAt(i)
                 ).equalsIgnoreCase(
                  decodeString(""))){
              parameterValues[i] =  ((JTextField) fieldInputs.elementAt(i)).getText();
                 }
              else if(((String)parameterTypeNames.elementAt(i)
                 ).equalsIgnoreCase(
              decodeString(""))){
                      parameterValues[i] = new Short(((JTextField) fieldInputs.elementAt(i)).getText());
                      }
               else if(((String)parameterTypeNames.elementAt(i)
                 ).equalsIgnoreCase(
            decodeString(""))){
                    parameterValues[i] = new Date(((JTextField) fieldInputs.elementAt(i)).getText());
                      }
              // just one repetition in debug mode
              if(debugModeOn) break;
            }
         return parameterValues;
        }


/**
 * Only hides the dialog without disposing it, so the built fields and their values remain for the
 * next showing.
 */
void hideDialog(ActionEvent event) {
    setVisible(false);
}
// decode obfuscated string (not encryption)
  private static String decodeString(String s) {
   // Each char is XORed with one of five key values chosen by its index mod 5, so chars 0 and 5
   // share a key. Applying this method twice returns the input.
   char c[] = s.toCharArray();
   for(int i = 0, j = c.length; i < j; i++)
       c[i] = (char)(c[i] ^ (i % 5 == 0 ? '6' : i % 5 == 1 ? '^' : i % 5 == 2 ? 't' : i % 5 == 3 ? 'j' : 8));
   return new String(c);
       }

}
