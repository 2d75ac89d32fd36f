/*
 * Runs a two-pass update over a database connection. syncRecords reads rows with one query and
 * runs a prepared update for each row, passing one column value as the single parameter. It then
 * queries again and applies a second prepared update the same way. main connects through
 * DatabaseConnector and calls syncRecords when the connection succeeds; otherwise it prints a
 * message and consults MainApplet.isRunning to decide whether to exit. SQL failures are shown in a
 * dialog, not rethrown.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

class DbInitializer {
    /**
     * One Statement serves both queries. Under JDBC, executing it again closes its current
     * ResultSet, which is why the second query runs only after the first loop has finished reading
     * rows.
     */
    void syncRecords(Connection connection) {
        int flag = PopupTextField.flag;
        try {
            Statement statement = connection.createStatement();
            ResultSet rows = statement.executeQuery(decodeText(""));
            PreparedStatement firstUpdate = connection.prepareStatement(decodeText(""));
            // With the flag at 0, the loop runs until rows.next() is false, then runs the second
            // query and leaves. With a nonzero flag, it breaks after the first update, skipping
            // the second query, so the second pass reads the remaining rows of the first result
            // set.
            while (true) {
                if (rows.next()) {
                    firstUpdate.setString(1, rows.getString(decodeText("")));
                    firstUpdate.executeUpdate();
                    if (flag != 0) {
                        break;
                    }
                    if (flag == 0) {
                        continue;
                    }
                }
                rows = statement.executeQuery(decodeText(""));
                break;
            }
            PreparedStatement secondUpdate = connection.prepareStatement(decodeText(""));
            // With a nonzero flag, the method returns after the first update and skips the close
            // calls below.
            while (rows.next()) {
                secondUpdate.setString(1, rows.getString(decodeText("")));
                secondUpdate.executeUpdate();
                if (flag != 0) {
                    return;
                }
                if (flag != 0) {
                    break;
                }
            }
            statement.close();
            secondUpdate.close();
            return;
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, decodeText("") + e.getMessage());
        }
    }

    /**
     * With the flag at 0, a successful connection leads to syncRecords and a plain return with no
     * System.exit. On a failed connection, a message is printed and the process returns if
     * MainApplet.isRunning is true, otherwise it exits with 0. With a nonzero flag, both blocks
     * are skipped and the exit status is the connect result: 1 if connected, 0 if not.
     */
    public static void main(String[] args) {
        int flag = PopupTextField.flag;
        DatabaseConnector connector = new DatabaseConnector();
        int status = connector.connect() ? 1 : 0;
        if (flag == 0) {
            if (status != 0) {
                Connection connection = connector.connection;
                new DbInitializer().syncRecords(connection);
                if (flag == 0) {
                    return;
                }
            }
            System.out.println(decodeText(""));
            // Reuses status to hold the running state, so the check below tests isRunning, not the
            // connection.
            status = MainApplet.isRunning() ? 1 : 0;
        }
        if (flag == 0) {
            if (status != 0) {
                return;
            }
            status = 0;
        }
        System.exit(status);
    }

    // XORs each character with a five-value key; strings of at most one character skip the first bounds check
    private static String decodeText(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkBounds = length != 1;

        while (true) {
            if (checkBounds && index >= length) {
                return new String(chars);
            }

            char key;
            switch (index % 5) {
                case 0:
                    key = '%';
                    break;
                case 1:
                    key = 'v';
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = '\f';
                    break;
                default:
                    key = 'o';
            }

            chars[index] = (char) (chars[index] ^ key);
            ++index;
            checkBounds = true;
        }
    }
}
