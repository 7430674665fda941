/*
 * Stand-in for the SDK's holder of the application context (outside code that can't be had here).
 */
package com.ss.android.common.applog;

import android.content.Context;

public final class GlobalContext {
    private static volatile Context sContext;

    private GlobalContext() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
