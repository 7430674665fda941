/*
 * Stand-in for the system crash workaround library (outside code that can't be had here): its
 * enter-transition fix is not installed, so it holds no context.
 */
package com.bytedance.sysoptimizer;

import android.content.Context;

public final class EnterTransitionCrashOptimizer {
    private EnterTransitionCrashOptimizer() {
    }

    public static Context getContext() {
        return null;
    }
}
