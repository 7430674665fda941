package app.log;

import com.bytedance.common.utility.Logger;

/**
 * Log lines made of a message and a value: errors with their exception, flags, and builders
 * started with a message for the caller to finish.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static StringBuilder newBuilder(String message) {
        return new StringBuilder(message);
    }

    public static StringBuilder beginMessage(String message) {
        return newBuilder(message);
    }

    public static void logError(String message, Throwable throwable, String tag) {
        Logger.e(tag, message + throwable, throwable);
    }

    public static void logWithFlag(String message, boolean flag, String tag) {
        Logger.d(tag, message + flag);
    }

    public static void logWithValue(String message, int value, String tag) {
        Logger.d(tag, message + value);
    }

    public static String buildString(String prefix, int value) {
        return prefix + value;
    }
    public static void logPair(String message, String value, String tag) {
        Logger.d(tag, message + value);
    }
}
