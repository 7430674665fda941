/*
 * Holds a catalogue of String constants, nested in Mob.Event, whose values are mostly lower-case,
 * underscore-separated labels for user actions and screens, such as clicks, shows, entries, slides
 * and shares. Nothing here runs. Each field is an implicitly public static final compile-time
 * constant, so callers write Mob.Event.NAME and javac copies the literal into each calling class.
 * There is no shared mutable state and no call order; the only contract is the exact,
 * case-sensitive value of each string. Several constants share a value with another, and many
 * values do not follow their constant names, so code that matches on strings must go by the value.
 */
package com.ss.android.ugc.aweme.common;

/**
 * Mob declares no member other than Event, so it serves only as a namespace. A class that
 * implements Mob gains the simple name Event, but it still needs the Event qualifier for the
 * constants unless it implements Mob.Event itself.
 */
public interface Mob {

    /**
     * Every initializer is a string literal, so each field is a constant variable. It may appear
     * as a switch case label or an annotation value, and javac inlines it into callers. Editing a
     * value here has no effect on already-compiled classes until they are rebuilt.
     */
    interface Event {

        /**
         * 登录
         */
        String FIRST_LOGIN_PAGE = "first_login_page";
        /**
         * Values are compared exactly by String.equals, so these are separate strings even where
         * they share words. For example, "sign_in".equals(SIGN_IN_SUCCESS) is false, while
         * startsWith("sign_in") matches SIGN_IN, SIGN_IN_PROBLEM and SIGN_IN_SUCCESS together.
         */
        String SIGN_IN = "sign_in";
        String WELCOMESCREEN_SHOW = "welcomescreen_show";
        String EXIT_WELCOMESCREEN = "exit_welcomescreen";
        String SIGN_IN_PROBLEM = "sign_in_problem";
        String SIGN_IN_SUCCESS = "sign_in_success";
        /**
         * Values containing poi put it at the start (poi_click), in the middle (share_poi_page) or
         * at the end (choose_poi, add_poi). Only a contains test, not a prefix test, gathers them
         * as one set.
         */
        String POI_CLICK = "poi_click";

        /**
         * 跟账号相关
         */
        String UC_LOGIN_EXIT = "uc_login_exit";
        /**
         * This value and CLICK_LOGOUT's both split the word as log_out, so searching string data
         * for "logout" finds neither. Look them up by value, not by constant name.
         */
        String LOGOUT_POPUP = "log_out_popup";
        String ACCOUNT_AUTO_SWITCH = "account_auto_switch";
        String CLICK_LOGOUT = "click_log_out";
        String CLICK_ADD_FRIENDS = "click_add_friends";
        String CLICK_MORE_BUTTON = "click_more_button";
        /**
         * The value is plural while the name is singular. ENTER_FRIEND_LIST also stores a plural
         * value, but ENTER_FIND_FRIEND_LIST stores a singular one, so no single rule forms these
         * literals from their names.
         */
        String CLICK_FRIEND_LIST = "click_friends_list";

        /**
         * 切换账号
         */
        String ACCOUNT_CLICK = "account_click";

        /**
         * SLOWEST begins a five-step speed scale that is split across the interface: NORMAL,
         * FASTER, SLOWER and FASTEST are declared much later, beside START and FINISH. Code
         * mapping a speed setting to a label must reference all five, since nothing in the type
         * groups them.
         */
        String SLOWEST = "slowest";
        String ENTER_TOUTIAO_HOMEPAGE = "enter_toutiao_homepage";
        String TOUTIAO_MESSAGE_SHOW = "toutiao_message_show";
        String TOUTIAO_MESSAGE_CLICK = "toutiao_message_click";
        String ACCOUNT_VERIFICATION_SHOW = "account_verification_show";
        String CHALLENGE_ADD = "challenge_add";
        String SHOW_LANGUAGE_POPUP = "show_language_popup";
        String EDIT_REMARKS = "edit_remarks";

        /**
         * Show and click labels recur as pairs of distinct strings, but pairs are not always
         * adjacent. TIP_SHOW and TIP_CLICK sit together, while the TEEN_MODE_ALERT labels are
         * spread over the interface.
         */
        String MATCHED_SOUNDS_CLICK = "matched_sounds_click";
        String MATCHED_SOUNDS_SHOW = "matched_sounds_show";
        String TRENDING_WORDS_CLICK = "trending_words_click";
        String TRENDING_WORDS_SHOW = "trending_words_show";
        String TRENDING_SHOW = "trending_show";
        /**
         * 扫一扫
         */
        String GO_TO_QR_CODE = "qr_code_scan_enter";
        /**
         * This value and the GO_TO_QR_CODE value above cannot be inferred from their constant
         * names. When tracing where a value is used, search for the constant, not a guessed
         * literal.
         */
        String SWITCH_TO_QR_LOGIN = "click_other_login_account";
        String FINISH_FILL_IN_INFO = "finish_fill_in_info";
        String SKIP_FILL_IN_INFO = "skip_fill_in_info";
        String CHANGE_MUSIC = "change_music";
        String LIVE_TAKE_ALERT_SHOW = "live_take_alert_show";
        String AT_FRIEND = "at_friend";
        String VISION_SEARCH_CLICK_EXIT = "click_visual_search_exit";
        String GIF_QUIT_EDITING = "gif_quit_editing";
        String FILTER_CONFIRM = "filter_confirm";
        String PUBLISH_NUM_CHECK = "publish_num_check";
        String CAMERA_DOUBLE_TAP = "camera_double_tap";
        String ADDICT_ALERT = "addict_alert";
        String SHOW_LINK = "show_link";
        String CLICK_LINK = "click_link";
        /**
         * Constants named VISION_SEARCH_ share no value prefix: their literals include
         * manual_select, crop, vs_request_time, figure_item_show, recommend_dot_show and
         * visual_search_result_show. startsWith("visual_search") therefore picks up only the two
         * result labels.
         */
        String VISION_SEARCH_MANUAL_SELECT = "manual_select";
        String CHALLENGE_TRANSFORM_BUTTON_SHOW = "challenge_transform_button_show";
        String CHALLENGE_TRANSFORM_BUTTON_CLICK = "challenge_transform_button_click";
        String CLICK_REPORT = "click_report";
        String SEARCH_CORRECTION = "search_correction";
        String CLICK_SEARCH_FILTER = "click_search_filter";
        String CHOOSE_SEARCH_FILTER = "choose_search_filter";
        String SHOW_COUPON_TOAST = "show_coupon_toast";
        String CLICK_RECEIVE_COUPON_OUT = "click_receive_coupon_out";
        String CLICK_COUPON_TOAST = "click_coupon_toast";

        /**
         * 个人页  personal profile tab.
         */
        String ENTER_PROFILE_BIO = "enter_profile_bio";
        String ENTER_PROFILE_NAME = "enter_profile_name";
        String ENTER_PROFILE_MAIL = "enter_profile_mail";
        String ENTER_PROFILE_WEBSITE = "enter_profile_website";
        String ENTER_PROFILE_USERNAME = "enter_profile_username";
        String ENTER_PROFILE_EDIT = "enter_profile_edit";
        /**
         * This value equals ENTER_PERSONAL_DETAIL, and M_ENTER_TAG_DETAIL equals ENTER_TAG_DETAIL.
         * Within each pair the constants compare equal with equals and, since constant strings are
         * interned, even with ==. A string switch cannot list both constants of a pair, because
         * javac rejects the duplicate label.
         */
        String M_ENTER_PERSONAL_DETAIL = "enter_personal_detail";
        String M_ENTER_TAG_DETAIL = "enter_tag_detail";
        String REAL_NAME_CHECK = "real_name_check";
        String CLICK_FANS_COUNT = "click_fans_count";
        String CLICK_FOLLOW_COUNT = "click_follow_count";
        String CLICK_LIKE_COUNT = "click_like_count";
        /**
         * AD_LIKE holds the same literal as LIKE, and AD_LIKE_CANCEL the same as LIKE_CANCEL, so a
         * received string cannot show which constant supplied it. For example, switch (name) {
         * case Mob.Event.LIKE: ... case Mob.Event.AD_LIKE: ... } fails to compile with a duplicate
         * case label.
         */
        String AD_LIKE = "like";
        String AD_LIKE_CANCEL = "like_cancel";
        /**
         * The AD_ prefix exists only in these names. The values play, replay, over and break carry
         * no marker, so as strings they cannot be told apart from any other use of the same words.
         */
        String AD_PLAY = "play";
        String AD_REPLAY = "replay";
        String AD_OVER = "over";
        String AD_SHOW = "ad_show";
        String AD_BUTTON_SHOW = "button_show";
        String AD_CLICK = "ad_click";
        String AD_BREAK = "break";
        String AD_CLICK_BUTTON = "click_button";
        String AD_PLAY_TIME = "ad_play_time";
        String CLICK_DOU_PLUS = "click_dou_plus";
        String SHOW_DOU_PLUS = "show_dou_plus";
        String CLICK_DOU_BUBBLE = "click_dou_bubble";
        String SHOW_DOU_BUBBLE = "show_dou_bubble";
        String CLEAR = "clear";
        /**
         * CANCEL shares its literal with NO_WIFI_CANCEL near the end, so the duplicate-label rule
         * for string switches applies to that pair. CLEAR, by contrast, does not collide with
         * HISTORY_CLEAR, whose value is history_clear.
         */
        String CANCEL = "cancel";
        String HOT_SEARCH_KEYWORD = "hot_search_keyword";
        String SEARCH_HISTORY = "search_history";
        String SEARCH_RELATED_WORD = "related_search_keywords";
        String KEY_WORD_SEARCH = "key_word_search";
        String CHANGE_LANGUAGE = "change_language";
        String CHOOSE_LANGUAGE_POPUP = "choose_language_popup";
        String CLICK_RINGTONE_SERVICE = "click_ringtone_service";
        String CLICK_MUSICIAN_PROFILE = "click_musician_profile";
        String CLICK_OPEN_SCREEN_AD = "click_open_screen_ad";
        String MINI_CARD_SHOW = "mini_card_show";
        String MINI_CARD_CLICK = "mini_card_click";
        String MINI_GET_MORE = "mini_get_more";
        String LIFE_SERVICE_ORDER = "life_service_order";
        String SHOW_RINGTONE_SERVICE = "show_ringtone_service";
        String CLICK_IMAGE_CHOOSE = "click_image_choose";
        String UPLOAD_IMAGE_CHOOSE_SUCCESS = "upload_image_choose_succeed";
        String UPLOAD_IMAGE_CHOOSE_FAILED = "upload_image_choose_failed";
        String EDIT_MUSIC = "edit_music";
        String AUTO_TRANSLATE = "auto_translate";
        String CHANGE_PERSONALIZATION_STATUS = "change_personalization_status";
        String SHOW_PERSONALIZATION_AD_DIALOG = "show_personalization_ad_dialog";
        String CLICK_PERSONALIZATION_AD_DIALOG = "click_personalization_ad_dialog";
        String SHOW_PERSONALIZATION_STATUS = "show_personalization_status";
        String CLICK_ECOMMERCE_SEARCH_SORT = "click_ecommerce_search_sort";
        String VISION_SEARCH_REQUEST_TIME = "vs_request_time";
        String VISION_SEARCH_MODEL_TIME = "vs_model_time";
        String VISION_SEARCH_CROP = "crop";
        String CHAT_GUIDE = "chat_guide";
        String AUTO_SLIDE_STATUS = "autoslide_status";
        String CHALLENGE_CREATE = "challenge_create";
        String VISION_SEARCH_RESULT_SHOW = "visual_search_result_show";
        String VISION_SEARCH_RESULT_CLICK = "visual_search_result_click";
        String COVER_IMAGE_INIT = "cover_image_init";

        String PROFILE_TIP_CLICK = "profile_tip_click";
        String PROFILE_TIP_SHOW = "profile_tip_show";

        String TUTORIAL_POPUP = "tutorial_popup";
        String TEST_INVITATION_POPUP = "test_invitation_popup";
        String VISION_SEARCH_TAB_ITEM_SHOW = "figure_item_show";
        String VISION_SEARCH_FIGURE_ITEM_SELECT = "figure_item_select";
        String TEEN_MODE_ALERT = "teen_mode_alert";
        String TEEN_MODE_ALERT_CLICK = "teen_mode_alert_click";
        String ENTER_NAVIGATION = "enter_navigation";
        String MINI_SECTION_SHOW = "mini_section_show";
        String MINI_G_CITY_SHOW = "mini_g_city_show";
        String MINI_G_CITY_CLICK = "mini_g_city_click";
        String WALLET_CLICK = "wallet_click";
        String BAN_CLICK_APPEAL = "ban_click_appeal";
        String BAN_CLICK_CANCEL = "ban_click_cancel";
        String BAN_CLICK_REFUND = "ban_click_refund";
        String ENTER_MP_SEARCH_PAGE = "enter_mp_search_page";
        String SEARCH_ENTER_FEEDBACK = "search_enter_feedback";
        String ENTER_PRODUCT_DETAIL = "enter_product_detail";
        String VISION_SEARCH_RECOMMEND_DOT_SHOW = "recommend_dot_show";
        String VISION_SEARCH_RECOMMEND_DOT_CLICK = "recommend_dot_click";
        String ENTER_LIVE = "enter_live";
        String SPLICE_SCREENSHOT = "splice_screenshot";
        String ENTERPRISE_SERVICE_CENTER = "enterprise_service_center";
        String PRODUCT_ENTRANCE_CLICK = "product_entrance_click";
        String CLICK_ADD_PRODUCT_BAR = "click_add_product_bar";
        String SHOW_REVIEW_BAN = "show_review_ban";
        /**
         * POP_APPEAL and the three POP_APPEAL_ outcome labels declared later share the pop_appeal
         * stem, so startsWith("pop_appeal") matches four strings. SHOW_REVIEW_BAN just above
         * shares no stem with them.
         */
        String POP_APPEAL = "pop_appeal";

        /**
         * Like AUTHOR_ID, ENTER_FROM and POSITION elsewhere, this value names an identifier or
         * field rather than an action. All of them share the String type with every other
         * constant, so the type system does not keep them apart from action labels.
         */
        String GROUP_ID = "group_id";
        String SHARE_POI_PAGE = "share_poi_page";
        String SHARE_POI_RANKLIST = "share_poi_ranklist";
        String MP_SEARCH = "mp_search";
        /**
         * Equal to M_ENTER_TAG_DETAIL; a switch or map keyed by value treats the two as one entry.
         */
        String ENTER_TAG_DETAIL = "enter_tag_detail";
        String COLLECTION_MUSIC = "collection_music";
        String COLLECTION_MUSIC_CANCEL = "collection_music_cancel";
        String CLICK_NEXT_MUSIC = "click_next_music";
        String ENTER_SHOPPING_ASSISTANT_PAGE = "enter_shopping_assistant_page";
        String ENTER_CARD_BAG = "enter_card_bag";
        String ENTER_COMPILATION_DETAIL = "enter_compilation_detail";
        String MUSIC_SHOW = "music_show";
        String MUSIC_PLAY = "music_play";
        String MUSIC_PLAY_TIME = "music_play_time";
        String ENTER_MUSIC_DETAIL = "enter_music_detail";
        /**
         * click_share_person here and share_person in the sorted run are distinct strings, so an
         * equals test on one never matches the other.
         */
        String CLICK_SHARE_BUTTON = "click_share_button";
        String CLICK_SHARE_PERSON = "click_share_person";
        String CLICK_CATEGORY = "click_category";

        String CLICK_HOT = "click_hot";
        /**
         * Equal to AD_LIKE_CANCEL, so code receiving like_cancel cannot tell which of the two
         * constants the caller passed.
         */
        String LIKE_CANCEL = "like_cancel";

        String CLICK_VIDEO_TOP = "click_video_top";

        String EVENT_CLICK_SELF_AD = "click_self_ad_entrance";
        String OPEN_URL = "open_url";

        String PRESS_BACK = "press_back";

        String CHALLENGE_CLICK = "challenge_click";

        String SEARCH = "search";
        /**
         * Callers must use the constant name exactly as declared. Its spelling does not match the
         * words in the value.
         */
        String VOICE_ASSIT = "wake_up_voice_assistant";
        String SEARCH_POI_RESULT = "search_poi_result";
        String SEARCH_POI_TAB_CHANGE = "search_poi_tab_change";
        String CHOOSE_POI = "choose_poi";

        String VV_FAILED = "vv_failed";
        String PUBLISH = "publish";
        String TIME_LOCK_STATUS = "time_lock_status";
        String SWITCH_TIME_LOCK = "switch_time_lock";
        /**
         * SHOW, NEXT, PUBLISH and other one-word values are generic words. Duplicate values
         * compile without any warning, so check that no constant already holds a word before
         * adding another one-word value.
         */
        String SHOW = "show";
        String BACK_TO_EDIT = "back_to_edit";
        String NEXT = "next";

        String UPLOAD_MUSIC = "upload_music";
        String CANCEL_FAVOURITE_COMPILATION = "cancel_favourite_compilation";
        String FAVOURITE_COMPILATION = "favourite_compilation";
        String ENTER_SEARCH_COMPILATION_PAGE = "enter_search_compilation_page";
        String UNFOLD_TITLE = "unfold_title";
        String OPEN_COMPILATION_SHARE_BOARD = "open_compilation_share_board";
        String SHARE_COMPILATION = "share_compilation";
        String PLAYLIST_MASK = "playlist_mask";
        String CHOOSE_PLAYLIST_VIDEO = "choose_playlist_video";
        String COMPILATION_FIRST_VIDEO_PLAY = "compilation_first_video_play";
        String UNFOLD_COMPILATION_DESCRIPTION = "unfold_compilation_description";
        String QUIT_PLAYLIST = "quit_playlist";
        String ENTER_MV_DETAIL = "enter_mv_detail";

        String CLICK_CHALLENGE = "click_challenge";
        String CLICK_CHALLENGE_VIDEO_CARD = "click_challenge_video_card";
        String RECOMMEND_MUSIC = "recommend_music";
        String SHARE_BODYDANCE = "share_bodydance";
        String SHARE_TOKEN = "share_token";

        String TRACK_URL = "track_url";
        String CLICK_ADSETTING_ENTRANCE = "click_adsetting_entrance";
        String SHOW_ADSETTING_ENTRANCE = "show_adsetting_entrance";
        String SHOW_COMPILATION_ENTRANCE = "show_compilation_entrance";
        String PROJECT_CHECK_MORE = "project_check_more";
        String PHONE_NUMBER = "phone_number";
        String CLICK_GO_TO_ATTACH = "click_go_to_attach";
        String CLICK_COMMENT_BUTTON = "click_comment_button";
        String CLOSE_COMMENT = "close_comment";
        String ENTER_FILTER_COMMENT = "enter_filter_comment";

        String MUSIC_GUIDANCE_TOAST_SHOW = "music_guidance_toast_show";

        /**
         * Teen-mode labels are split across the interface: TEEN_MODE_ALERT and
         * TEEN_MODE_ALERT_CLICK sit earlier, these six are here, and OPEN_TEEN_PROTECTION and
         * CLOSE_TEEN_PROTECTION use a different stem later. TEEN_MODE_ALSER_CANCEL must be
         * referenced by that exact name, although its value spells alert.
         */
        String TEEN_MODE_AGE_STATUS = "teen_mode_age_status";
        String TEEN_MODE_STATUS = "teen_mode_status";
        String CLICK_TEEN_MODE = "click_teen_mode";
        String SWITCH_TEEN_MODE = "switch_teen_mode";
        String WAKE_UP_TEEN_MODE = "wake_up_teen_mode";
        String TEEN_MODE_ALSER_CANCEL = "teen_mode_alert_cancel";

        String CLICK_LABEL = "click_label";
        String SHOW_LABEL = "show_label";

        String INFORM_POPS_UP_SHOW = "inform_pops_up_show";
        String IS_INFORM_SUCCESS = "is_inform_success";
        String HEAD_SHOW = "head_show";
        String HEAD_CLICK = "head_click";
        String GIF_GENERATE = "gif_generate";
        String CLICK_EMOJI = "click_emoji";
        String EMOJI_TO_KEYBOARD = "emoji_to_keyboard";

        String PROFILE_COLLECTION_REQUEST = "profile_collection_request";
        String CHOOSE_LIVE = "choose_live";
        String SHARE_LIVE = "share_live";

        String SHARE_HIGHLIGHT = "share_highlight";

        /**
         * The confirm and cancel values here both end in choose_cover, as does CHOOSE_COVER in the
         * sorted run. endsWith("choose_cover") therefore matches three constants, while
         * COVER_CHOOSE_EDIT, with its reversed word order, is not among them.
         */
        String CONFIRM_VIDEO_CHOOSE_COVER = "confirm_choose_cover";
        String CANCEL_VIDEO_CHOOSE_COVER = "cancel_choose_cover";

        /**
         * LIKE equals AD_LIKE, and LIKE_COMMENT equals LIKE_CLIKE_COMMEOMMENT. Changing one
         * constant of a pair leaves the other untouched, so callers that now emit the same string
         * would begin to differ.
         */
        String LIKE = "like";
        String LIKE_COMMENT = "like_comment";
        String DISLIKE = "dislike";
        String ADD_TAG = "add_tag";
        String ADD_PROFILE_INTRODUCTION = "add_profile_introduction";
        String ADD_PROFILE_FRIEND = "add_profile_friends";
        String SEARCH_POI = "search_poi";
        String DELETE_POI = "delete_poi";
        String SHOW_TIME = "show_time";
        String POSITION = "position";
        String SHOW_HISTORY = "show_history";
        String SHOW_MUSIC = "show_music";
        String CHOOSE_MUSIC = "choose_music";
        String SHOOT_MODE = "shoot_mode";

        String REPLACE_PROFILE_COVER = "replace_profile_cover";
        String ADD_PROFILE = "add_profile";
        String REPLACE_PROFILE_VIDEO = "replace_profile_video";
        String REPLACE_PROFILE_PHOTO = "replace_profile_photo";
        String SAVE_PROFILE = "save_profile";
        String REPLACE_PROFILE_COVER_FINISH = "replace_profile_cover_finish";

        String SMARTISAN_DATA_TRANSMISSION = "smartisan_data_transmission";
        String LOGIN_CHOOSE_PLATFORM = "login_choose_platform";
        /**
         * 微博绑定
         */
        String WEIBO_BIND = "weibo_bind";
        String WEIBO_BIND_SUCCESS = "weibo_bind_success";
        String WEIBO_UNBIND = "weibo_unbind";
        String SOCIAL_PROFILE_CHECK = "social_profile_check";
        String SHOOT_FROM_PUSH = "shoot_from_push";
        String NOTIFY_FRIEND = "notify_friend";
        String SECRET_NOTIFY_SHOW = "secret_notify_show";
        String SECRET_NOTIFY_AUTH = "secret_notify_auth";
        String INVITE_FRIENDS = "invite_friends";
        String NOTICE_MANAGE_CLICK = "notice_manage_click";
        String SHOW_PUNISH_POP = "show_punish_pop";
        String SHOW_PUNISH_TOAST = "show_punish_toast";

        /**
         * The XMAS_ labels keep their prefix in the value, so unlike the AD_ group they can be
         * selected as a set with startsWith("xmas_"). The two XMAS_PLUGIN_ labels further down
         * fall in the same set.
         */
        String XMAS_SPECIAL_PANEL_SHOW = "xmas_special_panel_show";
        String XMAS_SPECIAL_PANEL_CLICK = "xmas_special_panel_click";
        String XMAS_PHOTO_ACTIVITY_CLICK = "xmas_photo_activity_click";
        String XMAS_CLICK_MORE_CLICK = "xmas_click_more_click";
        String XMAS_CLICK_MORE_SHOW = "xmas_click_more_show";
        String ENTER_SEARCH = "enter_search";
        String ENTER_FRIEND_LIST = "enter_friends_list";
        String WEIBO_LINK = "weibo_link";

        String HOMEPAGE_AD = "homepage_ad";

        String XMAS_PLUGIN_SHOW = "xmas_plugin_show";
        String XMAS_PLUGIN_CLICK = "xmas_plugin_click";

        String ENTER_MY_MUSIC = "enter_my_music";
        String SYSTEM_UPLOAD = "system_upload";
        String COVER_CHOOSE_EDIT = "cover_choose_edit";
        String CLICK_EDIT_IMAGE = "click_edit_image";

        /**
         * 朋友
         */
        String ENTER_FIND_FRIEND_LIST = "enter_find_friend_list";
        /**
         * These values carry no friend stem, so their link to the heading above exists only in
         * source order.
         */
        String ENTER_METHOD = "enter_method";
        String FOLLOW_DEFAULT_COUNT = "follow_default_count";
        String FOLLOW_MANUAL_COUNT = "follow_manual_count";
        String FOLLOW_SKIP = "follow_skip";
        String FOLLOW_FINISH = "follow_finish";
        String SYNC_PERMISSION = "sync_permission";
        String PRIVATE_PERMISSION = "private_permission";
        String PUBLIC_PERMISSION = "public_permission";
        String REFRESH_REC_USER = "refresh_rec_user";
        String ICON_SHOW = "icon_show";
        String FOLLOW_CANCEL_TOAST = "follow_cancel_toast";
        String TIP_SHOW = "tip_show";
        String TIP_CLICK = "tip_click";
        String HOMEPAGE_SUB_CHANNEL = "homepage_sub_channel";

        /**
         * The hot-feed and tag-detail slides each form a down/up pair: four distinct strings. The
         * bare slide_up and slide_down values belong to SLICE_UP and SLICE_DOWN later on.
         */
        String HOMEPAGE_HOT_SLIDE_DOWN = "homepage_hot_slide_down";
        String HOMEPAGE_HOT_SLIDE_UP = "homepage_hot_slide_up";

        String TAG_DETAIL_SLIDE_DOWN = "tag_detail_slide_down";
        String TAG_DETAIL_SLIDE_UP = "tag_detail_slide_up";


        String TAG_DETAIL_CLICK_ICON = "tag_detail_click_icon";

        String CELL_ENTER = "cell_enter";
        String CELL_CLICK = "cell_click";
        String CELL_SLIDE = "cell_slide";
        String FRIEND_ALERT = "friend_alert";

        /**
         * VIDEO_BLOCK, BLOCK_VIDEOS and CLICK_BLOCK_VIDEOS near the end are three different
         * strings that differ only in word order and prefix. Copying the wrong one lands on a
         * different label without any error.
         */
        String VIDEO_BLOCK = "video_block";
        String BLOCK_VIDEOS = "block_videos";
        String SHARE_SCREENSHOT = "share_screenshot";
        String SHARE_SCREENSHOT_CANCEL = "share_screenshot_cancel";
        String CLICK_POST_NOTIFICATION = "click_post_notification";
        String NOTIFICATIONS_SHOW = "notifications_show";
        String NOTIFICATIONS_CLICK = "notifications_click";
        String VIDEO_DECODER_BLOCK = "video_decoder_block";
        String APP_UPDATE_CANCEL = "app_update_cancel";
        String APP_UPDATE_CLICK = "app_update_click";
        String APP_UPDATE_CONFIRM = "app_update_confirm";
        String APP_UPDATE_DOWNLOAD_FINISH = "app_update_download_finish";
        String APP_UPDATE_INSTALL = "app_update_install";
        String APP_UPDATE_TOAST_SHOW = "app_update_toast_show";
        /**
         * All three page_refresh labels begin with that stem, so startsWith("page_refresh")
         * matches all three, while equals(PAGE_REFRESH) matches only the first.
         */
        String PAGE_REFRESH = "page_refresh";
        String PAGE_REFRESH_RESPONSE = "page_refresh_response";
        String PAGE_REFRESH_TOAST = "page_refresh_toast";
        String MESSAGE_CLICK = "message_click";
        String MESSAGE_BUBBLE_SHOW = "message_bubble_show";
        String NOTIFICATION_SETTING = "notification_setting";
        String NOTIFICATION_SWITCH = "notification_switch";
        String NOTIFICATION_SETTING_ALERT_SHOW = "notification_setting_alert_show";
        String NOTIFICATION_SETTING_ALERT_CLICK = "notification_setting_alert_click";
        String NOTIFICATION_SETTING_ALERT_CLOSE = "notification_setting_alert_close";
        /**
         * The INTEREST_ values put the verb first (show_, exit_), while the names put it last, so
         * the value order cannot be read from the name.
         */
        String INTEREST_CATE_SHOW = "show_interest_category";
        String INTEREST_SELECT_SHOW = "show_interest_selection";
        String INTEREST_SELECT_EXIT = "exit_interest_selection";
        String LAUNCH_APP = "launch_app";
        String LIVE_CLICK = "live_click";
        String REALTIME_CLICK = "realtime_click";
        String DUAL_CARD_CLICK = "dual_card_click";
        String CLICK_DISTANCE_SCREE = "click_distance_screening";
        String DISTANCE_SCREENING_FINISH = "distance_screening_finish";
        String APP_AWAKE_FROM_FANS_POWER = "app_awake_from_fans_power";

        //登录退出弹窗
        String CONNECT_ACCOUNT_CLICK = "connect_account_click";
        String OTHER_LOGIN_CLICK = "other_login_click";

        /**
         * LIVE_STREAM_LOAD_DURATION lacks LIVESDK in its name, yet its value starts with livesdk_.
         * A value-prefix filter therefore groups five strings: this one and the four LIVESDK_
         * constants.
         */
        String LIVE_STREAM_LOAD_DURATION = "livesdk_live_stream_load_duration";
        String LIVESDK_LIVE_WINDOW_SHOW = "livesdk_live_window_show";
        String LIVESDK_LIVE_WINDOW_DURATION = "livesdk_live_window_duration";
        String LIVESDK_LIVE_FEED_STAY_TIME = "livesdk_live_feed_stay_time";
        String LIVESDK_PUSH_CLICK_LOOKUP_ANCHOR = "livesdk_push_click_lookup_anchor";
        String SYNC_VIDEO = "sync_video";

        String VIDEO_AT = "video_at";
        String ENTER_FROM = "enter_from";
        String POPUP_DURATION = "popup_duration";
        String FANS_POWER_SHOW = "fans_power_show";
        String FANS_POWER_CLICK = "fans_power_click";
        String FANS_SHOW_FROM_FANS_POWER = "fans_show_from_fans_power";
        String FANS_CLICK_FROM_FANS_POWER = "fans_click_from_fans_power";
        String ENTER_PERSONAL_HOMEPAGE = "enter_personal_homepage";
        String FANS_PLUS = "fans_plus";
        String EXPAND_LIKE_LIST = "expand_like_list";

        /**
         * The words are run together with no underscore, unlike the compound values around it.
         * Splitting on underscores yields one token here instead of three.
         */
        String COMMENT_AND_AT = "commentandat";
        String FINISH = "finish";
        String START = "start";
        String NORMAL = "normal";
        String FASTER = "faster";
        String SLOWER = "slower";
        String FASTEST = "fastest";

        String SERVICE_AND_ORDER = "service_and_order";
        String ENTER_MY_ORDER = "enter_my_order";

        /**
         * The PENDANT_ prefix appears only in the names. Both values begin with
         * feed_live_entrance, so searching emitted strings for pendant finds nothing.
         */
        String PENDANT_FEED_LIVE_ENTRANCE_SHOW = "feed_live_entrance_show";
        String PENDANT_FEED_LIVE_ENTRANCE_CLICK = "feed_live_entrance_click";

        String PROP = "prop";
        String BANNER_CLICK = "banner_click";
        String PLUGIN = "plugin";
        String GO_DETAIL = "go_detail";
        String DETAIL = "detail";
        String HEAD = "head";
        String MUSIC_ADD = "music_add";
        String MUSIC_EDIT = "music_edit";
        String COMMENT = "comment";
        String COLLECT_VIDEO = "collect_video";
        String COLLECT_CANCEL = "collect_cancel";
        String DRAW = "draw";
        String CANCEL_DRAW = "cancel_draw";
        String LIKE_POI_ANSWER = "like_poi_answer";
        String CANCEL_LIKE_POI_ANSWER = "cancel_like_poi_answer";
        String REPLY_COMMENT = "reply_comment";
        String CANCEL_LIKE_COMMENT = "cancel_like_comment";
        String POST_REPLY_COMMENT = "post_reply_comment";
        String PUSH = "push";
        String PUSH_PRE_PERMISSION_SHOW = "push_pre_permission_show";
        String PUSH_PRE_PERMISSION_AUTH = "push_pre_permission_auth";
        String PUSH_PRE_PERMISSION_DENY = "push_pre_permission_deny";
        String SHARE = "share";
        String SHARE_STICKER = "share_sticker";
        String CLICK_SOURCE = "click_source";
        String CLICK_PAUSE = "click_pause";
        String SHOW_EGG_AD = "show_egg_ad";
        String SHOW_EGG_AD_FAIL = "show_egg_ad_fail";
        String CLICK_EGG_AD = "click_egg_ad";
        String LEADERBOARD_BAR_SHOW = "leaderboard_bar_show";
        String ENRER_POI_VIDEO_LEADERBOARD = "enter_poi_video_leaderboard";
        String CANCEL_SHOOT = "cancel_shoot";
        /**
         * BODY_DANCE_ constants mostly store short, generic values such as guide_show, show_score
         * and enter_publish. Only the enter, quit and two recognizer values contain dance.
         */
        String BODY_DANCE_ENTER = "enter_bodydance";
        String BODY_DANCE_QUIT = "quit_dance";
        String BODY_DANCE_GUIDE_SHOW = "guide_show";
        /**
         * This value equals SHOOT under the publishing heading further down. The two compare equal
         * and cannot both be case labels in one string switch.
         */
        String BODY_DANCE_SHOOT = "shoot";
        String BODY_DANCE_CHANGE_SONG = "change_song";
        String BODY_DANCE_RECOGNIZER = "dance_recognizer";
        String BODY_DANCE_RECOGNIZER_SUCCESS = "dance_recognizer_success";
        String BODY_DANCE_SHOW_SCORE = "show_score";
        String BODY_DANCE_ENTER_PUBLISH = "enter_publish";
        String POP_APPEAL_FAILED = "pop_appeal_failed"; // 申诉失败
        String POP_APPEAL_RESTORED = "pop_appeal_restored"; // 申诉成功账号恢复
        String POP_APPEAL_EXPIRED = "pop_appeal_expired"; // 申诉时限已过
        String ENTER_DATA_SAVER = "enter_data_saver";
        String ENTER_DATA_FREE_PLAN = "enter_data_free_plan";
        String DATA_SAVER_OFF = "data_saver_off";
        String DATA_SAVER_ON = "data_saver_on";
        String BYTE_FREE = "byte_free";


        /**
         * 滤镜
         */
        String FILTER_OFF = "filter_off";
        /**
         * Filter, prettify and AI filter each form an on/off pair: six distinct strings. Code
         * choosing among them needs both the feature and its state to pick one.
         */
        String FILTER_ON = "filter_on";
        String PRETTIFY_ON = "prettify_on";
        String PRETTIFY_OFF = "prettify_off";
        String AI_FILTER_ON = "ai_filter_on";
        String AI_FILTER_OFF = "ai_filter_off";

        String CLICK_APPEAL = "click_appeal";
        String ENTER_FEEDBACK_PAGE = "enter_feedback_page";
        String CLICK_FEEDBACK_ENTRANCE = "click_feedback_entrance";
        String LIVE_PHOTO_MANAGE = "live_photo_manage";

        String SHOW_COUPON_BUBBLE = "show_coupon_bubble";

        String CLICK_MODE = "click_mode";
        String CLICK_PROP = "click_prop";

        /**
         * Equal to LIKE_COMMENT, so either constant yields identical output. The name must be used
         * exactly as declared here.
         */
        String LIKE_CLIKE_COMMEOMMENT = "like_comment";
        String CLIENT_PERF_STAT = "client_perf_stat";
        String LOAD_APPLICATION_START = "load_application_start";
        String LOAD_APPLICATION_END = "load_application_end";

        // Account Settings Events
        String SOCIAL_ACCOUNT_BIND_FAILURE = "social_account_bind_failure";
        /**
         * Three values report bind or unbind outcomes and two begin with click_, so a prefix test
         * on click_social_account separates the taps from the results.
         */
        String SOCIAL_ACCOUNT_BIND_SUCCESS = "social_account_bind_success";
        String SOCIAL_ACCOUNT_UNBIND_SUCCESS = "social_account_unbind_success";
        String CLICK_SOCIAL_ACCOUNT = "click_social_account";
        String CLICK_SOCIAL_ACCOUNT_BIND = "click_social_account_bind";


        String CLICK_COMMENT = "click_comment";
        String COMMENT_AT = "comment_at";
        String CLICK_BACK_FRESH = "click_back_fresh";
        String REPLY = "reply";
        String DELETE = "delete";

        String CLIENT_OPEN = "client_open";
        String LAUNCH_LOG = "launch_log";
        String CLIENT_IMPR_DUP = "client_impr_dup";
        String IMPRESSION = "impression";
        String TOKEN_REQUEST = "token_request";
        String TOKEN_RESPONSE = "token_response";

        /**
         * 视频播放
         */
        String VIDEO_AUTO_CLICK = "video_auto_click";
        /**
         * These four values all begin with video_play, and so does VIDEO_PLAY_QUALITY later.
         * startsWith("video_play") therefore matches five constants, while equals(VIDEO_PLAY)
         * matches one.
         */
        String VIDEO_PLAY = "video_play";
        String VIDEO_PLAY_FAILED = "video_play_failed";
        String ROCKET_CLICK = "rocket_click";
        String ROCKET_SHOW = "rocket_show";
        String VIDEO_PLAY_FINISH = "video_play_finish";
        String VIDEO_PLAY_END = "video_play_end";

        /**
         * 发布
         */
        String SHOOT = "shoot";
        String CANCEL_FX = "cancel_fx";
        String FX_CLICK = "fx_click";
        String FX_CONFIRM = "fx_confirm";
        String RECORD = "record";
        String PROP_SELECT = "prop_select";
        String FILTER_CLICK = "filter_click";
        String FILTER_SLIDE = "filter_slide";
        String PRETTIFY_CLICK = "prettify_click";
        String COUNT_DOWN = "count_down";
        String HINT_CLICK = "hint_click";
        /**
         * The direction is encoded in the value, so reversing a camera switch means choosing the
         * other constant rather than flipping a flag. REAR_TO_BACK is a third, separate string.
         */
        String FRONT_TO_REAR = "front_to_rear";
        String REAR_TO_FRONT = "rear_to_front";
        String REAR_TO_BACK = "rear_to_back";
        String BACK_TO_SHOOT = "back_to_shoot";
        /**
         * Counting CANCEL_SHOOT declared earlier, three distinct values begin with cancel_shoot,
         * so a prefix match on it returns all three.
         */
        String CANCEL_SHOOT_FAIL = "cancel_shoot_fail";
        String CANCEL_SHOOT_CONFIRM = "cancel_shoot_confirm";
        String REMOVE_PROP = "remove_prop";
        String REAR_CAMERA = "rear_camera";
        String CHANGE_BEAT = "change_beat";
        String STAY_TIME = "stay_time";

        String LOGIN_NOTIFY = "login_notify";
        String LOCATION_NOTIFY = "location_notify";
        String MUSIC_LOADING = "music_loading";
        /**
         * Comparing against a differently spelled literal will not match, so go through this
         * constant rather than retyping its value.
         */
        String VOLUMN_EDIT = "volumn_edit";
        String MUSIC_UPLOAD_DONE = "music_upload_done";
        String MUSIC_DETAIL = "music_detail";

        String START_WATCHING_BUTTON_SHOW = "start_watching_button_show";
        String ENTER_STORE_PAGE = "enter_store_page";
        String OTHERS_HOMEPAGE_TRIANGLE_BUTTON = "others_homepage_triangle_button";
        String PREVIEW_COVER = "preview_cover";

        String LIGHT = "light";
        String DOWNLOAD_START = "download_start";
        String DOWNLOAD_TIME = "download_time";

        String UNLOGIN_FOLLOW = "unlogin_follow";
        String UNLOGIN_LIKE = "unlogin_like";
        String DOWNLOAD = "download";
        String VIDEO_PLAY_QUALITY = "video_play_quality";
        String VIDEO_SPEED_MONITOR = "video_speed_monitor";
        String FEED_ENTER = "feed_enter";
        String FEED_SHOW = "feed_show";
        String FEED_BACK = "feed_back";
        String REPORT_USER = "report_user";

        /**
         * The value spells shortcut in full, and CLICK_TAG_LICK two lines below stores
         * click_tag_link. In both cases the constant name is only a handle, and the literal is
         * what any consumer sees.
         */
        String EMOJI_SHORT_CLICK = "emoji_shortcut_click";
        String DISPLAY_SETTINGS = "display_settings";
        String CLICK_TAG_LICK = "click_tag_link";

        String HAND_IN = "hand_in";

        String EXTEND_MUSIC = "extend_music";
        /**
         * Between them, SLICE_UP, SLICE_DOWN, SLIDE_LEFT and SLIDE_RIGHT hold the four slide_
         * direction values, so the four directions live under two name stems.
         */
        String SLICE_UP = "slide_up";
        String SLICE_DOWN = "slide_down";
        String SHARE_AS_GIF = "share_as_gif";
        String SAVE_AS_GIF = "save_as_gif";

        String ENTER_ACTIVITY_PAGE = "enter_activity_page";

        /**
         * AD_PLAY_TIME and MUSIC_PLAY_TIME end the same way as PLAY_TIME, so endsWith("play_time")
         * matches all three.
         */
        String PLAY_TIME = "play_time";
        String DRAG_TIME = "drag_time";
        String PAGE_SLIDE_GUIDE_SHOW = "page_slide_guide_show";

        String SELECT_MUSIC = "select_music";
        String SHARE_CHALLENGE = "share_challenge";
        String EXTEND_CHALLENGE = "extend_challenge";
        String FEEDBACK_FAILED = "feedback_failed";
        String FEEDBACK_SUCCEED = "feedback_succeed";
        /**
         * Each value is the enter_homepage_ stem plus a suffix. With ENTER_HOMEPAGE_SUB_CHANNEL in
         * the sorted run, startsWith("enter_homepage_") matches six constants.
         */
        String ENTER_HOMEPAGE_HOT = "enter_homepage_hot";
        String ENTER_HOMEPAGE_FOLLOW = "enter_homepage_follow";
        String ENTER_HOMEPAGE_CHANNEL = "enter_homepage_channel";
        String ENTER_HOMEPAGE_NEARBY = "enter_homepage_nearby";
        String ENTER_HOMEPAGE_TEEN = "enter_homepage_teen";
        String NAME = "name";
        String BLACK_LIST = "black_list";

        String DELETE_CHALLENGE = "delete_challenge";

        String CLOSE_TEEN_PROTECTION = "close_teen_protection";

        String OPEN_TEEN_PROTECTION = "open_teen_protection";

        String OPEN_TEEN_PROTECTION_FINISH = "open_teen_protection_finish";

        /**
         * The PARENTAL_ wording does not appear in either value, which both use kid_platform
         * instead.
         */
        String PARENTAL_PLATFORM_STATUS = "kid_platform_status";
        String ENTER_PARENTAL_PLATFORM = "enter_kid_platform";

        String DELETE_COMMENT = "delete_comment";

        String ROCKET = "rocket";
        String ENTER_POI_LEADERBOARD = "enter_poi_leaderboard";

        String EXPAND_POI_LEADERBOARD_FILTER = "expand_poi_leaderboard_filter";

        String CHOOSE_PUNISH_POP = "choose_punish_pop";
        String CLICK_POI_LEADERBOARD_FILTER = "click_poi_leaderboard_filter";

        String SWITCH = "switch";
        String TEST_INTERNET_SPEED = "test_internet_speed";
        /**
         * Equal to M_ENTER_PERSONAL_DETAIL. The BACKUP value on the next line extends the same
         * stem, so startsWith("enter_personal_detail") matches both distinct strings.
         */
        String ENTER_PERSONAL_DETAIL = "enter_personal_detail";
        String ENTER_PERSONAL_DETAIL_BACKUP = "enter_personal_detail_backup";
        String TOPLIST = "toplist";
        String LIVE_MERGE_SHOW = "live_merge_show";

        String POI_ANSWER_SHOW = "poi_answer_show";
        String COUPON_NOTICE = "coupon_notice";

        /**
         * Three values here begin with location_permission. SYSTEM_LOCATION_PERMISSION_RESULT
         * contains that stem but begins with system_, so a prefix test on location_permission
         * leaves it out.
         */
        String LOCATION_PERMISSION = "location_permission";
        String LOCATION_SETTING = "location_setting";
        String LOCATION_PERMISSION_RESULT = "location_permission_result";
        String RESET_LOCATION = "reset_location";
        String ENTER_DETAIL = "enter_detail";
        String LOCATION_PERMISSION_SHOW = "location_permission_show";
        String SYSTEM_LOCATION_PERMISSION_RESULT = "system_location_permission_result";

        /**
         * Show values end in _show and click values begin with click_, so the verb position
         * differs within each show/click pair.
         */
        String SEE_TRANSLATION_SHOW = "see_translation_show";
        String CLICK_SEE_TRANSLATION = "click_see_translation";
        String SEE_ORIGINAL_SHOW = "see_original_show";
        String CLICK_SEE_ORIGINAL = "click_see_original";

        /**
         * LOGIN_ONBOARDING_SKIP_ACCEPT is declared well below, yet its value extends
         * login_onboarding_skip, so startsWith("login_onboarding_") covers it together with these
         * four.
         */
        String LOGIN_ONBOARDING_SHOW = "login_onboarding_show";
        String LOGIN_ONBOARDING_CLICK_PHONE = "login_onboarding_click_phone";
        String LOGIN_ONBOARDING_CLICK_EMAIL = "login_onboarding_click_email";
        String LOGIN_ONBOARDING_SKIP = "login_onboarding_skip";
        String POI_RATE_SHOW = "poi_rate_show";
        String POI_RATE_SHOOT_SHOW = "poi_rate_shoot_show";
        String POI_RATE_SUBMIT = "poi_rate_submit";
        String POI_QUESTION_SHOW = "poi_question_show";
        String POI_QUESTION_SECTION_SHOW = "poi_question_section_show";

        String SEARCH_RATING_SHOW = "search_rating_show";
        String SEARCH_RATING_RESULT = "search_rating_result";

        // AR_PROP
        String AR_PROP_CLICK = "ar_prop_click";
        /**
         * Every AR_PROP_ value starts with ar_prop_, including the one named
         * AR_PROP_COMTROL_ALERT, whose value spells control. That one and AR_PROP_CONTROL_GUID are
         * the two values containing ar_prop_control.
         */
        String AR_PROP_SUCCESS = "ar_prop_success";
        String AR_PROP_SHOW = "ar_prop_show";
        String AR_PROP_SCALE = "ar_prop_scale";
        String AR_PROP_SPIN = "ar_prop_spin";
        String AR_PROP_CONTROL_GUID = "ar_prop_control_guid";
        String AR_PROP_COMTROL_ALERT = "ar_prop_control_alert";
        String AR_PROP_DRAG = "ar_prop_drag";
        String AR_PROP_REAR = "ar_prop_rear";

        String ENTER_VIDEO_LIKE_LIST = "enter_video_like_list";
        /**
         * The SERVER value extends REDPOCKET_ENTRANCE_SHOW. equals separates the two, but
         * startsWith("redpocket_entrance_show") matches both.
         */
        String REDPOCKET_ENTRANCE_SHOW = "redpocket_entrance_show";
        String REDPOCKET_ENTRANCE_CLICK = "redpocket_entrance_click";
        String REDPOCKET_ACTIVITY_CLICK = "redpocket_activity_click";
        String REDPOCKET_CLICK = "redpocket_click";
        String REDPOCKET_STICKER_SHOW = "redpocket_sticker_show";
        String REDPOCKET_RECEIVE = "redpocket_receive";
        String REDPOCKET_SHOW = "redpocket_show";
        String REDPOCKET_ENTRANCE_SHOW_SERVER = "redpocket_entrance_show_server";

        String CLICK_RANKICON = "click_rankicon";
        String SHOW_RANKICON = "show_rankicon";

        /***
         * Login
         */
        String LOGIN_RESULT = "login_result";
        /**
         * startsWith("login_") matches these four values and also LOGIN_NOTIFY,
         * LOGIN_CHOOSE_PLATFORM and every LOGIN_ONBOARDING_ value, so it is not a test for this
         * group alone.
         */
        String LOGIN_SUBMIT = "login_submit";
        String LOGIN_SCAN_SUCCESS = "login_scan_success";
        String LOGIN_FAILURE_BAN = "login_failure_ban";

        String SEARCH_DEFAULT = "search_default";

        String SUPER_ENTRANCE_ICON_SHOW = "super_entrance_icon_show";
        String SUPER_ENTRANCE_ICON_CLICK = "super_entrance_icon_click";

        String PAGE_VIEW = "page_view";
        String UPLOAD_HASHTAG_ICON = "upload_hashtag_icon";

        String LOGIN_ONBOARDING_SKIP_ACCEPT = "login_onboarding_skip_accept";

        String VIEW_FOLLOW_TAB_EFFECT = "view_follow_tab_effect";

        String UPDATE_FROM = "update_from";
        String PAGE_STAY_TIME = "page_stay_time";

        String SHOW_BODYDANCE = "show_bodydance";
        /**
         * The value contains the mp_ stem shared by MP_SEARCH and ENTER_MP_SEARCH_PAGE, not the
         * words of its own name. A search for mp_ in values finds all three.
         */
        String OPEN_MICRO_APP_LIST = "click_mp_entrance";
        String REC_CARD = "rec_card";
        String SPREAD_FOLLOW_CARD = "spread_follow_card";

        String SONG_COVER = "song_cover";

        /**
         * From here to the last constant, entries are in alphabetical order by constant name.
         * Adding a new one at its sorted position keeps that order and shows its neighbours, where
         * a reused name would fail to compile.
         */
        String ADD_CHALLENGE = "add_challenge";
        String ADD_EFFECT = "add_effect";
        String ADD_FILTER = "add_filter";
        String ADD_POI = "add_poi";
        String ARTIST_CARD_SHOW = "artist_card_show";
        String AUTHOR_ID = "author_id";
        String CAMERA_CLICK_BUTTON = "camera_click_button";
        String CANCEL_APPEAL = "cancel_appeal";
        String CHOOSE_CHALLENGE = "choose_challenge";
        String CHOOSE_COVER = "choose_cover";
        String CLICK = "click";
        /**
         * This value is plural, while ENTER_FIND_FRIEND_LIST stores the singular form. The two
         * differ by one letter, so they never compare equal.
         */
        String CLICK_ADD_FRIENDS_LIST = "enter_find_friends_list";
        String CLICK_BLOCK = "click_block";
        String CLICK_BLOCK_VIDEOS = "click_block_videos";
        String CLICK_CATEGORIZED_CITY_POI = "click_categorized_city_poi";
        String CLICK_CONTENT_LANGUAGE_POPUP = "click_content_language_popup";
        String CLICK_DELETE = "click_delete";
        String CLICK_DOU_PLUS_SHARE_HIGHLIGHT = "click_dou_plus_highlight";
        String CLICK_DRAFT = "click_draft";
        String CLICK_FAVOURITE_HINT = "click_favourite_hint";
        String CLICK_FILTERED_POI_SORTING = "click_filtered_poi_sorting";
        String CLICK_FRESH = "click_fresh";
        String CLICK_LANGUAGE = "click_language";
        String CLICK_LIKE = "click_like";
        String CLICK_LISTEN_COMPLETE_ENTRANCE = "click_listen_complete_entrance";
        String CLICK_MORE_ACTION = "click_more_action";
        String CLICK_MORE_RECOMMEND_POI = "click_more_recommend_poi";
        String CLICK_PROP_MAKER_ENTRANCE = "click_prop_maker_entrance";
        String CLICK_REACT = "click_react";
        String CLICK_REACT_DUET_CONTROL = "click_react_duet_control";
        String CLICK_REVIEW_NOTPASS = "click_review_notpass";
        String CLICK_REVIEW_PASS = "click_review_pass";
        String CLICK_SEND_FEEDBACK = "click_send_feedback";
        String COMMENT_DURATION = "comment_duration";
        String CONFIRM_PROP_SETTING = "confirm_prop_setting";
        /**
         * DISFOLLOW, FOLLOW_CANCEL and UNFOLLOW hold three different strings, so a consumer
         * matching one of them does not see the other two.
         */
        String DISFOLLOW = "disfollow";
        String DOU_ORDER_MANAGE = "dou_order_manage";
        String DOU_PLUS_SHARE_HIGHLIGHT = "show_dou_plus_highlight";
        String ENTER_ARTIST_CARD_DETAIL = "enter_artist_card_detail";
        String ENTER_DOU_PLUS_HOT = "enter_dou_plus_hot";
        String ENTER_HOMEPAGE_SUB_CHANNEL = "enter_homepage_sub_channel";
        String ENTER_REQUEST_VERIFICATION = "enter_request_verification";
        /**
         * The only value written in upper case. Because String.equals is case-sensitive, "faq"
         * does not match it.
         */
        String FAQ = "FAQ";
        String FOLLOW = "follow";
        String FOLLOW_CANCEL = "follow_cancel";
        String FOLLOW_CLOSE = "follow_close";
        String FOLLOW_NOTICE_DIS = "follow_notice_dis";
        String FOLLOW_NOTICE_SHOW = "follow_notice_show";
        /**
         * The STATUS value extends this one, so startsWith("download_without_logo") matches both.
         * DOWNLOAD and DOWNLOAD_START fall outside that prefix.
         */
        String FORCE_HD_NO_WATER_DOWNLOAD = "download_without_logo";
        String FORCE_HD_NO_WATER_DOWNLOAD_STATUS = "download_without_logo_status";
        String GIF_RE_EDIT = "gif_re_edit";
        String HISTORY_CLEAR = "history_clear";
        String HOMEPAGE = "homepage";
        String HOMEPAGE_FOLLOW = "homepage_follow";
        String HOMEPAGE_HOT = "homepage_hot";
        String LEADERBOARD_CELL_SHOW = "leaderboard_cell_show";
        String NO_WIFI = "no_wifi";
        /**
         * The value has no no_wifi stem and equals CANCEL near the top, so the two cannot be told
         * apart once emitted. NO_WIFI_CONFIRM likewise stores the bare word confirm.
         */
        String NO_WIFI_CANCEL = "cancel";
        String NO_WIFI_CONFIRM = "confirm";
        String OPEN_SCREEN_AD = "open_screen_ad";
        /**
         * This value and VIDEOCACHE_PLUGIN's both carry a _status suffix that the names omit.
         * PLUGIN holds the bare word, so the three are distinct strings.
         */
        String PLAYER_PLUGIN = "player_plugin_status";
        /**
         * The PRO_ prefix appears only in these names. PRO_CLICK_CHOOSE_DOWN's value ends in done,
         * so the literal cannot be read from the name.
         */
        String PRO_BACK = "back";
        String PRO_CHANGE_SCREEN = "change_screen";
        String PRO_CLICK_CHOOSE_DOWN = "click_choose_done";
        String PRO_CLICK_WELCOME_CONTINUE = "click_welcome_continue";
        String REACT_CHOICE_SHOW = "react_choice_show";
        String REACT_FAIL = "react_fail";
        String REACT_MODE = "react_mode";
        String REPORT = "report";
        String SCOPE_CLICK = "scope_click";
        String SCOPE_CONTROL = "scope_control";
        /**
         * The words are in a different order from the name. endsWith("search_keyword") matches
         * this value and HOT_SEARCH_KEYWORD, but not SEARCH_DEFAULT or the plural
         * related_search_keywords.
         */
        String SEARCH_DEFAULT_KEYWORD = "default_search_keyword";
        String SEARCH_RESULT_CLICK = "search_result_click";
        String SEARCH_RESULT_SHOW_VIDEO = "search_result_show_video";
        String SEARCH_SUG = "search_sug";
        /**
         * Its value is the one SHARE_ literal in this run that lacks the second word of its name,
         * so it cannot be found by searching for music.
         */
        String SHARE_MUSIC = "share_single_song";
        String SHARE_PERSON = "share_person";
        String SHARE_PROFILE = "share_profile";
        String SHARE_VIDEO = "share_video";
        String SHARE_VIDEO_SUCCESS = "share_video_success";
        String SHARE_VIDEO_TO_CHAT = "share_video_to_chat";
        String SHOW_CHALLENGE = "show_challenge";
        String SHOW_UPLOAD_PHOTO_ENTRANCE = "show_upload_photo_entrance";
        String SLIDE_GUIDE = "slide_guide";
        String SLIDE_LEFT = "slide_left";
        String SLIDE_RIGHT = "slide_right";
        String SLIDE_VIDEO_LIST = "slide_video_list";
        String UNFOLLOW = "unfollow";
        /**
         * startsWith("upload") matches this value and four others: upload_music,
         * upload_hashtag_icon and the two upload_image_choose results. SYSTEM_UPLOAD is not among
         * them because its stem comes second.
         */
        String UPLOAD = "upload";
        String VIDEOCACHE_PLUGIN = "videocache_plugin_status";
    }
}
