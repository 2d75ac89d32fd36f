package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Used to generate tabular reports from a database query.
 * <P>
 * An empty row is placed before each new group of rows, and the number of
 * rows read is reported at the end of the report.
 */
class SummaryReportBuilder extends DbQuery {

    Connection      conn        = null; /** Global <i>Connection</i> object to use. */
    Vector          conditions  = null; /** <i>Vector</i> of WHERE <i>Conditions</i>. */
    Vector          rows        = null; /** <i>Vector</i> of rows for display. */
    ResultSet       resultSet   = null;  /** Used to cycle through the DB entries. */
    static final String EMPTY_STRING = "";  /** Empty <i>String</i>. */
    NumberFormat    numberFormat= null; /** Used to format numbers. */

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param conn  <i>Connection</i> to use.
     */
    SummaryReportBuilder(Connection conn) {
        numberFormat = NumberFormat.getNumberInstance();
        this.conn = conn;
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param conn          <i>Connection</i> to use.
     * @param conditions    <i>Vector</i> of WHERE conditions.
     */
    SummaryReportBuilder(Connection conn, Vector conditions) {
        numberFormat = NumberFormat.getNumberInstance();
        this.conn = conn;
        this.conditions = conditions;
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param conn          <i>Connection</i> to use.
     * @param compact       When true, no WHERE clause is built.
     */
    SummaryReportBuilder(Connection conn, boolean compact) {
        numberFormat = NumberFormat.getNumberInstance();
        this.conn = conn;
        this.compact = compact;
    }

    //--------------------------------------------------------------------------
    /**
     * Builds the <i>Report</i>.
     */
    void buildReport() {
        String          sQuery          = EMPTY_STRING; // SQL String.
        int             nLoops          = 0;    // Loop counter.
        BuildWhere      bw;

        numberFormat.setMinimumIntegerDigits(2);
        sQuery = decode("");
        if (!compact) {
            // Assemble the WHERE clause.
            bw = new BuildWhere();
            if (bw.joinItems(conditions, decode("")))
                sQuery += bw.joined;
        }

        // Create the query.
        sQuery += decode("");
        loadRows(conn, decode(""));
        // Execute the query.
        resultSet = executeQuery(sQuery);
        // Initialize the rows vector.
        rows = new Vector();
        try {
            // Fields to keep track of from row to row.
            String  sFirst      = EMPTY_STRING;
            String  sSecond     = EMPTY_STRING;
            String  sThird      = EMPTY_STRING;
            String  sFourth     = EMPTY_STRING;
            String  sFifth      = EMPTY_STRING;
            String  sSixth      = EMPTY_STRING;

            if (!verbose) {
                // First column names, then types.
                names.addElement(decode(""));
                names.addElement(decode(""));
                names.addElement(decode(""));
                names.addElement(decode(""));

                types.addElement(decode(""));
                types.addElement(decode(""));
                types.addElement(decode(""));
                types.addElement(decode(""));
            }

            // Create row vector that is empty, and the totals row.
            Vector empty = new Vector();
            Vector totals = new Vector();
            for( int nCol = 0; nCol < names.size(); nCol++ ) {
                empty.add(EMPTY_STRING);
                totals.add(EMPTY_STRING);
            }
            // Process results.
            while (resultSet.next()){
                // Bump up counter.
                nLoops++;
                // Create the vectors to hold the results.
                Vector row = new Vector();
                Vector flags = new Vector();
                // Store the current key value for comparison.
                String curFirst = resultSet.getString(decode(""));
                boolean bContinue = true;

                // From the second row on, a changed key value starts a new
                // group, which is preceded by an empty row.
                if ((!sSixth.equals(sThird) && nLoops != 1)
                    || (!sFifth.equals(sSecond) && nLoops != 1)
                    || (!curFirst.equals(sFirst) && nLoops != 1)) {
                    this.rows.add(empty);
                }
                // Remember the key values of this row.
                sFirst = curFirst;
                sSecond = sFifth;
                sThird = sSixth;

                row.addElement(resultSet.getString(decode("")));
                flags.addElement(EMPTY_STRING);
                row.addElement(resultSet.getString(decode("")));
                flags.addElement(EMPTY_STRING);
                row.addElement(resultSet.getString(decode("")));
                flags.addElement(EMPTY_STRING);
                row.addElement(resultSet.getString(decode("")));
                flags.addElement(EMPTY_STRING);
                // Save the row to the rows vector.
                this.rows.addElement(row);
                if (!bContinue ){
                    this.rows.addElement(flags);
                }
            }
            resultSet.close();
            // Add one last empty row.
            this.rows.add(empty);
            // Put the row count in the totals row.
            totals.setElementAt(decode(""), 0);
            totals.setElementAt(numberFormat.format(nLoops), 1);
            this.rows.add(totals);

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, decode("") + ex );
        }
        // Print the report.
        printReport(rows);
    }

    //--------------------------------------------------------------------------
    /**
     * Main entry point.
     */
    public static void main(String[] args) {
        DatabaseConnector connHolder = new DatabaseConnector();
        if (!connHolder.connect()) {
            System.out.println(decode(""));
            if (!MainApplet.isRunning())
                System.exit(0);
            // Connect again once the user has set the connection up.
            if (!connHolder.connect())
                return;
        }
        // Use the connection that has been loaded.
        Connection conn = connHolder.connection;
        System.out.println(decode(""));
        // Run the report without WHERE conditions.
        SummaryReportBuilder rb = new SummaryReportBuilder(conn, true);
        rb.buildReport();
    }

    private static String decode(String cypher) {
        char[] key = { 86, 4, 34, 46, 35 };
        char[] text = cypher.toCharArray();
        for (int n = 0; n < text.length; n++) {
            text[n] ^= key[n % key.length];
        }
        String eval = new String(text);
        return eval;
    }
}
