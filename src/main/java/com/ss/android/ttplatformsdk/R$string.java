/*
 * Constant Android string resource IDs for the app name, the error tips, the network error dialog
 * texts and the title bar's back and title labels.
 */
package com.ss.android.ttplatformsdk;

public final class R$string {
    public static final int app_name = 2131820662;
    public static final int error_tips_common = 2131820957;
    public static final int error_tips_wrong_inside = 2131820958;
    public static final int network_error_confirm = 2131821339;
    public static final int network_error_tips = 2131821340;
    public static final int network_error_title = 2131821341;
    public static final int title_bar_back = 2131821926;
    public static final int title_bar_title = 2131821927;
}
