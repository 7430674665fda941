package app.log;

import android.content.SharedPreferences;

import com.bytedance.common.utility.Logger;
import com.bytedance.services.apm.api.IEnsure;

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

    /** Reports a settings read: message, the time, the thread's name, with the reader's stack. */
    public static void logThreadInfo(StringBuilder message, String threadLabel, IEnsure ensure, Throwable stack) {
        message.append(System.currentTimeMillis()).append(threadLabel).append(Thread.currentThread().getName());
        ensure.ensureNotReachHere(stack, message.toString());
    }

    public static void logError(String message, String value, IEnsure ensure, Throwable throwable) {
        ensure.ensureNotReachHere(throwable, message + value);
    }

    /** Records the token of the settings answer that the settings object under key last took. */
    public static void logSetting(SharedPreferences preferences, String key, String token) {
        preferences.edit().putString(key, token).apply();
    }
}
