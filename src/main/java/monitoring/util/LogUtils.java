package monitoring.util;

import android.content.Context;
import android.util.Log;

/**
 * The monitor's log lines.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(Context context, String tag, String message) {
        Log.i(tag, message);
    }
}
