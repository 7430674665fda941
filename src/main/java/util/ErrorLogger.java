package util;

import com.bytedance.common.utility.Logger;

/**
 * Logs a message with its value under a tag.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String message, String value, String tag) {
        Logger.d(tag, message + value);
    }
}
