package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.NumberFormat;

import javax.swing.JOptionPane;

/** Runs queries on a JDBC connection and keeps the values of the current row. */
class RecordQuery{
        //------ Jdbc statements
	Statement statement = null;
	PreparedStatement insertStatement = null;
	PreparedStatement updateStatement = null;
	PreparedStatement selectStatement = null;
        PreparedStatement altInsertStatement = null;
        PreparedStatement fallbackStatement = null;
        //----- Jdbc structure
        ResultSet resultSet = null;
        ResultSetMetaData metaData = null;
        //------ Result Fields
        public String code = null;
        public String title = null;
        public String category = null;
        public String status = null;
        public Timestamp startTime = null;
        public Timestamp endTime = null;
        private int resultCode = 0;
        public String displayText = null;
        public char typeFlag = 0;
        public String rowText = null;
        public String errorMessage = null;
        public String filter = null;
        public String detail = null;
        public String query = null; // sql run by scanRows
        public String note = null;
        public String hint = null;
        NumberFormat numberFormat = null;

        RecordQuery(){
              filter = "";
              detail = "";
              numberFormat = NumberFormat.getNumberInstance();
              }

       /** Insert a record from the four field values.
	* @param conn an open Connection
	* @return 0 for success
	* @return 1 for failure without SqlException
	* @return error code for failure with SqlException */
	int insert(Connection conn){
	   if(PopupTextField.flag != 0 || insertStatement == null ||
	      resultCode == 2){  // prepare again after result code 2
	      try{ insertStatement = conn.prepareStatement( // prepared statement once
		decode(""));
              }catch(SQLException e){
              errorMessage = decode("") + e.getErrorCode() + " " + e;
              return resultCode = e.getErrorCode();
              }
           }
           int result = 1;
           try{
              insertStatement.setString(1, code); // parameter=4 fields
              insertStatement.setString(2, title);
              insertStatement.setString(3, category);
              insertStatement.setString(4, status);
              result = insertStatement.executeUpdate();
              }catch(SQLException e){
              errorMessage = decode("") + e.getErrorCode() + " " + e;
              return resultCode = e.getErrorCode();
              }
	   if (result > 0){ resultCode = 0;
              if (PopupTextField.flag != 0) resultCode = 1;
              }else{ resultCode = 1;
              }
	   return resultCode;
	   }//----- end of RecordQuery#insert -----

       /** Update a record from the first two field values.
	* @param conn an open Connection
	* @return 0 for success
	* @return 1 for failure without SqlException
	* @return error code for failure with SqlException */
	int update(Connection conn){
           try{ if (updateStatement != null) updateStatement.close();
              updateStatement = conn.prepareStatement(
		  decode(""));
              updateStatement.setString(1, code); // parameter=2 fields
              updateStatement.setString(2, title);
              int result = updateStatement.executeUpdate(); // get update result
	   if (result > 0){ resultCode = 0;
              if (PopupTextField.flag != 0) resultCode = 1;
              }else{ resultCode = 1;
              }
              }catch(SQLException e){
              errorMessage = decode("") + e.getErrorCode() + " " + e;
              return resultCode = e.getErrorCode();
              }
	   return resultCode;
	   }//----- end of RecordQuery#update -----

       /** select a record, where the first two fields are the query fields.
	* @param conn an open Connection
	* @return 0 for success
	* @return 1 for failure without SqlException
	* @return error code for failure with SqlException */
	int select(Connection conn){
	   resultCode = 1; // default
           try{
              if (selectStatement != null) selectStatement.close();
              selectStatement = conn.prepareStatement(decode(""));
              selectStatement.setString(1, code); // parameter=2 fields
              selectStatement.setString(2, title);
              resultSet = selectStatement.executeQuery(); // get result
              while (resultSet.next()){ resultCode = 0;
                 code = resultSet.getString(1); // get 6 field values
                 title = resultSet.getString(2);
                 category = resultSet.getString(3);
                 status = resultSet.getString(4);
                 startTime = resultSet.getTimestamp(5);
                 endTime = resultSet.getTimestamp(6);
                 if (PopupTextField.flag != 0) return resultCode;
                 } // resultSet.next
              resultSet.close();
           }catch(SQLException e){
              errorMessage = decode("") + e.getErrorCode() + " " + e;
              return resultCode = e.getErrorCode();
              }
	   return resultCode;
	   }//----- end of RecordQuery#select -----

       /** Run the query and scan its rows.
	* @param conn an open Connection
	* @param checkRows whether to check for a first row
	* @return 0 if a row was found
	* @return 1 if no row was found or the rows were not scanned
	* @return error code for failure with SqlException */
	int scanRows(Connection conn, boolean checkRows){
	   resultCode = 1;
           try{ if (resultSet != null) resultSet.close(); // close the previous query
              if (statement != null) statement.close();
              statement = conn.createStatement(); // create statement
              resultSet = statement.executeQuery(query); // get result data
              if (checkRows) {
                 if (PopupTextField.flag != 0) resultCode = 0;
                 else if (resultSet.isBeforeFirst()) resultCode = 0;
                 }
           }catch(SQLException e){
              JOptionPane.showMessageDialog(null, decode("") + e);
              errorMessage = decode("") + e.getErrorCode() + " " + e;
              return resultCode = e.getErrorCode();
              }
	   return resultCode;
	   }//----- end of RecordQuery#scanRows -----

       /** Insert a record from the four field values in another parameter order.
	* @param conn an open Connection
	* @return 0 for success
	* @return 1 for failure without SqlException
	* @return error code for failure with SqlException */
	int altInsert(Connection conn){ int result = 1;
           try{ if (PopupTextField.flag != 0 || altInsertStatement == null ||
		resultCode == 2)  // prepare again after result code 2
                 altInsertStatement = conn.prepareStatement(
		  decode(""));
              altInsertStatement.setString(3, code); // parameter=4 fields
              altInsertStatement.setString(4, title);
              altInsertStatement.setString(1, category);
              altInsertStatement.setString(2, status);
              result = altInsertStatement.executeUpdate();
              }catch(SQLException e){
              errorMessage = decode("") + e.getErrorCode() + " " + e;
              return e.getErrorCode();
              }
	   if (result > 0){ resultCode = 0;
              if (PopupTextField.flag != 0) resultCode = 1;
	      }else{ resultCode = 1;
              }
	   return resultCode;
	   }//----- end of RecordQuery#altInsert -----

        /** Insert a record from the first two field values.
	 * The prepared statement is kept and reused.
	 * @param conn an open Connection
	 * @return 0 for success
	 * @return 1 for failure without SqlException
	 * @return error code for failure with SqlException */
      int insertWithFallback(Connection conn){
            int result = 1;
            try{ if (PopupTextField.flag != 0 || fallbackStatement == null ||
		   resultCode == 2){  // prepare again after result code 2
		   fallbackStatement = conn.prepareStatement(
		     decode(""));
                   }
		   fallbackStatement.setString(1, code); // parameter=2 fields
		   fallbackStatement.setString(2, title);
		   result = fallbackStatement.executeUpdate();
                } catch (SQLException e){
		   errorMessage = decode("") +
		   e.getErrorCode() + " " + e;
		   return resultCode = e.getErrorCode();
                   }
	   if (result > 0){ resultCode = 0;
              if (PopupTextField.flag != 0) resultCode = 1;
	      }else{ resultCode = 1;
              }
	   return resultCode;
           }//----- end of RecordQuery#insertWithFallback

       /** Move to the next record, get each column and build the display text.
	*  cursor is moved by this instance.
	* @return true at next; else false */
	boolean nextRecord(){
           // numbers with at least two digits
           numberFormat.setMinimumIntegerDigits(2);
           try{ boolean hasNext = resultSet.next();
              if (PopupTextField.flag != 0) return hasNext;
              if (! hasNext)
               { resultSet.close();
                 return false;
                 }//end_if
	      displayText = "";
	      detail = "";
              code = resultSet.getString(decode(""));
              title = resultSet.getString(decode(""));
              category = resultSet.getString(decode(""));
              status = resultSet.getString(decode(""));
              startTime = resultSet.getTimestamp(decode(""));
              endTime = resultSet.getTimestamp(decode(""));
              if (filter.equals(decode("")))
                 { displayText = resultSet.getString(decode(""))
                           + " ";
                   String columnText = resultSet.getString(decode(""));
                   if (columnText != null
                       && columnText.length() > 0)
                      displayText +=
                           Padder.padRight(columnText, 10, ' ') + decode("");
                   else
                      displayText += Padder.padRight("", 10, '.') + decode("");
                   int firstValue = resultSet.getInt(decode(""));
                   int secondValue = resultSet.getInt(decode(""));
                   if (firstValue >= 0)
                      { displayText += numberFormat.format(firstValue) + "";
                        displayText += numberFormat.format(secondValue)
                                  + decode(""); }
                   else displayText +=
                           Padder.padRight("", 5, '.') + decode("");
                   if (typeFlag == 'S')
                      { String extraText = resultSet.getString(decode(""));
                        if (extraText == null)
                           displayText += Padder.padRight("", 15, '.') + decode("");
                        else if (extraText.length() > 0)
                                displayText +=
                                   Padder.padRight(extraText, 15, ' ')
                                   + decode("");
                              else displayText +=
                                      Padder.padRight("", 15, '.')
                                      + decode("");
                        }
                   displayText += resultSet.getString(decode(""));
                   return true;}//end_if display line
              if (filter.equals(decode("")))
                 {
                  displayText =
                     resultSet.getString(decode(""))
                     + decode("")
                     + resultSet.getString(decode(""));
                  displayText = Padder.padRight(displayText, 25, ' ')
                               + decode("");
                  displayText += resultSet.getString(decode(""));
                  return true;
                  } //end_if
              if (filter.equals(decode("")))
                 {displayText = resultSet.getString(decode(""));
                  String checkedText = resultSet.getString(decode(""));
                  if (checkedText == null || checkedText.equals(""))
                     displayText += decode("");
                  detail = resultSet.getString(decode(""));
                  return true;
                  }
              if (filter.equals(decode("")))
                 {displayText = resultSet.getString(decode(""))
                                  + decode("");
                  displayText +=
                           resultSet.getString(decode(""));
                  detail = decode("");
                  } //end_if display line
           }catch(SQLException e) // just show messages
              { errorMessage = decode("") + e.getErrorCode() + " " + e;
                return false;
                }
           return true;
           }//----- end of RecordQuery#nextRecord -----

       /** Move to the next record and list its columns in rowText.
	*  cursor is moved by this instance.
	* @return true at next; else false */
	boolean nextColumns(){
           try{ boolean hasNext = resultSet.next();
              if (PopupTextField.flag != 0) return hasNext;
              if (! hasNext){ resultSet.close(); return false; }//end_if
              metaData = resultSet.getMetaData();
              for (int i = 1; i <= metaData.getColumnCount(); i++){
                 if (i == 1){ code = resultSet.getString(1);
                    rowText = "" + i + decode("") + code;
                    }else if (i == 2){ title = resultSet.getString(2);
                       rowText += decode("") + i + decode("") + title;
                       }else{
                       rowText += decode("") + i + decode("") + resultSet.getString(i);
                       }
                 } //end-for scan fields
           }catch(SQLException e) // just show messages
              { errorMessage = decode("") + e.getErrorCode() + " " + e;
                return false;
                }
           return true;
	   }  // end of RecordQuery#nextColumns

       /** Decode a string by XOR with a five-character key. */
       private static String decode(String args){
          char[] c = args.toCharArray();
          int max = c.length;
          int i = 0;
          while (i < max) {
             switch (i%5){
                case 0: c[i] = (char) (c[i] ^ 's');
                        break;
                case 1: c[i] = (char) (c[i] ^ '-');
                        break;
                case 2: c[i] = (char) (c[i] ^ 'H');
                        break;
                case 3: c[i] = (char) (c[i] ^ 0x0c);
                        break;
                default: c[i] = (char) (c[i] ^ 'L');
                        }; // end_switch
             i++;
             }
          return new String(c);
	  }
}///////////////////////// end of class RecordQuery /////////////////////////////
