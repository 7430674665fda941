/*
 * The TTNet network SDK's entry, not rebuilt (its native engine isn't here): it holds the
 * dependency the host gives it; there is no engine to tell that the cold start has finished.
 */
package com.bytedance.ttnet;

public class TTNetInit {
    private static volatile Object depend;

    public static void setTTNetDepend(Object ttnetDepend) {
        depend = ttnetDepend;
    }

    public static Object getTTNetDepend() {
        return depend;
    }

    public static void notifyColdStartFinish() {
    }
}
