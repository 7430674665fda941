/*
 * Stand-in for the page engine's log facade (outside code that can't be had here): b writes a
 * line at an android.util.Log level, c sets the lowest level written.
 */
package com.zenlafen.tasm.base;

import android.util.Log;

public final class LLog {
    private static volatile int sMinLevel = Log.INFO;

    private LLog() {
    }

    public static void b(int level, String tag, String msg) {
        if (level >= sMinLevel) {
            Log.println(level, tag, String.valueOf(msg));
        }
    }

    public static void c(int minLevel) {
        sMinLevel = minLevel;
    }
}
