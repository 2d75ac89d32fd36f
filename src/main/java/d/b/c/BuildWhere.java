/*
 * Joins the elements of a Vector into one string, putting the given operator, wrapped in decoded
 * separator pieces, before every element. It also records in public fields whether the last join
 * produced anything: joinItems writes joined and hasItems, and decode supplies every fixed piece
 * by XOR with a per-index key.
 */
package d.b.c;

import java.util.Vector;

public class BuildWhere {
    public String joined=null;
    public boolean hasItems = false;
    public static int mode;

    public BuildWhere(){
        joined=null; hasItems=false;
    }

    /**
     * Rejects the list when it holds the decoded marker value or is empty, and leaves joined
     * holding whatever an earlier call produced. A null list throws NullPointerException at
     * contains. Otherwise the operator comes before even the first element, so items a and b give
     * piece+op+piece+a+piece followed by the same pattern for b.
     */
    public boolean joinItems(Vector list, String operator){
        if (list.contains(decode(""))) return hasItems = false;
        if (list.size() == 0) return hasItems = false;
        joined = "" + decode("") + operator + decode("") + list.get(0) + decode("");
        for (int i = 1; i < list.size(); i++){
            joined = joined + decode("") + operator + decode("") + list.get(i) + decode("");
        }
        return hasItems = true;
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encoded){
        if (encoded.toCharArray().length <= 1) {
            char[] local = encoded.toCharArray();
            for (int i = 0; i < local.length; i++){
                // The key repeats every five characters, so index 6 uses 98 because 6 % 5 = 1.
                // Both branches pick the same key for each index, and XOR undoes itself, so
                // decoding twice restores the input.
                switch (i % 5){
                default:
                    local[i] ^= 20; break;
                case 0:
                    local[i] ^= 55; break;
                case 1:
                    local[i] ^= 98; break;
                case 2:
                    local[i] ^= 43; break;
                case 3:
                    local[i] ^= 45; break;
                }
            }
            return new String(local); }
        char[] local = encoded.toCharArray();
        for (int i = 0; i < local.length; i++){
            switch (i % 5){
            case 1:
                local[i] ^= 98; break;
            case 0:
                local[i] ^= 55; break;
            case 2:
                local[i] ^= 43; break;
            case 3:
                local[i] ^= 45; break;
            default:
                local[i] ^= 20; break;
            }
        }
        return new String(local);
    }
}
