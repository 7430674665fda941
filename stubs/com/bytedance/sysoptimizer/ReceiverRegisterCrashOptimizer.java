/*
 * Stand-in for the system crash workaround library (outside code that can't be had here): its
 * receiver-registration fix is not installed, so fixedOpen() is false and callers keep the
 * original error; registerReceiver then has nothing to register through.
 */
package com.bytedance.sysoptimizer;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegisterCrashOptimizer {
    private ReceiverRegisterCrashOptimizer() {
    }

    public static boolean fixedOpen() {
        return false;
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return null;
    }
}
