/*
 * Declares named int constants from 2131820560 to 2131821830, with no repeats and no methods or
 * state. The fields are compile-time constants read through the class name, so a change here needs
 * dependent code rebuilt.
 */
package com.bytedance.ies.dmt;

public final class R$string {
    public static final int abc_action_bar_home_description = 2131820560;
    public static final int abc_action_bar_up_description = 2131820561;
    public static final int abc_action_menu_overflow_description = 2131820562;
    public static final int abc_action_mode_done = 2131820563;
    public static final int abc_activity_chooser_view_see_all = 2131820564;
    public static final int abc_activitychooserview_choose_application = 2131820565;
    public static final int abc_capital_off = 2131820566;
    public static final int abc_capital_on = 2131820567;
    public static final int abc_search_hint = 2131820578;
    public static final int abc_searchview_description_clear = 2131820579;
    public static final int abc_searchview_description_query = 2131820580;
    public static final int abc_searchview_description_search = 2131820581;
    public static final int abc_searchview_description_submit = 2131820582;
    public static final int abc_searchview_description_voice = 2131820583;
    public static final int abc_shareactionprovider_share_with = 2131820584;
    public static final int abc_shareactionprovider_share_with_application = 2131820585;
    public static final int abc_toolbar_collapse_description = 2131820586;
    /**
     * app_name, at 2131820662, follows a jump of 76 from abc_toolbar_collapse_description at
     * 2131820586. Values here are sparse, so neighbouring names say nothing about neighbouring
     * numbers.
     */
    public static final int app_name = 2131820662;
    public static final int hours_ago = 2131821132;
    public static final int just_now = 2131821206;
    /**
     * load_status_click_retry through load_status_loading take 2131821256 to 2131821259 in step,
     * then load_status_retry skips to 2131821262.
     */
    public static final int load_status_click_retry = 2131821256;
    public static final int load_status_empty = 2131821257;
    public static final int load_status_error = 2131821258;
    public static final int load_status_loading = 2131821259;
    public static final int load_status_retry = 2131821262;
    public static final int minutes_ago = 2131821302;
    public static final int please_input_search_keyword = 2131821413;
    public static final int search = 2131821568;
    public static final int search_menu_title = 2131821580;
    public static final int status_bar_notification_info_overflow = 2131821830;
    /**
     * network_unavailable, at 2131821344, breaks the ascending order by falling between
     * minutes_ago (2131821302) and please_input_search_keyword (2131821413). Code must not assume
     * the declarations are sorted by value.
     */
    public static final int network_unavailable = 2131821344;
}
