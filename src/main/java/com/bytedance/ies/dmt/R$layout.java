/*
 * Declares named int constants and no behaviour, and callers read each field directly through the
 * class name. Values span 2131623936 to 2131624287 with none repeated. This band overlaps neither
 * the id, integer nor string constants, so a value alone tells which of these four classes
 * declares it. Fields ascend through view_text_title_bar, after which eight more follow out of
 * order.
 */
package com.bytedance.ies.dmt;

/**
 * Final and holding only static constants, the class has no instance state. Its fields are
 * constant variables, so code reading them embeds the numbers and must be rebuilt when a value
 * here changes.
 */
public final class R$layout {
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
    /**
     * abc_alert_dialog_title_material holds 2131623946 and this field holds 2131623948, and no
     * field takes 2131623947. Layout values therefore cannot be counted through by adding one.
     */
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
     * Between abc_tooltip at 2131623963 and custom_default_toast at 2131624038 there is a gap of
     * 75, and custom_system_toast then skips 2131624039.
     */
    public static final int custom_default_toast = 2131624038;
    public static final int custom_system_toast = 2131624040;
    public static final int layout_loading_error = 2131624175;
    public static final int layout_loading_more = 2131624176;
    public static final int load_status_item_progressbar = 2131624190;
    public static final int load_status_item_view = 2131624191;
    /**
     * The fifteen notification_ fields take every value from 2131624200 to 2131624214, and
     * popup_toast follows at 2131624215.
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
     * uikit_item_emoji, at 2131624256, begins the uikit_ group, whose eleven fields run without a
     * gap to 2131624266.
     */
    public static final int uikit_item_emoji = 2131624256;
    public static final int uikit_item_emoji_tab = 2131624257;
    public static final int uikit_layout_choose_emoji_panel = 2131624258;
    public static final int uikit_layout_divider = 2131624259;
    public static final int uikit_layout_effective_setting_item = 2131624260;
    public static final int uikit_layout_effective_setting_item_switch = 2131624261;
    public static final int uikit_layout_emoji_loading = 2131624262;
    public static final int uikit_layout_emoji_panel = 2131624263;
    public static final int uikit_layout_setting_item = 2131624264;
    public static final int uikit_layout_setting_right_normal = 2131624265;
    public static final int uikit_layout_setting_right_switch = 2131624266;
    public static final int view_button_title_bar = 2131624268;
    public static final int view_default_empty_list = 2131624269;
    public static final int view_default_text = 2131624270;
    public static final int view_normal_title_bar = 2131624280;
    public static final int view_search_bar = 2131624281;
    public static final int view_text_title_bar = 2131624287;
    /**
     * The ascending run ends above at 2131624287. From here values drop back to 2131624164 and
     * follow no overall order, so a search that assumes sorted declarations would fail on these
     * fields.
     */
    public static final int layout_default_desc_only = 2131624164;
    public static final int layout_default_text_only = 2131624165;
    public static final int layout_default_with_pic = 2131624166;
    public static final int layout_dmt_dialog = 2131624167;
    public static final int layout_dmt_dialog_m = 2131624168;
    public static final int layout_icon_button = 2131624173;
    /**
     * layout_loading is 2131624174, one below layout_loading_error at 2131624175 in the sorted
     * part, so the tail fills gaps left there. No tail value repeats an earlier one.
     */
    public static final int layout_loading = 2131624174;
    /**
     * layout_toast, at 2131624187, lies between layout_loading_more (2131624176) and
     * load_status_item_progressbar (2131624190) in value, though it is declared last.
     */
    public static final int layout_toast = 2131624187;
}
