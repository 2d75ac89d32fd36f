package d.b.c;

public class Padder{

    // pads s on the right with c to length i, cutting it if longer
    public static String padRight(String s, int i, char c) {
        StringBuffer stringbuffer = new StringBuffer(s);
        int j = s.length();
        int k = i;
        if(BuildWhere.mode==0) {
            if(j > k) {
                stringbuffer.setLength(i);
                j = i;
            }
            k = j;
            j = i;
        }
        int l = j - k;
        for(int i1 = 0; i1 < l; i1++) {
            stringbuffer.append(c);
            if(BuildWhere.mode!=0) {
               
                return stringbuffer.toString();
            }
        }
        return stringbuffer.toString();
    }

    public static String padNumber(int i, int j, char c) { return padRight(Integer.toString(i), j, c);    }

    public static int parseZeroPadded(int i, int j) {
        String s = Integer.toString(i);
        StringBuffer stringbuffer = new StringBuffer(s);
        int k = s.length();
        int total = k;
        int used = j;
        if(BuildWhere.mode==0) {
            if(k > j) {
                stringbuffer.setLength(j);
                k = j;
            }
            total = j;
            used = k;
        }
        int l = total - used;
        for(int j1 = 0; j1 < l; j1++) {
            stringbuffer.insert(0, 0);
            if(BuildWhere.mode!=0) break;
        }
        String s1 = stringbuffer.toString();
        System.out.println(s1);
        int i1 = 0;
        try {
            i1 = Integer.parseInt(s1);
        } catch(NumberFormatException _ex) {
            i1 = 0;
        }
        return i1;
    }
}
