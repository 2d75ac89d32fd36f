/*
 * Holds one record's columns in public fields and moves them between those fields and a database
 * through JDBC. Insert, update and delete bind the fields as parameters, load fills them from a
 * lookup by recordKey, and search with nextRecord walks an arbitrary query row by row. Each
 * operation writes its outcome into the shared status field, which insert and update read to
 * decide whether to prepare their cached statement again. search must run before nextRecord,
 * because nextRecord advances the result set that search opens. A nonzero PopupTextField.flag
 * changes several outcomes.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

class RecordStore4 {

	Statement statement=null;
	PreparedStatement pstInsert=null;
	PreparedStatement pstDelete=null;
	PreparedStatement pstSelect=null;
	PreparedStatement pstUpdate=null;
	ResultSet result=null;
	/**
	 * r holds the rows read by load; result holds the open result set from search that nextRecord
	 * advances.
	 */
	ResultSet r=null;

	// These are all the database fields
	public String recordKey=null;
	public String attribute1=null;
	public String attribute2=null;
	public String attribute3=null;
	public String attribute4=null;
	public String attribute5=null;
	public String attribute6=null;
	public String attribute7=null;
	public String attribute8=null;
	public String attribute9=null;
	public String attribute10=null;
	public String attribute11=null;
	public String attribute12=null;
	public String attribute13=null;
	public String attribute14=null;
	public String attribute15=null;
	public String attribute16=null;
	public String attribute17=null;
	private String extraKey=null;
	private String extraValue=null;
	private String extraCode=null;
	private String extraName=null;
	private String extraType=null;
	private String extraNote=null;
	public String attribute18=null;
	public String attribute19=null;
	public Timestamp createdAt=null;
	public Timestamp updatedAt=null;

	// Outcome of the last database operation
	private int status=0;

	/**
	 * nextRecord rebuilds resultKey and fullName for each row, and only does so when searchKey
	 * matches a decoded value.
	 */
	public String resultKey=null;
	public String searchKey=null;
	public String fullName=null;

	// SQL for errors, searches, etc...
	public String errorMessage=null;
	/**
	 * search runs queryText as given, so the caller must set it before calling search.
	 */
	public String queryText=null;

	public String pendingNote=null;
	public String pendingLabel=null;

	/**
	 * Returns 0 when at least one row was inserted and the flag is zero, 1 otherwise, and 2 on
	 * SQLException with errorMessage set. Parameters 1 to 20 take recordKey and then attribute1 to
	 * attribute19; createdAt and updatedAt are not bound.
	 */
	int insert(final Connection dbCon) {

		/**
		 * Returns: 0: insert successful 1: insert fails 2: sql error
		 */

		int count=0;
		try {

			// The statement is kept between calls. It is prepared again when it is absent, when
			// the flag is nonzero, or when the last operation on this object left status at 2. For
			// example, a delete that throws makes the next insert prepare a fresh statement.
			if(PopupTextField.flag!=0 || pstInsert==null)
				pstInsert=dbCon.prepareStatement(decodeString(""));
			else
			if(status==2)
				pstInsert=dbCon.prepareStatement(decodeString(""));

			pstInsert.setString(1, recordKey);
			pstInsert.setString(2, attribute1);
			pstInsert.setString(3, attribute2);
			pstInsert.setString(4, attribute3);
			pstInsert.setString(5, attribute4);
			pstInsert.setString(6, attribute5);
			pstInsert.setString(7, attribute6);
			pstInsert.setString(8, attribute7);
			pstInsert.setString(9, attribute8);
			pstInsert.setString(10, attribute9);
			pstInsert.setString(11, attribute10);
			pstInsert.setString(12, attribute11);
			pstInsert.setString(13, attribute12);
			pstInsert.setString(14, attribute13);
			pstInsert.setString(15, attribute14);
			pstInsert.setString(16, attribute15);
			pstInsert.setString(17, attribute16);
			pstInsert.setString(18, attribute17);
			pstInsert.setString(19, attribute18);
			pstInsert.setString(20, attribute19);

			// executeUpdate returns the affected row count; a count of 0 gives status 1.
			count=pstInsert.executeUpdate();

		}catch(SQLException ex) { errorMessage=decodeString("")+ex; status=2; return status; }

		// Good or Bad insert
		if(count>0) { status=0; if(PopupTextField.flag!=0) status=1; } else status=1;
		return status;
	}

	/**
	 * Prepares a new statement on every call and binds only recordKey, as parameter 1.
	 */
	int delete(final Connection dbCon) {

		/**
		 * Returns: 0: delete successful 1: delete fails 2: sql error
		 */

		int count=0;
		try {

			pstDelete=dbCon.prepareStatement(decodeString(""));

			pstDelete.setString(1, recordKey);
			count=pstDelete.executeUpdate();

		}catch(SQLException ex) { errorMessage=decodeString("")+ex; status=2; return status; }

		// Good or Bad delete
		if(count>0) { status=0; if(PopupTextField.flag!=0) status=1; } else status=1;
		return status;
	}

	/**
	 * Looks up by the current recordKey and copies every returned row into the fields, including
	 * the timestamps from columns 21 and 22, so with several rows the last one wins. An
	 * SQLException leaves status at 1, not 2.
	 */
	int load(final Connection dbCon) {

		/**
		 * Returns: 0: load successful 1: load fails
		 */

		// Assume failure
		status=1;
		try {

			pstSelect=dbCon.prepareStatement(decodeString(""));

			pstSelect.setString(1, this.recordKey);

			r=pstSelect.executeQuery();

			while(r.next()) {

				status=0;

				this.recordKey=r.getString(1);
				this.attribute1=r.getString(2);
				this.attribute2=r.getString(3);
				this.attribute3=r.getString(4);
				this.attribute4=r.getString(5);
				this.attribute5=r.getString(6);
				this.attribute6=r.getString(7);
				this.attribute7=r.getString(8);
				this.attribute8=r.getString(9);
				this.attribute9=r.getString(10);
				this.attribute10=r.getString(11);
				this.attribute11=r.getString(12);
				this.attribute12=r.getString(13);
				this.attribute13=r.getString(14);
				this.attribute14=r.getString(15);
				this.attribute15=r.getString(16);
				this.attribute16=r.getString(17);
				this.attribute17=r.getString(18);
				this.attribute18=r.getString(19);
				this.attribute19=r.getString(20);
				this.createdAt=r.getTimestamp(21);
				this.updatedAt=r.getTimestamp(22);

				// With a nonzero flag the method returns after the first row and keeps that row's
				// values.
				if(PopupTextField.flag!=0) return status;
			}
			r.close();

		}catch(SQLException ex) { errorMessage=decodeString("")+ex; return status; }

		return status;
	}

	/**
	 * Returns 0 only when checkRows is true and, with the flag zero, the query yields at least one
	 * row; isBeforeFirst is false for an empty result. The statement and result set remain open
	 * for nextRecord.
	 */
	int search(final Connection dbCon, final boolean checkRows) {

		/**
		 * Executes the search in queryText
		 */

		status=1;
		try {

			statement=dbCon.createStatement();

			result=statement.executeQuery(queryText);
			if(PopupTextField.flag!=0) {
				if(checkRows) {
					status=0;
				}
			}
			else
			if(checkRows && result.isBeforeFirst()) status=0;

		}catch(SQLException ex) { errorMessage=decodeString("")+ex; return status; }
		return status;
	}

	int update(final Connection dbCon) {

		/**
		 * Returns: 0: update successful 1: update fails 2: sql error
		 */

		int count=0;
		try {

			// The statement is reused or prepared again under the same rule as in insert.
			if(PopupTextField.flag!=0 || pstUpdate==null)
				pstUpdate=dbCon.prepareStatement(decodeString(""));
			else
			if(status==2)
				pstUpdate=dbCon.prepareStatement(decodeString(""));

			// recordKey is bound as parameter 20, after the nineteen attributes at 1 to 19, so the
			// key placeholder must come after all the assigned columns in the statement.
			pstUpdate.setString(20, recordKey);

			pstUpdate.setString(1, attribute1);
			pstUpdate.setString(2, attribute2);
			pstUpdate.setString(3, attribute3);
			pstUpdate.setString(4, attribute4);
			pstUpdate.setString(5, attribute5);
			pstUpdate.setString(6, attribute6);
			pstUpdate.setString(7, attribute7);
			pstUpdate.setString(8, attribute8);
			pstUpdate.setString(9, attribute9);
			pstUpdate.setString(10, attribute10);
			pstUpdate.setString(11, attribute11);
			pstUpdate.setString(12, attribute12);
			pstUpdate.setString(13, attribute13);
			pstUpdate.setString(14, attribute14);
			pstUpdate.setString(15, attribute15);
			pstUpdate.setString(16, attribute16);
			pstUpdate.setString(17, attribute17);
			pstUpdate.setString(18, attribute18);
			pstUpdate.setString(19, attribute19);

			count=pstUpdate.executeUpdate();

		}catch(SQLException ex) { errorMessage=decodeString("")+ex; status=2; return status; }

		// Good or Bad update
		if(count>0) { status=0; if(PopupTextField.flag!=0) status=1; } else status=1;
		return status;
	}

	/**
	 * Copies the next row into the fields in the same column order as load. Returns false when the
	 * rows run out, closing the result set, or on SQLException.
	 */
	boolean nextRecord() {

		/**
		 * Moves to the next record
		 */

		// Reset form strings
		resultKey="";
		fullName="";

		try {

			boolean hasNext=result.next();
			// A nonzero flag returns the move result without reading the row, so the fields keep
			// their previous values.
			if(PopupTextField.flag!=0) return hasNext;
			if(hasNext==false){ result.close(); return false; }
			// END IF

			this.recordKey=result.getString(1);
			this.attribute1=result.getString(2);
			this.attribute2=result.getString(3);
			this.attribute3=result.getString(4);
			this.attribute4=result.getString(5);
			this.attribute5=result.getString(6);
			this.attribute6=result.getString(7);
			this.attribute7=result.getString(8);
			this.attribute8=result.getString(9);
			this.attribute9=result.getString(10);
			this.attribute10=result.getString(11);
			this.attribute11=result.getString(12);
			this.attribute12=result.getString(13);
			this.attribute13=result.getString(14);
			this.attribute14=result.getString(15);
			this.attribute15=result.getString(16);
			this.attribute16=result.getString(17);
			this.attribute17=result.getString(18);
			this.attribute18=result.getString(19);
			this.attribute19=result.getString(20);
			this.createdAt=result.getTimestamp(21);
			this.updatedAt=result.getTimestamp(22);

			// searchKey must be non-null here; a null makes equals throw a NullPointerException,
			// which the SQLException handler does not catch.
			if(this.searchKey.equals(decodeString(""))) {

				// fullName joins attribute2, then attribute5 between two decoded delimiters if it
				// is non-empty, then attribute6 if it is non-empty. For example, an empty
				// attribute5 and an attribute6 of "X" put "X" directly after attribute2.
				this.resultKey=recordKey;
				// A null or empty attribute19 adds a decoded suffix to resultKey.
				if(attribute19==null || attribute19.equals("")) this.resultKey+=decodeString("");

				// Name
				this.fullName=this.attribute2+(this.attribute5==null || this.attribute5.equals("")?"":decodeString("")+this.attribute5+decodeString(""))+(this.attribute6==null || this.attribute6.equals("")?"":this.attribute6);

			}

			return true;

		}catch(SQLException ex) { errorMessage=decodeString("")+ex; return false; }
	}

	/**
	 * XORs each character with a key chosen by its index modulo 5; for index 7, 7 % 5 = 2 selects
	 * 57. The output has the input's length, and applying the method twice returns the input.
	 */
	private static String decodeString(String first) {
		char[] c=first.toCharArray();
		int length=c.length;
		int i=0;
		// XOR every character with a repeating five-value key
		while (i<length) {
			int key;
			switch (i%5) {
				case 0: key=108; break;
				case 1: key=88; break;
				case 2: key=57; break;
				case 3: key=108; break;
				default: key=68; break;
			}
			// Every key is below 128, so the XOR changes only the low seven bits and the cast back
			// to char keeps the full result.
			c[i]=(char) (c[i]^key);
			i++;
		}
		return new String(c);
	}

}
