/*
 * Maps one table row onto public fields and moves it to and from a JDBC connection. Insert,
 * update, delete, touch and load bind code and title as the row key, and load, advance and
 * readColumns copy result columns back into the fields. Insert, update, delete, touch and load
 * report through the shared state field: 0 when a row was affected or found, 1 when none was, 2
 * when a SQLException was caught, with its text saved in error. Scan runs the SQL held in query
 * and keeps its result set open, so callers can step through rows with advance or readColumns
 * until they return false.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

class RecordStore
{
   /**
    * Statements are kept between calls. resultSet is shared by load, scan, advance and
    * readColumns, so a new scan or load replaces the cursor that advance reads.
    */
   Statement listStatement=null;
   PreparedStatement insertStatement=null;
   PreparedStatement deleteStatement=null;
   PreparedStatement loadStatement=null;
   PreparedStatement updateStatement=null;
   PreparedStatement touchStatement=null;
   ResultSet resultSet=null;
   ResultSetMetaData metaData=null;

   /**
    * Column values of the current row, in the order of result columns 1 to 21; insert binds only
    * the first 19, so createdAt and updatedAt are only ever read.
    */
   public String code=null;
   public String title=null;
   public String kind=null;
   public String partA=null;
   public String partB=null;
   public String owner=null;
   public String status=null;
   public int count=0;
   public int limit=0;
   public int offset=0;
   public String label=null;
   public String description=null;
   public int rank=0;
   public int score=0;
   public int quantity=0;
   public int weight=0;
   public int amount=0;
   public int units=0;
   public String remark=null;
   public Timestamp createdAt=null;
   public Timestamp updatedAt=null;



   /**
    * Outcome of the last insert, update, delete, touch, load or scan; insert, update and touch
    * also read it to decide whether to prepare their statement again.
    */
   private int state=0;

   /**
    * Outputs of advance and readColumns, the text of the last caught SQLException, the filter that
    * picks the listing layout, and the SQL that scan runs.
    */
   public String listing=null;
   public String fullLabel=null;
   public String filter=null;
   public String detail=null;
   public String error=null;
   public String query=null;
   public String extra=null;
   public String note=null;

   /**
    * filter starts empty rather than null, so advance can call filter.equals without a null check.
    */
   RecordStore()
   {
   fullLabel="";
   filter="";
   }


int insert(Connection conn)
   {
   try
      {

   // The prepared insert is reused and prepared again only when absent or when the last operation
   // of any kind ended in state 2, since state is shared; for example, a failed load makes the
   // next insert prepare again.
   if(insertStatement==null  || state==2 )
   insertStatement=conn.prepareStatement(decrypt(""));
   insertStatement.setString(1,this.code);
   insertStatement.setString(2,this.title);
   insertStatement.setString(3,this.kind);
   insertStatement.setString(4,this.partA);
   insertStatement.setString(5,this.partB);
   insertStatement.setString(6,this.owner);
   insertStatement.setString(7,this.status);
   insertStatement.setInt(8,this.count);
   insertStatement.setInt(9,this.limit);
   insertStatement.setInt(10,this.offset);
   insertStatement.setString(11,this.label);
   insertStatement.setString(12,this.description);
   insertStatement.setInt(13,this.rank);
   insertStatement.setInt(14,this.score);
   insertStatement.setInt(15,this.quantity);
   insertStatement.setInt(16,this.weight);
   insertStatement.setInt(17,this.amount);
   insertStatement.setInt(18,this.units);
   insertStatement.setString(19,this.remark);



   // executeUpdate returns the affected row count: 1 or more gives state 0, and 0 gives state 1.
   if(insertStatement.executeUpdate()>0)
      state=0;
   else
      state=1;
      }
   catch(SQLException e)
      {
      error=decrypt("")+e;
      state=2;
      }


   return(state);
   }



int delete(Connection conn)
   {
   try{
   // Unlike insert, delete closes and prepares its statement again on every call.
   if(deleteStatement!=null)
      deleteStatement.close();
   deleteStatement=conn.prepareStatement(decrypt(""));
   // Only code and title identify the row to delete.
   deleteStatement.setString(1,this.code);
   deleteStatement.setString(2,this.title);



   if(deleteStatement.executeUpdate()>0)
      state=0;
   else
      state=1;
      }
   catch(SQLException e)
      {
      error=decrypt("")+e;
      state=2;
      }


   return(state);
   }



int load(Connection conn)
   {
   // state stays 1 unless at least one row comes back.
   state=1;

   try{
   if(loadStatement!=null)
      loadStatement.close();
   loadStatement=conn.prepareStatement(decrypt(""));
   loadStatement.setString(1,this.code);
   loadStatement.setString(2,title);


   resultSet=loadStatement.executeQuery();

   // reads every matching row; the fields keep the values of the last one
   for(;;)
      {

      if(resultSet.next())
         state=0;
      else
         {
         resultSet.close();
         break;
         }



      code=resultSet.getString(1);
      title=resultSet.getString(2);
      kind=resultSet.getString(3);
      partA=resultSet.getString(4);
      partB=resultSet.getString(5);
      owner=resultSet.getString(6);
      status=resultSet.getString(7);
      count=resultSet.getInt(8);
      limit=resultSet.getInt(9);
      offset=resultSet.getInt(10);
      label=resultSet.getString(11);
      description=resultSet.getString(12);
      rank=resultSet.getInt(13);
      score=resultSet.getInt(14);
      quantity=resultSet.getInt(15);
      weight=resultSet.getInt(16);
      amount=resultSet.getInt(17);
      units=resultSet.getInt(18);
      remark=resultSet.getString(19);
      // Columns 20 and 21 are read here but are never bound by insert or update.
      createdAt=resultSet.getTimestamp(20);
      updatedAt=resultSet.getTimestamp(21);

      } // for(;;) ends

      }catch(SQLException e)
         {
         error=decrypt("")+e;
         state=2;
         }


   return(state);
   }


int scan(Connection conn,boolean more)
   {
   state=1;

   try
      {
      // The previous cursor and statement are closed first, so a new scan ends any unfinished
      // advance loop.
      if(resultSet!=null)
         resultSet.close();
      if(listStatement!=null)
         listStatement.close();
      listStatement=conn.createStatement();
      // query is executed as given, with no bound parameters.
      resultSet=listStatement.executeQuery(query);
      // when more is set, state 0 means at least one row was found; the rows stay for advance
      if(more && resultSet.isBeforeFirst())
         state=0;

      }catch(SQLException e)
         {
         error=decrypt("")+e;
         }


   return(state);
   }


int update(Connection conn)
   {
   try{
   if(updateStatement==null  || state==2 )
   updateStatement=conn.prepareStatement(decrypt(""));
   // The key columns code and title are bound last, as parameters 18 and 19, after the 17 value
   // columns, so the SQL text must list the value columns first and the key last.
   updateStatement.setString(18,this.code);
   updateStatement.setString(19,this.title);
   updateStatement.setString(1,this.kind);
   updateStatement.setString(2,this.partA);
   updateStatement.setString(3,this.partB);
   updateStatement.setString(4,this.owner);
   updateStatement.setString(5,this.status);
   updateStatement.setInt(6,this.count);
   updateStatement.setInt(7,this.limit);
   updateStatement.setInt(8,this.offset);
   updateStatement.setString(9,this.label);
   updateStatement.setString(10,this.description);
   updateStatement.setInt(11,this.rank);
   updateStatement.setInt(12,this.score);
   updateStatement.setInt(13,this.quantity);
   updateStatement.setInt(14,this.weight);
   updateStatement.setInt(15,this.amount);
   updateStatement.setInt(16,this.units);
   updateStatement.setString(17,this.remark);


   if(updateStatement.executeUpdate()>0)
      state=0;
   else
      state=1;
   }
   catch(SQLException e)
      {
      error=decrypt("")+e;
      state=2;
      }


   return(state);
   }


int touch(Connection conn)
   {
   try{

   if(touchStatement==null  ||  state==2)
      touchStatement=conn.prepareStatement(decrypt(""));
   // touch binds only the key; what it changes is set by the SQL text alone.
   touchStatement.setString(1,this.code);
   touchStatement.setString(2,this.title);

   if(touchStatement.executeUpdate()>0)
      state=0;
   else
      state=1;
   }
   catch(SQLException e)
      {
      error=decrypt("")+e;
      state=2;
      }


   return(state);
   }


  boolean advance()
      {


      // Both outputs are reset first, so a false return leaves them empty.
      listing="";
      fullLabel="";



        try
      {
      // Needs a result set from scan; once the rows run out it is closed and false is returned.
      boolean hasNext=resultSet.next();

      if(hasNext==false)
      {
      resultSet.close();
      return(false);
      }



      code=resultSet.getString(1);
      title=resultSet.getString(2);
      kind=resultSet.getString(3);
      partA=resultSet.getString(4);
      partB=resultSet.getString(5);
      owner=resultSet.getString(6);
      status=resultSet.getString(7);
      count=resultSet.getInt(8);
      limit=resultSet.getInt(9);
      offset=resultSet.getInt(10);
      label=resultSet.getString(11);
      description=resultSet.getString(12);
      rank=resultSet.getInt(13);
      score=resultSet.getInt(14);
      quantity=resultSet.getInt(15);
      weight=resultSet.getInt(16);
      amount=resultSet.getInt(17);
      units=resultSet.getInt(18);
      remark=resultSet.getString(19);
      createdAt=resultSet.getTimestamp(20);
      updatedAt=resultSet.getTimestamp(21);

         // One filter value selects a name-only layout: listing is the title, and fullLabel joins
         // partA and partB with a separator, leaving out a part that is null or empty; for
         // example, with partA empty, fullLabel is just partB.
         if(filter.equals(decrypt("")))
            {
            listing=title;
            fullLabel=(partA==null||partA.equals(""))?"":partA+decrypt("");
            fullLabel+=(partB==null||partB.equals(""))?"":partB;
            return(true);
            }
         // Otherwise listing is the title passed through Padder.padRight with width 20 and space
         // fill, then a separator and kind; fullLabel stays empty.
         listing+=Padder.padRight(title,20,' ')+decrypt("");
      listing+=kind;

      return(true);
      }catch(SQLException e )
         {
         error=decrypt("")+e;
         return(false);
         }
      }


boolean readColumns(){

        try
      {
      // Reads one row per call like advance, but works for any column count.
      boolean hasNext=resultSet.next();

      if(hasNext)
         {
         metaData=resultSet.getMetaData();

         // detail lists each column as its index, a separator and its value; for three columns it
         // holds 1, code, 2, title, 3 and the third value joined by separators, and columns 1 and
         // 2 are also copied into code and title.
         for(int i=1;i<= metaData.getColumnCount();i++)
            {

            if(i==1)
               {
               code=resultSet.getString(1);
               detail=""+i+decrypt("")+code;
               }
            else if(i==2)
               {
               title=resultSet.getString(2);
               detail+=decrypt("")+i+decrypt("")+title;
               }
            else
            detail+=         decrypt("")+i+decrypt("")+resultSet.getString(i);

            } // for(int i=1 ends


         return(true);
         }
      else
         {
         resultSet.close();
         return(false);
         }
      }catch(SQLException e )
         {
         error=decrypt("")+e;
         return(false);
         }
       }





// XOR-decodes the obfuscated string constants
private static String decrypt(String input)
{
   // Each character is XORed with a key character chosen by its position modulo 5, so the key
   // repeats every five characters; the result has the input's length, and applying it twice
   // restores the input.
   char[] data = input.toCharArray();
   final int len = data.length;

   int i = 0;
   while (i < len) {
      data[i] = (char)(data[i] ^ ((i % 5 == 0) ? '&'
                                 : ((i % 5 == 1) ? '&'
                                 : ((i % 5 == 2) ? '%'
                                 : ((i % 5 == 3) ? 'E'
                                                : 'P')))));
      i++;
      }

   return new String(data);
}

}
