/*
 * Holds fifteen static labels and, on construction, builds three lookup maps from them. One map
 * gives each label a position from 1 to 15, one gives each label a text value, and a third maps
 * text keys to text values. Every string comes from the private decodeText routine, either at
 * class load or during construction. labelList copies the labels into a Vector in array order, and
 * its result depends on PopupTextField.flag.
 */
package app.report;

import java.util.HashMap;
import java.util.Vector;

class CodeTables {
    /**
     * The constructor uses each index from 0 to 14 exactly once as a key. If two entries were
     * equal, the later put would overwrite the earlier one in each map, leaving fewer than fifteen
     * keys.
     */
    static String[] labels = new String[]{decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText("")};
    /**
     * Filled only by the constructor; the keys are not drawn from labels, so a lookup here is
     * independent of indexByLabel and valueByLabel.
     */
    public HashMap aliases = null;
    public HashMap indexByLabel = null;
    public HashMap valueByLabel = null;

    CodeTables() {
        this.aliases = new HashMap();
        this.indexByLabel = new HashMap();
        this.valueByLabel = new HashMap();
        // Positions do not follow array order: labels[4] gets 1, labels[3] gets 2 and labels[0]
        // gets 13. Code that needs a label's position must read it from this map rather than use
        // the array index.
        this.indexByLabel.put(labels[4], new Integer(1));
        this.indexByLabel.put(labels[3], new Integer(2));
        this.indexByLabel.put(labels[1], new Integer(3));
        this.indexByLabel.put(labels[2], new Integer(4));
        this.indexByLabel.put(labels[8], new Integer(5));
        this.indexByLabel.put(labels[12], new Integer(6));
        this.indexByLabel.put(labels[9], new Integer(7));
        this.indexByLabel.put(labels[11], new Integer(8));
        this.indexByLabel.put(labels[10], new Integer(9));
        this.indexByLabel.put(labels[14], new Integer(10));
        this.indexByLabel.put(labels[7], new Integer(11));
        this.indexByLabel.put(labels[13], new Integer(12));
        this.indexByLabel.put(labels[0], new Integer(13));
        this.indexByLabel.put(labels[6], new Integer(14));
        this.indexByLabel.put(labels[5], new Integer(15));
        // Keys are inserted in the same order as in indexByLabel, so each label that has a
        // position also has a value.
        this.valueByLabel.put(labels[4], decodeText(""));
        this.valueByLabel.put(labels[3], decodeText(""));
        this.valueByLabel.put(labels[1], decodeText(""));
        this.valueByLabel.put(labels[2], decodeText(""));
        this.valueByLabel.put(labels[8], decodeText(""));
        this.valueByLabel.put(labels[12], decodeText(""));
        this.valueByLabel.put(labels[9], decodeText(""));
        this.valueByLabel.put(labels[11], decodeText(""));
        this.valueByLabel.put(labels[10], decodeText(""));
        this.valueByLabel.put(labels[14], decodeText(""));
        this.valueByLabel.put(labels[7], decodeText(""));
        this.valueByLabel.put(labels[13], decodeText(""));
        this.valueByLabel.put(labels[0], decodeText(""));
        this.valueByLabel.put(labels[6], decodeText(""));
        this.valueByLabel.put(labels[5], decodeText(""));
        // A repeated key replaces the earlier value, so this map ends with as many entries as
        // there are distinct keys, at most fifteen.
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
        this.aliases.put(decodeText(""), decodeText(""));
    }

    /**
     * With the flag at 0, all fifteen labels are returned in array order. With a nonzero flag, the
     * check runs before the first addElement, so the result is an empty Vector: i is 0 and the
     * method returns at once.
     */
    Vector labelList() {
        int flag = PopupTextField.flag;
        Vector result = new Vector();
        int i = 0;
        while (i < labels.length) {
            if (flag != 0) {
                return result;
            }
            result.addElement(labels[i]);
            i++;
            if (flag != 0) {
                break;
            }
        }
        return result;
    }

    // XORs each character with a five-value key; strings of at most one character skip the first bounds check
    private static String decodeText(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        // For a one-character input, the first pass skips the bounds check and processes index 0
        // directly. From then on the check runs on every pass.
        boolean checkBounds = length != 1;

        while (true) {
            if (checkBounds && index >= length) {
                return new String(chars);
            }

            char key;
            // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, which
            // selects '|', the same key as index 2.
            switch (index % 5) {
                case 0:
                    key = 'v';
                    break;
                case 1:
                    key = '\r';
                    break;
                case 2:
                    key = '|';
                    break;
                case 3:
                    key = ')';
                    break;
                default:
                    key = '7';
            }

            // XOR is its own inverse, so running the routine again on its output restores the
            // input.
            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
