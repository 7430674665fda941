/*
 * Forwards a tap on the settings item to AboutFragment2.enterFlowStatistic, which adds that page.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class FlowStatisticClickListener(
  private val fragment: AboutFragment2
) : SettingItem.SettingClickCallback {
  override fun onSettingItemClick(view: View) {
    fragment.enterFlowStatistic()
  }
}
