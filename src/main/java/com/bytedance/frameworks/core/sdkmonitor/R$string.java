/*
 * Declares one int identifier for a string resource as a constant field.
 */
package com.bytedance.frameworks.core.sdkmonitor;

public final class R$string {
    public static final int app_name = 2131820662;
}
