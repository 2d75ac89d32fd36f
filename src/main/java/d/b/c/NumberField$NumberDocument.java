package d.b.c;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberField$NumberDocument extends PlainDocument{

    private final NumberField owner;
   
    public void insertString(int offset, String s, AttributeSet attributeset) throws BadLocationException {
        char ac2[];
        char ac[] = s.toCharArray();
        int i2 = ac.length;
        char ac1[] = new char[i2];
        int k = 0;
        int i = 0;
        // keep only the digits, beep for every other character
        while( i < i2 ) {
            if(BuildWhere.mode!=0) return;
            char c = ac[i];
            if(BuildWhere.mode==0) {
                if(!Character.isDigit(c)) {
                    NumberField.getToolkit(owner).beep();
                } else {
                    ac2 = ac1;
                    ac2[k++] = ac[i];
                }
            }
            if(BuildWhere.mode!=0){ 
                { NumberField.getToolkit(owner).beep(); } 
                break;
            }
            i++;
        }
       
        super.insertString(offset, new String(ac1, 0, k), attributeset);
    }
    
    protected NumberField$NumberDocument(NumberField numberfield) {
        owner = numberfield;
    }
}
