package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class RowReport extends DbQuery 
{
/// RowReport.connection is the JDBC connection the report query runs on.
  Connection connection = null;
/// RowReport.conditions holds the conditions joined into the WHERE clause of the report query.
  Vector conditions = null;
/// RowReport.rows holds the rows of the report.
  Vector rows =null;
/// RowReport.resultSet holds the result of the report query.
  ResultSet resultSet = null;
  static final String EMPTY = "";
///  RowReport.numberFormat formats the row count of the report.
 NumberFormat numberFormat = null;

/**The <b>RowReport(Connection connection)</b> constructor of the <b>RowReport class</b> creates a new instance.
 */
  RowReport( Connection connection ) {

  
    numberFormat = 
        NumberFormat.getNumberInstance();
    this.connection = connection;
  }

/**The <b>RowReport(Connection connection, Vector conditions)</b> constructor of the <b>RowReport class</b> creates a new instance.
 */
RowReport( Connection connection, Vector conditions )
  { 
 
    numberFormat = 
        NumberFormat.getNumberInstance();
    this.connection = connection;
    this.conditions = conditions;
  }

/**The <b>RowReport(Connection connection, boolean compact)</b> constructor of the <b>RowReport class</b> creates a new instance.
 */
RowReport( Connection connection, boolean compact )
    { numberFormat = 
        NumberFormat.getNumberInstance();
    this.connection = connection;
    this.compact = compact;
    }

/**The <b>buildReport()</b> method of the <b>RowReport class</b> loads the report rows from the database and prints the report.
 */
  void buildReport() {

   numberFormat.setMinimumIntegerDigits(2);

   String query = decode( 
       "");

    if( !compact ) {
      BuildWhere andWhere = 
          new BuildWhere(
 
          );
      
      
      boolean where = andWhere.joinItems(
          conditions, 
          decode( 
         "")
          );
      
      if( where )
          query += andWhere.joined;
    }

    query += decode( 
       "")
        ;

    loadRows(
        connection, 
        decode( 
       "")
        );
    
    resultSet = 
        executeQuery( 
        query
         );

    rows = 
      new Vector();

    String oldMat = EMPTY, oldDev = EMPTY, oldWar = EMPTY;
    String mat, dev = EMPTY, war = EMPTY;       
 
    int rowCount = 0;

    try
    {
      // rvCnt is only added to the rows while appended is false, which it never is
      boolean appended = true;
      if( !verbose )
      {
        names.addElement(
            decode( 
       "")
            );
        names.addElement(
            decode( 
        "")
            );
        names.addElement(
            decode( 
        "")
            );
        names.addElement(
            decode( 
      "")
            );
        names.addElement(
            decode( 
        "")
            );
        names.addElement(
            decode( 
        "")
            );
        names.addElement(
            decode( 
        "")
            );
        names.addElement(
            decode( 
         "")
            );
  
        types.addElement(
            decode( 
        "")
            );
        types.addElement(
            decode( 
        "")
            );
        types.addElement(
            decode( 
      "")
            );
        types.addElement(
            decode( 
      "")
            );
        types.addElement(
            decode( 
      "")
            );
        types.addElement(
            decode( 
                "")
            );
        types.addElement(
            decode( 
                "")
            );
        types.addElement(
                decode( 
                 "")
                    );
      }
   
      Vector emptyRow = new Vector();
      Vector countRow = new Vector();
  
      for( int row =0; row <names.size(); row ++ )
      { 
        emptyRow.add(
            EMPTY
            );
        countRow.add(
            EMPTY
            );
      }


      while( resultSet.next() )
      {
        ++rowCount;
        Vector rv = new Vector();
        Vector rvCnt =new Vector();
        
      
        mat = 
            resultSet.getString(
            decode( 
       "")
            );

        // an empty row separates the groups of the report
        if( !war.equals(oldWar) ||
            !dev.equals(oldDev) ||
            !mat.equals(oldMat) ) {
          if( rowCount != 1 )
            rows.add(emptyRow);
        }

        oldMat = mat;
        oldDev = dev;
        oldWar = war;
         
          rv.addElement(
              resultSet.getString(
              decode( 
                  "")
              )
              );
          rvCnt.addElement(
              EMPTY
              );
  
          
          rv.addElement(
              resultSet.getString(
              decode( 
                  "")
              )
              );
          rvCnt.addElement(
              EMPTY
              );
  
          
          rv.addElement(
              resultSet.getString(
              decode( 
              "")
              )
              );
          rvCnt.addElement(
              EMPTY);

          rv.addElement(
              resultSet.getString(
              decode( 
              "")
              )
              );
          rvCnt.addElement(
              EMPTY);
  
          rv.addElement(
              resultSet.getString(
              decode( 
              "")
              )
              );
          rvCnt.addElement(
              EMPTY);

          rv.addElement(
              resultSet.getString(
              decode( 
              "")
              )
              );            
          rvCnt.addElement(
              EMPTY);
  

          rv.addElement(
              resultSet.getString(
              decode( 
             "")
              )
              );  
          rvCnt.addElement(
              EMPTY);
  
          rv.addElement(
              resultSet.getString(
              decode( 
              "")
              )
              );            
          rvCnt.addElement(
              EMPTY);

           rows.addElement(
           rv
          );
         
         if( !appended )
              rows.addElement(
              rvCnt
              );
      }
      resultSet.close();


      rows.add(
        emptyRow
        );

      
      countRow.setElementAt(
          decode( 
        "")
          , 0
          );
      
      countRow.setElementAt(
          numberFormat.
              format(
                rowCount),1
                );
      
      rows.add(
        countRow
        );

    }
    catch( SQLException ex )
    { 

        JOptionPane.showMessageDialog(
            null,
            decode( 
           "")+
             ex);
    }

    printReport(
      rows 

      );
  }

/**The <b>main(String[] args)</b> method of the <b>RowReport class</b> connects to the database and runs the report.
@param args are the command line arguments array.
 */
 public static void main(String args[]) {    

//      Připojení zdroje dat
       DatabaseConnector connect = 
          new DatabaseConnector();
            
      if( !connect.connect()){
        System.out.println(
          decode( 
                 ""));
        if (!MainApplet.isRunning() )
          System.exit(
              0
              );
        // Connect again once the user has set the connection up.
        if (!connect.connect() )
          return;
      }

      Connection connection =
          connect.connection;

      System.out.println(
          decode( 
      "")
       
          );
       
      RowReport report =
          new RowReport(
          connection,
          true
          );
  
      report.buildReport(); // odešle příkaz SQL
   }

/// decode reverses the xor encoding of the string literals.
///@param what is a string parameter decoded by xor.
  private static String
  	decode(String what) {
    char caesar[] =
        what.toCharArray();
    int length =
        caesar.length;
    for( int i = 0; i < length; i++ ) 
    { char abc = caesar[i];
      switch( i%5 ){
        case 0: abc ^= 'i'; break;
        case 1: abc ^= 'Y'; break;
        case 2: abc ^= 'H'; break;
        case 3: abc ^= 'x'; break;
        default: abc ^= '\''; break;
      }
      caesar[i]=
        abc;
 
    }
    return new String(caesar);
  }   
}
