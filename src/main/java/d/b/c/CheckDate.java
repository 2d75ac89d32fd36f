/*
 * Classifies three string inputs by which of them are filled in and returns one of several fixed,
 * XOR-decoded messages, also storing it in the static lastResult. firstValid turns blank inputs
 * into null and checks that the third input is numeric. It then tests each pair of inputs for one
 * present while the other is missing, and finally separates all-missing from all-present.
 * lastResult is shared by every caller, so it holds only the most recent call's result.
 */
package d.b.c;

import java.util.Vector;

public class CheckDate {
    public static String lastResult = null;

    public static String firstValid(String first, String second, String third){
        // Inputs equal to any of these five values count as missing. A null argument stays null,
        // since the vector holds no null element.
        Vector blanks = new Vector();
        blanks.addElement("");
        blanks.addElement(" ");
        blanks.addElement(decode(""));
        blanks.addElement(decode(""));
        blanks.addElement(decode(""));
        first = blanks.contains(first)?null:first;
        second = blanks.contains(second)?null:second;
        third = blanks.contains(third)?null:third;
        // The numeric test runs before the presence checks, so a non-numeric third value decides
        // the message even when other inputs are missing. parseInt also rejects padded text such
        // as " 5" and values beyond int range such as 3000000000.
        if (third != null) {
        try { Integer.parseInt(third); } catch (NumberFormatException e) { return lastResult = decode(""); }}

        // The six checks return at the first match, so their order picks the message. With only
        // first present, the first-present, second-missing case applies before the first-present,
        // third-missing one.
        if (first != null) {
            if (second == null){
                lastResult = decode("");
                return lastResult;}
        }
        if (first != null) {
            if (third == null){
                lastResult = decode("");
                return lastResult;}
        }
        if (second != null) {
            if (first == null){
                lastResult = decode("");
                return lastResult;}
        }
        if (second != null) {
            if (third == null){
                lastResult = decode("");
                return lastResult;}
        }
        if (third != null) {
            if (first == null){ 
                lastResult = decode("");
                return lastResult;}
        }
        if (third != null) {
            if (second == null){
                lastResult = decode("");
                return lastResult;}
        }

        // all three are either missing or present at this point
        if (first == null && second == null && third == null) return lastResult = decode("");

        // Reached only when all three inputs are present and third parses as an int.
        lastResult = decode("");
        return lastResult;
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encoded){

            // Both branches use the same five-value key for each index. Because XOR undoes itself,
            // applying this key twice gives back the input.
            if (encoded.toCharArray().length <= 1) {
                char[] local = encoded.toCharArray();
                for (int i = 0; i < local.length; i++){
                    switch (i % 5){
                    default:
                        local[i] ^= 12; break;
                    case 0:
                        local[i] ^= 11; break;
                    case 1:
                        local[i] ^= 92; break;
                    case 2:
                        local[i] ^= 39; break;
                    case 3:
                        local[i] ^= 32; break;
                    }
                }
                return new String(local); }
            char[] local = encoded.toCharArray();
            for (int i = 0; i < local.length; i++){
                switch (i % 5){
                case 1:
                    local[i] ^= 92; break;
                case 0:
                    local[i] ^= 11; break;
                case 2:
                    local[i] ^= 39; break;
                case 3:
                    local[i] ^= 32; break;
                default:
                    local[i] ^= 12; break;
                }
            }
            return new String(local);
    }
}
