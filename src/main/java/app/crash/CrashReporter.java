package app.crash;

import android.util.Log;

/**
 * Reports caught exceptions and crash hints that the app survives. They go to the error log (the
 * crash upload service is not rebuilt); a null exception is reported as such.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "caught exception: " + throwable, throwable);
    }

    public static void reportException(Throwable throwable) {
        logException(throwable);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void reportCrash(String message) {
        report(message);
    }
}
