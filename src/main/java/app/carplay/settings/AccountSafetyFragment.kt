/*
 * Shows the signed-in user's account id and bound phone in two SettingItem rows and attaches their
 * click callbacks. onViewCreated fills the rows through refreshItems and then binds
 * AccountIdClickListener and BindMobileClickListener. onHiddenChanged refreshes the rows again
 * whenever the fragment becomes visible. Views are fetched through findCachedView, which remembers
 * findViewById results in viewCache until onDestroyView clears it, so a recreated view hierarchy
 * is searched again.
 */
package app.carplay.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.theme.appearance.flavor.FlavorChecker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.SettingItem
import java.util.HashMap

/**
 * 账号与账号安全
 */
class AccountSafetyFragment : BaseFragment() {

    /**
     * Created lazily by findCachedView and keyed by resource id; it is cleared in onDestroyView so
     * it holds no views from a destroyed hierarchy.
     */
    private var viewCache : HashMap<Int, View>? = null

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            refreshItems()
        }
    }

    fun getAccountId(): String? {
        // Falls back to shortId when uniqueId is null or empty; for example, uniqueId "" with
        // shortId "123" gives "123". The result is null when no user is signed in.
        return if (getCurrentUser()?.uniqueId.isNullOrEmpty()) {
            getCurrentUser()?.shortId
        } else {
            getCurrentUser()?.uniqueId
        }
    }

    fun getBindPhone(): String? {
        return getCurrentUser()?.bindPhone
    }

    fun getCurrentUser(): User? {
        return UserManager.inst().curUser
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_account_safety, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshItems()
        // Listeners are bound after the rows are filled; the non-null casts require both items to
        // exist in the inflated layout.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        (findCachedView(R.id.item_awe_id) as SettingItem).setOnSettingItemClickListener(AccountIdClickListener(this))
        (findCachedView(R.id.item_bind_mobile) as SettingItem).setOnSettingItemClickListener(BindMobileClickListener(this))
    }

    fun refreshItems() {
        // With no id available, the account-id row keeps whatever text it already shows.
        if (!getAccountId().isNullOrEmpty()) {
            (findCachedView(R.id.item_awe_id) as SettingItem).setRightTxt(getAccountId())
        }
        // Without a bound phone, the row shows the no_bind string, so earlier phone text is
        // replaced.
        if (!getBindPhone().isNullOrEmpty()) {
            (findCachedView(R.id.item_bind_mobile) as SettingItem).setRightTxt(getBindPhone())
        } else {
            (findCachedView(R.id.item_bind_mobile) as SettingItem).setRightTxt(getString(R.string.no_bind))
        }
        // The title row is hidden in portrait; nothing here makes it visible again.
        if (FlavorChecker.isPortraitOrientation()){
            (findCachedView(R.id.item_account_title) as SettingItem).visibility = View.GONE
        }
    }

    fun dismissDialog() {
        // No action on click.
    }

    fun onBindMobileClick() {
        // No action on click.
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(resId:Int):View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache?.get(resId)
        if (view == null) {
            // Returns null without caching when there is no view or the id is absent, so a later
            // call tries the lookup again.
            view = this.view?.findViewById(resId) ?:return null
            viewCache?.put(resId, view)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
