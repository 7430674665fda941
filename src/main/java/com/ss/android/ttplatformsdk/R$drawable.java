/*
 * Constant Android resource ID for the progress bar drawable.
 */
package com.ss.android.ttplatformsdk;

public final class R$drawable {
    public static final int progress_bar = 2131231429;
}
