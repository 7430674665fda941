package app.profile.user

import app.carplay.profile.CarPlayProfileBaseCard
import app.carplay.profile.TeenProfileActionListener
import com.ss.android.ugc.aweme.profile.model.User

/**
 * Shows a profile's user on the page's header card, and answers the header's follower, following
 * and like counts being tapped; follows or unfollows the user, and the follow result reaches the
 * header's follow button.
 */
class ProfilePresenter : TeenProfileActionListener {
    private var header: CarPlayProfileBaseCard? = null
    private var followPresenter: FollowPresenter? = null

    /** The user the page shows; null until one is loaded. */
    var currentUser: User? = null
        private set

    /** False while the page must not load more of the user's lists. */
    var loadEnabled = true
        private set

    fun setHeader(header: CarPlayProfileBaseCard?) {
        this.header = header
    }

    fun setLoadEnabled(enabled: Boolean) {
        loadEnabled = enabled
    }

    fun updateUser(user: User?) {
        currentUser = user
        user ?: return
        header?.run {
            bindUser(user)
            bindTags(user)
            setNickname(user.nickname)
            setUserId(if (user.uniqueId.isNullOrEmpty()) user.shortId else user.uniqueId)
            setHeaderImage(user.avatarMedium)
            setBriefInfo(user.signature)
            setWeiboVerify(user.weiboVerify)
            setEnterpriseVerify(user.enterpriseVerifyReason)
            setPraiseCount(user.totalFavorited.toLong())
            setFollowingCount(user.followingCount)
            setFollowerCount(user.followerCount)
            setFollowStatus(user.followStatus, user.followerStatus)
        }
    }

    fun openFollowerList(isMyself: Boolean) {
        val user = currentUser ?: return
        header?.openFollowerList(user.uid, isMyself, user)
    }

    fun openFollowingList(isMyself: Boolean) {
        val user = currentUser ?: return
        header?.openFollowingList(user.uid, isMyself, user)
    }

    /** The likes have no list of their own: the header tells how many the user received. */
    fun openLikeList(isMyself: Boolean) {
        val user = currentUser ?: return
        header?.showFollowHint(user.nickname ?: "", user.totalFavorited.toLong())
    }

    /** Follows the user on screen, or unfollows one already followed. */
    fun doToggleFollow() {
        val user = currentUser ?: return
        val presenter = followPresenter ?: FollowPresenter().also {
            it.model = this
            followPresenter = it
        }
        presenter.user = user
        presenter.startRequest(user.uid, if (user.followStatus != 0) 0 else 1)
    }

    override fun onProgress(followStatus: Int, followerStatus: Int) {
        header?.updateFollowButton(followStatus, followerStatus)
    }

    override fun handleError(e: Exception, retry: () -> Unit, report: () -> Unit) {
        header?.onFollowError(e, retry, report)
    }
}
