/*
 * Returns a FlavorItem that ties the child mode entry label to AmeSSActivity's class name and its
 * "onCreate" method.
 */
package app.flavor2

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * 儿童模式接入时判断
 * */
internal object ChildModeEntryHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "儿童模式接入时判断",
        AmeSSActivity::class.java.name,
        "onCreate"
    )
}
