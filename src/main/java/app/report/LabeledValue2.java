package app.report;

class LabeledValue2{
	String label=null;
	public String value=null;

	LabeledValue2(String label,String value){
		this.label=label;
		this.value=value;
	}

	public String toString(){
		return label;
	}

	public String getKind(){
		return unscramble("");
	}

	// Undoes the repeating five-key XOR mask on an embedded string.
	private static String unscramble(String input){
		char[]text=input.toCharArray();
		int length=text.length;
		int index=0;
		while (index<length) {
			switch(index%5){
				case 0:text[index]=(char)(text[index]^('c')); break;
				case 1:text[index]=(char)(text[index]^('\u0002')); break;
				case 2:text[index]=(char)(text[index]^('[')); break;
				case 3:text[index]=(char)(text[index]^('\u0015')); break;
				default:text[index]=(char)(text[index]^('t')); break;
			}
			index++;
		}
		return new String(text);
	}
}
