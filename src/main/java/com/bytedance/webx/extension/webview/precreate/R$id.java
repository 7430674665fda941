/*
 * Exposes a single integer identifier constant under the precreate package.
 */
package com.bytedance.webx.extension.webview.precreate;

public final class R$id {
    public static final int webx_precreate_is_precreate = 0x7f0b04a9;
}
