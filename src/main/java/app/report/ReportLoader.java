/*
 * Builds a tabular report from a database query and passes it to printReport. buildReport puts the
 * SQL text together, adding a WHERE part from BuildWhere unless compact is set, then runs it
 * through the inherited loadRows and executeQuery. Each result row becomes an eight-cell Vector,
 * and a shared separator row is inserted whenever the grouping values change. The report ends with
 * a separator and a count row. The inherited names list is filled before any row is read, because
 * the separator and count rows take their width from it. main connects and runs the compact
 * variant.
 */
package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Holds the connection, the filter columns and the built rows for one report; the compact flag it
 * sets is inherited, not declared here.
 */
class ReportLoader extends DbQuery {

	Connection connection = null;
	/**
	 * Read only when compact is false; the compact constructor leaves it null.
	 */
	Vector columns = null;
	/**
	 * Created only after loadRows and executeQuery succeed, so an early SQLException leaves it
	 * null when printReport is called.
	 */
	Vector rows= null;
	ResultSet resultSet= null;
	static final String empty="";
	/**
	 * Uses the default-locale number format; buildReport requires two integer digits, so 7 prints
	 * as 07 and 123 stays 123.
	 */
	NumberFormat formatter = null;

    /**
     * Leaves compact at whatever DbQuery sets by default.
     */
    ReportLoader(Connection connection,Vector columns) {
      super();
      formatter=NumberFormat.getNumberInstance();
      this.connection = connection;
      this.columns=columns;
    }

    ReportLoader(Connection connection,boolean compact) {
      super();
      formatter=NumberFormat.getNumberInstance();
      this.connection = connection;
      this.compact=compact;
    }

    /**
     * Runs once per call and appends to the inherited names and types lists, so calling it again
     * on the same object adds those entries a second time.
     */
    void buildReport() {
       formatter.setMinimumIntegerDigits(2);
       String query=decode(empty);
       boolean where=false;
          // joinItems reports whether any condition was produced, and only then is its joined text
          // appended to the query.
          if(!compact) {
              BuildWhere test=new BuildWhere();
                  where=test.joinItems(columns,decode(empty));
                  if(where) {
                        query+=test.joined;
                  }
          }
      query+=decode(empty);

       try {
           // loadRows runs first, before the main query executes on the same connection.
           loadRows(connection,decode(empty));
           resultSet = executeQuery(query);
           rows=new Vector();
           String m="";
           String v="";
           String c="";
           String r="";
           String ry="";
           String searchC="";//c of the previous row
           String beginDate=empty;//r of the previous row
           String purpose=empty;
           String lastPurpose=empty;
           int counter=0;//row count
           // The non-verbose branch adds eight headings and eight types, one for each cell added
           // per row; the verbose branch adds a single type.
           if(!verbose) {
                   names.addElement(decode(empty));
                   names.addElement(decode(empty));
                   names.addElement(decode(empty));
                   names.addElement(decode(empty));
                   names.addElement(decode(empty));
                   names.addElement(decode(empty));
                   names.addElement(decode(empty));
                   names.addElement(decode(empty));
                   types.addElement(decode(empty));
                   types.addElement(decode(empty));
                   types.addElement(decode(empty));
                   types.addElement(decode(empty));
                   types.addElement(decode(empty));
                   types.addElement(decode(empty));
                   types.addElement(decode(empty));
                   types.addElement(decode(empty));
           } else {
                 types.addElement(decode(empty));
           }
           //Blank separator row and final count row
           Vector separatorRow=new Vector();
           Vector countRow=new Vector();
           // Both rows get one cell per heading, and the same separatorRow object is added at
           // every group break.
           for(int i=0;i<names.size();i++) {
                 separatorRow.add(empty);
                 countRow.add(empty);
           }
           while (resultSet.next()) {
               counter++;
                  Vector thisVector=new Vector();
                  Vector blankRow=new Vector();
                     m=resultSet.getString(decode(empty));
                     c=resultSet.getString(decode(empty));
                     r=resultSet.getString(decode(empty));
                     ry=resultSet.getString(decode(empty));
                     v=resultSet.getString(decode(empty));
                     String a=resultSet.getString(decode(empty));
                     String t=resultSet.getString(decode(empty));
                     String t1=resultSet.getString(decode(empty));
                     String t2=resultSet.getString(decode(empty));
                     String t3=resultSet.getString(decode(empty));
                     thisVector.addElement(m);
                     blankRow.addElement(empty);
                     thisVector.addElement(c);
                     blankRow.addElement(empty);
                     thisVector.addElement(ry);
                     blankRow.addElement(empty);
                     thisVector.addElement(v);
                     blankRow.addElement(empty);
                     thisVector.addElement(a);
                     blankRow.addElement(empty);
                     thisVector.addElement(t);
                     blankRow.addElement(empty);
                     // A null t1, or one equal to the decoded marker, gives an empty cell.
                     // Otherwise t1 and t2 are parsed and each is padded to two digits, so 9 and
                     // 30 give 09 and 30 joined together; a non-numeric or null t2 also ends in an
                     // empty cell.
                     if(t1!=null) {
                            String test=t1;
                            if(test.equals(decode(empty)))
                                thisVector.addElement(empty);
                            else
                                try {
                                    thisVector.addElement(formatter.format(Integer.parseInt(t1))+empty+formatter.format(Integer.parseInt(t2)));
                                } catch(NumberFormatException ex) {
                                   thisVector.addElement(empty);
                                }
                    }  else   {
                           thisVector.addElement(empty);
                    }
                    blankRow.addElement(empty);
                    thisVector.addElement(t3);
                    blankRow.addElement(empty);
                    //a separator row goes before each new group except the first row
                    if(!purpose.equals(lastPurpose)&&counter!=1) {
                           rows.add(separatorRow);
                    } else if(!c.equals(searchC)&&counter!=1) {
                           rows.add(separatorRow);
                    } else if(!r.equals(beginDate)&&counter!=1) {
                           rows.add(separatorRow);
                    }
                    searchC=c;
                    beginDate=r;
                    lastPurpose=purpose;
                    // Index 2 holds ry; when it is null, a blank row with its first cell set
                    // follows the data row.
                    boolean hasRy=thisVector.get(2)!=null;
                    if(!hasRy) {
                           blankRow.setElementAt(decode(empty), 0);
                    }
                    rows.addElement(thisVector);
                    if(!hasRy) {
                           rows.addElement(blankRow);
                    }
               }

           resultSet.close();
           // For 3 data rows the count cell reads the label followed by 03.
           rows.add(separatorRow);
           countRow.setElementAt(decode(empty)+formatter.format(counter), 0);
           rows.add(countRow);
       }  catch (SQLException ex) {
           // After the dialog, execution still reaches printReport with whatever rows holds.
           JOptionPane.showMessageDialog(null,decode(empty)+ex+empty);
       }
       printReport(rows);
    }

    public static void main(String[] args) {
         DatabaseConnector connector =new DatabaseConnector();
         // If the first connect fails, the program exits unless MainApplet is running; it then
         // retries once and returns if that also fails.
         if(!connector.connect()) {
              System.out.println(decode(empty));
              if(!MainApplet.isRunning())
              System.exit(0);
              if(!connector.connect())
                  return;
         }
       Connection connection =connector.connection;
        System.out.println(decode(empty));
        ReportLoader rp = new ReportLoader(connection,true);
       rp.buildReport();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String string) {
        // Each character is XORed with one of five fixed keys chosen by its position modulo 5. The
        // newString flag checks the bounds before each character, except with a one-character
        // input, where the only character is changed before the check runs.
        char[] mac = string.toCharArray();
        boolean newString=mac.length != 1;
       for(int i=0;;) {
                if(newString) {
                    if (i >= mac.length)
                        return new String(mac);
                    newString = false;
                }
                int key;
                switch(i%5) {
                    case 0: key=2; break;
                    case 1: key=70; break;
                    case 2: key=45; break;
                    case 3: key=112; break;
                    default: key=20; break;
                }
                mac[i] = (char)(mac[i] ^ key);
                i++;
                newString = true;
        }
    }
}
