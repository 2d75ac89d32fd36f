/*
 * Builds a tabular report from one SQL query and passes the finished rows to printReport.
 * buildReport assembles the query text, optionally with a WHERE fragment from BuildWhere, and runs
 * it. It then walks the result set, adding a detail row for each record, optional marker rows
 * after it, and a block of separator and summary rows whenever the subgroup or group key changes.
 * The boolean fields carry state between records: records set them, and the next group change
 * reads them and resets them. A static flag from PopupTextField switches between this full path
 * and a short path that handles only the first heading column and the first record.
 */
package app.report;

import d.b.c.BuildWhere;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

class ReportBuilder extends DbQuery {
    Connection connection = null;
    /**
     * Set only by the first constructor and read only when compact is false, where it is handed to
     * BuildWhere.joinItems.
     */
    Vector columns = null;
    /**
     * The report body: each element is a Vector of cell values, and the same heading Vector
     * instance is added several times as the separator line.
     */
    Vector rows = null;
    ResultSet resultSet = null;
    static final String EMPTY = "";
    /**
     * Uses the default locale; buildReport sets a two-digit minimum, so 7 prints as "07" and 1234
     * may print with a grouping separator.
     */
    NumberFormat numberFormat = null;
    /**
     * These six flags persist across records and are cleared only after a group change has emitted
     * its summary block.
     */
    boolean groupStarted = false;
    boolean subgroupStarted = false;
    boolean totalPending = false;
    boolean pageBreak = false;
    boolean lastGroupFlag = false;
    boolean summaryNeeded = false;

    ReportBuilder(Connection connection, Vector columns) {
        numberFormat = NumberFormat.getNumberInstance();
        groupStarted = false;
        subgroupStarted = false;
        totalPending = false;
        pageBreak = false;
        // lastGroupFlag and summaryNeeded start true, matching the values restored at each reset,
        // so a group change emits their lines only after some record has set them false.
        lastGroupFlag = true;
        summaryNeeded = true;
        this.connection = connection;
        // compact keeps whatever value the inherited field already holds.
        this.columns = columns;
    }

    ReportBuilder(Connection connection, boolean compact) {
        numberFormat = NumberFormat.getNumberInstance();
        groupStarted = false;
        subgroupStarted = false;
        totalPending = false;
        pageBreak = false;
        lastGroupFlag = true;
        summaryNeeded = true;
        this.connection = connection;
        // columns stays null here, so this constructor suits compact builds, where the BuildWhere
        // step that reads columns is skipped.
        this.compact = compact;
    }

    void buildReport() {
        // Read once, so every branch in this build agrees even if the static value changes
        // meanwhile.
        int flag = PopupTextField.flag;
        numberFormat.setMinimumIntegerDigits(2);
        String query = unscramble(EMPTY);
        // When compact is false, a WHERE fragment is added; with flag 0 the block is then left
        // early, so the text at the end of the block is appended only for compact builds or a
        // nonzero flag.
        whereDone: {
            if (!compact) {
                BuildWhere buildWhere = new BuildWhere();
                // The joined condition is used only when flag is 0 and joinItems reports success;
                // otherwise alternative text is appended.
                if (flag == 0 && buildWhere.joinItems(columns, unscramble(EMPTY))) {
                    query += buildWhere.joined;
                    query += unscramble(EMPTY);
                } else {
                    query += unscramble(EMPTY);
                }
                if (flag == 0) {
                    break whereDone;
                }
            }
            query += unscramble(EMPTY);
        }
        query += unscramble(EMPTY);
        // loadRows runs on the same connection before the main query is executed.
        loadRows(connection, unscramble(EMPTY));
        resultSet = executeQuery(query);
        rows = new Vector();
        int rowCount = 0;

        try {
            int firstLine = 1;
            String previousGroup = EMPTY;
            String previousSubgroup = EMPTY;
            String previousSection = EMPTY;
            String lastText = EMPTY;
            String lastValue = EMPTY;
            String section = EMPTY;
            // With flag 0 and verbose off, six name and type pairs are appended, one for each
            // extra report column; a nonzero flag appends a single type.
            if (flag == 0) {
                if (!verbose) {
                    names.addElement(unscramble(EMPTY));
                    names.addElement(unscramble(EMPTY));
                    names.addElement(unscramble(EMPTY));
                    names.addElement(unscramble(EMPTY));
                    names.addElement(unscramble(EMPTY));
                    names.addElement(unscramble(EMPTY));
                    types.addElement(unscramble(EMPTY));
                    types.addElement(unscramble(EMPTY));
                    types.addElement(unscramble(EMPTY));
                    types.addElement(unscramble(EMPTY));
                    types.addElement(unscramble(EMPTY));
                    types.addElement(unscramble(EMPTY));
                }
            } else {
                types.addElement(unscramble(EMPTY));
            }
// * * * HEADING LINE * * *
            Vector heading = new Vector();
            // heading doubles as the separator line and totals becomes the final count line; both
            // get one blank cell per entry in names, so every line has the same width.
            Vector totals = new Vector();
            int x = 0;
            report:
            while (true) {
                // The outer loop first fills heading and totals one cell per pass, then falls
                // through to process records. A nonzero flag breaks out after the first cell and
                // never reaches the records.
                if (x < names.size()) {
                    heading.add(EMPTY);
                    totals.add(EMPTY);
                    x = x + 1;
                    if (flag != 0) {
                        break;
                    }
                    continue;
                }

                // Each record yields one detail row plus any marker rows, and the count feeds the
                // totals line.
                while (resultSet.next()) {
                    rowCount = rowCount + 1;
                    Vector detail = new Vector();
                    String key = resultSet.getString(unscramble(EMPTY));
                    String reference = resultSet.getString(unscramble(EMPTY));
                    // Read and discarded; the value is never used.
                    resultSet.getString(unscramble(EMPTY));
                    String number = resultSet.getString(unscramble(EMPTY));
                    String date = resultSet.getString(unscramble(EMPTY));
                    String description = resultSet.getString(unscramble(EMPTY));
                    String amount = resultSet.getString(unscramble(EMPTY));
                    String budget = resultSet.getString(unscramble(EMPTY));
                    String type = resultSet.getString(unscramble(EMPTY));
                    String commit = resultSet.getString(unscramble(EMPTY));
                    String list = resultSet.getString(unscramble(EMPTY));
                    String ignore = resultSet.getString(unscramble(EMPTY));
                    String bill = resultSet.getString(unscramble(EMPTY));
                    String cheque = resultSet.getString(unscramble(EMPTY));
                    String voucher = resultSet.getString(unscramble(EMPTY));
                    // The detail row always has these five cells; with flag 0 a sixth holds the
                    // formatted amount.
                    detail.addElement(key);
                    detail.addElement(reference);
                    detail.addElement(number);
                    detail.addElement(date);
                    detail.addElement(description);
                    if (flag == 0) {
// * * * suppress null amounts and formatting *
                        if (amount != null) {
                            // Null, matching, or unparsable amounts all leave a blank sixth cell,
                            // so the detail row keeps its width.
                            if (!amount.equals(unscramble(EMPTY))) {
                                try {
                                    // Amount and budget are each formatted with at least two
                                    // digits, so amount "7" and budget "12" give "07" and "12",
                                    // joined. A null budget or any value outside int range makes
                                    // parseInt throw, and the cell becomes blank.
                                    amount = numberFormat.format(Integer.parseInt(amount)) + EMPTY +
                                            numberFormat.format(Integer.parseInt(budget));
                                } catch (NumberFormatException nfe1) {
                                    amount = EMPTY;
                                }
                                detail.addElement(amount);
                            } else {
                                amount = EMPTY;
                                detail.addElement(amount);
                            }
                        } else {
                            amount = EMPTY;
                            detail.addElement(amount);
                        }
                    }
                    // With flag 0, three date tests set flags that last until the next reset, and
                    // matches is then reused for the description test. With any other flag, the
                    // date test alone decides pageBreak.
                    boolean matches = date.equals(unscramble(EMPTY));
                    if (flag == 0) {
                        if (matches) {
                            groupStarted = true;
                            // The record's type chooses summaryNeeded and, below, lastGroupFlag;
                            // the most recent matching record wins.
                            if (!type.equals(unscramble(EMPTY))) {
                                summaryNeeded = true;
                            } else {
                                summaryNeeded = false;
                            }
                        }
                        matches = date.equals(unscramble(EMPTY));
                        if (matches) {
                            subgroupStarted = true;
                            if (!type.equals(unscramble(EMPTY))) {
                                lastGroupFlag = true;
                            } else {
                                lastGroupFlag = false;
                            }
                        }
                        matches = date.equals(unscramble(EMPTY));
                        if (matches) {
                            totalPending = true;
                        }
                        matches = description.equals(unscramble(EMPTY));
                    }
                    if (matches) {
                        pageBreak = true;
                    }
                    // Group and subgroup keys are read after the flags are set, so a group change
                    // block also reflects the flags of the record that starts the new group.
                    String groupValue = resultSet.getString(unscramble(EMPTY));
                    String subgroupValue = resultSet.getString(unscramble(EMPTY));
                    // section is never reassigned, so this first comparison is always equal.
                    boolean same = section.equals(previousSection);
                    unchanged: {
                        if (flag == 0) {
                            changed: {
                                // The first record never emits a block. Later records emit one
                                // when the subgroup differs, or when the subgroup is the same but
                                // the group differs. For example, subgroups A, A, B produce a
                                // block only before the third record.
                                if (!same && rowCount != 1) {
                                    break changed;
                                }
                                same = subgroupValue.equals(previousSubgroup);
                                if (!same && rowCount != 1) {
                                    break changed;
                                }
                                same = groupValue.equals(previousGroup);
                                if (same || rowCount == 1) {
                                    break unchanged;
                                }
                            }
                            // group changed: separator, labelled summary lines, separator
                            rows.add(heading);
                            // This marker line is emitted unless groupStarted is set or
                            // subgroupStarted and totalPending are both set.
                            if (!groupStarted && !(subgroupStarted && totalPending)) {
                                Vector group = new Vector();
                                // Each marker line has a label in the first cell and blanks up to
                                // names.size(), matching the heading width.
                                group.addElement(unscramble(EMPTY));
                                int xx = 1;
                                while (xx < names.size()) {
                                    group.addElement(EMPTY);
                                    xx = xx + 1;
                                }
                                rows.addElement(group);
                            }
                            if (!pageBreak) {
                                Vector page = new Vector();
                                page.addElement(unscramble(EMPTY));
                                int xx = 1;
                                while (xx < names.size()) {
                                    page.addElement(EMPTY);
                                    xx = xx + 1;
                                }
                                rows.addElement(page);
                            }
                            if (!summaryNeeded) {
                                Vector part = new Vector();
                                part.addElement(unscramble(EMPTY));
                                int xx = 1;
                                while (xx < names.size()) {
                                    part.addElement(EMPTY);
                                    xx = xx + 1;
                                }
                                rows.addElement(part);
                            }
                            if (!lastGroupFlag) {
                                Vector line = new Vector();
                                line.addElement(unscramble(EMPTY));
                                int xx = 1;
                                while (xx < names.size()) {
                                    line.addElement(EMPTY);
                                    xx = xx + 1;
                                }
                                rows.addElement(line);
                            }
                            rows.add(heading);
                        } else if (same) {
                            break unchanged;
                        }
                        // Cleared only after a block is emitted, so flags raised by records within
                        // one group build up until the next change.
                        groupStarted = false;
                        subgroupStarted = false;
                        totalPending = false;
                        pageBreak = false;
                        lastGroupFlag = true;
                        summaryNeeded = true;
                    }
                    // Updated for every record, including the first, so the next comparison is
                    // made against this record.
                    previousGroup = groupValue;
                    previousSubgroup = subgroupValue;
                    previousSection = section;
// * * * NORMAL DETAIL LINE * * *
                    rows.addElement(detail);
                    if (flag == 0) {
                        // Each optional column that is non-null and matches its value adds one
                        // labelled full-width line below the detail row; the cheque line accepts
                        // either of two values.
                        if (commit != null) {
                            if (commit.equals(unscramble(EMPTY))) {
                                Vector commitLine = new Vector();
                                commitLine.addElement(unscramble(EMPTY));
                                int col = 1;
                                while (col < names.size()) {
                                    commitLine.addElement(EMPTY);
                                    col = col + 1;
                                }
                                rows.addElement(commitLine);
                            }
                        }
                        if (bill != null) {
                            if (bill.equals(EMPTY)) {
                                Vector billLine = new Vector();
                                billLine.addElement(unscramble(EMPTY));
                                int col = 1;
                                while (col < names.size()) {
                                    billLine.addElement(EMPTY);
                                    col = col + 1;
                                }
                                rows.addElement(billLine);
                            }
                        }
                        if (voucher != null) {
                            if (voucher.equals(EMPTY)) {
                                Vector voucherLine = new Vector();
                                voucherLine.addElement(unscramble(EMPTY));
                                int col = 1;
                                while (col < names.size()) {
                                    voucherLine.addElement(EMPTY);
                                    col = col + 1;
                                }
                                rows.addElement(voucherLine);
                            }
                        }
                        if (cheque != null
                                && (cheque.equals(unscramble(EMPTY)) || cheque.equals(unscramble(EMPTY)))) {
                            Vector chequeLine = new Vector();
                            chequeLine.addElement(unscramble(EMPTY));
                            int col = 1;
                            while (col < names.size()) {
                                chequeLine.addElement(EMPTY);
                                col = col + 1;
                            }
                            rows.addElement(chequeLine);
                        }
                        if (list != null) {
                            if (list.equals(unscramble(EMPTY))) {
                                Vector listLine = new Vector();
                                listLine.addElement(unscramble(EMPTY));
                                int col = 1;
                                while (col < names.size()) {
                                    listLine.addElement(EMPTY);
                                    col = col + 1;
                                }
                                rows.addElement(listLine);
                            }
                        }
                        if (list != null) {
                            if (list.equals(unscramble(EMPTY))) {
                                Vector listLine = new Vector();
                                listLine.addElement(unscramble(EMPTY));
                                int col = 1;
                                while (col < names.size()) {
                                    listLine.addElement(EMPTY);
                                    col = col + 1;
                                }
                                rows.addElement(listLine);
                            }
                        }
                    }
                    // With flag 0, the ignore column decides: a null value adds nothing, and a
                    // line is added only when ignore matches and the date does not. With any other
                    // flag, commit is tested instead and a line is added when it does not match.
                    ignoreDone: {
                        String checked = commit;
                        if (flag == 0) {
                            if (ignore == null) {
                                break ignoreDone;
                            }
                            checked = ignore;
                        }
                        boolean hidden = checked.equals(unscramble(EMPTY));
                        if (flag == 0) {
                            if (!hidden) {
                                break ignoreDone;
                            }
                            hidden = date.equals(unscramble(EMPTY));
                        }
                        if (!hidden) {
                            Vector info = new Vector();
                            info.addElement(unscramble(EMPTY));
                            int col = 1;
                            while (col < names.size()) {
                                info.addElement(EMPTY);
                                col = col + 1;
                                // With a nonzero flag, the blank-filling stops after one cell, so
                                // this line is two cells wide.
                                if (flag != 0) {
                                    break;
                                }
                            }
                            rows.addElement(info);
                        }
                    }
                    // A nonzero flag stops after the first record.
                    if (flag != 0) {
                        break;
                    }
                }
                // Closing the result set before the final lines frees it even though the rows are
                // already copied.
                resultSet.close();
                rows.add(heading);// FINAL HORIZONTAL LINE
                // The first totals cell gets a label plus the record count in two-digit form, so
                // three records print as "03".
                totals.setElementAt(unscramble(EMPTY) + numberFormat.format(rowCount), 0);
                rows.add(totals);// REPORT TRANSACTION COUNT
                // The outer loop is only a frame for filling the heading; it always ends here
                // after a single pass over the records.
                break;
            }
        } catch (SQLException exc) {
            // Shows the exception, then closes the result set, ignoring any error from closing;
            // the rows gathered so far are still printed below.
            JOptionPane.showMessageDialog(null, unscramble(EMPTY) + exc);
            try {
                resultSet.close();
            } catch (SQLException closeError) {
            }
        }
        // rows was created before the try block, so a failed query still prints the partial
        // report, or an empty one.
        printReport(rows);
    }

    /**
     * With flag 0, a failed connect prints a message. It exits unless MainApplet is running, and
     * otherwise tries once more and returns if that also fails. Any other flag skips the connect
     * call and uses the holder's connection field as it stands.
     */
    public static void main(String args[]) {
        int flag = PopupTextField.flag;
        DatabaseConnector connectionHolder = new DatabaseConnector();
        if (flag == 0) {
            if (!connectionHolder.connect()) {
                System.out.println(unscramble(EMPTY));
                if (!MainApplet.isRunning()) {
                    System.exit(0);
                }
                if (!connectionHolder.connect()) {
                    return;
                }
            }
        }

        Connection connection = connectionHolder.connection;
        System.out.println(unscramble(EMPTY));
        // Built through the compact constructor, so no column list is needed and the BuildWhere
        // step is skipped.
        ReportBuilder reportBuilder = new ReportBuilder(connection, true);
        reportBuilder.buildReport();
    }

    /**
     * XORs each character with one of five fixed values chosen by its position modulo 5. The
     * length is kept, and applying it twice returns the input.
     */
    private static String unscramble(String value) {
        StringBuilder sb = new StringBuilder(value);
        for (int i = 0; i < value.length(); i++) {
            sb.setCharAt(i, (char) ((int) value.charAt(i) ^ (i % 5 == 0 ? 66 :
                    i % 5 == 1 ? 25 :
                            i % 5 == 2 ? 55 :
                                    i % 5 == 3 ? 103 : 71)));
        }
        return sb.toString().substring(0, value.length());
    }

}
