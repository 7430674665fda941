/*
 * Inflates a profile header card from a ViewStub and pushes user data into its views: counts,
 * nickname, id, avatar, verification labels, brief info, tags and the follow button. bindViews
 * must run first because it resolves every view reference. Until then, or if the stub is not
 * found, the nullable fields stay null and each setter quietly does nothing. Follow state is drawn
 * by updateFollowButton, reached directly or through setFollowStatus, while other methods open
 * follower or following lists, show toasts or show a follow hint dialog. Every method first asks
 * PatchProxy whether a redirected implementation handles the call, and returns early when it does.
 */
package app.carplay.profile

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.fresco.loader.RemoteImageLoader
import app.net.ToastUtils
import app.api.exception.server.ApiException
import app.profile.tag.ProfileTagLayout
import app.profile.tag.TagPresenter
import app.util.count.CountFormatter
import app.util2.ResourceUtils
import app.view.anim.ValueUtils
import app.view.anim.ViewAnimUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileFollowButton
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment
import com.ss.android.ugc.aweme.profile.model.User
import fans.ui.FollowAlertDialog

class CarPlayProfileHeader(private val viewStubId: Int, private val viewStubLayoutId: Int) : CarPlayProfileBaseCard() {
   private var followerCountView: TextView? = null
   private var followingCountView: TextView? = null
   private var praiseCountView: TextView? = null
   private var nicknameView: TextView? = null
   private var userIdView: TextView? = null
   private var headerImage: RemoteImageView? = null
   private var followButton: CarPlayProfileFollowButton? = null
   private var briefInfoView: TextView? = null
   private var signatureView: TextView? = null
   private var weiboVerifyView: TextView? = null
   private var originMusicVerifyView: TextView? = null
   private var enterpriseVerifyView: TextView? = null
   private var tagLayout: LinearLayout? = null
   private var tagPresenter: TagPresenter? = null
   /**
    * Built on first access using the card's context, so context must be available by the first
    * showFollowHint call; NONE skips synchronization, so access should stay on one thread.
    */
   val hintDialog: FollowAlertDialog by lazy(LazyThreadSafetyMode.NONE) { FollowAlertDialog(context) }

   public override fun bindViews(view: View, savedInstanceState: Bundle?) {
      if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 12979).isSupported) {
         return
      }

      // A ViewStub removes itself from the hierarchy once inflated, so a second bindViews on the
      // same root finds null here and leaves the earlier view references as they are.
      val stub = view.findViewById<ViewStub>(viewStubId)
      if (stub != null) {
         stub.setLayoutResource(viewStubLayoutId)
         findViews(stub.inflate())
      }
   }

   private fun findViews(view: View) {
      if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 12982).isSupported) {
         return
      }

      followerCountView = view.findViewById(R.id.car_play_follower_count)
      followingCountView = view.findViewById(R.id.car_play_following_count)
      praiseCountView = view.findViewById(R.id.car_play_praise_count)
      nicknameView = view.findViewById(R.id.car_play_nickname)
      userIdView = view.findViewById(R.id.car_play_user_id)
      headerImage = view.findViewById(R.id.car_play_header_image)
      followButton = view.findViewById(R.id.car_play_follow_button)
      briefInfoView = view.findViewById(R.id.car_play_brief_info)
      signatureView = view.findViewById(R.id.car_play_user_signature)
      weiboVerifyView = view.findViewById(R.id.car_play_weibo_verify)
      originMusicVerifyView = view.findViewById(R.id.origin_music_verify)
      enterpriseVerifyView = view.findViewById(R.id.car_play_enterprise_verify)
      val layout = view.findViewById<LinearLayout>(R.id.car_play_tag_layout)
      tagLayout = layout
      // The tag presenter exists only when the tag container is present in the inflated layout;
      // otherwise bindTags does nothing.
      if (layout != null) {
         tagPresenter = ProfileTagLayout(layout)
      }
   }

   public override fun openFollowerList(targetUserId: String, isMyself: Boolean, user: User) {
      if (PatchProxy.proxy(arrayOf<Any?>(targetUserId, (if (isMyself) 1 else 0).toByte(), user), this, changeQuickRedirect, false, 12995).isSupported) {
         return
      }

      FollowingFollowerActivity.Builder(context, targetUserId, isMyself, SimpleUserFragment.PageType.follower).setUser(user).start()
   }

   public override fun setPraiseCount(praiseCount: Long) {
      if (PatchProxy.proxy(arrayOf<Any?>(praiseCount), this, changeQuickRedirect, false, 12987).isSupported) {
         return
      }

      praiseCountView?.setText(CountFormatter.formatCount(ValueUtils.orDefault(praiseCount, 0L)))
   }

   public override fun setUserId(userId: String?) {
      if (PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 12981).isSupported) {
         return
      }

      // A null or empty id leaves whatever text the view already shows, rather than clearing it.
      if (userId.isNullOrEmpty()) {
         return
      }

      // Formats the id into the awe_id string resource; with no context the view is set to an
      // empty string.
      userIdView?.setText(context?.resources?.getString(R.string.awe_id, userId) ?: "")
   }

   public override fun setHeaderImage(model: UrlModel?) {
      if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 12990).isSupported) {
         return
      }

      // A null model keeps the current avatar instead of clearing it.
      if (model != null) {
         RemoteImageLoader.loadImage(headerImage, model)
      }
   }

   public override fun showFollowHint(username: String, praiseCount: Long) {
      if (PatchProxy.proxy(arrayOf<Any?>(username, praiseCount), this, changeQuickRedirect, false, 12986).isSupported) {
         return
      }

      // The dialog receives the praise count as raw digits, not run through CountFormatter as the
      // praise view is.
      hintDialog.setFollowAlertMessage(username, praiseCount.toString())
      hintDialog.show()
   }

   public override fun hideFollowButton() {
      if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12976).isSupported) {
         return
      }

      // 8 is View.GONE, so the button also gives up its layout space; updateFollowButton makes it
      // visible again.
      followButton?.setVisibility(8)
   }

   public override fun setFollowStatus(followStatus: Int, followerStatus: Int) {
      if (PatchProxy.proxy(arrayOf<Any?>(followStatus, followerStatus), this, changeQuickRedirect, false, 12983).isSupported) {
         return
      }

      this.updateFollowButton(followStatus, followerStatus)
   }

   public override fun setEnterpriseVerify(verify: String?) {
      if (PatchProxy.proxy(arrayOf<Any?>(verify), this, changeQuickRedirect, false, 12991).isSupported) {
         return
      }

      // The label is shown only for non-empty text; null becomes an empty string and the view is
      // hidden.
      val view = enterpriseVerifyView
      if (view != null) {
         ViewAnimUtils.setVisible(view, !verify.isNullOrEmpty())
      }
      enterpriseVerifyView?.setText(verify ?: "")
   }

   public override fun openFollowingList(targetUserId: String, isMyself: Boolean, user: User) {
      if (PatchProxy.proxy(arrayOf<Any?>(targetUserId, (if (isMyself) 1 else 0).toByte(), user), this, changeQuickRedirect, false, 12985).isSupported) {
         return
      }

      FollowingFollowerActivity.Builder(context, targetUserId, isMyself, SimpleUserFragment.PageType.following).setUser(user).start()
   }

   public override fun setBriefInfo(briefInfo: String?) {
      if (PatchProxy.proxy(arrayOf<Any?>(briefInfo), this, changeQuickRedirect, false, 12974).isSupported) {
         return
      }

      var info: String = if (briefInfo.isNullOrEmpty()) "" else briefInfo
      // Collapse blank lines into single line breaks.
      while (info.contains("\n\n")) {
         // The loop is needed because one replace pass is non-overlapping: "a\n\n\nb" becomes
         // "a\n\nb" after the first pass and "a\nb" after the second.
         info = Regex("\n\n").replace(info, "\n")
      }

      val view = briefInfoView
      if (view != null) {
         // The view is hidden when the collapsed text is empty, which covers null and empty input.
         ViewAnimUtils.setVisible(view, info.length > 0)
      }
      briefInfoView?.setText(info)
   }

   public override fun onFollowError(e: Exception, onSuccess: () -> Unit, onCancelled: () -> Unit) {
      if (PatchProxy.proxy(arrayOf<Any?>(e, onSuccess, onCancelled), this, changeQuickRedirect, false, 12978).isSupported) {
         return
      }

      fragment.childFragmentManager
      e as ApiException
   }

   public override fun setFollowingCount(followingCount: Int) {
      if (PatchProxy.proxy(arrayOf<Any?>(followingCount), this, changeQuickRedirect, false, 12980).isSupported) {
         return
      }

      // The Int count is widened to Long because the same formatter is used for the Long praise
      // count.
      followingCountView?.setText(CountFormatter.formatCount(ValueUtils.orDefault(followingCount, 0).toLong()))
   }

   public override fun bindTags(user: User?) {
      if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 12977).isSupported) {
         return
      }

      tagPresenter?.bindUser(user)
   }

   public override fun showPrivacyFollowingToast() {
      if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12975).isSupported) {
         return
      }

      ToastUtils.showToast(context, R.string.profile_toast_privacy_following)
   }

   public override fun setFollowerCount(followerCount: Int) {
      if (PatchProxy.proxy(arrayOf<Any?>(followerCount), this, changeQuickRedirect, false, 12973).isSupported) {
         return
      }

      followerCountView?.setText(CountFormatter.formatCount(ValueUtils.orDefault(followerCount, 0).toLong()))
   }

   public override fun setWeiboVerify(verify: String?) {
      if (PatchProxy.proxy(arrayOf<Any?>(verify), this, changeQuickRedirect, false, 12988).isSupported) {
         return
      }

      val view = weiboVerifyView
      if (view != null) {
         ViewAnimUtils.setVisible(view, !verify.isNullOrEmpty())
      }
      weiboVerifyView?.setText(verify ?: "")
   }

   public override fun showNetworkUnavailableToast() {
      if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12994).isSupported) {
         return
      }

      ToastUtils.showToast(context, R.string.network_unavailable)
   }

   public override fun showPrivacyFollowersToast() {
      if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12992).isSupported) {
         return
      }

      ToastUtils.showToast(context, R.string.profile_toast_privacy_followers)
   }

   public override fun setNickname(nickname: String?) {
      if (PatchProxy.proxy(arrayOf<Any?>(nickname), this, changeQuickRedirect, false, 12989).isSupported) {
         return
      }

      // As with the user id, a null or empty nickname keeps the previous text.
      if (!nickname.isNullOrEmpty()) {
         nicknameView?.setText(nickname)
      }
   }

   public override fun updateFollowButton(followStatus: Int, followerStatus: Int) {
      if (PatchProxy.proxy(arrayOf<Any?>(followStatus, followerStatus), this, changeQuickRedirect, false, 12993).isSupported) {
         return
      }

      // Visibility 0 is View.VISIBLE, which undoes hideFollowButton before the state is drawn.
      followButton?.setVisibility(0)

      val button = followButton
      // The button's own PatchProxy check gates the inline drawing; when it reports a redirect,
      // the button is left visible but unchanged.
      if (button != null && !PatchProxy.proxy(arrayOf<Any?>(followStatus, followerStatus), button, CarPlayProfileFollowButton.changeQuickRedirect, false, 12906).isSupported) {
         // Status 1 shows the user_action_unfollow text with the icon invisible (4 is
         // View.INVISIBLE, so the icon keeps its space).
         if (followStatus == 1) {
            button.updateFollowState(false)
            (button.findCachedView(R.id.car_play_img_follow) as ImageView).setVisibility(4)
            (button.findCachedView(R.id.car_play_txt_follow) as TextView).setText(ResourceUtils.getResources2().getString(R.string.user_action_unfollow))
         } else if (followStatus == 0) {
            // Only status 0 shows the icon; its text depends on followerStatus, where 0 gives
            // follow and any other value gives follow_back.
            button.updateFollowState(true)
            (button.findCachedView(R.id.car_play_img_follow) as ImageView).setVisibility(0)
            if (followerStatus == 0) {
               (button.findCachedView(R.id.car_play_txt_follow) as TextView).setText(ResourceUtils.getResources2().getString(R.string.follow))
            } else {
               (button.findCachedView(R.id.car_play_txt_follow) as TextView).setText(ResourceUtils.getResources2().getString(R.string.follow_back))
            }
         } else if (followStatus == 4) {
            // Status 4 shows the requested text with the icon invisible.
            button.updateFollowState(false)
            (button.findCachedView(R.id.car_play_img_follow) as ImageView).setVisibility(4)
            (button.findCachedView(R.id.car_play_txt_follow) as TextView).setText(ResourceUtils.getResources2().getString(R.string.requested))
         } else if (followStatus == 2) {
            // Status 2 shows the double_follow text. Any status not matched by these branches
            // leaves the button's previous text and icon in place.
            button.updateFollowState(false)
            (button.findCachedView(R.id.car_play_img_follow) as ImageView).setVisibility(4)
            (button.findCachedView(R.id.car_play_txt_follow) as TextView).setText(ResourceUtils.getResources2().getString(R.string.double_follow))
         }
      }
   }

   public companion object {
      /**
       * Read by every PatchProxy.proxy call in this class; while it is null, the methods run their
       * own bodies.
       */
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
