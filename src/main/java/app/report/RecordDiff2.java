/*
 * Captures two RecordDao4 records as 29-element string arrays, one per side, so they can be
 * compared with a single Arrays.equals call and printed as numbered text. The load methods must
 * run before compare or the describe methods, since those read only the arrays. Numeric fields are
 * turned into text on load so every slot is a String.
 */
package app.report;

import java.util.Arrays;

class RecordDiff2{
	private String leftText=null;
	private String rightText=null;
	private String[]leftValues=null;
	private String[]rightValues=null;
	private boolean equal=false;

	/**
	 * Length 29 matches slots 0 to 28 set by loadLeft and loadRight; unloaded slots stay null.
	 */
	RecordDiff2(){
		leftValues=new String[29];
		rightValues=new String[29];
	}

	/**
	 * Slots follow a fixed order shared with loadRight, which is what lets compare match field to
	 * field: text fields go in as they are, ints and the double amount as decimal text (quantity 7
	 * gives 7, amount 2.5 gives 2.5), and slots 27 and 28 take the timestamps' toString, which
	 * throws NullPointerException if either is null.
	 */
	void loadLeft(RecordDao4 record){
		leftValues[0]=record.key;
		leftValues[1]=record.code;
		leftValues[2]=record.label;
		leftValues[3]=record.category;
		leftValues[4]=record.description;
		leftValues[5]=record.detail;
		leftValues[6]=record.note;
		leftValues[7]=new Integer(record.quantity).toString();
		leftValues[8]=new Double(record.amount).toString();
		leftValues[9]=record.status;
		leftValues[10]=new Integer(record.count1).toString();
		leftValues[11]=new Integer(record.count2).toString();
		leftValues[12]=new Integer(record.count3).toString();
		leftValues[13]=new Integer(record.count4).toString();
		leftValues[14]=new Integer(record.count5).toString();
		leftValues[15]=new Integer(record.count6).toString();
		leftValues[16]=new Integer(record.count7).toString();
		leftValues[17]=new Integer(record.count8).toString();
		leftValues[18]=new Integer(record.count9).toString();
		leftValues[19]=new Integer(record.count10).toString();
		leftValues[20]=new Integer(record.count11).toString();
		leftValues[21]=new Integer(record.count12).toString();
		leftValues[22]=record.textA;
		leftValues[23]=record.textB;
		leftValues[24]=new Integer(record.intA).toString();
		leftValues[25]=new Integer(record.intB).toString();
		leftValues[26]=record.textC;
		leftValues[27]=record.createdAt.toString();
		leftValues[28]=record.updatedAt.toString();
	}

	void loadRight(RecordDao4 record){
		rightValues[0]=record.key;
		rightValues[1]=record.code;
		rightValues[2]=record.label;
		rightValues[3]=record.category;
		rightValues[4]=record.description;
		rightValues[5]=record.detail;
		rightValues[6]=record.note;
		rightValues[7]=new Integer(record.quantity).toString();
		rightValues[8]=new Double(record.amount).toString();
		rightValues[9]=record.status;
		rightValues[10]=new Integer(record.count1).toString();
		rightValues[11]=new Integer(record.count2).toString();
		rightValues[12]=new Integer(record.count3).toString();
		rightValues[13]=new Integer(record.count4).toString();
		rightValues[14]=new Integer(record.count5).toString();
		rightValues[15]=new Integer(record.count6).toString();
		rightValues[16]=new Integer(record.count7).toString();
		rightValues[17]=new Integer(record.count8).toString();
		rightValues[18]=new Integer(record.count9).toString();
		rightValues[19]=new Integer(record.count10).toString();
		rightValues[20]=new Integer(record.count11).toString();
		rightValues[21]=new Integer(record.count12).toString();
		rightValues[22]=record.textA;
		rightValues[23]=record.textB;
		rightValues[24]=new Integer(record.intA).toString();
		rightValues[25]=new Integer(record.intB).toString();
		rightValues[26]=record.textC;
		rightValues[27]=record.createdAt.toString();
		rightValues[28]=record.updatedAt.toString();
	}

	boolean compare(){
		// equal keeps the last result and is also printed to standard output on each call; two
		// null slots count as equal.
		equal=Arrays.equals(leftValues,rightValues);
		System.out.println(equal);
		// With PopupTextField.flag at 0 the method returns true when the records differ, otherwise
		// true when they match.
		if(PopupTextField.flag==0){
			return !equal;
		}
		return equal;
	}

	String describeLeft(){
		// Slot 0 leads with no number, and each later slot i is tagged with i+1, so the final slot
		// 28 reads as 29; when PopupTextField.flag is not 0 the loop stops after slot 1.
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
			switch(index%5){
				case 0:text[index]=(char)(text[index]^('/')); break;
				case 1:text[index]=(char)(text[index]^('\\')); break;
				case 2:text[index]=(char)(text[index]^('.')); break;
				case 3:text[index]=(char)(text[index]^('L')); break;
				default:text[index]=(char)(text[index]^('i')); break;
			}
			index++;
		}
		return new String(text);
	}
}
