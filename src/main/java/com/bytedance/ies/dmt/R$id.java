/*
 * Declares named int constants and nothing else. The class has no methods and no mutable state, so
 * there is no call order to keep, and any code may read a field directly. Every value lies between
 * 2131427387 and 2131428526, and no two fields share a value, so a value identifies exactly one
 * name, for example as a lookup key or a switch label. The values are neither contiguous nor fully
 * sorted, so code should name each constant rather than compute one from another.
 */
package com.bytedance.ies.dmt;

/**
 * Declared final, so it cannot be subclassed. It has no instance fields, so an instance would
 * carry nothing, and fields are read through the class name.
 */
public final class R$id {
    /**
     * A static final int with a literal initializer is a constant variable in Java, so it can
     * serve as a case label. Code that reads it compiles the number into itself, so a changed
     * value here takes effect elsewhere only after that code is rebuilt.
     */
    public static final int action = 2131427387;
    public static final int action0 = 2131427388;
    public static final int action_bar = 2131427389;
    public static final int action_bar_activity_content = 2131427390;
    public static final int action_bar_container = 2131427391;
    public static final int action_bar_root = 2131427392;
    public static final int action_bar_spinner = 2131427393;
    public static final int action_bar_subtitle = 2131427394;
    public static final int action_bar_title = 2131427395;
    public static final int action_container = 2131427396;
    public static final int action_context_bar = 2131427397;
    public static final int action_divider = 2131427398;
    public static final int action_image = 2131427399;
    /**
     * Values skip here: action_image is 2131427399 and action_menu_divider is 2131427401, and no
     * field holds 2131427400. Adding one to a constant therefore does not reliably give the next
     * field.
     */
    public static final int action_menu_divider = 2131427401;
    public static final int action_menu_presenter = 2131427402;
    public static final int action_mode_bar = 2131427403;
    public static final int action_mode_bar_stub = 2131427404;
    public static final int action_mode_close_button = 2131427405;
    public static final int action_text = 2131427406;
    public static final int actions = 2131427407;
    public static final int activity_chooser_view_content = 2131427408;
    /**
     * The step from 2131427408 on the field above to 2131427422 shows that gaps can be many values
     * wide.
     */
    public static final int add = 2131427422;
    public static final int alertTitle = 2131427426;
    public static final int always = 2131427429;
    public static final int async = 2131427432;
    public static final int back_btn = 2131427444;
    public static final int barrier = 2131427448;
    public static final int beginning = 2131427451;
    public static final int blocking = 2131427455;
    public static final int bold = 2131427457;
    public static final int boldItalic = 2131427458;
    public static final int border = 2131427459;
    public static final int bottom = 2131427461;
    public static final int btn_clear = 2131427473;
    /**
     * button1, button2 and button3 hold 2131427494 to 2131427496 in step, and buttonPanel follows
     * at 2131427497. Consecutive numbers do not mean the names form a series.
     */
    public static final int button1 = 2131427494;
    public static final int button2 = 2131427495;
    public static final int button3 = 2131427496;
    public static final int buttonPanel = 2131427497;
    public static final int cancel_action = 2131427510;
    public static final int chains = 2131427552;
    public static final int checkbox = 2131427565;
    public static final int chronometer = 2131427571;
    public static final int collapseActionView = 2131427579;
    public static final int contentPanel = 2131427600;
    public static final int custom = 2131427614;
    public static final int customPanel = 2131427615;
    public static final int decor_content_parent = 2131427621;
    public static final int default_activity_button = 2131427622;
    public static final int dimensions = 2131427648;
    public static final int direct = 2131427649;
    public static final int disableHome = 2131427650;
    public static final int edit_query = 2131427677;
    /**
     * emoji_indicator through emoji_type_tab take the seven values 2131427678 to 2131427684
     * without a gap, and edit_query sits just before them at 2131427677.
     */
    public static final int emoji_indicator = 2131427678;
    public static final int emoji_iv = 2131427679;
    public static final int emoji_pager = 2131427680;
    public static final int emoji_panel = 2131427681;
    public static final int emoji_panel_container = 2131427682;
    public static final int emoji_panel_send_btn = 2131427683;
    public static final int emoji_type_tab = 2131427684;
    public static final int end = 2131427689;
    public static final int end_padder = 2131427690;
    public static final int error_icon = 2131427694;
    public static final int et_search_kw = 2131427695;
    public static final int expand_activities_button = 2131427746;
    public static final int expanded_menu = 2131427747;
    public static final int fl_intput_hint_container = 2131427778;
    public static final int fl_left_text_decor = 2131427779;
    public static final int forever = 2131427792;
    public static final int fullscreen = 2131427804;
    public static final int gone = 2131427809;
    public static final int home = 2131427821;
    public static final int homeAsUp = 2131427822;
    public static final int icon = 2131427843;
    public static final int iconCheck = 2131427844;
    public static final int iconHide = 2131427845;
    public static final int iconShow = 2131427846;
    public static final int iconSwitch = 2131427847;
    public static final int iconSwitchWithText = 2131427848;
    public static final int iconWithText = 2131427849;
    public static final int icon_group = 2131427850;
    public static final int ifRoom = 2131427856;
    public static final int image = 2131427857;
    public static final int indicator_icon = 2131427868;
    public static final int indicator_new = 2131427869;
    public static final int indicator_number = 2131427870;
    public static final int indicator_title = 2131427871;
    public static final int info = 2131427872;
    public static final int invisible = 2131427877;
    public static final int italic = 2131427878;
    public static final int item_emoji_panel_root = 2131427891;
    public static final int item_touch_helper_previous_elevation = 2131427898;
    public static final int iv_left_icon = 2131427917;
    public static final int iv_notify_dot = 2131427919;
    public static final int iv_right_icon = 2131427927;
    public static final int left = 2131427947;
    public static final int leftSpacer = 2131427948;
    public static final int light = 2131427953;
    public static final int lightItalic = 2131427954;
    public static final int line = 2131427956;
    /**
     * line1 is 2131427957 and line3 follows directly at 2131427958 with no line2 field between
     * them, so name suffixes and values do not track each other.
     */
    public static final int line1 = 2131427957;
    public static final int line3 = 2131427958;
    public static final int listMode = 2131427964;
    public static final int list_item = 2131427965;
    public static final int ll_contentview = 2131427969;
    public static final int margin = 2131428005;
    public static final int media_actions = 2131428008;
    public static final int medium = 2131428009;
    public static final int mediumItalic = 2131428010;
    public static final int message = 2131428013;
    public static final int middle = 2131428015;
    public static final int multiply = 2131428045;
    public static final int never = 2131428053;
    public static final int none = 2131428056;
    public static final int normal = 2131428057;
    /**
     * notification_background, notification_main_column and notification_main_column_container run
     * 2131428058 to 2131428060, right after normal at 2131428057.
     */
    public static final int notification_background = 2131428058;
    public static final int notification_main_column = 2131428059;
    public static final int notification_main_column_container = 2131428060;
    public static final int once = 2131428067;
    public static final int packed = 2131428073;
    public static final int parent = 2131428075;
    public static final int parentPanel = 2131428076;
    public static final int percent = 2131428078;
    public static final int progress_circular = 2131428100;
    public static final int progress_horizontal = 2131428101;
    public static final int radio = 2131428106;
    public static final int realtabcontent = 2131428108;
    public static final int regular = 2131428113;
    public static final int repeat = 2131428117;
    public static final int right = 2131428164;
    public static final int rightSpacer = 2131428165;
    public static final int right_btn = 2131428166;
    public static final int right_container = 2131428168;
    public static final int right_icon = 2131428169;
    public static final int right_layout = 2131428170;
    public static final int right_side = 2131428173;
    public static final int right_switch = 2131428174;
    public static final int rl_text = 2131428180;
    public static final int root_layout = 2131428183;
    public static final int screen = 2131428193;
    /**
     * scrollIndicatorDown is 2131428195 and scrollIndicatorUp is 2131428196. Paired names still
     * get separate values, so code telling them apart must compare against each constant.
     */
    public static final int scrollIndicatorDown = 2131428195;
    public static final int scrollIndicatorUp = 2131428196;
    public static final int scrollView = 2131428197;
    public static final int search_badge = 2131428202;
    public static final int search_bar = 2131428203;
    public static final int search_btn = 2131428204;
    public static final int search_button = 2131428205;
    public static final int search_close_btn = 2131428206;
    public static final int search_edit_frame = 2131428207;
    public static final int search_go_btn = 2131428208;
    public static final int search_mag_icon = 2131428210;
    public static final int search_plate = 2131428213;
    public static final int search_src_text = 2131428214;
    public static final int search_voice_btn = 2131428216;
    public static final int select_dialog_listview = 2131428218;
    public static final int selected_view = 2131428220;
    public static final int shortcut = 2131428226;
    public static final int showCustom = 2131428227;
    public static final int showHome = 2131428228;
    public static final int showTitle = 2131428229;
    public static final int solid = 2131428248;
    public static final int spacer = 2131428249;
    public static final int split_action_bar = 2131428253;
    public static final int spread = 2131428255;
    public static final int spread_inside = 2131428256;
    public static final int src_atop = 2131428257;
    public static final int src_in = 2131428258;
    public static final int src_over = 2131428259;
    public static final int standard = 2131428267;
    public static final int start = 2131428268;
    public static final int status_bar_latest_event_content = 2131428272;
    public static final int status_error = 2131428273;
    public static final int submenuarrow = 2131428286;
    public static final int submit_area = 2131428287;
    public static final int tabMode = 2131428294;
    public static final int tab_iv = 2131428297;
    public static final int tag_transition_group = 2131428308;
    /**
     * text, text1 and text2 run 2131428326 to 2131428328, then textSpacerNoButtons skips to
     * 2131428330.
     */
    public static final int text = 2131428326;
    public static final int text1 = 2131428327;
    public static final int text2 = 2131428328;
    public static final int textSpacerNoButtons = 2131428330;
    public static final int textSpacerNoTitle = 2131428331;
    public static final int textWithoutIcon = 2131428334;
    public static final int text_left = 2131428336;
    public static final int text_right = 2131428341;
    public static final int time = 2131428346;
    public static final int title = 2131428348;
    public static final int titleDivider = 2131428349;
    public static final int titleDividerNoCustom = 2131428350;
    public static final int titleDividerTop = 2131428351;
    public static final int title_template = 2131428360;
    public static final int top = 2131428363;
    public static final int topPanel = 2131428365;
    public static final int tv_left_sub_text = 2131428421;
    public static final int tv_left_text = 2131428422;
    public static final int tv_right_text = 2131428436;
    public static final int underline = 2131428471;
    public static final int uniform = 2131428474;
    public static final int up = 2131428476;
    public static final int useLogo = 2131428477;
    public static final int visible = 2131428511;
    public static final int withText = 2131428524;
    public static final int wrap = 2131428525;
    /**
     * wrap_content, at 2131428526, is the largest value in the class and ends the strictly
     * ascending run that starts at action.
     */
    public static final int wrap_content = 2131428526;
    /**
     * From here to the end the fields follow no numeric order. progressBarLayout, 2131428098,
     * falls between percent (2131428078) and progress_circular (2131428100) in value, yet it is
     * declared after wrap_content. A binary search over the declarations would miss it.
     */
    public static final int progressBarLayout = 2131428098;
    public static final int layout_parent = 2131427940;
    public static final int ic_img = 2131427840;
    public static final int divider_line = 2131427676;
    public static final int loading_view = 2131427979;
    public static final int tv_text = 2131428447;
    public static final int tv_line = 2131428423;
    public static final int tv_title = 2131428449;
    /**
     * tv_content, declared a few fields below, is 2131428409, one less than tv_desc. Similarly,
     * tv_left at 2131428420 sits one below tv_left_sub_text near the middle of the file, so values
     * close in number can be declared far apart.
     */
    public static final int tv_desc = 2131428410;
    public static final int tv_left = 2131428420;
    public static final int tv_right = 2131428435;
    public static final int tv_second_content = 2131428440;
    public static final int tv_content = 2131428409;
    public static final int iv_icon = 2131427915;
    public static final int iv_empty = 2131427911;
    /**
     * rl_custom_view (2131428177) and rl_rootview (2131428178) are consecutive, and rl_top
     * (2131428181) sits just above rl_text (2131428180) from the sorted run. The tail fills
     * numbers left open between earlier fields, and none of its values repeats an earlier one.
     */
    public static final int rl_custom_view = 2131428177;
    public static final int rl_rootview = 2131428178;
    public static final int rl_top = 2131428181;
    public static final int rootview = 2131428184;
    /**
     * close_iv, at 2131427578, is the smallest tail value: one below collapseActionView at
     * 2131427579 and still above action at 2131427387, the class minimum.
     */
    public static final int close_iv = 2131427578;
}
