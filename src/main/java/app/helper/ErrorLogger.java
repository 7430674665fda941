package app.helper;

import com.bytedance.common.utility.Logger;

/**
 * Logs an error message made of a subject and what went wrong with it, under a tag.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String subject, String problem, String tag) {
        Logger.e(tag, subject + problem);
    }
}
