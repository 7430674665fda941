/*
 * Holds public static final int identifiers for layouts, one per named layout, with no methods and
 * no instance state. The class is final, so it cannot be extended. Each field is a compile-time
 * constant with a literal initializer, so Java copies the number into every class that reads it at
 * compile time. Changing a value here therefore reaches those callers only after they are
 * recompiled. Declaration order follows both the names, which are alphabetical, and the values,
 * which strictly ascend, so no two layouts share an identifier.
 */
package com.bytedance.ies.android.rifle.impl.core;

public final class R$layout {
    /**
     * The 28 constants sharing the abc_ prefix take consecutive values from 2131623936 through
     * 2131623963, each one more than the previous entry; for example, 2131623963 minus 2131623936
     * is 27, plus one gives 28.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * From here the values still rise with each line but are not always consecutive, so a
     * neighbour's value plus one cannot be assumed to be the next identifier.
     */
    public static final int activity_remote_debug_container = 2131623977;
    public static final int base_bullet_title_bar = 2131623991;
    public static final int bdlynx_container_layout = 2131623992;
    public static final int bullet_activity_base_container = 2131623994;
    public static final int bullet_base_container = 2131623995;
    public static final int bullet_debug_tag_view = 2131623996;
    public static final int bullet_fragment_base_container = 2131623997;
    public static final int bullet_title_bar = 2131623998;
    public static final int custom_default_toast = 2131624038;
    public static final int custom_system_toast = 2131624040;
    public static final int layout_loading_error = 2131624175;
    public static final int layout_loading_more = 2131624176;
    public static final int load_status_item_progressbar = 2131624190;
    public static final int load_status_item_view = 2131624191;
    /**
     * These 15 notification constants run without a break from 2131624200 to 2131624214, and
     * popup_toast continues the run at 2131624215.
     */
    public static final int notification_action = 2131624200;
    public static final int notification_action_tombstone = 2131624201;
    public static final int notification_media_action = 2131624202;
    public static final int notification_media_cancel_action = 2131624203;
    public static final int notification_template_big_media = 2131624204;
    public static final int notification_template_big_media_custom = 2131624205;
    public static final int notification_template_big_media_narrow = 2131624206;
    public static final int notification_template_big_media_narrow_custom = 2131624207;
    public static final int notification_template_custom_big = 2131624208;
    public static final int notification_template_icon_group = 2131624209;
    public static final int notification_template_lines_media = 2131624210;
    public static final int notification_template_media = 2131624211;
    public static final int notification_template_media_custom = 2131624212;
    public static final int notification_template_part_chronometer = 2131624213;
    public static final int notification_template_part_time = 2131624214;
    public static final int popup_toast = 2131624215;
    /**
     * The ten rifle_ constants are consecutive from 2131624220 to 2131624229, and the three
     * select_dialog_ entries continue directly at 2131624230 through 2131624232.
     */
    public static final int rifle_ad_container_activity_layout = 2131624220;
    public static final int rifle_browser_popup_layout = 2131624221;
    public static final int rifle_container_activity_layout = 2131624222;
    public static final int rifle_layout_container_view = 2131624223;
    public static final int rifle_layout_default_desc_only = 2131624224;
    public static final int rifle_layout_default_text_only = 2131624225;
    public static final int rifle_layout_default_with_pic = 2131624226;
    public static final int rifle_layout_icon_button = 2131624227;
    public static final int rifle_layout_open_url_hint_view = 2131624228;
    public static final int rifle_view_default_text = 2131624229;
    public static final int select_dialog_item_material = 2131624230;
    public static final int select_dialog_multichoice_material = 2131624231;
    public static final int select_dialog_singlechoice_material = 2131624232;
    public static final int ss_alert_dialog = 2131624235;
    public static final int ss_select_dialog = 2131624238;
    public static final int ss_select_dialog_item = 2131624239;
    public static final int ss_select_dialog_multichoice = 2131624240;
    public static final int ss_select_dialog_singlechoice = 2131624241;
    public static final int support_simple_spinner_dropdown_item = 2131624242;
    public static final int tab_activity = 2131624243;
    public static final int tab_indicator = 2131624244;
    /**
     * The name tt_appdownloader_notification_layout sorts before ttdownloader_ because an
     * underscore precedes the letter d, and its value, 2131624249, is correspondingly lower than
     * 2131624250.
     */
    public static final int tt_appdownloader_notification_layout = 2131624249;
    public static final int ttdownloader_activity_app_detail_info = 2131624250;
    public static final int ttdownloader_activity_app_privacy_policy = 2131624251;
    public static final int ttdownloader_dialog_appinfo = 2131624252;
    public static final int ttdownloader_dialog_select_operation = 2131624253;
    public static final int ttdownloader_item_permission = 2131624254;
    /**
     * This is the last and largest layout identifier, 2131624269, so every other layout value in
     * this class is smaller.
     */
    public static final int view_default_empty_list = 2131624269;
}
