package app.flavor2

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * 车速提醒框的背景蒙层区别
 */
internal object CarSpeedDialogMaskHook : () -> FlavorItem {
    /**
     * Hooks onEvent of AmeSSActivity, where the speed reminder dialog mask differs.
     */
    override fun invoke() = FlavorItem(
        name = "车速提醒框的背景蒙层区别",
        clz = AmeSSActivity::class.java.name,
        member = "onEvent"
    )
}
