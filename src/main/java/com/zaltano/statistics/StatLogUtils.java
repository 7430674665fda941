/*
 * Prints image statistics error logs only when the static debug flag set by setsIsDebug is on.
 */
package com.zaltano.statistics;

import android.util.Log;

public class StatLogUtils {

    public static boolean sIsDebug;
    public static final String TAG = "fresco_stat";

    public static void setsIsDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static boolean IsDebug() {
        return sIsDebug;
    }

    /***
     * 打印图片统计的错误日志
     * @param msg 具体的message
     */
    public static void e(String msg) {
        // The flag starts false, so messages are dropped until debug is enabled.
        if (sIsDebug) {
            Log.e(TAG, msg);
        }
    }
}
