/*
 * Moves one record's code, label, owner and time range between the public fields and a database
 * through JDBC prepared statements. Callers set the public fields, call an operation with an open
 * Connection, then read the returned status and errorMessage. The status is 0 when a row was
 * affected or found, 1 when none was, and 2 after an SQLException in a write operation. The status
 * field is shared across calls, so a failed write makes the next insertRecord or saveRecord
 * prepare its statement again.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

class RangeRecordDao
{
	// Define some variables.
	Statement		stmt          =  null ;
	PreparedStatement insertStmt    =  null ;
	PreparedStatement updateStmt    =  null ;
	PreparedStatement queryStmt     =  null ;
	PreparedStatement upsertStmt    =  null ;
	ResultSet		resultSet     =  null ;

	public String	code          =  null ;
	public String	label         =  null ;
	public String	owner         =  null ;
	public Timestamp	startTime     =  null ;
	public Timestamp	endTime       =  null ;
	private int     status        =  0 ;
	
	public String   errorMessage  =  null ;

	int insertRecord(Connection connection)
	{
		try
		{
			// The statement is prepared once and then reused; a status of 2 left by any earlier
			// failed call forces a fresh prepare.
			if((insertStmt == null) || (status == 2))
			{
				insertStmt    =  connection.prepareStatement(decode("")) ;
			}

			insertStmt.setString(1 , code ) ;
			insertStmt.setString(2 , label ) ;
			insertStmt.setString(3 , owner ) ;
			int ret = insertStmt.executeUpdate() ;
			
			// executeUpdate returns the affected row count, so a count of 0 maps to status 1.
			if(ret > 0) status = 0 ; else status = 1 ;
		}
		catch(SQLException ex)
		{
			status        =  2 ;
			errorMessage  =  decode("") + ex ;
		}

		return(status) ;
	}

	int updateRecord(Connection connection)
	{
		try
		{
			updateStmt    =  connection.prepareStatement(decode("")) ;
			updateStmt.setString(1 , code ) ;
			updateStmt.setString(2 , label ) ;
			int ret       =  updateStmt.executeUpdate() ;
			
			if(ret > 0) status = 0 ; else status = 1 ;
		}
		catch(SQLException ex)
		{
			status        =  2 ;
			errorMessage  =  decode("") + ex ;
		}
		
		return(status) ;
	}

	int queryRecord(Connection connection)
	{
		// Status starts at 1, so no matching row yields 1; an SQLException leaves it at 1, or at 0
		// if rows were read before the failure, and never sets 2.
		status = 1 ;
		try
		{
			queryStmt     =  connection.prepareStatement(decode("")) ;
			queryStmt.setString(1 , code ) ;
			queryStmt.setString(2 , label ) ;
			resultSet     =  queryStmt.executeQuery() ;
			while(true)
			{
				if(!resultSet.next()) break ;

				// Each row overwrites the fields, so when several rows match, the last row's
				// values remain.
				status        =  0 ;
				code          =  resultSet.getString(1) ;
				label         =  resultSet.getString(2) ;
				owner         =  resultSet.getString(3) ;
				startTime     =  resultSet.getTimestamp(4) ;
				endTime       =  resultSet.getTimestamp(5) ;
			}
			resultSet.close() ;
		}
		catch(SQLException ex)
		{
			errorMessage  =  decode("") + ex ;
		}
		
		return(status) ;
	}

	int saveRecord(Connection connection)
	{
		try
		{
			if((upsertStmt == null) || (status == 2))
			{
				upsertStmt    =  connection.prepareStatement(decode("")) ;
			}
			
			// The parameter order differs from insertRecord: owner binds first, then code, then
			// label.
			upsertStmt.setString(2 , code ) ;
			upsertStmt.setString(3 , label ) ;
			upsertStmt.setString(1 , owner ) ;
			int ret = upsertStmt.executeUpdate() ;
			
			if(ret > 0) status = 0 ; else status = 1 ;
		}
		catch(SQLException ex)
		{
			status        =  2 ;
			errorMessage  =  decode("") + ex ;
		}
		
		return(status) ;
	}

	/** Decodes an obfuscated string constant by XOR with a repeating five-value key. */
	private static String decode(String s)
	{
		char[] chars  =  s.toCharArray() ;
		int length    =  chars.length ;
		int i         =  0 ;
		// Each char is XORed with a key picked by its index modulo 5; for example, index 7 gives 7
		// % 5 = 2 and key 97, and running decode twice returns the input.
		while (i < length) {
			int key ;
			switch(i % 5)
			{
				case 0 : key = 49 ; break ;
				case 1 : key = 20 ; break ;
				case 2 : key = 97 ; break ;
				case 3 : key = 42 ; break ;
				default : key = 97 ; break ;
			}
			chars[i]  =  (char)(chars[i] ^ key) ;
			i++ ;
		}
		return(new String(chars)) ;
	}
}
