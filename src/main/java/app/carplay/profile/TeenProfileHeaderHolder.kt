/*
 * Header card for the teen own-profile page. In onViewCreated it inflates a layout chosen by the
 * caller into a ViewStub, gives it fixed margins and looks up the avatar, nickname and age views.
 * setAvatar, setNickname and bindUser later write into those views and skip the work when the view
 * or input is null, so they have an effect only after inflation. Many of the other
 * CarPlayProfileBaseCard callbacks have empty bodies here.
 */
package app.carplay.profile

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import app.image.fresco.loader.RemoteImageLoader
import app.teen.mode.cache.TeenHolder
import app.view.anim.DensityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity

/**
 * headerStubId names the ViewStub to look for in the fragment view, and headerLayoutRes is the
 * layout it inflates. CarPlayTeenMyProfileFragment passes profile_header_stub and
 * component_teen_my_info.
 */
class TeenProfileHeaderHolder constructor(@JvmField val headerStubId: Int, @JvmField val headerLayoutRes: Int) : CarPlayProfileBaseCard() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These views stay null until findViews runs. If the stub is not found, they remain null, and
     * the setters below then do nothing.
     */
    @JvmField
    var avatarView: RemoteImageView? = null
    @JvmField
    var nicknameView: TextView? = null
    @JvmField
    var ageView: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 13027).isSupported) {
            return
        }

        val context = view.context
        val headerStub = view.findViewById<ViewStub>(headerStubId)


        // When findViewById finds no stub, nothing is inflated and findViews is never called.
        headerStub?.run {
            layoutResource = headerLayoutRes
            inflate().apply {
                // Replaces the inflated view's layout params: full width, wrap-content height, and
                // start and top margins of 20 dp and 10 dp in pixels. At a density of 2, that
                // gives 40 px and 20 px.
                val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DensityUtils.dpToPx(20f).toInt()
                params.topMargin = DensityUtils.dpToPx(10f).toInt()
                layoutParams = params

                // The views are looked up inside the inflated layout only, not the whole fragment
                // view.
                findViews(this)
            }
        }
    }

    private fun findViews(container: View) {
        if (PatchProxy.proxy(arrayOf<Any>(container), this, changeQuickRedirect, false, 13029).isSupported) {
            return
        }
        avatarView = container.findViewById(R.id.car_play_header_image)
        nicknameView = container.findViewById(R.id.car_play_nickname)
        ageView = container.findViewById(R.id.teen_mine_age_tag)

    }


    /**
     * A null url leaves the current avatar unchanged. Otherwise the image is loaded into
     * avatarView.
     */
    override fun setAvatar(url: UrlModel?) {
        if(PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 13026).isSupported) {
            return
        }
        url?.let {
            RemoteImageLoader.loadImage(avatarView, it)
        }
    }

    override fun onTabSelected(tabPosition: Int) {
    }

    /**
     * Follow results are ignored; apart from the PatchProxy check, the body is empty.
     */
    override fun onFollowSuccess(targetUserId: String, success: Boolean, user: User) {
        if(PatchProxy.proxy(arrayOf<Any>(targetUserId, (if (success) 1 else 0).toByte(), user), this, changeQuickRedirect, false, 13030).isSupported) {
            return
        }
    }

    override fun onUnfollowSuccess(targetUserId: String, success: Boolean, user: User) {
        if(PatchProxy.proxy(arrayOf<Any>(targetUserId, (if (success) 1 else 0).toByte(), user), this, changeQuickRedirect, false, 13022).isSupported) {
            return
        }
    }

    override fun onRefresh() {
    }

    /**
     * Only the age tag is bound from the user. TeenHolder shows it, and tapping it opens
     * TeenProfileEditActivity with the card's context.
     */
    override fun bindUser(user: User){
        if(PatchProxy.proxy(arrayOf<Any>(user), this, changeQuickRedirect, false, 13028).isSupported) {
            return
        }

        // Copied into a local because the field is a mutable var, so the null check can smart-cast
        // the local.
        val ageView = this.ageView
        if (ageView != null) {
            TeenHolder.showAgeTag(ageView, user)
            ageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13021).isSupported) {
                        return
                    }
                    TeenProfileEditActivity.launch(this@TeenProfileHeaderHolder.context)
                }
            })
        }
    }

    override fun setNickname(nickname: String?) {
        if(PatchProxy.proxy(arrayOf<Any?>(nickname), this, changeQuickRedirect, false, 13024).isSupported) {
            return
        }
        // A null or empty nickname keeps the previous text rather than clearing it.
        nicknameView?.takeIf { !nickname.isNullOrEmpty() }?.text = nickname
    }

    override fun onPageChanged(position: Int) {

    }

    override fun onUserChanged(username: String, postCount: Long) {
        if(PatchProxy.proxy(arrayOf<Any>(username, postCount), this, changeQuickRedirect, false, 13023).isSupported) {
            return
        }
    }

    override fun onScroll(firstVisibleItem: Int, scrollY: Int) {
    }

    override fun onCountUpdated(count: Long) {
    }

    override fun onError(error: String?) {
    }

    override fun onPermissionResult(e: Exception, onSuccess: Function0<Unit>, onCancelled: Function0<Unit>) {
        if(PatchProxy.proxy(arrayOf<Any>(e, onSuccess, onCancelled), this, changeQuickRedirect, false, 13025).isSupported) {
            return
        }
    }


    override fun onReset() {
    }

    override fun onProgress(current: Int, total: Int) {
    }

    override fun onUserLoaded(user: User?) {
    }

    override fun onMessage(msg: String?) {
    }

    override fun onStatusChanged(status: String?) {
    }

    override fun onClear() {
    }

    override fun onHint(message: String?) {
    }

    override fun onDetach() {
    }
}
