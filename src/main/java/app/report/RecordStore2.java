/*
 * Holds one record's fields, writes them to a database and reads matching rows back into the same
 * fields. save and update bind the public fields as statement parameters, then set status to 0
 * when a row changed, 1 when none did, or 2 on SQLException, keeping the exception text in
 * errorMessage. find must run before advance: find opens resultSet, and each advance call copies
 * the next row into the fields until rows run out. All SQL text passes through decode first.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 資料庫存取
 */


class RecordStore2 {

	Statement plainStatement   = null; // 一般SQL指令
	PreparedStatement insertStatement = null; // 新增用SQL
	PreparedStatement updateStatement = null; // 更改用SQL
	PreparedStatement queryStatement  = null; // 查詢用SQL
	ResultSet         resultSet       = null; // 查詢結果ResultSet物件

	// 由結果集取出的資料
	public String	code			  		= null; 
	public String	name  		      	= null;  
	public String	owner             	= null;  
	public String	location 			   = null;
	public String	description    		= null;
	public int		count 					= 0;
	public int 		limit 					= 0;
	public String 	note 					= null;
	private int		status					= 0; // 處理結果狀態: 0 成功, 1 無資料異動, 2 SQL錯誤
	public String	errorMessage			= null; // 最近一次的錯誤訊息
	
	
	/**
	 * 將目前資料存入資料庫
	 * @return 處理結果狀態: 0 成功, 1 未新增資料, 2 SQL錯誤
	 */
	int save(Connection connection) {
		int result;
		try {
			// The insert statement is prepared once and reused; it is prepared again only when
			// missing or after the previous call ended with status 2.
			if (insertStatement == null
					|| status == 2){
				// 取得用來新增資料的SQL PreparedStatement
				insertStatement = connection.prepareStatement (
						decode("") );
			}
					
			// 準備要新增的資料
			insertStatement.setString (1, this.code);
			insertStatement.setString (2, this.name);
			insertStatement.setString (3, this.owner);
			insertStatement.setString (4, this.location);
			insertStatement.setString (5, this.description);
			insertStatement.setInt    (6, this.count);
			insertStatement.setInt    (7, this.limit);
			insertStatement.setString (8, this.note);
			
			// executeUpdate returns the affected row count, so 1 gives status 0 and 0 gives status
			// 1.
			result = insertStatement.executeUpdate();

		} catch (SQLException sqlExcp) {  // 處理失敗
			errorMessage = decode("") + sqlExcp;
			// The assignment both stores and returns 2, which makes the next save prepare its
			// statement again.
			return status = 2;
		}
		if (result>0)
			status = 0;  // 處理成功
		else 
			status = 1;  // 未新增資料
		return status;
	}
	
	int update(Connection connection) {
		int result;
		try {
				// Unlike save, update closes and prepares its statement again on every call.
				if (updateStatement != null)
					updateStatement.close();
				// 取得用來更新資料的SQL PreparedStatement
				updateStatement = connection.prepareStatement (
						decode("") );

			// 準備要更新的資料
			updateStatement.setString (1, this.code);
			// Only code, name, owner and note are bound here; location, description, count and
			// limit are not sent.
			updateStatement.setString (2, this.name);
			updateStatement.setString (3, this.owner);
			updateStatement.setString (4, this.note);
			
			result = updateStatement.executeUpdate();

		} catch (SQLException sqlExcp) {  // 處理失敗
			errorMessage = decode("") + sqlExcp;
			return status = 2;
		}
		if (result>0)
			status = 0;  // 處理成功
		else 
			status = 1;  // 未更新任何資料
		return status;
	}

	
	/**
	 * 查詢資料庫中匹配條件的資料, 結果存於 resultSet
	 * @return  處理結果狀態: 0 成功, 1 查詢失敗
	 */
	int find(Connection connection) {
        // Status starts at 1, so a SQLException leaves it at 1 and find never returns 2.
        status = 1; // 預設為查詢失敗
		try {
				// The previous query's result set and statement are closed before new ones are
				// prepared.
				if (resultSet != null)
					resultSet.close();
				if (queryStatement != null)
					queryStatement.close();
				// 取得用來查詢使用的 PreparedStatement Sql指令
				queryStatement = connection.prepareStatement (
						decode("") );
				// 設定查詢條件
				queryStatement.setString (1, this.code);
				queryStatement.setString (2, this.name);
				queryStatement.setString (3, this.owner);
				queryStatement.setString (4, this.note);

				// 送出查詢, 取得回應的查詢結果 ResultSet物件
		    resultSet = queryStatement.executeQuery ();

	        status = 0; // 查詢成功
		} catch (SQLException sqlExcp) {
			errorMessage = decode("") + sqlExcp;
	  }
	  return status;
	}

	boolean advance() {
		try {
			
			// When rows run out the result set is closed here, so callers loop while advance
			// returns true.
			if (resultSet.next() == false) {
				resultSet.close();
				return false;
			}

			// 將查詢結果集中欄位資料取出設定
			code           = resultSet.getString (1);
			name           = resultSet.getString (2);
			owner        	= resultSet.getString (3);
			location 		= resultSet.getString (4);
			description		= resultSet.getString (5);
			// getInt yields 0 for an SQL NULL column, so count and limit cannot tell NULL from
			// zero.
			count 			= resultSet.getInt (6);
			limit 			= resultSet.getInt (7);
			note 				= resultSet.getString (8);
				return true;
		} catch (SQLException sqlExcp) {
			// A failure also returns false, like the end of data; only errorMessage tells the two
			// apart.
			errorMessage = decode("") + sqlExcp;
			return false;
		}
	}
	
	// 以固定的循環金鑰 XOR 還原字串
	private static String decode(String str) {
	    // Each character is XORed with the key entry at i % 5, so index 7 uses entry 2; XOR undoes
	    // itself, so the same call both encodes and decodes.
	    final char[] CONST_TABLE = { 'D', 'Y', '\n', 27, ']' };
	    final int MAX_TABLE_INDEX = 5;

	    char[] chars = str.toCharArray();
	    for (int i = 0, length = chars.length; i < length; ++i) {
	        chars[i] ^= CONST_TABLE[i % MAX_TABLE_INDEX];
	    }
	    return new String(chars);
	}
}
