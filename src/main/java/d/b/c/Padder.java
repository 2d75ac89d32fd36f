/*
 * Pads or trims text to a fixed width. padRight fills a string on the right and padNumber applies
 * it to an int's decimal text. parseZeroPadded fills on the left with zeros and reads the result
 * back as an int. The trimming and width filling described below happen on the BuildWhere.mode ==
 * 0 path.
 */
package d.b.c;

public class Padder{

    // pads s on the right with fill to length width, cutting it if longer
    public static String padRight(String s, int width, char fill) {
        StringBuffer stringbuffer = new StringBuffer(s);
        int j = s.length();
        int k = width;
        if(BuildWhere.mode==0) {
            if(j > k) {
                stringbuffer.setLength(width);
                j = width;
            }
            k = j;
            j = width;
        }
        // With mode 0, l is width minus the trimmed length. For example, "42" with width 5 and '*'
        // gets 3 fills, giving "42***", while "123456" with width 4 is cut to "1234" and gets no
        // fills.
        int l = j - k;
        for(int i1 = 0; i1 < l; i1++) {
            stringbuffer.append(fill);
            if(BuildWhere.mode!=0) {
               
                return stringbuffer.toString();
            }
        }
        return stringbuffer.toString();
    }

    public static String padNumber(int number, int width, char fill) { return padRight(Integer.toString(number), width, fill);    }

    public static int parseZeroPadded(int number, int width) {
        String s = Integer.toString(number);
        StringBuffer stringbuffer = new StringBuffer(s);
        int k = s.length();
        int total = k;
        int used = width;
        if(BuildWhere.mode==0) {
            if(k > width) {
                stringbuffer.setLength(width);
                k = width;
            }
            total = width;
            used = k;
        }
        int l = total - used;
        for(int j1 = 0; j1 < l; j1++) {
            // insert(0, 0) inserts the int 0 as the character '0'.
            stringbuffer.insert(0, 0);
            if(BuildWhere.mode!=0) break;
        }
        String s1 = stringbuffer.toString();
        System.out.println(s1);
        int i1 = 0;
        try {
            // Leading zeros vanish when parsed, so the result is the number cut to its first width
            // characters: 12345 with width 3 gives 123, and 42 with width 5 gives 42. -5 with
            // width 1 leaves "-", which fails to parse and returns 0.
            i1 = Integer.parseInt(s1);
        } catch(NumberFormatException _ex) {
            i1 = 0;
        }
        return i1;
    }
}
