package app.report;

class LiteralMatcher{
	boolean matches(String value){
		return value.equals(unscramble(""));
	}

	// Undoes the repeating five-key XOR mask on an embedded string.
	private static String unscramble(String input){
		char[]text=input.toCharArray();
		int length=text.length;
		int index=0;
		while (index<length) {
			switch(index%5){
				case 0:text[index]=(char)(text[index]^('C')); break;
				case 1:text[index]=(char)(text[index]^('\u000f')); break;
				case 2:text[index]=(char)(text[index]^('\u0007')); break;
				case 3:text[index]=(char)(text[index]^('\u0010')); break;
				default:text[index]=(char)(text[index]^('y')); break;
			}
			index++;
		}
		return new String(text);
	}
}
