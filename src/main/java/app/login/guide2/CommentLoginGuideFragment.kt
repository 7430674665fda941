/*
 * Shows a login guide inside the comment screen. onCreate registers with LoginHelper and sets up
 * Fresco, and onCreateView inflates the layout. onViewCreated fills the title, second title and
 * content from CommentLoginGuideData, wires the close and other-login buttons, and starts the QR
 * status check with this fragment as success callback. Views come through findCachedView, whose
 * id-to-view map is cleared when the view is recreated and on destroy. The close click, the
 * other-login click, onClose and the SingletonHolder event all dismiss through hideLoginDialog on
 * the presenter, and the onCreate registration is undone in onDestroy.
 */
package app.login.guide2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import app.comment.logingguide.CommentLoginGuideData
import app.image.fresco.loader.BaseFragment
import app.qrlogin.QrLoginCallback
import app.guide.ClickEventLogger
import app.guide.EnterParams
import app.guide.LoginHelper
import app.flavor.ServiceLocator
import app.theme.appearance.flavor.FlavorChecker
import app.view.anim.ColorUtils
import app.view.anim.DensityUtils
import carplay.comment.ui.CommentDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentLoginGuideFragment : BaseFragment(),
    QrLoginCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set from outside; while it is null, every dismissal call in this class does nothing because
     * of the safe call.
     */
    var presenter: LoginGuideContract? = null
    /**
     * Created lazily by findCachedView; maps a view id to the view found for it in the current
     * view hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null


    override fun getPageType(): Int = 1

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // PatchProxy gate, repeated in each method: when a redirect is installed for this method
        // it runs instead and the body below is skipped, or, for methods with a result, its result
        // is returned.
        if (PatchProxy.proxy(arrayOf(view, bundle), this, changeQuickRedirect, false, 12122).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)
        // Drops views cached from an earlier view hierarchy; otherwise findCachedView would hand
        // back views of a destroyed layout.
        viewCache?.clear()
        // The three texts are read once here; title is also captured by the other-login click and
        // reused as the page name when that click starts a login.
        val title = CommentLoginGuideData.getDefault().displayTitle
        val secondTitle = CommentLoginGuideData.getDefault().getSecondTitle()
        val tips = CommentLoginGuideData.getDefault().getContent()
        val titleView = findCachedView(R.id.login_guide_title) as AppCompatTextView?
        if (titleView != null) {
            val charSequence = title
            titleView.text = charSequence
        }
        val secondTitleView = findCachedView(R.id.login_guide_second_title) as AppCompatTextView?
        if (secondTitleView != null) {
            val charSequence2 = secondTitle
            secondTitleView.text = charSequence2
        }
        val contentView = findCachedView(R.id.login_guide_content) as AppCompatTextView?
        if (contentView != null) {
            val charSequence3 = tips
            contentView.text = charSequence3
        }
        // Runs after the texts are set; it only changes colors, background and QR rounding, and
        // does nothing unless the guide data asks for a background.
        setBgStyleIfNeeded()
        val closeView = findCachedView(R.id.login_guide_close_view) as AppCompatImageView?
        if (closeView != null) {
            closeView.setOnClickListener(object : View.OnClickListener {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(view2: View) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(view2),
                            this,
                            changeQuickRedirect,
                            false,
                            12115
                        ).isSupported
                    ) {
                        return
                    }
                    // The event is logged before dismissal, so it is recorded even when presenter
                    // is null.
                    ClickEventLogger.logEvent("click_x")
                    (presenter as CommentDialogFragment?)?.hideLoginDialog()
                }
            })
        }
        // The other-login entry is shown only when both the flavor check and the guide data allow
        // it; otherwise it keeps its layout visibility and gets no listener.
        if (FlavorChecker.isXiaodu() && CommentLoginGuideData.getDefault().isShowOtherLoginType()) {
            val textView = findCachedView(R.id.login_guide_other_type) as AppCompatTextView?
            if (textView != null) {
                // 0 is View.VISIBLE.
                textView.visibility = 0
            }
            val textView2 = findCachedView(R.id.login_guide_other_type) as AppCompatTextView?
            if (textView2 != null) {
                textView2.setOnClickListener(object : View.OnClickListener {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onClick(view2: View) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(view2),
                                this,
                                changeQuickRedirect,
                                false,
                                12116
                            ).isSupported
                        ) {
                            return
                        }
                        // Replaces the "1" set in onCreate with "0" before the dialog is hidden,
                        // the click is reported and the login starts, in that order.
                        ClickEventLogger.source = "0"
                        (presenter as CommentDialogFragment?)?.hideLoginDialog()
                        ClickEventLogger.reportClickEvent("comment")
                        // Uses the title text read in onViewCreated, not whatever the title view
                        // shows at click time.
                        LoginHelper.login(
                            EnterParams(
                                pageName = title,
                                ttsType = LoginHelper.AuthAction.COMMENT_QR_LOGIN_GUIDE,
                                enabled = true,
                                enterFrom = "comment"
                            )
                        )
                    }
                })
            }
        }
        // Without a QR view in the layout, no login callback is registered and no status check
        // starts.
        val component = findCachedView(R.id.login_guide_qr_view) as QRCodeViewComponent?
        if (component != null) {
            // The listener is set before the check starts, so any result the check reports already
            // has this fragment as receiver.
            component.qrCodeLoginSuccessListener = this as QrLoginCallback
            component.startStatusCheck(this)
        }
        // Reported on every onViewCreated, so a recreated view reports the page show again.
        LoginHelper.reportPageShow(LoginHelper.AuthAction.COMMENT_QR_LOGIN_GUIDE)
    }

    private fun setBgStyleIfNeeded() {
        // Skips styling when redirected or when the guide content is not meant to have a
        // background; the layout's own styling then stays.
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                12119
            ).isSupported || !CommentLoginGuideData.getDefault()
                .isContentWithBackground()
        ) {
            return
        }
        val textView = findCachedView(R.id.login_guide_second_title) as AppCompatTextView?
        if (textView != null) {
            textView.setTextColor(ColorUtils.getColor(R.color.comment_login_guide_content_with_bg_color))
        }
        val textView2 = findCachedView(R.id.login_guide_content) as AppCompatTextView?
        if (textView2 != null) {
            textView2.setTextColor(ColorUtils.getColor(R.color.comment_login_guide_content_with_bg_color))
        }
        val constraintLayout =
            findCachedView(R.id.login_guide_content_container) as ConstraintLayout?
        if (constraintLayout != null) {
            // requireContext throws when the fragment is detached; this is reached from
            // onViewCreated, where the fragment is attached.
            constraintLayout.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_qr_code_default
            )
        }
        // In Fresco, an overlay color makes rounding paint the area outside the 6dp corners in
        // that color, here white.
        val roundingParams = RoundingParams()
        roundingParams.setOverlayColor(ColorUtils.getColor(R.color.white))
        roundingParams.setCornersRadius(DensityUtils.dpToPxFloat(6))
        val customHierarchy =
            GenericDraweeHierarchyBuilder(resources).setRoundingParams(roundingParams).build()
        // The custom hierarchy is applied only in this background case; otherwise the QR view
        // keeps its own hierarchy.
        val component = findCachedView(R.id.login_guide_qr_view) as QRCodeViewComponent?
        if (component != null) {
            component.setHierarchy(customHierarchy)
        }
    }

    /**
     * Callback from the QR login flow; dismisses the dialog through the presenter, or does nothing
     * if presenter is null.
     */
    override fun onClose() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                12125
            ).isSupported
        ) {
            return
        }
        (presenter as CommentDialogFragment?)?.hideLoginDialog()
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread, so the dialog can be hidden
     * directly; it logs "voice" first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(singletonHolder: SingletonHolder) {
        if (PatchProxy.proxy(
                arrayOf(singletonHolder),
                this,
                changeQuickRedirect,
                false,
                12120
            ).isSupported
        ) {
            return
        }
        ClickEventLogger.logEvent("voice")
        (presenter as CommentDialogFragment?)?.hideLoginDialog()

    }

    /**
     * Returns the view for id i, caching lookups. For example, the first call for
     * login_guide_title runs findViewById and stores the result, and the second returns the stored
     * view. A stored null is looked up again on the next call.
     */
    fun findCachedView(i: Int): View? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(i), this, changeQuickRedirect, false, 12121
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        val map = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = map[i]
        if (view == null) {
            // While no view exists (before onCreateView or after the view is destroyed), return
            // null and cache nothing, so a later call still finds the view.
            val view2 = getView() ?: return null
            view = view2.findViewById<View>(i)
            map[i] = view
        }
        return view
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 12118).isSupported) {
            return
        }
        super.onCreate(bundle)
        // Paired with LoginHelper.unregister in onDestroy.
        LoginHelper.register(this)
        // Sets up Fresco before onViewCreated can build a Drawee hierarchy in setBgStyleIfNeeded.
        ServiceLocator.instance.initFresco(AwemeApplication.getInstance().frescoInitComponent)
        ClickEventLogger.source = "1"
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val proxyResult = PatchProxy.proxy(
            arrayOf(layoutInflater, viewGroup, bundle),
            this,
            changeQuickRedirect,
            false,
            12124
        )
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return if (proxyResult.isSupported) proxyResult.result as View else layoutInflater.inflate(
            R.layout.fragment_comment_login_guide,
            viewGroup,
            false
        )
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12123).isSupported) {
            return
        }
        super.onDestroy()
        LoginHelper.unregister(this)
        // A second, separate gate covers only the cache clear, so that step can be redirected
        // apart from the rest of onDestroy.
        if (!PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                12117
            ).isSupported
        ) {
            viewCache?.clear()
        }
    }
}
