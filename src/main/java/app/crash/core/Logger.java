package app.crash.core;

import android.util.Log;

/**
 * The crash catcher's log, at the level given.
 */
public final class Logger {
    public enum Level {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    private Logger() {
    }

    public static void log(String tag, String message, Level level) {
        switch (level) {
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            default:
                Log.e(tag, message);
                break;
        }
    }
}
