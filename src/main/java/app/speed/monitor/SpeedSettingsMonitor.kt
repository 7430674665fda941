/*
 * Decides whether a speed alert should be shown and, on most paths, posts an AppExitEvent saying
 * whether a pending exit is cancelled. checkSpeedSetting picks one of three paths by flavor. A
 * fixed list of flavors returns false and posts nothing. The bux platform reads the
 * bean_video_security_warning system setting through isSecurityWarningOn. All other flavors ask
 * the carplay speed environment whether video is forbidden. On the last two paths a true result
 * posts cancelExit=false and a false result posts cancelExit=true. postAppExitEvent passes the
 * event on inside a block handed to MainExecutor.post, and every method first lets PatchProxy
 * supply a replacement.
 */
package app.speed.monitor

import android.content.Context
import android.provider.Settings
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.CarplayController
import app.exit.event.AppExitEvent
import app.theme.appearance.flavor.FlavorChecker
import d.s.a.executor.MainExecutor

object SpeedSettingsMonitor {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun checkSpeedSetting(context: Context): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 12576)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Boolean)
        } else {
            // These flavors opt out entirely: the method returns false without posting any event,
            // so listeners get neither a cancel nor a go-ahead.
            if (FlavorChecker.isTmall() || FlavorChecker.isXiaodu()
                || FlavorChecker.isXiaoai() || FlavorChecker.isJd() || FlavorChecker.isFlavor(
                    "tcl")
                || FlavorChecker.isFlavor("mijia") || FlavorChecker.isFlavor("viomi")
            ) {
                return false
            } else {
                // The bux check comes before the carplay lookup, so bux flavors never consult the
                // carplay environment.
                if (FlavorChecker.isBuxPlatform()) {
                    Logger.d("SpeedSettingsMonitor", "manually check bean_video_security_warning")
                    val result = isSecurityWarningOn(context)
                    if (!result) {
                        Logger.d("SpeedSettingsMonitor",
                            "bean_video_security_warning in Settings.System is 0")
                        // A warning that is off means no alert, so the posted event cancels the
                        // exit.
                        postAppExitEvent(true)
                        return false
                    }
                    Logger.d("SpeedSettingsMonitor",
                        "bean_video_security_warning in Settings.System is 1")
                    postAppExitEvent(false)
                    return true
                }

                val carplayEnv = CarplayController.getCarplayEnv()
                // Any missing link counts as video not forbidden: no carplay environment and no
                // speed environment both lead to a cancel and false.
                if (carplayEnv == null || carplayEnv.getSpeedEnv() == null || !carplayEnv.getSpeedEnv()
                        .isVideoForbidden(AwemeApplication.getApplication())
                ) {
                    Logger.d("SpeedSettingsMonitor", "checkSpeedSetting, cancel speed alert")
                    postAppExitEvent(true)
                    return false
                }
                Logger.d("SpeedSettingsMonitor", "checkSpeedSetting, should show speed alert")
                postAppExitEvent(false)
                return true
            }
        }
    }

    // The secondary screen of the bux10 a08 ignores the warning setting
    private fun isSecurityWarningOn(context: Context): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 12575)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // The screen check runs before the setting is read, so on the second screen
        // checkSpeedSetting returns false and posts a cancel whatever the setting holds.
        if (Bux10Action.isOnSecondScreen()) {
            Logger.d("SpeedSettingsMonitor", "BUX10A08; run on secondScreen, ignore high speed")
            return false
        }
        // A missing setting defaults to 0, meaning off, and any non-zero value counts as on, not
        // only 1.
        val warning = Settings.System.getInt(context.getContentResolver(),
            "bean_video_security_warning",
            0)
        Logger.d("SpeedSettingsMonitor", "get bean_video_security_warning value $warning")
        return warning != 0
    }

    @JvmStatic
    fun postAppExitEvent(cancelExit: Boolean) {
        // There are two proxy checks: 12574 guards the whole method, and 12577 guards only the
        // posted block, so a patch can replace either one.
        if (!PatchProxy.proxy(arrayOf<Any?>(cancelExit),
                null,
                changeQuickRedirect,
                true,
                12574).isSupported
        ) {
            MainExecutor.post {
                if (!PatchProxy.proxy(arrayOf<Any?>(cancelExit),
                        null,
                        changeQuickRedirect,
                        true,
                        12577).isSupported
                ) {
                    // The speed is always 0.0f here; only cancelExit carries information to
                    // whoever receives the event.
                    m.b.a.c.b().g(AppExitEvent(0.0f, cancelExit))
                }
            }
        }
    }
}
