/*
 * Finishes the given container activity on any click of the view it is attached to.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity

class CarplayContainerFinishListener(
  private val activity: CarplayContainerActivity
) : View.OnClickListener {
  override fun onClick(view: View?) {
    activity.finish()
  }
}
