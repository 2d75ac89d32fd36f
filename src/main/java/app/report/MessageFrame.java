package app.report;

import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MessageFrame extends JFrame {

    public MessageFrame() {

        // set frame title
        super(decodeString(""));

        // define frame size
        setSize(300, 100);
        setLocation(250, 250);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(decodeString(""))));

        JLabel message = new JLabel(decodeString(""), SwingConstants.CENTER);

        // add components to frame
        getContentPane().add(message, decodeString(""));

        // show frame
        setVisible(true);
    }

    void close() {
        dispose();
    }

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
                        x = 40;
                        break;

                    case 1:
                        x = 127;
                        break;

                    case 2:
                        x = 61;
                        break;

                    case 3:
                        x = 33;
                        break;

                    default:
                        x = 73;
                }

                // xor character and substitute
                enc_str[i] = (char) (n ^ x);

                // increment index
                i++;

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
