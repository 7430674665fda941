/*
 * Applies user-settings changes to CarPlayMyProfileFragment. A favoritePermission of 0 shows the
 * current user's favoriting count, 1 hides the favorite list, and any other value changes nothing.
 * initViewModel registers this observer against the view lifecycle, so it fires only while the
 * view exists.
 */
package app.carplay.profile

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.profile.util.UserSettings
import com.ss.android.ugc.aweme.profile.api.UserManager

class FavoritePermissionObserver(private val fragment: CarPlayMyProfileFragment) :
    Observer<UserSettings> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(settings: UserSettings) {
        if (PatchProxy.proxy(arrayOf<Any>(settings), this, changeQuickRedirect, false, 12876).isSupported) {
            return
        }
        if (settings.favoritePermission == 0) {
            fragment.showFavoritingCount(UserManager.inst().getCurUser().favoritingCount)
        } else if (settings.favoritePermission == 1) {
            fragment.hideFavoriteList()
        }
    }
}
