/*
 * Records a wall-clock timestamp when LaunchTimer is first accessed.
 */
package app.launch

import com.meituan.robust.ChangeQuickRedirect

object LaunchTimer {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var startTime = System.currentTimeMillis()

}
