/*
 * Holds two 32-slot string snapshots of RecordStore6 records, one per side, and compares or
 * renders them. loadLeft and loadRight copy thirty columns and two timestamps into fixed slots, so
 * both must run before compare gives a field-by-field answer. The describe methods read only the
 * arrays, never a record, so they show whatever was last loaded.
 */
package app.report;

import java.util.Arrays;

class ExtendedRecordDiff{
	private String leftText=null;
	private String rightText=null;
	private String[]leftValues=null;
	private String[]rightValues=null;
	private boolean equal=false;

	/**
	 * Both arrays are sized 32 to match slots 0 to 31 filled by the load methods; until loaded
	 * every slot is null, and Arrays.equals treats two null slots as equal.
	 */
	ExtendedRecordDiff(){
		leftValues=new String[32];
		rightValues=new String[32];
	}

	/**
	 * Slot i holds column i+1 for i from 0 to 29, so column1 lands in slot 0 and column30 in slot
	 * 29; slots 30 and 31 take the toString text of createdAt and updatedAt, which throws
	 * NullPointerException if either is null.
	 */
	void loadLeft(RecordStore6 record){
		leftValues[0]=record.column1;
		leftValues[1]=record.column2;
		leftValues[2]=record.column3;
		leftValues[3]=record.column4;
		leftValues[4]=record.column5;
		leftValues[5]=record.column6;
		leftValues[6]=record.column7;
		leftValues[7]=record.column8;
		leftValues[8]=record.column9;
		leftValues[9]=record.column10;
		leftValues[10]=record.column11;
		leftValues[11]=record.column12;
		leftValues[12]=record.column13;
		leftValues[13]=record.column14;
		leftValues[14]=record.column15;
		leftValues[15]=record.column16;
		leftValues[16]=record.column17;
		leftValues[17]=record.column18;
		leftValues[18]=record.column19;
		leftValues[19]=record.column20;
		leftValues[20]=record.column21;
		leftValues[21]=record.column22;
		leftValues[22]=record.column23;
		leftValues[23]=record.column24;
		leftValues[24]=record.column25;
		leftValues[25]=record.column26;
		leftValues[26]=record.column27;
		leftValues[27]=record.column28;
		leftValues[28]=record.column29;
		leftValues[29]=record.column30;
		leftValues[30]=record.createdAt.toString();
		leftValues[31]=record.updatedAt.toString();
	}

	void loadRight(RecordStore6 record){
		rightValues[0]=record.column1;
		rightValues[1]=record.column2;
		rightValues[2]=record.column3;
		rightValues[3]=record.column4;
		rightValues[4]=record.column5;
		rightValues[5]=record.column6;
		rightValues[6]=record.column7;
		rightValues[7]=record.column8;
		rightValues[8]=record.column9;
		rightValues[9]=record.column10;
		rightValues[10]=record.column11;
		rightValues[11]=record.column12;
		rightValues[12]=record.column13;
		rightValues[13]=record.column14;
		rightValues[14]=record.column15;
		rightValues[15]=record.column16;
		rightValues[16]=record.column17;
		rightValues[17]=record.column18;
		rightValues[18]=record.column19;
		rightValues[19]=record.column20;
		rightValues[20]=record.column21;
		rightValues[21]=record.column22;
		rightValues[22]=record.column23;
		rightValues[23]=record.column24;
		rightValues[24]=record.column25;
		rightValues[25]=record.column26;
		rightValues[26]=record.column27;
		rightValues[27]=record.column28;
		rightValues[28]=record.column29;
		rightValues[29]=record.column30;
		rightValues[30]=record.createdAt.toString();
		rightValues[31]=record.updatedAt.toString();
	}

	boolean compare(){
		// Arrays.equals compares slot by slot with equals, so the sides match only when all 32
		// strings match in the same positions; the result is kept in equal and printed to standard
		// output.
		equal=Arrays.equals(leftValues,rightValues);
		System.out.println(equal);
		// When PopupTextField.flag is 0 the inverse is returned, so true means the snapshots
		// differ; otherwise true means they are equal.
		if(PopupTextField.flag==0){
			return !equal;
		}
		return equal;
	}

	String describeLeft(){
		// Slot 0 is written first with no number; the loop then tags each later slot with its
		// 1-based position, so slot 1 shows as 2 and slot 31 as 32, and a null slot appears as the
		// text null.
		leftText=unscramble("")+leftValues[0]+" ";
		for(int i=1;i<leftValues.length;i++){
			leftText=leftText+unscramble("")+(i+1)+unscramble("")+leftValues[i];
			if(PopupTextField.flag!=0){
				break;
			}
		}
		return leftText;
	}

	String describeRight(){
		rightText=unscramble("")+rightValues[0]+" ";
		for(int i=1;i<rightValues.length;i++){
			rightText=rightText+unscramble("")+(i+1)+unscramble("")+rightValues[i];
			if(PopupTextField.flag!=0){
				break;
			}
		}
		return rightText;
	}

	// Undoes the repeating five-key XOR mask on an embedded string.
	private static String unscramble(String input){
		char[]text=input.toCharArray();
		int length=text.length;
		int index=0;
		while (index<length) {
			// index%5 picks the key, so index 7 uses the third one; XOR with the same key twice
			// restores a char.
			switch(index%5){
				case 0:text[index]=(char)(text[index]^('U')); break;
				case 1:text[index]=(char)(text[index]^('~')); break;
				case 2:text[index]=(char)(text[index]^('.')); break;
				case 3:text[index]=(char)(text[index]^(',')); break;
				default:text[index]=(char)(text[index]^('(')); break;
			}
			index++;
		}
		return new String(text);
	}
}
