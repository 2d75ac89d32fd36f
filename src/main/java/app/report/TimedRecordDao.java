/*
 * Reads and writes a record of code, label, owner, region, kind, source, timestamp and count
 * through JDBC, with the public fields serving as both input parameters and output. Each operation
 * returns status 0 when a row was affected or found, 1 when none was, and 2 after an SQLException
 * in a write operation, with the exception text in errorMessage. findByKey leaves its result set
 * open on the shared resultSet field. advance then walks that set one row at a time, builds
 * rowText for each row, and closes the set when the rows run out.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

class TimedRecordDao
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
	public String	region        =  null ;
	public String	kind          =  null ;
	public String	source        =  null ;
	public Timestamp	timestamp     =  null ;
	public int		count         =  0 ;
	private int     status        =  0 ;
	
	public String   rowText       =  null ;
	public String   errorMessage  =  null ;

	int insertRecord(Connection connection)
	{
		try
		{
			insertStmt    =  connection.prepareStatement(decode("")) ;
			insertStmt.setString(1 , code ) ;
			insertStmt.setString(2 , label ) ;
			insertStmt.setString(3 , owner ) ;
			insertStmt.setString(4 , region ) ;
			insertStmt.setString(5 , kind ) ;
			insertStmt.setString(6 , source ) ;
			int ret = insertStmt.executeUpdate() ;
		
			if(ret > 0) status = 0 ; else status = 1 ;
		}
		catch(SQLException ex)
		{
			status        =  2 ;
			errorMessage  =  decode("") + ex ;
		}
		
		return(status) ;
	}

	int insertTimed(Connection connection)
	{
		try
		{
			updateStmt    =  connection.prepareStatement(decode("")) ;
			// Only the timestamp and count are bound; the other record fields are not sent by this
			// call.
			updateStmt.setTimestamp(1 , timestamp ) ;
			updateStmt.setInt(2 , count ) ;
			int ret = updateStmt.executeUpdate() ;
			
			if(ret > 0) status = 0 ; else status = 1 ;
		}
		catch(SQLException ex)
		{
			status        =  2 ;
			errorMessage  =  decode("") + ex ;
		}
		
		return(status) ;
	}

	int queryTimed(Connection connection)
	{
		// Status starts at 1, so an empty result gives 1; when several rows match, the fields keep
		// the last row's values, and an exception does not set 2.
		status = 1 ;
		try
		{
			queryStmt     =  connection.prepareStatement(decode("")) ;
			queryStmt.setTimestamp(1 , timestamp ) ;
			queryStmt.setInt(2 , count ) ;
			resultSet     =  queryStmt.executeQuery() ;
			while(true)
			{
				if(!resultSet.next()) break ;

				status        =  0 ;
				code          =  resultSet.getString(1) ;
				label         =  resultSet.getString(2) ;
				owner         =  resultSet.getString(3) ;
				region        =  resultSet.getString(4) ;
				kind          =  resultSet.getString(5) ;
				source        =  resultSet.getString(6) ;
				timestamp     =  resultSet.getTimestamp(7) ;
				count         =  resultSet.getInt(8) ;
			}
			resultSet.close() ;
		}
		catch(SQLException ex)
		{
			errorMessage  =  decode("") + ex ;
		}
		
		return(status) ;
	}

	int findByKey(Connection connection, boolean exists)
	{
		status = 1 ;
		try
		{
			queryStmt     =  connection.prepareStatement(decode("") ) ;
			queryStmt.setString( 1 , region ) ;
			resultSet     =  queryStmt.executeQuery() ;
			// With exists false, status stays 1 whatever the query returns. With exists true,
			// next() consumes the first row, so a following advance starts at the second row.
			if(exists)
			{
				if(resultSet.next()) status = 0 ;
			}
		}
		catch(SQLException ex)
		{
			errorMessage  =  decode("")
			                 + ex ;
		}
		
		return(status) ;
	}

	int saveRecord(Connection connection)
	{
		try
		{
			// The statement is prepared again only when none exists yet or when the shared status
			// shows the previous call failed.
			if((upsertStmt == null) || (status == 2))
			{
				upsertStmt    =  connection.prepareStatement(decode("")) ;
			}
			
			// The binding order here is kind and source first, then code, timestamp and count.
			upsertStmt.setString(3 , code ) ;
			upsertStmt.setTimestamp(4 , timestamp ) ;
			upsertStmt.setInt(5 , count ) ;
			upsertStmt.setString(1 , kind ) ;
			upsertStmt.setString(2 , source ) ;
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

	boolean advance()
	{
		try 
		{
			boolean hasNext  =  resultSet.next() ;
			// rowText joins the row's timestamp text with two string columns and decoded
			// separators; the first string column passes through Padder.padRight with width 15 and
			// a space.
			if( hasNext == true)
			{
				rowText      =  resultSet.getTimestamp( decode("") ).toString() ;
				rowText      =  rowText + decode("") ;
				rowText      =  rowText + Padder.padRight(resultSet.getString( decode("")),15,' ') ;
				rowText      =  rowText + decode("");
				rowText      =  rowText + resultSet.getString(decode(""));
				return(hasNext) ;
			}
			else 
			{
				// Closing here ends the walk, so callers loop until false, which is also returned
				// after an SQLException.
				resultSet.close() ;
				return(false) ;
			}
		}
		catch(SQLException ex)
		{
			errorMessage = decode("") + ex ;
			return(false) ;
		}
	}

	/** Decodes an obfuscated string constant by XOR with a repeating five-value key. */
	private static String decode(String s)
	{
		char[] chars  =  s.toCharArray() ;
		int length    =  chars.length ;
		int i         =  0 ;
		// This uses the same XOR scheme as RangeRecordDao with keys 91, 51, 86, 60 and 101; for
		// example, index 3 gives 3 % 5 = 3 and key 60.
		while (i < length) {
			int key ;
			switch(i % 5)
			{
				case 0 : key = 91 ; break ;
				case 1 : key = 51 ; break ;
				case 2 : key = 86 ; break ;
				case 3 : key = 60 ; break ;
				default : key = 101 ; break ;
			}
			chars[i]  =  (char)(chars[i] ^ key) ;
			i++ ;
		}
		return(new String(chars)) ;
	}
}
