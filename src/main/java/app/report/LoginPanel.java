/*
 * Builds a fixed-size login panel from a vertical stack of rows: logo, caption, password field, OK
 * and Cancel image buttons, a progress label and bar, and a red status line. The stack and a
 * version label from PrintStyles go into separate BorderLayout regions. The panel listens for keys
 * on its own password field and turns Enter into a click on the login button, so any listeners on
 * that button run for Enter as well as for the mouse. Resource names, caption text and layout
 * positions all pass through decodeString, a per-character XOR, when the panel is built.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;

class LoginPanel extends JPanel implements KeyListener {

    // variable declarations
    JPanel mainPanel = null;

    /**
     * These fields are package-private and stay null until the constructor fills them, so other
     * classes in the package can reach the components only after construction.
     */
    JPanel imagePanel = null;
    JPanel captionPanel = null;
    JPanel passwordPanel = null;
    JPanel buttonPanel = null;
    JPanel labelPanel = null;
    JPanel progressPanel = null;
    JPanel statusPanel = null;

    JLabel logoLabel = null;
    JLabel captionLabel = null;
    JLabel progressLabel = null;
    JLabel statusLabel = null;

    JButton loginButton = null;
    JButton cancelButton = null;

    JPasswordField passwordField = null;
    JProgressBar progressBar = null;

    URL imageUrl = null;

    // constructor
    LoginPanel(int width, int height) {

        // initialize panel components
        setPreferredSize(new Dimension(width, height));
        // BorderLayout lets the main stack and the version label take separate regions, named by
        // the decoded constraint strings further down.
        setLayout(new BorderLayout());
        setBorder(new BevelBorder(BevelBorder.LOWERED));
        mainPanel = new JPanel();
        // The Y_AXIS BoxLayout stacks the seven row panels from top to bottom in the order they
        // are added at the end of the constructor.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));


        // add image panel
        imagePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // getResource resolves the decoded name relative to this class's package, and the
        // ImageIcon is built from the URL it returns.
        logoLabel = new JLabel(new ImageIcon(getClass().getResource(decodeString(""))));
        imagePanel.add(logoLabel);

        // add caption panel
        captionPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        captionLabel = new JLabel(decodeString(""));
        captionPanel.add(captionLabel);

        // add password panel
        passwordPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        passwordField = new JPasswordField(20);

        // Registering the panel itself as the key listener is what sends Enter in the password
        // field to keyPressed.
        passwordField.addKeyListener(this);
        passwordPanel.add(passwordField);

        // add button panel
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // Each button has separate icons for the normal, rollover and pressed states, and with its
        // border switched off only the image marks it as a button.
        loginButton = new JButton(new ImageIcon(getClass().getResource(decodeString(""))));
        loginButton.setRolloverIcon(new ImageIcon(getClass().getResource(decodeString(""))));
        // The mnemonic lets the look and feel's mnemonic key plus O activate login, and the same
        // key plus C activate cancel below.
        loginButton.setPressedIcon(new ImageIcon(getClass().getResource(decodeString("")))); loginButton.setMnemonic('O');
        loginButton.setBorderPainted(false);
        cancelButton = new JButton(new ImageIcon(getClass().getResource(decodeString("")))); cancelButton.setRolloverIcon(new ImageIcon(getClass().getResource(decodeString("")))); cancelButton.setPressedIcon(new ImageIcon(getClass().getResource(decodeString("")))); cancelButton.setMnemonic('C');
        cancelButton.setBorderPainted(false);
        buttonPanel.add(loginButton);
        buttonPanel.add(cancelButton);

        // add progress label panel
        labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A single space gives the label a text height from the start, so the row keeps its height
        // when text is set later.
        progressLabel = new JLabel(" ");
        labelPanel.add(progressLabel);

        // add progress bar
        progressPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Progress runs from 0 to 25, so a value of 5 fills a fifth of the bar.
        progressBar = new JProgressBar(0, 25);
        // The bar is 15 pixels narrower than the panel: a width of 300 gives a preferred bar size
        // of 285 by 20.
        progressBar.setPreferredSize(new Dimension(width - 15, 20));
        progressBar.setBorderPainted(false);
        // setLabelFor ties the label to the bar for accessibility, so assistive tools can read the
        // label as the bar's name.
        progressLabel.setLabelFor(progressBar);
        progressPanel.add(progressBar);

        // add messages panel
        statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        statusLabel = new JLabel();
        statusLabel.setForeground(Color.red);
        // This is the same one-space placeholder as the progress label, so the red status row
        // keeps its height before any message is shown.
        statusLabel.setText(" ");
        statusPanel.add(statusLabel);

        // add components to main panel
        mainPanel.add(imagePanel);
        mainPanel.add(captionPanel);
        mainPanel.add(passwordPanel);
        mainPanel.add(buttonPanel);
        mainPanel.add(labelPanel);
        mainPanel.add(progressPanel);
        mainPanel.add(statusPanel);

        // add main panel to panel
        add(mainPanel, decodeString(""));

        // add version label
        add(new JLabel(PrintStyles.defaultText), decodeString(""));
    }

    /**
     * Only Enter is acted on. doClick fires the button's action listeners as a real click would
     * and briefly paints the button as pressed.
     */
    public void keyPressed(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.VK_ENTER) {

            loginButton.doClick();
        }
    }

    /**
     * keyReleased and keyTyped are empty because KeyListener requires all three methods.
     */
    public void keyReleased(KeyEvent event) {
    }

    public void keyTyped(KeyEvent event) {
    }

    /**
     * Copies the input into a char array, XORs each position with one of five fixed values chosen
     * by index mod 5, and returns the result as a new String. The flag alternates between an end
     * check and a one-character conversion step.
     */
    private static String decodeString(String s) {
        // copy string into a char array
        char[] enc_str = s.toCharArray();
        int enc_str_len = enc_str.length;

        // define array index
        int i = 0;
        boolean flag = false;

        // longer strings start with the end check
        if (enc_str_len != 1) {
            flag = true;
        }

        // decrypt string
        while (true) {

            if (flag) {

                if (i >= enc_str_len) {

                    // create new raw string
                    String raw_str = new String(enc_str);

                    // return new string
                    return raw_str;
                }

                flag = false;
                continue;
            }

            // exclusive or with key char
            while (true) {

                // get array character at index i
                int n = (int) enc_str[i];

                char x;

                // pick key by index
                switch (i % 5) {

                    case 0:
                        x = 118;
                        break;

                    case 1:
                        x = 91;
                        break;

                    case 2:
                        x = 86;
                        break;

                    case 3:
                        x = 94;
                        break;

                    default:
                        x = 51;
                }

                // xor character and substitute
                enc_str[i] = (char) (n ^ x);

                // increment index
                i++;

                // Inside this loop the length is never zero, so each pass converts one character,
                // sets flag and returns to the outer end check.
                if (enc_str_len != 0) {

                    flag = true;
                    break;

                } else {

                    n = enc_str[i];
                }
            }
        }
    }
}
