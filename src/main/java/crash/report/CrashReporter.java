package crash.report;

/**
 * Reports a caught exception with a note of where it was caught, through the app's crash log.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void reportException(Throwable throwable, String message) {
        app.crash.CrashReporter.report(message);
        app.crash.CrashReporter.reportException(throwable);
    }
}
