package app.common.monitor.report;

import com.bytedance.common.utility.Logger;

/**
 * Logs an exception that was caught and survived, with where it happened.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void logException(Throwable throwable, String where) {
        Logger.e("CrashReporter", where, throwable);
    }
}
