/*
 * Holds one identifier, set in a static block, so callers don't inline it.
 */
package com.bytedance.webx.precreate;

public final class R$id {

    public static final int webx_precreate_is_precreate;

    static {
        webx_precreate_is_precreate = 0x7f0b04a9;
    }
}
