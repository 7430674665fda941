/*
 * Declares named int constants with values from 2131492864 to 2131492897, in ascending order with
 * no repeats. They are compile-time constants read through the class name.
 */
package com.bytedance.ies.dmt;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    /**
     * The run skips 2131492866 and 2131492867 between abc_config_activityShortDur and
     * cancel_button_image_alpha.
     */
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int config_tooltipAnimTime = 2131492875;
    public static final int cpv_default_anim_duration = 2131492876;
    public static final int cpv_default_anim_steps = 2131492877;
    public static final int cpv_default_anim_swoop_duration = 2131492878;
    public static final int cpv_default_anim_sync_duration = 2131492879;
    public static final int cpv_default_max_progress = 2131492880;
    public static final int cpv_default_progress = 2131492881;
    public static final int cpv_default_start_angle = 2131492882;
    public static final int im_delfault_emoji_count = 2131492889;
    public static final int status_bar_notification_info_maxnum = 2131492897;
}
