package app.core.base.util.common;

import com.bytedance.common.utility.Logger;

/** The sound box commands' log. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void log(String msg) {
        Logger.i("SoundBoxCommand", msg);
    }
}
