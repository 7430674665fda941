/*
 * Fills the version text of AboutFragment2 in two steps. run reads the version name with t.S
 * wherever it is executed. It then posts a second runnable through MainExecutor.post, which builds
 * the text and sets it on tv_version.
 */
package app.carplay.settings

import android.widget.TextView
import app.widget.ConfigProperties
import d.s.a.executor.MainExecutor
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import f.v.t

class VersionTextUpdater(
  private val fragment: AboutFragment2
) : Runnable {
  override fun run() {
    val versionName = t.S(
      AwemeApplication.getApplication(),
      "SS_VERSION_NAME"
    )
    MainExecutor.post(object : Runnable {
      override fun run() {
        // Skips the update when the fragment is not resumed, since its view may be gone and the
        // cast of findCachedView's result would fail.
        if (!fragment.isResumed) {
          return
        }
        // A missing release_build gives an empty string, so the text ends in a space after the
        // version name.
        val versionCode = ConfigProperties.getInstance(
          AwemeApplication.getApplication()
        ).getProperty("release_build", "")
        (fragment.findCachedView(R.id.tv_version) as TextView).text = fragment.getString(
          R.string.setting_version,
          "$versionName $versionCode"
        )
      }
    })
  }
}
