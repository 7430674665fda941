package lib.text.util.builder;

import com.bytedance.common.utility.Logger;

/**
 * Log lines made of a message and a value: builders started with a message for the caller to
 * finish, two texts joined, and a message with a value logged under a tag.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static StringBuilder newBuilder(String message) {
        return new StringBuilder(message);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void log(String message, boolean value, String tag) {
        Logger.d(tag, message + value);
    }

    public static void debugLog(String message, int value, String tag) {
        Logger.d(tag, message + value);
    }
}
