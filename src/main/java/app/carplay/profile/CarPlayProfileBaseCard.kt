package app.carplay.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.fragment.component.FragmentComponentAdapter
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.profile.model.User

/**
 * The header card of a profile page, a component of its fragment: the profile presenter shows the
 * user through it, and it hears of the page's follow, tab and load events. Each card shows what
 * it has views for; the rest stays as here, doing nothing.
 */
abstract class CarPlayProfileBaseCard : FragmentComponentAdapter() {

    /** The page's activity; read only while the card is attached. */
    val context: Context
        get() = activity ?: fragment!!.requireContext()

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        onViewCreated(view, savedInstanceState)
    }

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    open fun bindUser(user: User) {}
    open fun bindTags(user: User?) {}
    open fun setNickname(nickname: String?) {}
    open fun setUserId(userId: String?) {}
    open fun setAvatar(url: UrlModel?) {}
    open fun setHeaderImage(model: UrlModel?) {}
    open fun setBriefInfo(briefInfo: String?) {}
    open fun setWeiboVerify(verify: String?) {}
    open fun setEnterpriseVerify(verify: String?) {}
    open fun setPraiseCount(praiseCount: Long) {}
    open fun setFollowingCount(followingCount: Int) {}
    open fun setFollowerCount(followerCount: Int) {}
    open fun setFollowStatus(followStatus: Int, followerStatus: Int) {}
    open fun updateFollowButton(followStatus: Int, followerStatus: Int) {}
    open fun hideFollowButton() {}
    open fun showFollowHint(username: String, praiseCount: Long) {}
    open fun openFollowerList(targetUserId: String, isMyself: Boolean, user: User) {}
    open fun openFollowingList(targetUserId: String, isMyself: Boolean, user: User) {}
    open fun onFollowSuccess(targetUserId: String, success: Boolean, user: User) {}
    open fun onUnfollowSuccess(targetUserId: String, success: Boolean, user: User) {}
    open fun onFollowError(e: Exception, onSuccess: () -> Unit, onCancelled: () -> Unit) {}
    open fun onPermissionResult(e: Exception, onSuccess: Function0<Unit>, onCancelled: Function0<Unit>) {}
    open fun showPrivacyFollowingToast() {}
    open fun showPrivacyFollowersToast() {}
    open fun showNetworkUnavailableToast() {}
    open fun onTabSelected(tabPosition: Int) {}
    open fun onPageChanged(position: Int) {}
    open fun onScroll(firstVisibleItem: Int, scrollY: Int) {}
    open fun onRefresh() {}
    open fun onReset() {}
    open fun onClear() {}
    open fun onUserLoaded(user: User?) {}
    open fun onUserChanged(username: String, postCount: Long) {}
    open fun onCountUpdated(count: Long) {}
    open fun onProgress(current: Int, total: Int) {}
    open fun onStatusChanged(status: String?) {}
    open fun onMessage(msg: String?) {}
    open fun onHint(message: String?) {}
    open fun onError(error: String?) {}
    open fun onDetach() {}
}
