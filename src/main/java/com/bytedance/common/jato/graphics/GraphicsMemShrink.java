/*
 * Declares one native method that returns an int; its body lives in native code.
 */
package com.bytedance.common.jato.graphics;

import androidx.annotation.Keep;

public class GraphicsMemShrink {
    @Keep
    public static native int tryShrink();
}
