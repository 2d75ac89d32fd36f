package app.report;

import java.sql.Connection;

import javax.swing.UIManager;

public class MainApplet {

    static boolean running;

    public static String hostName;

    public static boolean isRunning() {
        return running;
    }

    // the program's start: connect, then ask for the access code
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
        }
        DatabaseConnector connector = new DatabaseConnector();
        if (!connector.connect()) {
            System.out.println(connector.errorMessage);
            System.exit(0);
        }
        new CodeEntryDialog(null, 300, 250, connector.connection);
    }

    // called once the access code is accepted: opens the main window
    void loginWith(Connection connection, String code) {
        running = true;
        new RecordEditor(connection, code);
    }
}
