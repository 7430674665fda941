/*
 * Constant Android resource IDs naming the colors of the network error dialog's button, content,
 * background and title.
 */
package com.ss.android.ttplatformsdk;

public final class R$color {
    public static final int network_error_button_color = 2131100064;
    public static final int network_error_content_color = 2131100065;
    public static final int network_error_dialog_bg = 2131100066;
    public static final int network_error_title_color = 2131100067;
}
