package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

class QueryHelper {
    PreparedStatement preparedStatement = null;
    Statement statement = null;
    ResultSet resultSet = null;

    private String caption = null;
    private final String text = decode("");

    String queryValue(Connection connection, String entryId){
        try {
            if(preparedStatement != null) preparedStatement.close();
            preparedStatement = connection.prepareStatement(decode(""));
            preparedStatement.setString(1, entryId);
            resultSet = preparedStatement.executeQuery();
            ResultSet rows = resultSet;
            if(PopupTextField.flag == 0) {
                if(!rows.next())
                    return null;
                rows = resultSet;
            }
            String value = rows.getString(decode(""));
            return value;
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, decode("") + e);
        }
        return null;
    }

    Vector loadByDigit(Connection connection, char reason){
        int flag = PopupTextField.flag;
        int kind = 0;
        int digit = Character.isDigit(reason) ? 1 : 0;
        if(flag == 0) {
            if(digit != 0) {
                digit = Character.getNumericValue(reason);
                kind = digit;
            }
        } else {
            kind = digit;
        }
        Vector V2 = new Vector();
        try {
            preparedStatement = connection.prepareStatement(decode(""));
            preparedStatement.setInt(1, kind);
            resultSet = preparedStatement.executeQuery();
            while(resultSet.next()){
                Vector V3 = new Vector();
                V3.addElement(resultSet.getString(decode("")));
                V3.addElement(resultSet.getString(decode("")));
                V3.addElement(resultSet.getString(decode("")));
                V3.addElement(new Integer(resultSet.getInt(decode(""))));
                V2.addElement(V3);
                if(flag != 0) return V2;
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null,
                    decode("") + e);
        }
        return V2;
    }

    void saveRows(Connection connection, Vector rows) {
        for(int i = 0; i < rows.size(); i++){
            Vector V = (Vector) rows.get(i);
            String keyId = (String) V.get(0);
            int counter = (Integer) V.get(3);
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
            if(PopupTextField.flag != 0) break;
        }
    }

    // Runs the report whose name matches; most of the reports first let the user pick an entry from a list.
    void dispatch(Connection connection, String report) {
        int flag = PopupTextField.flag;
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
                Vector V = queryList(connection, decode(""));
                SelectionDialog2 J = new SelectionDialog2(null, V, decode(""));
                if(J.confirmed)
                    (new ReportTableBuilder(connection, J.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V1 = queryList(connection, decode(""));
                SelectionDialog2 J1 = new SelectionDialog2(null, V1, decode(""));
                if(J1.confirmed)
                    (new TotalsReportBuilder(connection, J1.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V2 = queryList(connection, decode(""));
                SelectionDialog2 J2 = new SelectionDialog2(null, V2, decode(""));
                if(J2.confirmed)
                    (new ReportLoader(connection, J2.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V3 = queryList(connection, decode(""));
                SelectionDialog2 J3 = new SelectionDialog2(null, V3, decode(""));
                if(J3.confirmed)
                    (new ReportBuilder(connection, J3.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V4 = queryList(connection, decode(""));
                SelectionDialog2 J4 = new SelectionDialog2(null, V4, decode(""));
                if(J4.confirmed)
                    (new SalesReport2(connection, J4.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V5 = queryList(connection, decode(""));
                SelectionDialog2 J5 = new SelectionDialog2(null, V5, decode(""));
                if(J5.confirmed)
                    (new SalesSummaryReport(connection, J5.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V6 = queryList(connection, decode(""));
                SelectionDialog2 J6 = new SelectionDialog2(null, V6, decode(""));
                if(J6.confirmed)
                    (new QueryReportBuilder(connection, J6.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V7 = queryList(connection, decode(""));
                SelectionDialog2 J7 = new SelectionDialog2(null, V7, decode(""));
                if(J7.confirmed)
                    (new SummaryReportBuilder(connection, J7.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V8 = queryList(connection, decode(""));
                SelectionDialog2 J8 = new SelectionDialog2(null, V8, decode(""));
                if(J8.confirmed)
                    (new ResultTableLoader(connection, J8.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V9 = queryList(connection, decode(""));
                SelectionDialog2 J9 = new SelectionDialog2(null, V9, decode(""));
                if(J9.confirmed)
                    (new SummaryTableLoader(connection, J9.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V10 = queryList(connection, decode(""));
                SelectionDialog2 JC = new SelectionDialog2(null, V10, decode(""));
                if(JC.confirmed)
                    (new RowReport(connection, JC.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V11 = queryList(connection, decode(""));
                SelectionDialog2 JD = new SelectionDialog2(null, V11, decode(""));
                if(JD.confirmed)
                    (new RowSummary(connection, JD.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
            if(matches) {
                Vector V12 = queryList(connection, decode(""));
                SelectionDialog2 JE = new SelectionDialog2(null, V12, decode(""));
                if(JE.confirmed)
                    (new GroupedTableReport(connection, JE.selected)).buildReport();
                if(flag == 0) {
                    return;
                }
            }
            matches = report.equals(decode(""));
        }
        if(flag == 0) {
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
        if(matches)
            (new SummaryReport2(connection)).buildReport();
    }

    Vector queryList(Connection connection, String filter) {
        int flag = PopupTextField.flag;
        Vector V = new Vector();
        V.addElement(decode(""));
        try {
            preparedStatement = connection.prepareStatement(decode(""));
            preparedStatement.setString(1, filter);
            resultSet = preparedStatement.executeQuery();
            while(resultSet.next()) {
                V.addElement(resultSet.getString(decode("")));
                if(flag != 0) return V;
            }
        } catch (SQLException sqle) {
            JOptionPane.showMessageDialog(null,
                    (new StringBuilder(decode(""))).append(sqle).toString());
        }
        return V;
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
