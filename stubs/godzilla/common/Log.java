/*
 * Stand-in for Godzilla's log (outside code that can't be had here): writes to android.util.Log.
 */
package godzilla.common;

public final class Log {
    public enum Level {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    private Log() {
    }

    public static void log(String tag, String message, Level level) {
        if (level == Level.ERROR) {
            android.util.Log.e(tag, message);
        } else {
            android.util.Log.i(tag, message);
        }
    }
}
