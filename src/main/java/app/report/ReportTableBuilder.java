/*
 * Builds a row-by-row report from a database query and passes the rows to printReport. buildReport
 * assembles SQL text, extends it with a BuildWhere clause built from filter when not compact,
 * calls loadRows and then executeQuery, and walks the ResultSet into a Vector of row Vectors.
 * Blank separator rows mark key changes, and a closing row carries the record count. main opens a
 * connection through DatabaseConnector and runs a compact build. The fields rows and resultSet are
 * assigned only when PopupTextField.flag is zero.
 */
package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class ReportTableBuilder
    extends DbQuery
{
    /**
     * Set by either constructor and passed to loadRows.
     */
    Connection connection = null;
    /**
     * Items handed to BuildWhere.joinItems. The compact constructor leaves this null.
     */
    Vector filter = null;
    /**
     * Each element is a Vector of cell strings. The blank row is one shared Vector instance added
     * by reference every time it appears.
     */
    Vector rows = null;
    ResultSet resultSet = null;

    static final String emptyText = "";

    /**
     * Default-locale number format. buildReport sets a minimum of two integer digits, so a count
     * of 7 prints as 07.
     */
    NumberFormat numberFormat = null;

    ReportTableBuilder(Connection connection, Vector filter) {
        numberFormat = NumberFormat.getNumberInstance();
        this.connection = connection;
        this.filter = filter;
    }

    /**
     * Sets the inherited compact flag and leaves filter null; with compact true, buildReport never
     * reaches joinItems.
     */
    ReportTableBuilder(Connection connection, boolean compact) {
        numberFormat = NumberFormat.getNumberInstance();
        this.connection = connection;
        this.compact = compact;
    }

    void buildReport() {
        int flag = PopupTextField.flag;
        numberFormat.setMinimumIntegerDigits(2);
        String query = decodeString(emptyText);
        // The compact start value of 1 survives only when flag is nonzero, because the flag-zero
        // branch resets it below.
        int rowCount = compact ? 1 : 0;
        if (flag == 0)
        {
            if (!compact)
            {
                BuildWhere builderwhere = new BuildWhere();
                // BuildWhere.joined is appended only when joinItems returns true; a false return
                // leaves the base query unchanged.
                if (builderwhere.joinItems(filter, decodeString(emptyText)))
                    query += builderwhere.joined;
            }
            String sql = query + decodeString(emptyText);
            // loadRows runs before executeQuery on the same connection. The ResultSet returned
            // next is the one read in the loop.
            loadRows(connection, decodeString(emptyText));
            resultSet = executeQuery(sql);
            rows = new Vector();
            // Restarting at zero lets the increment at the top of the loop number the first record
            // 1, which the separator tests rely on.
            rowCount = 0;
        }
        try
        {
            boolean skipFlagRows = true;
            String lastFirst = "";
            String lastSecond = "";
            String lastGroup = "";
            String currentFirst = "";
            String currentSecond = "";
            String currentGroup = "";
            if (flag == 0)
            {
                // Column names and types go into the inherited vectors only when verbose is false.
                // Seven of each are added, one per cell read from every record.
                if (!verbose)
                {
                    names.addElement(decodeString(emptyText));
                    names.addElement(decodeString(emptyText));
                    names.addElement(decodeString(emptyText));
                    names.addElement(decodeString(emptyText));
                    names.addElement(decodeString(emptyText));
                    names.addElement(decodeString(emptyText));
                    names.addElement(decodeString(emptyText));
                    types.addElement(decodeString(emptyText));
                    types.addElement(decodeString(emptyText));
                    types.addElement(decodeString(emptyText));
                    types.addElement(decodeString(emptyText));
                    types.addElement(decodeString(emptyText));
                    types.addElement(decodeString(emptyText));
                    types.addElement(decodeString(emptyText));
                }
            } else
            {
                types.addElement(decodeString(emptyText));
            }
            // blankRow and totalRow get one empty cell for each entry in names, whatever names
            // already held before this call.
            Vector blankRow = new Vector();
            Vector totalRow = new Vector();
            readRows :
            {
                int i = 0;
                while (i < names.size())
                {
                    blankRow.add("");
                    totalRow.add("");
                    i++;
                    if (flag != 0)
                        break readRows;
                }
                while (resultSet.next())
                {
                    rowCount++;
                    Vector rowv = new Vector();
                    Vector flagv = new Vector();
                    // These two key columns are compared with the previous record's values to
                    // decide whether a separator goes in.
                    String first = resultSet.getString(decodeString(emptyText));
                    String second = resultSet.getString(decodeString(emptyText));
                    boolean same = currentGroup.equals(lastGroup);
                    if (flag != 0)
                        break readRows;
                    // a blank row goes in front of each row whose keys differ from the previous one
                    separator :
                    {
                        // Each test that finds a difference adds one blank row and leaves the
                        // block, so a record gets at most one separator. Record 1 never gets one.
                        // For example, previous keys (A, X) and current keys (A, Y) fail the
                        // second test and add a single blank row.
                        if (!same && rowCount != 1)
                        {
                            rows.add(blankRow);
                            break separator;
                        }
                        same = second.equals(lastSecond);
                        if (!same && rowCount != 1)
                        {
                            rows.add(blankRow);
                            break separator;
                        }
                        same = first.equals(lastFirst);
                        if (!same && rowCount != 1)
                            rows.add(blankRow);
                    }
                    // Saved after the comparison so the next record is tested against this one.
                    lastFirst = first;
                    lastSecond = second;
                    lastGroup = currentGroup;
                    // Seven cells are read in a fixed order. Each cell has a matching empty entry
                    // in flagv, so flagv stays the same width as the data row.
                    rowv.addElement(resultSet.getString(decodeString(emptyText)));
                    flagv.addElement("");
                    rowv.addElement(resultSet.getString(decodeString(emptyText)));
                    flagv.addElement("");
                    rowv.addElement(resultSet.getString(decodeString(emptyText)));
                    flagv.addElement("");
                    rowv.addElement(resultSet.getString(decodeString(emptyText)));
                    flagv.addElement("");
                    rowv.addElement(resultSet.getString(decodeString(emptyText)));
                    flagv.addElement("");
                    rowv.addElement(resultSet.getString(decodeString(emptyText)));
                    flagv.addElement("");
                    rowv.addElement(resultSet.getString(decodeString(emptyText)));
                    flagv.addElement("");
                    rows.addElement(rowv);
                    // The parallel flag row joins the report only when skipFlagRows is false.
                    if (!skipFlagRows)
                        rows.addElement(flagv);
                }
                // After the last record, a blank row and then the total row close the table. Its
                // first cell joins a decoded label with the formatted count, for example 12
                // records give 12 and 3 give 03.
                resultSet.close();
                rows.add(blankRow);
                totalRow.setElementAt(decodeString(emptyText) + numberFormat.format(rowCount), 0);
                rows.add(totalRow);
            }
        }
        catch (SQLException sqlexception)
        {
            // The SQL error text is shown in a dialog, and a failure while closing the ResultSet
            // is ignored.
            JOptionPane.showMessageDialog(null, decodeString(emptyText) + sqlexception);
            try
            {
                resultSet.close();
            }
            catch (SQLException closeError)
            {
            }
        }
        // Runs after an SQL failure too, printing whatever rows were collected before the error.
        printReport(rows);
    }

    /**
     * When flag is zero and the first connect fails, it prints a message. It exits the JVM if
     * MainApplet.isRunning() is false; otherwise it retries once and returns if that also fails.
     */
    public static void main(String args[]) {
        int flag = PopupTextField.flag;
        DatabaseConnector connectionholder = new DatabaseConnector();
        if (flag == 0)
            if (!connectionholder.connect())
            {
                System.out.println(decodeString(emptyText));
                if (!MainApplet.isRunning())
                    System.exit(0);
                if (!connectionholder.connect())
                    return;
            }
        Connection connection = connectionholder.connection;
        System.out.println(decodeString(emptyText));
        new ReportTableBuilder(connection, true).buildReport();
    }

    /**
     * XORs each character with one of five keys picked by its index modulo 5. The output has the
     * same length as the input, and applying the method twice returns the original text.
     */
    private static String decodeString(String s) {
        char ac[] = s.toCharArray();
        int length = ac.length;
        int i = 0;
        // XOR each character with a key that repeats every five characters
        while (i < length) {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 42;
                break;

            case 1:
                key = 81;
                break;

            case 2:
                key = 98;
                break;

            case 3:
                key = 34;
                break;

            default:
                key = 7;
                break;
            }
            ac[i] = (char) (ac[i] ^ key);
            i++;
        }
        return new String(ac);
    }
}
