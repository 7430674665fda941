/*
 * Forwards a tap to AboutFragment2.enterPrivacyPolicy, which opens the page only after a network
 * check.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class PrivacyPolicyClickListener(
  private val fragment: AboutFragment2
) : SettingItem.SettingClickCallback {
  override fun onSettingItemClick(view: View) {
    fragment.enterPrivacyPolicy()
  }
}
