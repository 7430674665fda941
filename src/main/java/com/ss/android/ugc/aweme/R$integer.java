/*
 * Maps integer resource names to the int IDs that Android's resource APIs such as
 * Resources.getInteger take; the integer values themselves live in the packaged resource table,
 * not in this class. Each field is a static final compile-time constant, so Java inlines its
 * number into any code that reads it.
 */
package com.ss.android.ugc.aweme;

public final class R$integer {
	/**
	 * Each ID uses Android's package-type-entry layout: 0x7f is the app package, 0x0c is the type
	 * byte shared by every field in this class, and the low 16 bits are the entry index, counting
	 * up from 0x0000.
	 */
	public static final int abc_config_activityDefaultDur = 0x7f0c0000;
	public static final int abc_config_activityShortDur = 0x7f0c0001;
	public static final int app_bar_elevation_anim_duration = 0x7f0c0002;
	public static final int bottom_sheet_slide_duration = 0x7f0c0003;
	public static final int cancel_button_image_alpha = 0x7f0c0004;
	public static final int config_dialogAnimTime = 0x7f0c0005;
	public static final int config_left_menu_ratio = 0x7f0c0006;
	public static final int config_longAnimTime = 0x7f0c0007;
	public static final int config_mediumAnimTime = 0x7f0c0008;
	public static final int config_shortAnimTime = 0x7f0c0009;

	public static final int config_slideAnimTime = 0x7f0c000a;

	public static final int config_tooltipAnimTime = 0x7f0c000b;

	public static final int cpv_default_anim_duration = 0x7f0c000c;

	public static final int cpv_default_anim_steps = 0x7f0c000d;

	public static final int cpv_default_anim_swoop_duration = 0x7f0c000e;

	public static final int cpv_default_anim_sync_duration = 0x7f0c000f;

	/**
	 * Example: 0x7f0c0010 splits into package 0x7f, type 0x0c and entry 0x0010, which is index 16.
	 * In this class the indices follow the alphabetical order of the names.
	 */
	public static final int cpv_default_max_progress = 0x7f0c0010;

	public static final int cpv_default_progress = 0x7f0c0011;

	public static final int cpv_default_start_angle = 0x7f0c0012;

	public static final int design_snackbar_text_max_lines = 0x7f0c0013;

	public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0014;

	public static final int exo_media_button_opacity_percentage_disabled = 0x7f0c0015;

	public static final int exo_media_button_opacity_percentage_enabled = 0x7f0c0016;

	public static final int feed_tag_layout_location_text_size = 0x7f0c0017;

	public static final int hide_password_duration = 0x7f0c0018;

	public static final int im_delfault_emoji_count = 0x7f0c0019;

	public static final int mtrl_btn_anim_delay_ms = 0x7f0c001a;

	public static final int mtrl_btn_anim_duration_ms = 0x7f0c001b;

	public static final int mtrl_chip_anim_duration = 0x7f0c001c;

	public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c001d;

	public static final int report_itemcolumn = 0x7f0c001e;

	public static final int sDp_15 = 0x7f0c001f;

	public static final int show_password_duration = 0x7f0c0020;

	public static final int status_bar_notification_info_maxnum = 0x7f0c0021;

	/**
	 * This is the last entry at 0x0022, so this type holds 35 IDs, from 0x0000 to 0x0022.
	 */
	public static final int web_text_size_zoom = 0x7f0c0022;

}
