/*
 * Finishes the settings activity on a click of whatever view this listener is set on.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity

class CarplaySettingFinishListener(
  private val activity: CarplaySettingActivity
) : View.OnClickListener {
  override fun onClick(view: View?) {
    activity.finish()
  }
}
