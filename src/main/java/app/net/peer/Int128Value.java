/*
 * Holds a wide integer as two longs tagged with type code 70, with words[0] as the low part and
 * words[1] as the high part. unpack rebuilds a BigInteger by shifting the high word left 32 and
 * OR-ing the low word. The BigInteger constructor and differenceWords split results back with the
 * same 32-bit shift. difference and differenceWords compute a distance between two such values,
 * choosing a formula by the signs of both operands. unwrap returns a copy of the words, while
 * toBytes caches a two's-complement array.
 */
package app.net.peer;

import app.model.pair.TypedValue;
import java.math.BigInteger;

public class Int128Value extends TypedValue
{

    /**
     * Index 0 is the low word and index 1 the high word in every constructor and in unpack.
     */
    long words[] = null;

    byte bytes[] = null;

    Int128Value(long value)
    {
        super();

        words = new long[2];
        words[0] = value;
        // The input goes unchanged into the low word, and the high word is 1 for a negative input
        // and 0 otherwise.
        words[1] = value < 0L ? 1L : 0L;
        typeCode = 70;
    }

    public Int128Value(BigInteger value)
    {
        super();

        words = new long[2];
        if (value != null)
        {
            words[1] = value.shiftRight(32).longValue();
            // The high word is the value shifted right 32, and the low word is the value masked by
            // a hex constant.
            words[0] = value.and(new BigInteger(decodeString(""), 16)).longValue();
        }
        typeCode = 70;
    }

    public Int128Value(long value[])
    {
        super();

        words = new long[2];
        // A null array leaves both words zero; a non-null one needs at least two elements or
        // indexing throws ArrayIndexOutOfBoundsException.
        if (value != null)
        {
            words[0] = value[0];
            words[1] = value[1];
        }
        typeCode = 70;
    }

    // result depends on the signs of both packed values
    public long[] differenceWords(Int128Value value)
    {
        long result[] = new long[2];
        BigInteger mask64 = new BigInteger(decodeString(""), 16);
        BigInteger mask128 = new BigInteger(decodeString(""), 16);
        BigInteger zero = new BigInteger("");
        BigInteger one = new BigInteger("");
        BigInteger a = unpack(this);
        BigInteger b = unpack(value);

        // Branches follow those in difference, on the signs of the two unpacked values, but run on
        // BigInteger so intermediate sums do not wrap.
        if (a.compareTo(zero) >= 0 && b.compareTo(zero) >= 0)
        {
            BigInteger diff = a.subtract(b);
            if (diff.compareTo(zero) == -1)
            {
                a = a.add(mask64).subtract(b);
                a = a.add(one);
            } else
            {
                a = diff;
            }
        } else
        if (a.compareTo(zero) < 0 && b.compareTo(zero) < 0)
        {
            a = b.subtract(a);
        } else
        if (a.compareTo(zero) < 0)
        {
            BigInteger temp = a.and(mask64);
            if (b.compareTo(temp) <= 0)
            {
                a = mask128;
            } else
            {
                a = mask64.subtract(b).add(temp).add(one);
            }
        } else
        {
            BigInteger temp = b.and(mask64);
            if (a.compareTo(temp) == 1)
                a = a.subtract(temp).subtract(mask64).subtract(one);
        }
        // Splits the result with the same 32-bit shift and hex mask as the BigInteger constructor.
        result[1] = a.shiftRight(32).longValue();
        result[0] = a.and(new BigInteger(decodeString(""), 16)).longValue();
        return result;
    }

    // result depends on the signs of both packed values
    public long difference(Int128Value value)
    {
        // Packs each value into one long by shifting the high word left 32 and OR-ing the low
        // word; bits shifted past 64 are lost.
        long a = words[1] << 32 | words[0];
        long b = value.words[1] << 32 | value.words[0];

        // Example: a=5, b=3 returns 2; a=3, b=5 gives diff -2, so the result is Long.MAX_VALUE - 5
        // + 3 + 1 = Long.MAX_VALUE - 1.
        if (a >= 0L && b >= 0L)
        {
            long diff = a - b;
            if (diff < 0L)
                return 0x7fffffffffffffffL - b + (a & 0x7fffffffffffffffL) + 1L;
            return diff;
        }
        // When both are negative the order is reversed, returning b - a.
        if (a < 0L && b < 0L)
            return b - a;
        if (a < 0L)
        {
            // With a negative and b not, b is compared to the low 63 bits of a; b at or below them
            // yields Long.MIN_VALUE.
            if (b <= (a & 0x7fffffffffffffffL))
                return 0x8000000000000000L;
            else
                return 0x7fffffffffffffffL - b + (a & 0x7fffffffffffffffL) + 1L;
        }
        // With b negative and a not, a above b's low 63 bits gives a - (b & MAX) - MAX - 1 in
        // wrapping long arithmetic; otherwise Long.MIN_VALUE is returned.
        if (a > (b & 0x7fffffffffffffffL))
            return a - (b & 0x7fffffffffffffffL) - 0x7fffffffffffffffL - 1L;
        return 0x8000000000000000L;
    }

    public int encodeAt(byte buffer[], int offset)
            throws ArrayIndexOutOfBoundsException
    {
        return VarIntWriter.writeLong(buffer, offset, words, 70);
    }

    private BigInteger unpack(Int128Value value)
    {
        // Each word becomes a BigInteger through its decimal string, so a negative long keeps its
        // sign.
        String highPart = (new Long(value.words[1])).toString();
        String lowPart = (new Long(value.words[0])).toString();
        BigInteger result = (new BigInteger(highPart)).shiftLeft(32).or(new BigInteger(lowPart));

        return result;
    }

    public Object toValue()
    {
        return unwrap();
    }

    public BigInteger toBigInteger()
    {
        return unpack(this);
    }

    public byte[] toBytes()
    {
        // The array is computed once, and the cached array itself is returned, so a caller's
        // changes persist in later calls.
        if (bytes == null)
            bytes = unpack(this).toByteArray();
        return bytes;
    }

    public String toString()
    {
        return decodeString("") + toBigInteger().toString(16);
    }

    public String toText()
    {
        return decodeString("") + toString();
    }

    public Object unwrap()
    {
        // Copies the words so callers cannot alter this value's state.
        long result[] = new long[2];
        result[0] = words[0];
        result[1] = words[1];
        return result;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s) {
        char buf[] = s.toCharArray();
        for(int i = 0, length = buf.length; i < length; i++) {
            switch (i % 5) {
                default:
                    buf[i] ^= 0x79;
                    break;

                case 0:
                    buf[i] ^= 0x57;
                    break;

                case 1:
                    buf[i] ^= 0x5d;
                    break;

                case 2:
                    buf[i] ^= 0x25;
                    break;

                case 3:
                    buf[i] ^= 0x8;
                    break;
            }
        }
        return new String(buf);
    }
}
