/*
 * Maps each layout resource name to a fixed int ID through public static final fields. Other code
 * passes these IDs wherever a layout ID is expected, such as when inflating a view or setting a
 * screen's content. There are no methods and no instance state; the table of values is the whole
 * behavior. Names run in ascending character order and the values rise with them, by one per entry
 * except at two points where a number is skipped. Each field is a compile-time constant, so javac
 * copies its value into every class that reads it, and a changed number only reaches callers that
 * are rebuilt.
 */
package com.ss.android.ugc.aweme;

/**
 * Being final, the class cannot be subclassed, so no subtype can declare a same-named static field
 * that hides one of these. Every member is static, so an instance would carry no data.
 */
public final class R$layout {
  /**
   * First entry and lowest value in the table. Every later ID equals 2131623936 plus the entry's
   * position plus the count of skipped numbers before it; for example abc_action_mode_bar at
   * position 4 is 2131623936 + 4 = 2131623940. Because the values are distinct constant
   * expressions, any of them can serve as a case label in a switch over layout IDs.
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

  /**
   * Last of the 28 abc_ prefixed entries, which fill 2131623936 through 2131623963 without a gap;
   * the activity_ entry that follows continues at 2131623964.
   */
  public static final int abc_tooltip = 2131623963;

  public static final int activity_base_authorize = 2131623964;

  /**
   * Placed before activity_carplay_container because names sort by character code, and the
   * underscore after car (0x5F) is lower than the letter p (0x70). The same rule puts
   * car_default_text ahead of carplay_ad_comment_dialog further down.
   */
  public static final int activity_car_play_main = 2131623965;

  public static final int activity_car_play_main_v2 = 2131623966;

  public static final int activity_carplay_container = 2131623967;

  public static final int activity_carplay_qr_code_login = 2131623968;

  public static final int activity_carplay_report = 2131623969;

  public static final int activity_carplay_setting = 2131623970;

  public static final int activity_carplay_teen_entrance = 2131623971;

  public static final int activity_carplay_teen_profile_edit = 2131623972;

  public static final int activity_carplay_user_profile = 2131623973;

  public static final int activity_flavor_setting = 2131623974;

  public static final int activity_following_list = 2131623975;

  public static final int activity_mix = 2131623976;

  public static final int activity_remote_debug_container = 2131623977;

  public static final int activity_show_dialog = 2131623978;

  public static final int activity_teen_entrance = 2131623979;

  public static final int activity_teen_mode_entrance_browse = 2131623980;

  public static final int activity_time_lock_calculator = 2131623981;

  public static final int activity_video_detail = 2131623982;

  public static final int ad_aweme_mask_layer_layout = 2131623983;

  public static final int ad_nav_layout = 2131623984;

  /**
   * Value 2131623985 sits at position 49, equal to the base plus 49, so up to here the IDs are
   * contiguous.
   */
  public static final int addiction_hint = 2131623985;

  /**
   * Here the value jumps by two, from 2131623985 to 2131623987, so 2131623986 belongs to no field
   * in this class. From this entry until the next jump every ID is the base plus its position plus
   * one. Code must therefore never derive one layout ID from another by adding an offset.
   */
  public static final int aweme_comment_item_carplay_comment_reply = 2131623987;

  public static final int aweme_comment_item_comment_reply_button = 2131623988;

  public static final int aweme_comment_viewstub_layout_gif_emoji = 2131623989;

  public static final int aweme_mask_layer_layout = 2131623990;

  /**
   * base_bullet_title_bar and bullet_title_bar below are separate fields with different IDs,
   * 2131623991 and 2131623998, which the character ordering places seven entries apart.
   */
  public static final int base_bullet_title_bar = 2131623991;

  public static final int bdlynx_container_layout = 2131623992;

  public static final int browser_fragment = 2131623993;

  public static final int bullet_activity_base_container = 2131623994;

  public static final int bullet_base_container = 2131623995;

  public static final int bullet_debug_tag_view = 2131623996;

  public static final int bullet_fragment_base_container = 2131623997;

  public static final int bullet_title_bar = 2131623998;

  public static final int car_default_text = 2131623999;

  public static final int carplay_ad_comment_dialog = 2131624000;

  public static final int carplay_comment_dialog = 2131624001;

  public static final int carplay_fragment_challenge_detail = 2131624002;

  public static final int carplay_fragment_challenge_header = 2131624003;

  public static final int carplay_fragment_detail_aweme_list = 2131624004;

  public static final int carplay_fragment_music_detail = 2131624005;

  public static final int carplay_fragment_music_header = 2131624006;

  public static final int carplay_fragment_sticker_detail = 2131624007;

  public static final int carplay_fragment_teen_protocol = 2131624008;

  public static final int carplay_item_detail_aweme = 2131624009;

  public static final int carplay_item_feed = 2131624010;

  public static final int carplay_item_feed_image = 2131624011;

  public static final int carplay_item_stickprop_detail_head_gridview = 2131624012;

  /**
   * Sorts ahead of the common_feed_ group because e comes before o at the fifth character. The
   * field must be referenced with exactly this spelling, since common_feed_layout_right_comment is
   * not declared here.
   */
  public static final int commen_feed_layout_right_comment = 2131624013;

  public static final int common_feed_item = 2131624014;

  public static final int common_feed_layout_bottom_create_time = 2131624015;

  public static final int common_feed_layout_bottom_mix = 2131624016;

  public static final int common_feed_layout_bottom_music_detail = 2131624017;

  public static final int common_feed_layout_left_aweme_desc = 2131624018;

  public static final int common_feed_layout_player_debug = 2131624019;

  public static final int common_feed_layout_right_avatar = 2131624020;

  public static final int common_feed_layout_right_collect = 2131624021;

  public static final int common_feed_layout_right_digg = 2131624022;

  public static final int common_feed_layout_right_interactive = 2131624023;

  public static final int common_feed_layout_right_music_cover = 2131624024;

  public static final int compliance_item_teen_open = 2131624025;

  /**
   * Comes before the component_ entries because e precedes n after the shared compo; like every
   * field, it is reached only by this exact name.
   */
  public static final int compoent_follow_button = 2131624026;

  public static final int component_challenge_basic_info = 2131624027;

  public static final int component_challenge_cover_pic = 2131624028;

  public static final int component_challenge_description = 2131624029;

  public static final int component_discovery_back_button = 2131624030;

  public static final int component_music_basic_info = 2131624031;

  public static final int component_music_cover_pic = 2131624032;

  public static final int component_profile_tool_bar = 2131624033;

  public static final int component_teen_my_info = 2131624034;

  public static final int component_teen_user_info = 2131624035;

  public static final int component_user_detail = 2131624036;

  public static final int component_user_info = 2131624037;

  public static final int custom_default_toast = 2131624038;

  public static final int custom_dialog = 2131624039;

  public static final int custom_system_toast = 2131624040;

  public static final int debug_entry = 2131624041;

  public static final int design_bottom_navigation_item = 2131624042;

  public static final int design_bottom_sheet_dialog = 2131624043;

  /**
   * A name that is a prefix of another sorts first, so design_layout_snackbar (2131624044) is
   * followed directly by design_layout_snackbar_include (2131624045). The same holds for the
   * mtrl_layout_snackbar pair and for layout_dmt_dialog followed by layout_dmt_dialog_m.
   */
  public static final int design_layout_snackbar = 2131624044;

  public static final int design_layout_snackbar_include = 2131624045;

  public static final int design_layout_tab_icon = 2131624046;

  public static final int design_layout_tab_text = 2131624047;

  public static final int design_menu_item_action_area = 2131624048;

  public static final int design_navigation_item = 2131624049;

  public static final int design_navigation_item_header = 2131624050;

  public static final int design_navigation_item_separator = 2131624051;

  public static final int design_navigation_item_subheader = 2131624052;

  public static final int design_navigation_menu = 2131624053;

  public static final int design_navigation_menu_item = 2131624054;

  public static final int design_text_input_password_icon = 2131624055;

  public static final int detail_top_title_content = 2131624056;

  public static final int developer_fps_chart = 2131624057;

  public static final int developer_fps_monitor_activity = 2131624058;

  public static final int developer_fps_record_history = 2131624059;

  public static final int developer_fps_record_item = 2131624060;

  public static final int dialog_car_speed_alert = 2131624061;

  public static final int dialog_follow_alert_new = 2131624062;

  public static final int dialog_privacy = 2131624063;

  public static final int dialog_report = 2131624064;

  public static final int dialog_report_h5_load = 2131624065;

  public static final int discover_search_edittext_layout = 2131624066;

  public static final int discover_search_input_container = 2131624067;

  public static final int empty_guide_layout = 2131624068;

  /**
   * The 11 exo_ entries are contiguous, from 2131624069 through 2131624079.
   */
  public static final int exo_list_divider = 2131624069;

  public static final int exo_player_control_view = 2131624070;

  public static final int exo_player_view = 2131624071;

  public static final int exo_styled_player_control_ffwd_button = 2131624072;

  public static final int exo_styled_player_control_rewind_button = 2131624073;

  public static final int exo_styled_player_control_view = 2131624074;

  public static final int exo_styled_player_view = 2131624075;

  public static final int exo_styled_settings_list = 2131624076;

  public static final int exo_styled_settings_list_item = 2131624077;

  public static final int exo_styled_sub_settings_list_item = 2131624078;

  public static final int exo_track_selection_dialog = 2131624079;

  public static final int feed_report_guide_layout = 2131624080;

  public static final int feed_report_vote_layout = 2131624081;

  public static final int feed_right_interactive_content = 2131624082;

  public static final int follower_list_card_layout = 2131624083;

  public static final int follower_list_platform_three_card_layout = 2131624084;

  /**
   * Sorted after follower_list_platform_three_card_layout because r follows o at the first
   * differing character, and this spelling is the only name in the class under which the ID can be
   * reached.
   */
  public static final int follower_list_platfrom_two_card_layout = 2131624085;

  /**
   * The 36 fragment_ entries starting here are contiguous, spanning 2131624086 through 2131624121.
   */
  public static final int fragment_aweme_list = 2131624086;

  public static final int fragment_browser_car_play = 2131624087;

  public static final int fragment_car_play_feed_change = 2131624088;

  public static final int fragment_carplay_about = 2131624089;

  public static final int fragment_carplay_about_awe = 2131624090;

  public static final int fragment_carplay_account_safety = 2131624091;

  public static final int fragment_carplay_awe_certification = 2131624092;

  public static final int fragment_carplay_awe_website = 2131624093;

  public static final int fragment_carplay_base_content = 2131624094;

  public static final int fragment_carplay_community_regulation = 2131624095;

  public static final int fragment_carplay_flow_statistic = 2131624096;

  public static final int fragment_carplay_general_setting = 2131624097;

  public static final int fragment_carplay_menu = 2131624098;

  public static final int fragment_carplay_my_profile_header = 2131624099;

  public static final int fragment_carplay_privacy_policy = 2131624100;

  public static final int fragment_carplay_setting = 2131624101;

  public static final int fragment_carplay_user_profile = 2131624102;

  public static final int fragment_carplay_user_profile_header = 2131624103;

  public static final int fragment_carplay_user_protocol = 2131624104;

  public static final int fragment_comment_login_guide = 2131624105;

  public static final int fragment_detail = 2131624106;

  public static final int fragment_detail_v2_wide = 2131624107;

  public static final int fragment_discovery = 2131624108;

  public static final int fragment_discovery_viewpager = 2131624109;

  public static final int fragment_feed = 2131624110;

  public static final int fragment_feed_base = 2131624111;

  public static final int fragment_feed_v2_wide = 2131624112;

  public static final int fragment_follower_list_carplay = 2131624113;

  public static final int fragment_following_list_carplay = 2131624114;

  public static final int fragment_hide_favorite_list = 2131624115;

  public static final int fragment_integrated_search = 2131624116;

  public static final int fragment_mix = 2131624117;

  public static final int fragment_scan_login = 2131624118;

  public static final int fragment_search = 2131624119;

  public static final int fragment_search_container = 2131624120;

  public static final int fragment_search_intermediate = 2131624121;

  /**
   * The 36 item_ entries starting here are contiguous, spanning 2131624122 through 2131624157.
   */
  public static final int item_animated_cover = 2131624122;

  public static final int item_as_banner = 2131624123;

  public static final int item_avatar = 2131624124;

  public static final int item_aweme = 2131624125;

  public static final int item_carplay_comment = 2131624126;

  public static final int item_carplay_comment_with_reply = 2131624127;

  public static final int item_comment = 2131624128;

  public static final int item_comment_new_style = 2131624129;

  public static final int item_cover = 2131624130;

  public static final int item_cover_more = 2131624131;

  public static final int item_date_section = 2131624132;

  public static final int item_digger_list_view = 2131624133;

  public static final int item_discovery = 2131624134;

  public static final int item_flavor_choice = 2131624135;

  public static final int item_following_footer_view = 2131624136;

  public static final int item_following_item = 2131624137;

  /**
   * The digit suffix orders v1 before v2, giving the consecutive IDs 2131624138 and 2131624139.
   * item_search_hot_spot_list further down is a separate resource with its own ID.
   */
  public static final int item_hot_spot_v1 = 2131624138;

  public static final int item_hot_spot_v2 = 2131624139;

  public static final int item_image = 2131624140;

  public static final int item_mask_layer_option = 2131624141;

  public static final int item_mix_bar = 2131624142;

  public static final int item_mix_bar_default = 2131624143;

  public static final int item_profile_mix_list = 2131624144;

  public static final int item_recommend_cell_b = 2131624145;

  public static final int item_search_challenge = 2131624146;

  public static final int item_search_history_last = 2131624147;

  public static final int item_search_history_list = 2131624148;

  public static final int item_search_hot_spot_list = 2131624149;

  public static final int item_search_music = 2131624150;

  public static final int item_search_sug = 2131624151;

  public static final int item_search_two_column = 2131624152;

  public static final int item_search_user = 2131624153;

  public static final int item_story_comment = 2131624154;

  public static final int item_teen_discovery = 2131624155;

  public static final int item_timeline = 2131624156;

  public static final int item_two_column_single = 2131624157;

  /**
   * Falls between the item_ and layout_ groups because v follows t at the second character.
   */
  public static final int iv_swipe_up_guide = 2131624158;

  public static final int layout_bottom_report = 2131624159;

  public static final int layout_car_desc_only = 2131624160;

  public static final int layout_car_error = 2131624161;

  public static final int layout_car_text_only = 2131624162;

  public static final int layout_car_with_pic = 2131624163;

  public static final int layout_default_desc_only = 2131624164;

  public static final int layout_default_text_only = 2131624165;

  public static final int layout_default_with_pic = 2131624166;

  public static final int layout_dmt_dialog = 2131624167;

  public static final int layout_dmt_dialog_m = 2131624168;

  public static final int layout_double_likes = 2131624169;

  public static final int layout_feed_tag = 2131624170;

  public static final int layout_guess_word_line = 2131624171;

  public static final int layout_guide = 2131624172;

  public static final int layout_icon_button = 2131624173;

  public static final int layout_loading = 2131624174;

  public static final int layout_loading_error = 2131624175;

  public static final int layout_loading_more = 2131624176;

  public static final int layout_mix_bar_default = 2131624177;

  public static final int layout_profile_mix_header = 2131624178;

  public static final int layout_report_form = 2131624179;

  public static final int layout_report_options = 2131624180;

  public static final int layout_search_bar = 2131624181;

  public static final int layout_search_inter_decoration = 2131624182;

  public static final int layout_search_suicide = 2131624183;

  public static final int layout_segment_horizontal_line = 2131624184;

  public static final int layout_simple_dialog = 2131624185;

  public static final int layout_simple_image = 2131624186;

  public static final int layout_toast = 2131624187;

  public static final int layout_video_feed_tag_view = 2131624188;

  public static final int layout_video_seekbar = 2131624189;

  public static final int load_status_item_progressbar = 2131624190;

  public static final int load_status_item_view = 2131624191;

  /**
   * Sorts after load_status_item_view because the underscore after load is lower than i. It is
   * also distinct from layout_loading above (2131624174), so each ID must be picked by its exact
   * name.
   */
  public static final int loading_layout = 2131624192;

  public static final int loading_layout_comment = 2131624193;

  public static final int login_aweme_title_bar = 2131624194;

  public static final int mtrl_layout_snackbar = 2131624195;

  public static final int mtrl_layout_snackbar_include = 2131624196;

  public static final int network_error_dialog = 2131624197;

  /**
   * Last ID before the second jump: 2131624198 is the base plus position 261 plus the one earlier
   * skip.
   */
  public static final int network_ttnet_inner_debug_activity = 2131624198;

  /**
   * The value jumps by two again, from 2131624198 to 2131624200, so 2131624199 is not used by this
   * class. From here to the end every ID is the base plus its position plus two. The 15
   * notification_ entries that start here are contiguous, 2131624200 through 2131624214.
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

  public static final int profile_aweme_title_bar = 2131624216;

  public static final int profile_mix_list_fragment = 2131624217;

  public static final int protocol_layout = 2131624218;

  public static final int remove_follower_dialog = 2131624219;

  public static final int rifle_ad_container_activity_layout = 2131624220;

  public static final int rifle_browser_popup_layout = 2131624221;

  public static final int rifle_container_activity_layout = 2131624222;

  public static final int rifle_layout_container_view = 2131624223;

  /**
   * The rifle_layout_default_ entries are separate resources from layout_default_desc_only and its
   * two siblings above. Their IDs are 60 higher (2131624224 against 2131624164), so swapping one
   * name for the other selects a different layout. The same applies to rifle_layout_icon_button
   * against layout_icon_button and rifle_view_default_text against view_default_text.
   */
  public static final int rifle_layout_default_desc_only = 2131624224;

  public static final int rifle_layout_default_text_only = 2131624225;

  public static final int rifle_layout_default_with_pic = 2131624226;

  public static final int rifle_layout_icon_button = 2131624227;

  public static final int rifle_layout_open_url_hint_view = 2131624228;

  public static final int rifle_view_default_text = 2131624229;

  public static final int select_dialog_item_material = 2131624230;

  public static final int select_dialog_multichoice_material = 2131624231;

  public static final int select_dialog_singlechoice_material = 2131624232;

  public static final int setting_item = 2131624233;

  public static final int splash_activity = 2131624234;

  /**
   * The ss_select_dialog_ entries are distinct from the select_dialog_*_material ones above. For
   * example, ss_select_dialog_singlechoice is 2131624241, while
   * select_dialog_singlechoice_material is 2131624232.
   */
  public static final int ss_alert_dialog = 2131624235;

  public static final int ss_modify_userdesc = 2131624236;

  public static final int ss_modify_username = 2131624237;

  public static final int ss_select_dialog = 2131624238;

  public static final int ss_select_dialog_item = 2131624239;

  public static final int ss_select_dialog_multichoice = 2131624240;

  public static final int ss_select_dialog_singlechoice = 2131624241;

  public static final int support_simple_spinner_dropdown_item = 2131624242;

  public static final int tab_activity = 2131624243;

  public static final int tab_indicator = 2131624244;

  public static final int teen_author_post_list_empty_hint = 2131624245;

  public static final int teen_feed_layout_right_avatar = 2131624246;

  public static final int three_fans_platform_layout = 2131624247;

  public static final int tiled_share_dlg = 2131624248;

  /**
   * Precedes the ttdownloader_ entries because the underscore (0x5F) sorts below d (0x64) at the
   * third character.
   */
  public static final int tt_appdownloader_notification_layout = 2131624249;

  public static final int ttdownloader_activity_app_detail_info = 2131624250;

  public static final int ttdownloader_activity_app_privacy_policy = 2131624251;

  public static final int ttdownloader_dialog_appinfo = 2131624252;

  public static final int ttdownloader_dialog_select_operation = 2131624253;

  public static final int ttdownloader_item_permission = 2131624254;

  public static final int two_fans_platform_layout = 2131624255;

  /**
   * The 11 uikit_ entries are contiguous, 2131624256 through 2131624266.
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

  /**
   * The 22 view_ entries are contiguous, 2131624267 through 2131624288. Prefix pairs such as
   * view_tab_profile and view_tab_profile_v2 take neighbouring values.
   */
  public static final int view_back = 2131624267;

  public static final int view_button_title_bar = 2131624268;

  public static final int view_default_empty_list = 2131624269;

  public static final int view_default_text = 2131624270;

  public static final int view_drag_bar = 2131624271;

  public static final int view_festival_sticker_tag = 2131624272;

  public static final int view_follow_user = 2131624273;

  public static final int view_forbid_comment = 2131624274;

  public static final int view_hotspot_topn_label = 2131624275;

  public static final int view_line_progress_bar = 2131624276;

  public static final int view_login_qr_code = 2131624277;

  public static final int view_login_qr_code_with_guide = 2131624278;

  public static final int view_main_tab_strip = 2131624279;

  public static final int view_normal_title_bar = 2131624280;

  public static final int view_search_bar = 2131624281;

  public static final int view_search_scan = 2131624282;

  public static final int view_show_notice = 2131624283;

  public static final int view_tab_profile = 2131624284;

  public static final int view_tab_profile_v2 = 2131624285;

  public static final int view_teen_calculator = 2131624286;

  public static final int view_text_title_bar = 2131624287;

  public static final int view_video_feed_tag = 2131624288;

  public static final int widget_item_simple_loading_progress_bar = 2131624289;

  /**
   * Final and highest ID. Across 353 fields the values span 2131623936 to 2131624290, a range of
   * 354. That range is made up of 352 gaps between neighbours, where 350 gaps are one and the two
   * skips are two each.
   */
  public static final int widget_last_hint_text = 2131624290;
}
