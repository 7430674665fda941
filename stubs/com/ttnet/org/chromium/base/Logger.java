/*
 * Stand-in for the network stack's log facade (outside code that can't be had here): writes to
 * android.util.Log.
 */
package com.ttnet.org.chromium.base;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
