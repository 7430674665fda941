/*
 * Holds public static final int identifiers for text strings, one per named string, with no
 * methods and no instance state. Each initializer is a literal, so the values are compile-time
 * constants that Java copies into calling classes when those classes compile. A value edited here
 * has no effect on a caller until that caller is rebuilt. Entries are listed in alphabetical order
 * of name, and their values strictly ascend in the same order, which keeps every identifier
 * distinct.
 */
package com.bytedance.ies.android.rifle.impl.core;

public final class R$string {
    /**
     * The 27 abc_ constants form an unbroken run from 2131820560 to 2131820586, since 2131820586
     * minus 2131820560 plus one is 27.
     */
    public static final int abc_action_bar_home_description = 2131820560;
    public static final int abc_action_bar_up_description = 2131820561;
    public static final int abc_action_menu_overflow_description = 2131820562;
    public static final int abc_action_mode_done = 2131820563;
    public static final int abc_activity_chooser_view_see_all = 2131820564;
    public static final int abc_activitychooserview_choose_application = 2131820565;
    public static final int abc_capital_off = 2131820566;
    public static final int abc_capital_on = 2131820567;
    public static final int abc_menu_alt_shortcut_label = 2131820568;
    public static final int abc_menu_ctrl_shortcut_label = 2131820569;
    public static final int abc_menu_delete_shortcut_label = 2131820570;
    public static final int abc_menu_enter_shortcut_label = 2131820571;
    public static final int abc_menu_function_shortcut_label = 2131820572;
    public static final int abc_menu_meta_shortcut_label = 2131820573;
    public static final int abc_menu_shift_shortcut_label = 2131820574;
    public static final int abc_menu_space_shortcut_label = 2131820575;
    public static final int abc_menu_sym_shortcut_label = 2131820576;
    public static final int abc_prepend_shortcut_label = 2131820577;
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
     * After the abc_ block the values keep increasing but skip ahead, for example from 2131820586
     * here to 2131820662, so identifiers are not contiguous across groups.
     */
    public static final int app_name = 2131820662;
    /**
     * The five detail_ constants are consecutive from 2131820858 to 2131820862.
     */
    public static final int detail_download = 2131820858;
    public static final int detail_download_install = 2131820859;
    public static final int detail_download_open = 2131820860;
    public static final int detail_download_restart = 2131820861;
    public static final int detail_resume_download = 2131820862;
    public static final int downloading_progress = 2131820925;
    /**
     * The hours_ago, just_now and minutes_ago values lie apart from one another because they sit
     * at their alphabetical positions, not together as a group.
     */
    public static final int hours_ago = 2131821132;
    public static final int just_now = 2131821206;
    public static final int label_cancel = 2131821219;
    public static final int label_confirm = 2131821224;
    /**
     * The first four load_status_ values are consecutive, 2131821256 to 2131821259, while
     * load_status_retry follows at 2131821262, three higher, so the group is not one unbroken run.
     */
    public static final int load_status_click_retry = 2131821256;
    public static final int load_status_empty = 2131821257;
    public static final int load_status_error = 2131821258;
    public static final int load_status_loading = 2131821259;
    public static final int load_status_retry = 2131821262;
    public static final int minutes_ago = 2131821302;
    /**
     * The rifle_ strings form three consecutive runs: 2131821528 to 2131821532, then 2131821534 to
     * 2131821537, then 2131821542 to 2131821551.
     */
    public static final int rifle_ad_open_url_hint = 2131821528;
    public static final int rifle_ad_open_url_open = 2131821529;
    public static final int rifle_browser_popup_menu_copy_link = 2131821530;
    public static final int rifle_browser_popup_menu_open_with_browser = 2131821531;
    public static final int rifle_browser_popup_menu_refresh = 2131821532;
    /**
     * Here rifle_check_and_retry, at 2131821534, is one step after the gap that follows
     * 2131821532.
     */
    public static final int rifle_check_and_retry = 2131821534;
    public static final int rifle_copy_link_success = 2131821535;
    public static final int rifle_detail_download = 2131821536;
    public static final int rifle_file_download_confirm = 2131821537;
    /**
     * A new run begins at rifle_got_it, with 2131821542, and continues one per line through
     * rifle_webview_save_image.
     */
    public static final int rifle_got_it = 2131821542;
    public static final int rifle_network_error = 2131821543;
    public static final int rifle_not_official_content_warning = 2131821544;
    public static final int rifle_open_url_default_app_name = 2131821545;
    public static final int rifle_open_url_title = 2131821546;
    public static final int rifle_retry = 2131821547;
    public static final int rifle_tips_have_store_in_camera = 2131821548;
    public static final int rifle_tips_no_sd_permission = 2131821549;
    public static final int rifle_title_browser = 2131821550;
    public static final int rifle_webview_save_image = 2131821551;
    public static final int search_menu_title = 2131821580;
    public static final int status_bar_notification_info_overflow = 2131821830;
    public static final int title_activity_remote_debug = 2131821925;
    /**
     * The 49 tt_appdownloader_ constants run without a break from 2131821955 to 2131822003,
     * because 2131822003 minus 2131821955 plus one is 49.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131821955;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131821956;
    public static final int tt_appdownloader_button_start_now = 2131821957;
    public static final int tt_appdownloader_download_percent = 2131821958;
    public static final int tt_appdownloader_download_remaining = 2131821959;
    public static final int tt_appdownloader_download_unknown_title = 2131821960;
    public static final int tt_appdownloader_duration_hours = 2131821961;
    public static final int tt_appdownloader_duration_minutes = 2131821962;
    public static final int tt_appdownloader_duration_seconds = 2131821963;
    public static final int tt_appdownloader_jump_unknown_source = 2131821964;
    public static final int tt_appdownloader_label_cancel = 2131821965;
    public static final int tt_appdownloader_label_cancel_directly = 2131821966;
    public static final int tt_appdownloader_label_ok = 2131821967;
    public static final int tt_appdownloader_label_reserve_wifi = 2131821968;
    /**
     * The tt_appdownloader_notification_ names are in alphabetical order, so a name's position,
     * not a download stage, decides where it falls and which value it gets.
     */
    public static final int tt_appdownloader_notification_download = 2131821969;
    public static final int tt_appdownloader_notification_download_complete_open = 2131821970;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131821971;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131821972;
    public static final int tt_appdownloader_notification_download_continue = 2131821973;
    public static final int tt_appdownloader_notification_download_delete = 2131821974;
    public static final int tt_appdownloader_notification_download_failed = 2131821975;
    public static final int tt_appdownloader_notification_download_install = 2131821976;
    public static final int tt_appdownloader_notification_download_open = 2131821977;
    public static final int tt_appdownloader_notification_download_pause = 2131821978;
    public static final int tt_appdownloader_notification_download_restart = 2131821979;
    public static final int tt_appdownloader_notification_download_resume = 2131821980;
    public static final int tt_appdownloader_notification_download_space_failed = 2131821981;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131821982;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131821983;
    public static final int tt_appdownloader_notification_downloading = 2131821984;
    public static final int tt_appdownloader_notification_install_finished_open = 2131821985;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131821986;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131821987;
    public static final int tt_appdownloader_notification_no_internet_error = 2131821988;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131821989;
    public static final int tt_appdownloader_notification_paused_in_background = 2131821990;
    public static final int tt_appdownloader_notification_pausing = 2131821991;
    public static final int tt_appdownloader_notification_prepare = 2131821992;
    public static final int tt_appdownloader_notification_request_btn_no = 2131821993;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131821994;
    public static final int tt_appdownloader_notification_request_message = 2131821995;
    public static final int tt_appdownloader_notification_request_title = 2131821996;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131821997;
    public static final int tt_appdownloader_resume_in_wifi = 2131821998;
    public static final int tt_appdownloader_tip = 2131821999;
    public static final int tt_appdownloader_wifi_recommended_body = 2131822000;
    public static final int tt_appdownloader_wifi_recommended_title = 2131822001;
    public static final int tt_appdownloader_wifi_required_body = 2131822002;
    /**
     * This is the last and largest string identifier, 2131822003, so every other string value in
     * this class is lower.
     */
    public static final int tt_appdownloader_wifi_required_title = 2131822003;
}
