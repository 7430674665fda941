/*
 * Implements () -> FlavorItem, pairing the car speed dialog mask label with AmeSSActivity's class
 * name and "onEvent".
 */
package app.flavor2

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * 车速提醒框的背景蒙层区别
 */
internal object CarSpeedDialogMaskHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "车速提醒框的背景蒙层区别",
        AmeSSActivity::class.java.name,
        "onEvent"
    )
}
