/*
 * Tears the app down on quit and keeps the shared AppExitState.exiting flag, which quitApp sets
 * and onMainActivityCreated clears. quitApp picks an activity and runs teardown through it, or
 * through the application context when there is none, then releases every player.
 */
package app.launch

import android.app.Activity
import app.ugc.aweme.carplay.core.exit.state.AppExitState
import android.content.Context
import android.webkit.CookieSyncManager
import app.concurrent.ActivityTracker
import app.flavor.ServiceLocator
import app.flow.reducer.PlayerController
import app.player.prestart.AwemeManager
import app.util.errors.ErrorUtils
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.CarplayController

object AppQuitUtils {

    @JvmStatic
    fun quitApp(activity: Activity?) {
        var current = activity
        // A null argument falls back to the tracked current activity; if that is null too, only
        // the speed service is stopped.
        if (current == null) {
            current = ActivityTracker.getCurrentActivity()
        }
        // Set before any teardown step and left true even if a step throws, until a main activity
        // is created again.
        AppExitState.exiting = true
        try {
            if (current != null) {
                CookieSyncManager.getInstance().sync()
                ServiceLocator.getInstance().stop()
                current.finish()
                stopSpeedService(current)
            } else {
                val context = AwemeApplication.getApplication().applicationContext
                if (context != null) {
                    stopSpeedService(context)
                }
            }
            Logger.i("VideoPlayFlow", "quit app in app utils")
            PlayerController.releaseAll()
            if (AwemeManager.getInstance() == null) {
                throw NullPointerException()
            }
        } catch (e: Exception) {
            // A failing step is logged and swallowed, so the steps after it are skipped.
            ErrorUtils.logException(e)
        }
    }

    /** A main screen is created: the app is not quitting (any more). */
    @JvmStatic
    fun onMainActivityCreated(activity: Activity) {
        AppExitState.exiting = false
    }

    fun stopSpeedService(context: Context) {
        // Does nothing when there is no carplay environment or it has no speed environment.
        CarplayController.getCarplayEnv()?.speedEnv?.stopSpeedService(context)
    }

}
