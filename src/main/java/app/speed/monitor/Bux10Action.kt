/*
 * Reports whether the app is showing on a secondary display. The check runs only when
 * FlavorChecker.isBux10A08 holds, and every other flavor gets false. It reads the display id of
 * the current activity, or of the application when no activity is tracked, by calling
 * Context.getDisplay through reflection. A display id of 4 is treated as the second screen. Any
 * reflection or cast failure is logged and reported as false.
 */
package app.speed.monitor

import android.content.Context
import android.view.Display
import app.concurrent.ActivityTracker
import app.theme.appearance.flavor.FlavorChecker
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication

object Bux10Action {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // On the bux10 a08 the secondary screen has display id 4
    @JvmStatic
    fun isOnSecondScreen(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 12570)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (!FlavorChecker.isBux10A08()) {
            return false
        }
        // The shown activity is bound to the screen it is on; the application context is not.
        val context = ActivityTracker.getCurrentActivity() ?: AwemeApplication.getApplication()
        return try {
            // Takes the first declared method named getDisplay; if none exists, indexing the empty
            // list throws and the catch below returns false.
            val getDisplayMethod = Context::class.java.declaredMethods.filter {
                it.name == "getDisplay"
            }[0]
            // Makes the method callable by reflection even if its access checks would otherwise
            // refuse the call.
            getDisplayMethod.isAccessible = true
            // The method is invoked with no arguments; a null return fails the cast and also ends
            // in the catch.
            val display = getDisplayMethod.invoke(context) as Display
            Logger.d("Bux10Action", "bux10A08; displayId " + display.displayId)
            display.displayId == 4
        } catch (e: Exception) {
            Logger.e("Bux10Action", "no such method: getDisplay", e)
            false
        }
    }
}
