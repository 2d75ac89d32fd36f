package app.report;

// a text with a code and a note; toString shows the text

class NamedValue
{
	String text = null;
	public String code = null;
	public String note = null;
	
	NamedValue(
		String text,
		String code,
		String note
	) {
		this.text = text;
		this.code = code;
		this.note = note;
	}

	public String toString()
	{
		return text;
	}

	public String getKind()
	{
		return decode("");
	}

	// undoes the xor with a repeating five-value key
	private static String decode(
		String n
	) 
	{
		char [] c = n.toCharArray();
		int length = c.length;
		int i = 0;
		int key;
		while (i < length) {
			switch (i % 5) 
			{
			case 0:
				key = 56; break;
			case 1:
				key = 68; break;
			case 2:
				key = 22; break;
			case 3:
				key = 79; break;
			default:
				key = 120; break;
			}//end switch
			c[i] = (char) (c[i] ^ key);
			i++; 
		} // end while
		return new String(c);
	}// end method decode

}
