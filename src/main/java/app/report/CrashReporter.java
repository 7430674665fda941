package app.report;

import com.bytedance.common.utility.Logger;

/**
 * Reports a caught exception with a message that tells what failed.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(Throwable throwable, String message) {
        Logger.e("CrashReporter", message, throwable);
    }
}
