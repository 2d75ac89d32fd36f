/*
 * Runs JDBC reads and updates: fetching one column for an entry id, loading and saving rows keyed
 * by id with an integer counter, building a name list for a selection dialog, and routing a report
 * name to the class that builds it. queryValue, loadByDigit, saveRows and queryList share the
 * preparedStatement and resultSet fields, so each call replaces the statement and cursor left by
 * the previous one. Every SQLException is caught and shown in a modal dialog rather than thrown. A
 * nonzero PopupTextField.flag changes several paths, and in loadByDigit, saveRows and queryList it
 * stops the loop after the first row.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

class QueryHelper {
    /**
     * Reassigned by every method that queries; queryValue and saveRows close the previous
     * statement before preparing a new one.
     */
    PreparedStatement preparedStatement = null;
    Statement statement = null;
    ResultSet resultSet = null;

    private String caption = null;
    private final String text = decode("");

    /**
     * Returns one string column for the entry id bound as the only parameter. A null result means
     * either no matching row or a SQLException already shown to the user, so callers cannot tell
     * the two apart.
     */
    String queryValue(Connection connection, String entryId){
        try {
            // Under JDBC, closing a statement also closes the ResultSet it produced, so the
            // resultSet left by an earlier call becomes unusable here.
            if(preparedStatement != null) preparedStatement.close();
            preparedStatement = connection.prepareStatement(decode(""));
            preparedStatement.setString(1, entryId);
            resultSet = preparedStatement.executeQuery();
            ResultSet rows = resultSet;
            // With flag 0 the cursor moves to the first row and an empty result returns null; only
            // that first row is read, even if more rows match.
            if(PopupTextField.flag == 0) {
                if(!rows.next())
                    return null;
                rows = resultSet;
            }
            // A column label the result does not contain raises SQLException, which ends in the
            // dialog below and a null return.
            String value = rows.getString(decode(""));
            return value;
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, decode("") + e);
        }
        return null;
    }

    /**
     * Loads every row matching an integer derived from reason, each as a four-element vector of
     * three strings and an Integer counter at index 3, the layout saveRows reads back.
     */
    Vector loadByDigit(Connection connection, char reason){
        int flag = PopupTextField.flag;
        int kind = 0;
        // With flag 0 a digit maps to its numeric value and anything else to 0, for example '7'
        // gives 7 and 'x' gives 0; with a nonzero flag the parameter is 1 for a digit and 0
        // otherwise.
        int digit = Character.isDigit(reason) ? 1 : 0;
        if(flag == 0) {
            if(digit != 0) {
                digit = Character.getNumericValue(reason);
                kind = digit;
            }
        } else {
            kind = digit;
        }
        Vector rows = new Vector();
        try {
            preparedStatement = connection.prepareStatement(decode(""));
            preparedStatement.setInt(1, kind);
            resultSet = preparedStatement.executeQuery();
            while(resultSet.next()){
                Vector row = new Vector();
                row.addElement(resultSet.getString(decode("")));
                row.addElement(resultSet.getString(decode("")));
                row.addElement(resultSet.getString(decode("")));
                // The counter is boxed so the vector can hold it; saveRows casts it back to
                // Integer and unboxes it.
                row.addElement(new Integer(resultSet.getInt(decode(""))));
                rows.addElement(row);
                if(flag != 0) return rows;
            }
        } catch (SQLException e) {
            // After a failure the modal dialog blocks until closed, and the rows read before the
            // failure are still returned.
            JOptionPane.showMessageDialog(null,
                    decode("") + e);
        }
        return rows;
    }

    /**
     * Writes each row's counter back under its key, one prepared update per row. Rows must follow
     * loadByDigit's layout, a String key at index 0 and an Integer at index 3, or the casts throw
     * ClassCastException; a null counter throws NullPointerException on unboxing, and neither is
     * caught here. An empty vector does nothing.
     */
    void saveRows(Connection connection, Vector rows) {
        for(int i = 0; i < rows.size(); i++){
            Vector row = (Vector) rows.get(i);
            String keyId = (String) row.get(0);
            int counter = (Integer) row.get(3);
            try {
                if(preparedStatement != null) preparedStatement.close();
                preparedStatement = connection.prepareStatement(decode(""));
                preparedStatement.setInt(1, counter);
                preparedStatement.setString(2, keyId);
                preparedStatement.executeUpdate();
            } catch (SQLException sqle) {
                JOptionPane.showMessageDialog(null, (new StringBuilder(
                        decode(""))).append(sqle.getMessage()).toString());
            }
            // A nonzero flag stops after the first row, whether or not its update succeeded.
            if(PopupTextField.flag != 0) break;
        }
    }

    // Runs the report whose name matches; most of the reports first let the user pick an entry from a list.
    void dispatch(Connection connection, String report) {
        // Each block compares report against one name and, on a match with flag 0, builds that
        // report and returns, so the first matching block wins and a repeated name could only ever
        // reach the earlier block. The inner flag check always passes because flag is a local copy
        // already known to be 0.
        int flag = PopupTextField.flag;
        // report must not be null, since equals is called on it and a null name throws
        // NullPointerException.
        boolean matches = report.equals(decode(""));
        if(flag == 0) {
            if(matches) {
                (new SalesReport(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                // queryList puts a constant entry ahead of the names read from the database, and
                // the choice made in SelectionDialog2 is handed to the builder.
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                // Cancelling the dialog skips the build but still returns, so no later name is
                // tried.
                if(dialog.confirmed)
                    (new ReportTableBuilder(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new TotalsReportBuilder(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new ReportLoader(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new ReportBuilder(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new SalesReport2(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new SalesSummaryReport(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new QueryReportBuilder(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new SummaryReportBuilder(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new ResultTableLoader(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new SummaryTableLoader(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new RowReport(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new RowSummary(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector entries = queryList(connection, decode(""));
                SelectionDialog2 dialog = new SelectionDialog2(null, entries, decode(""));
                if(dialog.confirmed)
                    (new GroupedTableReport(connection, dialog.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            // From here on, each matched report is built straight from the connection, with no
            // entry list or selection dialog.
            if(matches) {
                (new SimpleTableReport(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new WideTableReport(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new ShortReportLoader(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new FullReportLoader(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new DetailReport(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new TotalsReport(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new CountReport(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new ReportBuilder2(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new SummaryReport(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                (new DetailReport2(connection)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        // Reached after every other name failed with flag 0, or directly with a nonzero flag: then
        // every block above is skipped, matches still holds the very first comparison, and that
        // alone decides whether SummaryReport2 runs. When nothing matches, nothing is built and no
        // message is shown.
        if(matches)
            (new SummaryReport2(connection)).buildReport();
    }

    /**
     * Builds the choice list for SelectionDialog2: one constant leading entry added before the
     * query, then one string per row matching filter. Because that entry comes first, the list is
     * never empty, even when the query fails or finds nothing.
     */
    Vector queryList(Connection connection, String filter) {
        int flag = PopupTextField.flag;
        Vector entries = new Vector();
        entries.addElement(decode(""));
        try {
            preparedStatement = connection.prepareStatement(decode(""));
            preparedStatement.setString(1, filter);
            resultSet = preparedStatement.executeQuery();
            while(resultSet.next()) {
                entries.addElement(resultSet.getString(decode("")));
                // A nonzero flag returns after the first database row, so the list then holds at
                // most two entries.
                if(flag != 0) return entries;
            }
        } catch (SQLException sqle) {
            // The dialog shows the exception text, and the entries read before the failure are
            // still returned.
            JOptionPane.showMessageDialog(null,
                    (new StringBuilder(decode(""))).append(sqle).toString());
        }
        return entries;
    }

    // XORs each character with a repeating five-value key.
    private static String decode(String input) {
        char[] inputArray = input.toCharArray();
        int arrayLength = inputArray.length;
        int index = 0;
        while (index < arrayLength) {
            inputArray[index] ^= switch(index % 5) {
                case 0 -> 59;
                case 1 -> 55;
                case 2 -> 114;
                case 3 -> 101;
                default -> 98;
            };
            index++;
        }
        return new String(inputArray);
    }
}
