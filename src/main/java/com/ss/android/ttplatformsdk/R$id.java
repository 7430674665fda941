/*
 * Constant Android view IDs for finding the title bar and its views, the progress bar, the title,
 * content and confirm views, and the content web view.
 */
package com.ss.android.ttplatformsdk;

public final class R$id {
    public static final int layout_title_bar = 2131427946;
    public static final int progress_bar = 2131428099;
    public static final int tv_confirm = 2131428408;
    public static final int tv_content = 2131428409;
    public static final int tv_title = 2131428449;
    public static final int tv_title_bar_cancel = 2131428450;
    public static final int tv_title_bar_title = 2131428451;
    public static final int webview_content = 2131428520;
}
