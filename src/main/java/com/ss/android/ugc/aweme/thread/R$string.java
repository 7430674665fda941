/*
 * Holds one generated resource ID constant, referenced as the application name string.
 */
package com.ss.android.ugc.aweme.thread;

public final class R$string {
    public static final int app_name = 2131820662;
}
