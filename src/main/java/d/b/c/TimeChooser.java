/*
 * Shows a modal dialog where the user picks a period, an hour from 1 to 12 and a minute in
 * quarter-hour steps, then writes the 24-hour result as two-digit strings into the given combo
 * boxes. layoutDialog builds and shows the window. actionPerformed counts choices in step and
 * disables each group once it is chosen, and after three choices it converts the time and disposes
 * the dialog. padLeft and padNumber zero-fill text to a width.
 */
package d.b.c;

import app.model.pair.TypedValue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class TimeChooser extends JDialog implements ActionListener{	
    private JPanel contentPanel = null;
    private JPanel hoursPanel = null;
    private JPanel minutesPanel = null;
    private JPanel buttonPanel = null;
    private JButton button = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    private Insets margin = null;
    private final static int dialogWidth = 140;
    private final static int dialogHeight = 120;
    private Dimension screenSize = null;
    /**
     * Holds 0 or 1, set by the first two commands in actionPerformed; 1 moves hours below 12 into
     * the afternoon.
     */
    private int period = 0;
    /**
     * Counts the choices made so far; reaching 3 completes the dialog.
     */
    private int step = 0;
    private int hour = 0;
    private int minute = 0;
    /**
     * These are optional targets and stay null with the three-argument constructor.
     */
    private JComboBox hourBox = null;
    private JComboBox minuteBox = null;
    
    /**
     * The boxes are stored before layoutDialog because the dialog is modal: its setVisible(true)
     * blocks until the dialog is disposed, so the constructor returns only after the user
     * finishes.
     */
    public TimeChooser(int x, int y, JFrame frame, JComboBox hourBox, JComboBox minuteBox) {
        super(frame, decode(""), true);
        margin = new Insets(0, 0, 0, 0);
        period = 0;
        step = 0;
        this.hourBox = hourBox;
        this.minuteBox = minuteBox;
        
        layoutDialog(x, y);
    }
    
    /**
     * Without boxes, the chosen time is kept only in the private hour and minute fields when
     * dispose ends the dialog.
     */
    public TimeChooser(int x, int y, JFrame frame) {
        super(frame, decode(""), true);
        margin = new Insets(0, 0, 0, 0);
        period = 0;
        step = 0;
        layoutDialog(x, y);
    }


    public void layoutDialog(int x, int y) {
        try {
            // Switches the look and feel of the whole application, not just this dialog; a failure
            // is ignored and the current look stays.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch(Exception _ex) {	}
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();	
        // keep the dialog on the screen
        if(BuildWhere.mode==0){	
	        // Example on a 1920-pixel-wide screen: x = 1900 gives 2040 > 1920, so x drops by 120 +
	        // 20 to 1760, leaving a 20-pixel gap at the right edge.
	        if((x + dialogWidth) > screenSize.width) {
	            x -= ((x + dialogWidth) - screenSize.width) + 20;
	        }
	        if((y + dialogHeight) > screenSize.height) {
	            y -= ((y + dialogHeight) - screenSize.height);
	        }
	        // The window is placed 60 pixels above y, and if that would go above the screen, y
	        // becomes 60 so the top lands at 0.
	        if((y - 60) < 0) {
	            y -= y - 60;
	        }
        }
        setSize(dialogWidth, dialogHeight);
        setLocation(x, y - 60);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        hoursPanel = new JPanel(new GridLayout(2, 0));
        minutesPanel = new JPanel(new GridLayout(1, 0));
        buttonPanel = new JPanel(new GridLayout(1, 0));
        // l runs from 1 to 12 across two rows of six, and each button's label and command are its
        // hour number.
        int k = 0;
        int l = 1;
        int i1 = 0;
        // hour buttons 1 to 12 in two rows
        while(i1 < 2) {
            for(int j1 = 0; j1 < 6; j1++) {
            	if(BuildWhere.mode!=0) { TypedValue.enabled = !TypedValue.enabled;}
                button = new JButton();
                button.setMargin(margin);
                button.setText((new StringBuffer()).append("").append(l).toString());
                button.addActionListener(this);
                button.setActionCommand((new StringBuffer()).append("").append(l).toString());
                hoursPanel.add(button);
                l++;
            }
            i1++;
            if(BuildWhere.mode!=0) break;
        }
        // minute buttons in quarter-hour steps
        k = 0;
        // Produces buttons 0, 15, 30 and 45; numbers outside 1 to 12 are how actionPerformed tells
        // minutes from hours.
        while(k < 60) {
            button = new JButton();
            button.setMargin(margin);
            button.setText((new StringBuffer()).append("").append(k).toString());
            button.addActionListener(this);
            button.setActionCommand((new StringBuffer()).append("").append(k).toString());
            minutesPanel.add(button);
            k += 15;
            if(BuildWhere.mode!=0) break;
        }
        okButton = new JButton(decode(""));
        okButton.setMargin(margin);
        okButton.addActionListener(this);
        okButton.setActionCommand(decode(""));
        buttonPanel.add(okButton);
        cancelButton = new JButton(decode(""));
        cancelButton.setMargin(margin);
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand(decode(""));
        buttonPanel.add(cancelButton);
        // This invisible spacer keeps the icon button in the fourth column of the one-row grid.
        button = new JButton("");
        button.setMargin(margin);
        button.setVisible(false);
        buttonPanel.add(button);
        // getResource looks the icon up on the classpath relative to this class's package.
        button = new JButton(new ImageIcon(getClass().getResource(decode(""))));
        button.setMargin(margin);
        button.addActionListener(this);
        button.setToolTipText(decode(""));
        button.setActionCommand(decode(""));
        buttonPanel.add(button);
        contentPanel.add(hoursPanel);
        contentPanel.add(minutesPanel);
        contentPanel.add(buttonPanel);
        setContentPane(contentPanel);
        // Because the dialog is modal, this call blocks until dispose runs in actionPerformed or
        // the window is closed.
        setVisible(true);
    }

   
    /**
     * Each pick moves step forward once. A chosen hour or minute disables its whole panel, and a
     * period command disables okButton and cancelButton, so one of each brings step to 3. The
     * reset command returns step to 0 and re-enables everything, keeping earlier hour, minute and
     * period values until they are overwritten.
     */
    public void actionPerformed(ActionEvent actionevent) {
        if(actionevent.getActionCommand().equals(decode(""))) {
            period = 0;
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
            step++;
            contentPanel.validate();
            contentPanel.repaint();
        }
        else if(actionevent.getActionCommand().equals(decode(""))) {
            period = 1;
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
            step++;
            contentPanel.validate();
            contentPanel.repaint();
        }
        else if(actionevent.getActionCommand().equals(decode(""))) {
            step = 0;
            Component acomponent[] = hoursPanel.getComponents();
            int i = 0;
            while(i < acomponent.length) {
                acomponent[i].setEnabled(true);
                i++;
                if(BuildWhere.mode!=0) break; 
            }
            acomponent = minutesPanel.getComponents();
            i = 0;
            while(i < acomponent.length) {
                acomponent[i].setEnabled(true);
                i++;
                if(BuildWhere.mode!=0) break; 
            }
            okButton.setEnabled(true);
            cancelButton.setEnabled(true);
            contentPanel.validate();
            contentPanel.repaint();
        }
        else {
            String s = actionevent.getActionCommand();
            // Any command not matched above must be numeric, or parseInt throws
            // NumberFormatException.
            int j = Integer.parseInt(actionevent.getActionCommand());
       
            if(BuildWhere.mode==0){
                // Values 1 to 12 are hours; 0, 15, 30 and 45 fall here as minutes.
                if(j < 1 || j > 12) {
                    minute = Integer.parseInt(s);
                    Component acomponent1[] = minutesPanel.getComponents();
                    int k = 0;
                    while(k < acomponent1.length)  {
                        acomponent1[k].setEnabled(false);
                        k++;
                        if(BuildWhere.mode!=0) break;
                    }
                    step++;
                }
                else
                {
                    hour = Integer.parseInt(s);
                    Component acomponent2[] = hoursPanel.getComponents();
                    int l = 0;
                    while(l < acomponent2.length) {
                        acomponent2[l].setEnabled(false);
                        l++;
                        if(BuildWhere.mode!=0) break;
                    }
                    step++;             
                }
                contentPanel.validate();
            }
            contentPanel.repaint();
        }
        // period, hour and minute chosen: convert to 24-hour time and hand over to the boxes, if given
        if(step == 3) {
            if(period == 1 && hour < 12)
                hour += 12;
            if(period == 0 && hour == 12)
                hour -= 12;
            if(hourBox != null)
                hourBox.setSelectedItem(padLeft(Integer.toString(hour), 2));
            if(minuteBox != null)
                minuteBox.setSelectedItem(padLeft(Integer.toString(minute), 2));
            dispose();
        }
    }

    /**
     * Prepends '0' until s reaches width, so "7" with width 2 gives "07". Text that is already
     * width long or longer is returned unchanged and never cut.
     */
    public static final String padLeft(String s, int width) {
        StringBuffer stringbuffer = new StringBuffer(s);
        int j = width - s.length();
        int k = 0;
        do {
            if(k >= j)
                break;
            stringbuffer.insert(0, '0');
            k++;
            if(BuildWhere.mode!=0) return stringbuffer.toString();
        } while(true);
        return stringbuffer.toString();
    }
    
    public static final String padNumber(int number, int width) { return padLeft(Integer.toString(number), width);}

	// XOR each character with a five-value rolling key
	private static String decode(String en) {
		// XOR is its own inverse, so the same routine restores the input, and empty input returns
		// an empty string.
		char[] c = en.toCharArray();
		int dl = c.length;
		int q = 0;
		while (q < dl) {
			int key;
			switch (q % 5) {
				case 0: key = 70; break;
				case 1: key = 104; break;
				case 2: key = 117; break;
				case 3: key = 76; break;
				default: key = 24; break;
			}
			c[q] = (char) (c[q] ^ key);
			q++;
		}
		return(new String(c));
	}
}
