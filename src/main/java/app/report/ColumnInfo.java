/*
 * Stores one report column's display text, key, hint and size; toString returns only the display
 * text, and getKind returns text from the class's own XOR decoder.
 */
package app.report;

class ColumnInfo
{
	String text = null;
	public String key = null;
	public String hint = null;
	public int size = 0;

	ColumnInfo(String text, String key, String hint, int size)
	{
		this.text = text;
		this.key = key;
		this.hint = hint;
		this.size = size;
	}

	public String toString()
	{
		return text;
	}

	public String getKind()
	{
		return decode("");
	}

	// XORs each character with a repeating five-value mask
	private static String decode(String s)
	{
		// XOR is its own inverse, so decoding a decoded string restores it; the mask is chosen by
		// index modulo 5, so index 7 uses the case-2 value.
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length) {
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 7;
					break;
				case 1:
					mask = 102;
					break;
				case 2:
					mask = 115;
					break;
				case 3:
					mask = 116;
					break;
				default:
					mask = 101;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		}
		return new String(chars);
	}
}
