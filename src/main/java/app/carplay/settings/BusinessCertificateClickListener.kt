package app.carplay.settings

import android.content.Intent
import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.setting.SettingItem

/**
 * Opens the business licence page: the container with from_type 11.
 */
class BusinessCertificateClickListener(private val fragment: AboutFragment) : SettingItem.SettingClickCallback {
  override fun onSettingItemClick(view: View) {
    val intent = Intent(view.context, CarplayContainerActivity::class.java)
    intent.putExtra("from_type", 11)
    view.context.startActivity(intent)
  }
}
