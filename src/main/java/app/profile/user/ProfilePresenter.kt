package app.profile.user

import app.carplay.profile.CarPlayProfileBaseCard
import com.ss.android.ugc.aweme.profile.model.User

/**
 * Shows a profile's user on the page's header card, and answers the header's follower, following
 * and like counts being tapped.
 */
class ProfilePresenter {
    private var header: CarPlayProfileBaseCard? = null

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
        header?.bindUser(user)
        header?.bindTags(user)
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
}
