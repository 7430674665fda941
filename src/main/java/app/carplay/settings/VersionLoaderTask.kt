/*
 * Runnable that builds the version label on the car-play settings screen from the SS_VERSION_NAME
 * metadata plus the release_build config property. The metadata is read on whatever thread runs
 * the task, and the text view is updated through MainExecutor.post.
 */
package app.carplay.settings

import android.widget.TextView
import app.ad.AdUtils
import d.s.a.executor.MainExecutor
import app.widget.ConfigProperties
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity

class VersionLoaderTask(val activity: CarplaySettingActivity) : Runnable {

    override fun run() {
        var versionText = AdUtils.getMetaData(activity.applicationContext, "SS_VERSION_NAME")
        MainExecutor.post {
            // Skips the update when the activity is already finishing by the time the posted block
            // runs.
            if (activity.isFinishing) {
                return@post
            }

            val releaseVersion = ConfigProperties.getInstance(AwemeApplication.getApplication())
                .getProperty("release_build", "")
            versionText += " $releaseVersion"

            val view = activity.findViewById<TextView>(
                R.id.tv_car_play_version
            )
            view.text = activity.getString(R.string.setting_version, versionText)
        }
    }
}
