/*
 * Compares two ResultRecord objects by flattening each into a 26-slot String array, copying
 * strings as they are and converting the int fields, createdAt and updatedAt with toString.
 * matches() compares the arrays slot by slot, and describeLeft and describeRight build a text
 * listing of each side. Call loadLeft and loadRight first; until then every slot is null.
 */
package app.report;

import java.util.Arrays;

class ValueComparer {

	private String leftText = null;

	private String rightText = null;

	private String[] leftValues = null;

	private String[] rightValues = null;

	private boolean equal = false;

	

	ValueComparer() {

		// Each array has exactly the 26 slots, 0 to 25, that loadLeft and loadRight fill, so a new
		// field needs a slot here and in both methods.
		leftValues = new String[26];

		rightValues = new String[26];

	}
	
	

	void loadLeft(ResultRecord left) {

		// The slot order must match loadRight, since matches compares position by position.
		this.leftValues[0] = left.code;

		this.leftValues[1] = left.title;

		this.leftValues[2] = left.category;

		this.leftValues[3] = left.region;

		this.leftValues[4] = left.shortName;

		this.leftValues[5] = left.fullName;

		// The int fields become decimal text, such as "42", so the whole array stays String.
		this.leftValues[6] = new Integer(left.homeScore).toString();

		this.leftValues[7] = new Integer(left.awayScore).toString();

		this.leftValues[8] = left.sourceCode;
		
		this.leftValues[9] = left.sourceName;
		

		this.leftValues[10] = left.street;

		this.leftValues[11] = left.city;

		this.leftValues[12] = left.state;

		this.leftValues[13] = left.zipCode;

		this.leftValues[14] = left.phone;

		this.leftValues[15] = left.email;

		this.leftValues[16] = new Integer(left.rank).toString();

		this.leftValues[17] = new Integer(left.points).toString();
		
		this.leftValues[18] = left.tag;

		this.leftValues[19] = left.comment;

		this.leftValues[20] = left.createdBy;

		this.leftValues[21] = left.updatedBy;

		this.leftValues[22] = left.status;

		this.leftValues[23] = left.remark;
		
		// createdAt and updatedAt must be non-null, or this throws after the earlier slots have
		// already been overwritten.
		this.leftValues[24] = left.createdAt.toString();
		
		this.leftValues[25] = left.updatedAt.toString(); 

	}

	void loadRight(ResultRecord right) {

		this.rightValues[0] = right.code;

		this.rightValues[1] = right.title;

		this.rightValues[2] = right.category;

		this.rightValues[3] = right.region;

		this.rightValues[4] = right.shortName;

		this.rightValues[5] = right.fullName;

		this.rightValues[6] = new Integer(right.homeScore).toString();

		this.rightValues[7] = new Integer(right.awayScore).toString();
		
		this.rightValues[8] = right.sourceCode;

		this.rightValues[9] = right.sourceName;
		
		this.rightValues[10] = right.street;

		this.rightValues[11] = right.city;

		this.rightValues[12] = right.state;

		this.rightValues[13] = right.zipCode;

		this.rightValues[14] = right.phone;

		this.rightValues[15] = right.email;

		this.rightValues[16] = new Integer(right.rank).toString();

		this.rightValues[17] = new Integer(right.points).toString();
		
		this.rightValues[18] = right.tag;

		this.rightValues[19] = right.comment;

		this.rightValues[20] = right.createdBy;

		this.rightValues[21] = right.updatedBy;

		this.rightValues[22] = right.status;

		this.rightValues[23] = right.remark;
		
		this.rightValues[24] = right.createdAt.toString();
		
		this.rightValues[25] = right.updatedAt.toString();
	}

	boolean matches() {
		// Arrays.equals compares slot by slot with equals and treats two nulls as equal. The
		// result is kept in equal before the flag picks whether it or its negation is returned.
		this.equal = Arrays.equals(leftValues, rightValues);
		System.out.println(this.equal);
		if (PopupTextField.flag == 0)
			return !this.equal;
		return this.equal;
	}

	String describeLeft() {

		// Slot 0 comes after a decoded prefix, and each later slot is preceded by a decoded
		// separator and its 1-based position, so slot 1 is labelled 2.
		this.leftText = decrypt("") + this.leftValues[0] + " ";

		for (int i = 1; i < this.leftValues.length; i++) {

			this.leftText += decrypt("");
			this.leftText += (i + 1) + decrypt("");
			this.leftText += this.leftValues[i];
			// Any nonzero flag stops after slot 1, so only the first two values are listed.
			if (PopupTextField.flag != 0) {
				break;
			}

		}

		return this.leftText;

	}

	String describeRight() {

		// Builds the right side the same way describeLeft builds the left, overwriting rightText
		// on each call.
		this.rightText = decrypt("") + this.rightValues[0] + " ";

		for (int i = 1; i < this.rightValues.length; i++) {

			this.rightText += decrypt("");
			this.rightText += (i + 1) + decrypt("");
			this.rightText += this.rightValues[i];
			
			if (PopupTextField.flag != 0) {
				break;
			}

		}

		return this.rightText;

	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		// Applies the same index-mod-5 XOR as the other decoders, with this class's keys.
		while (i < chars.length) {
			int k;
			switch (i % 5) {
			case 0:
				k = 0B010;
				break;
			case 1:
				k = 0147;
				break;
			case 2:
				k = 0B1101;
				break;
			case 3:
				k = 0B101000;
				break;
			default:
				k = 0B010000;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
