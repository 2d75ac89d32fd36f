/*
 * Holds shared static Swing layout values: button and compact dimensions, fonts and insets, plus a
 * default text and many item lists. Many of their strings are produced during class initialization
 * by the private XOR routine at the end. Static initializers run in textual order, and decode uses
 * only its argument and locals, so the field initializers can call it before the class has
 * finished loading. No field is final, and the Dimension, Insets and array objects are single
 * shared instances, so a change made through one user is seen by every other user.
 */
package app.report;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

/**
 * Shared dimensions, fonts, insets and text lists.
 */

class PrintStyles {
    // Dimensions
    static Dimension smallButtonSize = new Dimension(40, 18);
    /**
     * Dimensions are width by height in pixels; these buttons all share an 18-pixel height and
     * step up in width by 20, from 60 to 200.
     */
    static Dimension buttonSize60 = new Dimension(60, 18);
    static Dimension buttonSize80 = new Dimension(80, 18);
    static Dimension buttonSize100 = new Dimension(100, 18);
    static Dimension buttonSize120 = new Dimension(120, 18);
    static Dimension buttonSize140 = new Dimension(140, 18);
    static Dimension buttonSize160 = new Dimension(160, 18);
    static Dimension buttonSize180 = new Dimension(180, 18);
    static Dimension buttonSize200 = new Dimension(200, 18);
    /**
     * Compact sizes use a 16-pixel height, two less than the buttons above.
     */
    static Dimension compactSize90 = new Dimension(90, 16);
    static Dimension compactSize105 = new Dimension(105, 16);
    static Dimension compactSize120 = new Dimension(120, 16);

    // Font styles
    static Font tinyFont = new Font(decode(""), Font.PLAIN, 8);
    /**
     * Font families come from decode at class load; sizes are 8 points for the tiny group, 9 for
     * menu, dialog and list, 10 for the text fonts and 12 for title and heading.
     */
    static Font tinyBoldFont = new Font(decode(""), Font.PLAIN, 8);
    static Font tinyItalicFont = new Font(decode(""), Font.PLAIN, 8);
    static Font menuFont = new Font(decode(""), Font.PLAIN, 9);
    static Font dialogFont = new Font(decode(""), Font.PLAIN, 9);
    static Font listFont = new Font(decode(""), Font.PLAIN, 9);
    static Font textFont = new Font(decode(""), Font.PLAIN, 10);
    static Font boldTextFont = new Font(decode(""), Font.PLAIN, 10);
    static Font italicTextFont = new Font(decode(""), Font.PLAIN, 10);
    static Font monoTextFont = new Font(decode(""), Font.PLAIN, 10);
    static Font titleFont = new Font(decode(""), Font.PLAIN, 12);
    static Font headingFont = new Font(decode(""), Font.PLAIN, 12);

    // Spacing and padding
    static Insets noInsets = new Insets(0, 0, 0, 0);
    /**
     * Insets are top, left, bottom, right, so these add only horizontal padding of 2, 5 and 10;
     * paddedInsets also adds 1 above and below.
     */
    static Insets tightInsets = new Insets(0, 2, 0, 2);
    static Insets smallInsets = new Insets(0, 5, 0, 5);
    static Insets mediumInsets = new Insets(0, 10, 0, 10);
    static Insets paddedInsets = new Insets(1, 10, 1, 10);

    // Miscellaneous text
    static String defaultText = decode("");

    // Text lists
    static String[] itemListE = {"",
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode("")
    };

    /**
     * Every list from here on except V starts with a literal first entry, so any decoded entries
     * begin at index 1 or later; F has four entries in all.
     */
    static String[] itemListF = {"",
            decode(""), decode(""), decode("")
    };

    /**
     * G has six entries, decoded ones at indexes 1 to 5.
     */
    static String[] itemListG = {"",
            decode(""), decode(""), decode(""),
            decode(""), decode("")
    };

    /**
     * H has eight entries, decoded ones at indexes 1 to 7.
     */
    static String[] itemListH = {"",
            decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""),
            decode("")
    };

    static String[] itemListI = {"",
            decode(""), decode(""),
            decode("")
    };

    static String[] itemListJ = {"",
            decode(""), decode(""),
            decode(""), decode(""),
            decode("")
    };

    /**
     * K has nine entries, decoded ones at indexes 1 to 8.
     */
    static String[] itemListK = {"",
            decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""),
            decode(""), decode("")
    };

    static String[] itemListL = {"",
            decode(""), decode(""),
            decode(""), decode("")
    };

    static String[] itemListM = {"",
            decode(""), decode(""), decode(""),
            decode(""), decode(""), decode("")
    };

    /**
     * Indexes 0 through 9 are literals and the 22 decoded entries fill indexes 10 to 31, so N has
     * 32 entries.
     */
    static String[] itemListN = {"",
            "", "", "", "", "", "", "", "", "",
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode("")
    };

    /**
     * O holds 26 literal entries and nothing decoded, so its content does not depend on decode.
     */
    static String[] itemListO = {
        "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", ""
    };

    /**
     * P has 25 entries, decoded ones at indexes 1 to 24.
     */
    static String[] itemListP = {
        "",
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode("")
    };

    /**
     * Q has 23 entries, decoded ones at indexes 1 to 22.
     */
    static String[] itemListQ = {"",
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""),
            decode(""), decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode("")
    };

    static String[] itemListR = {"",
            decode(""), decode(""),
            decode(""), decode("")
    };

    /**
     * Indexes 0 through 9 are literals and only indexes 10, 11 and 12 are decoded, giving 13
     * entries.
     */
    static String[] itemListS = {"",
            "", "", "", "",
            "", "", "", "",
            "", decode(""), decode(""),
            decode("")
    };

    /**
     * T holds four literal entries and nothing decoded.
     */
    static String[] itemListT = {"", "", "", ""};

    /**
     * U has 52 entries: the literal at index 0 and 51 decoded ones.
     */
    static String[] itemListU = {"",
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode("")
    };

    /**
     * V alone has no leading literal: all 15 entries come from decode, so its first decoded entry
     * sits at index 0 rather than 1.
     */
    static String[] itemListV = {
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode(""), decode(""),
            decode("")
    };

    /**
     * W has 14 entries, decoded ones at indexes 1 to 13.
     */
    static String[] itemListW = {"",
        decode(""), decode(""),
        decode(""), decode(""),
        decode(""), decode(""),
        decode(""), decode(""),
        decode(""), decode(""),
        decode(""), decode(""),
        decode("")
    };

    /**
     * Decodes a string using a predefined algorithm.
     *
     * @param input the encoded string
     * @return the decoded string
     */

    private static String decode(String input) {
        // toCharArray yields a new array, so XORing it in place leaves the argument unchanged; a
        // null argument throws NullPointerException here.
        char[] characters = input.toCharArray();
        int length = characters.length;

        int index = 0;
        while (index < length) {
            // Each char is XORed with a key picked by its position modulo 5, cycling 51, 97, 78,
            // 32, 68; index 7 gives 7 % 5 = 2 and so key 78. Because XOR undoes itself, running
            // the routine again restores the input.
            characters[index] ^= switch (index % 5) {
                case 0 -> 51;
                case 1 -> 97;
                case 2 -> 78;
                case 3 -> 32;
                default -> 68;
            };

            index++;
        }

        return new String(characters);
    }
}
