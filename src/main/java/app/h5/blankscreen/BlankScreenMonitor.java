package app.h5.blankscreen;

/**
 * State of the blank-screen check of one H5 page: the record the dom-ready result fills and
 * whether the check script has answered.
 */
public class BlankScreenMonitor {
    public static class Record {
        public int status;
        public boolean blank;
    }

    public final Record record = new Record();
    public boolean injected;

    public static void markInjected(BlankScreenMonitor monitor, boolean injected) {
        monitor.injected = injected;
    }
}
