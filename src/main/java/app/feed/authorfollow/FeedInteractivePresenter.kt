/*
 * Builds and shows the "more" bubble of a feed item. Each bindParams inflates a fresh content view
 * and picks which of the unfollow and dislike buttons appear from the event type and feed type. It
 * then wires each action to a network check, an EventBus post and hideBubble, and wraps the view
 * in a new BubblePopup opened from interactive_button. The bubble is closed when
 * FeedCollectViewModel's collectEnabledState turns true and on unbind. dismissBubble does the
 * actual close and keeps BubblePopup's shared visibleCount in step.
 */
package app.feed.authorfollow

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.event.EventReporter
import app.theme.appearance.log.EventParams
import app.feed.event.DisFollowEvent
import app.feed.event.DislikeAwemeEvent
import app.feed.event.FlagPair
import app.feed.params.VideoItemParams
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.carplay.report.CarPlayReportEvent
import app.carplay.report.ReportFlow
import app.carplay.dialog.AutoPlayManager
import app.carplay.dialog.HomeTabState
import app.ui.state.ViewState
import app.teen.mode.util.TeenModeReporter
import app.view.anim.NetworkUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import org.greenrobot.eventbus.EventBus
import ui.bubble.BubblePopup

class FeedInteractivePresenter : FeedItemPresenter() {

    /**
     * Replaced by a freshly inflated layout on every bindParams and handed to the new bubble as
     * its custom view.
     */
    var contentView: View? = null
    /**
     * Null until the first bindParams, so dismissBubble does nothing before then; each bind
     * replaces it with a new popup.
     */
    var bubblePopup: BubblePopup? = null

    override fun onFirstBind(fragment: Fragment?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 16121).isSupported || fragment == null) {
            return
        }
        val feedViewModel = qContext.getViewModel(FeedCollectViewModel::class.java, fragment)
        // 是否收藏变化
        feedViewModel.collectEnabledState.observe(fragment, Observer<Boolean> {
            // Only a true value closes the bubble.
            if (!PatchProxy.proxy(arrayOf<Any?>(it), this, FeedInteractivePresenter.changeQuickRedirect, false, 16116).isSupported && it) {
                hideBubble(this)
            }
        })
    }

    override fun bindParams(params: ViewState?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 16123).isSupported) {
            return
        }
        if (params == null) {
            throw NullPointerException("null cannot be cast to non-null type com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams")
        } else {
            val videoItemParams = params as VideoItemParams
            val inflater = LayoutInflater.from(qContext.getContext())
            // Inflated with no parent, so the layout is attached nowhere until the bubble shows
            // it.
            contentView = inflater.inflate(R.layout.feed_right_interactive_content, null, false)
            val eventType = videoItemParams.eventType
            val feedType = videoItemParams.feedType
            val unfollowBtn = contentView?.findViewById<View>(R.id.unfollow_btn)
            val dislikeBtn = contentView?.findViewById<View>(R.id.dislike_btn)
            // On the follow feed only unfollow shows; elsewhere unfollow hides and dislike shows
            // unless feedType is 2 or the event type is "compilation".
            if (eventType == "homepage_follow") {
                unfollowBtn?.setVisibility(View.VISIBLE)
                dislikeBtn?.setVisibility(View.GONE)
                unfollowBtn?.setOnClickListener { view: View ->
                    if (!PatchProxy.proxy(arrayOf<Any?>(view), this, FeedInteractivePresenter.changeQuickRedirect, false, 16117).isSupported) {
                        val context = view.context
                        // Every action runs only when checkNetworkOrToast returns true; otherwise
                        // nothing is posted and the bubble stays open.
                        if (NetworkUtils2.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                            EventBus.getDefault().post(DisFollowEvent(false, true, feedType, null))
                            hideBubble(this)
                        }
                    }
                }
            } else {
                unfollowBtn?.setVisibility(View.GONE)
                // In this case dislike also gets no click listener.
                if (feedType == 2 || eventType == "compilation") {
                    dislikeBtn?.setVisibility(View.GONE)
                } else {
                    dislikeBtn?.setVisibility(View.VISIBLE)
                    dislikeBtn?.setOnClickListener { view: View ->
                        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, FeedInteractivePresenter.changeQuickRedirect, false, 16118).isSupported) {
                            val context = view.context
                            if (NetworkUtils2.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                                // Nearby feeds post a FlagPair instead of a DislikeAwemeEvent; the
                                // tab type in the latter is read at click time, not at bind time.
                                if (eventType == "homepage_nearby") {
                                    EventBus.getDefault().post(FlagPair(false, true, feedType))
                                } else {
                                    EventBus.getDefault().post(DislikeAwemeEvent(false, true, feedType, HomeTabState.getSelectedTabType()))
                                }
                                hideBubble(this)
                            }
                        }
                    }
                }
            }
            (contentView?.findViewById<View>(R.id.report_btn))?.setOnClickListener { view: View ->
                if (!PatchProxy.proxy(arrayOf<Any?>(view), this, FeedInteractivePresenter.changeQuickRedirect, false, 16119).isSupported) {
                    val context = view.context
                    if (NetworkUtils2.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                        // The host is bound to ReportFlow before the report event is posted.
                        ReportFlow.bindActivity(qContext.getHost())
                        EventBus.getDefault().post(CarPlayReportEvent(videoItemParams.aweme, 0, videoItemParams.eventType, videoItemParams.pageViewName))
                        hideBubble(this)
                    }
                }
            }
            val bubbleBuilder = BubblePopup.BubbleBuilder(qContext.getHost())
            // A white bubble with no auto-dismiss delay. The bubble closes only through hideBubble
            // or dismissBubble.
            bubbleBuilder.bgColor = ContextCompat.getColor(qContext.getContext(), R.color.white)
            // Cannot be null here because contentView was just inflated above.
            bubbleBuilder.customView = contentView!!
            bubbleBuilder.pressFade = false
            bubbleBuilder.needShadow = false
            bubbleBuilder.autoDismissDelay = 0L
            bubbleBuilder.focusable = true
            bubblePopup = BubblePopup(bubbleBuilder)
            // The popup is anchored to the root view of interactive_icon, while the tap is taken
            // on interactive_button.
            val touchView = query.findView(R.id.interactive_icon).rootView
            query.findView(R.id.interactive_button).setOnClickListener { view: View? ->
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, FeedInteractivePresenter.changeQuickRedirect, false, 16120).isSupported) {
                    return@setOnClickListener
                }
                // 偏移量以 dp 计算
                val offsetX: Float
                val externalOffsetY: Int
                val externalOffsetX: Int
                // Offsets use the system display density, not the context's. For example, at
                // density 2.75 other feeds get offsetX 82.5 truncated to 82, externalOffsetY -55
                // and externalOffsetX -82 after toInt; feedType 2 keeps only the -55 vertical
                // offset.
                if (feedType == 2) {
                    externalOffsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20f, Resources.getSystem().displayMetrics).toInt()
                    offsetX = 0.0f
                    externalOffsetX = 0
                } else {
                    offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt().toFloat()
                    externalOffsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20f, Resources.getSystem().displayMetrics).toInt()
                    externalOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -30f, Resources.getSystem().displayMetrics).toInt()
                }
                // A click_more_button event is logged on every tap, after the bubble is shown.
                bubblePopup?.showAt(touchView, 3, true, offsetX, externalOffsetY, externalOffsetX)
                logClickMoreButton()
            }
        }
    }

    private fun logClickMoreButton() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16125).isSupported) {
            return
        }
        val eventParams = EventParams.newBuilder()
        val itemParams = videoItemParams
        eventParams.appendParam("enter_from", itemParams?.eventType)
        eventParams.appendParam("page", itemParams?.pageViewName)
        eventParams.appendParam("enter_method", "click")
        // auto_play is 1 when AutoPlayManager is enabled, else 0.
        eventParams.appendIntParam("auto_play", if (AutoPlayManager.isEnabled()) 1 else 0)
        // is_detail is 1 only when params exist and feedType is 2; missing params log 0.
        eventParams.appendIntParam("is_detail", if (itemParams == null || itemParams.feedType != 2) 0 else 1)
        val map = eventParams.map
        // Teen mode parameters are added to the map before it is reported.
        TeenModeReporter.addTeenModeParamToMap(map)
        EventReporter.reportEventWithMap("click_more_button", map)
    }

    /**
     * Unbinding closes any open bubble through dismissBubble.
     */
    override fun onUnbind() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16124).isSupported) {
            dismissBubble()
        }
    }

    fun dismissBubble() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16128).isSupported) {
            if (bubblePopup != null) {
                val mPopup = bubblePopup
                if (mPopup != null) {
                    // A popup that is already dismissing is left alone, so visibleCount is not
                    // decremented twice for it.
                    if (!(mPopup.dismissing)) {
                        // visibleCount is a static counter on BubblePopup, shared by every popup.
                        BubblePopup.visibleCount--
                        mPopup.bubbleLayout.setVisibility(View.GONE)
                        mPopup.dismissNow()
                        // Drops any pending dismissRunnable so it does not run after this close.
                        mPopup.contentView.removeCallbacks(mPopup.dismissRunnable)
                        // Zeroes the popup's stored input offsets after closing.
                        mPopup.offsetXInput = 0
                        mPopup.offsetYInput = 0
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun hideBubble(presenter: FeedInteractivePresenter) {
            if (PatchProxy.proxy(arrayOf(presenter), null, changeQuickRedirect, true, 16126).isSupported) {
                return
            }
            presenter.dismissBubble()
        }

        /**
         * Read by every PatchProxy check in this class, including those in the listeners and this
         * companion.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
