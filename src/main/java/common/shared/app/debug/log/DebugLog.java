package common.shared.app.debug.log;

import com.bytedance.common.utility.Logger;

/**
 * Debug lines of the app's services (the sound box binding), under one tag.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Logger.d(TAG, message);
    }
}
