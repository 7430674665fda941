/*
 * Runs when the clear-cache dialog's confirm button is pressed. It clears through CacheCleaner and
 * sets the row back to 0.00MB without measuring again. It then shows a success toast, dismisses
 * the dialog, and nulls the fragment's field so the next clearCache builds a fresh one.
 */
package app.carplay.settings

import android.content.DialogInterface
import app.player.video.cache.CacheCleaner
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.SettingItem
import app.net.ToastUtils

class ClearCacheConfirmListener(
  private val fragment: AboutFragment2
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    CacheCleaner.clear()
    (fragment.findCachedView(R.id.item_clear_cache) as SettingItem).setRightTxt(
      "0.00MB"
    )
    ToastUtils.show(fragment.activity, R.string.clean_cache_success)
    fragment.clearCacheDialog?.dismiss()
    fragment.clearCacheDialog = null
  }
}
