/*
 * Stand-in for Jato, the runtime tuning library (outside code that can't be had here): it keeps
 * reports what it is asked to set up to the callback; the runtime itself is not tuned.
 */
package com.bytedance.common.jato;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import jato.callback.JatoCallback;

public final class Jato {
    private static JatoCallback callback;

    private Jato() {
    }

    public static void init(Context context, boolean debug, JatoCallback jatoCallback, ExecutorService executor) {
        callback = jatoCallback;
        jatoCallback.onDebugInfo("init");
    }

    public static void initScheduler(int priority) {
        if (callback != null) {
            callback.onDebugInfo("scheduler " + priority);
        }
    }

    public static void disableClassVerify() {
        if (callback != null) {
            callback.onDebugInfo("class verify off");
        }
    }
}
