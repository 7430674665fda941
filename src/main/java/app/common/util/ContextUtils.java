package app.common.util;

import android.content.Context;
import android.text.TextUtils;

import belvaren.core.ProcessUtil;

/**
 * The name of this process, and whether it is the app's main one.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static String getProcessName(Context context) {
        return ProcessUtil.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }
}
