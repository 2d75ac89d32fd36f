package app.report;

public class MainApplet {

    static boolean running;

    public static String hostName;

    public static boolean isRunning() {
        return running;
    }
}
