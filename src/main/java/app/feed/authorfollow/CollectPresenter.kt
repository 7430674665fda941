/*
 * Drives the collect button on a feed item. onModelBound finds the container, icon, count label
 * and Lottie view. bindViewToViewModel then connects the view model's count and collected flag to
 * observers, the container's tap to CollectClickListener, and the event flow to
 * CollectStateLauncher. requestCollect reads the current flag and launches the opposite change in
 * the view model. Results come back through the event flow, which calls onCollectChanged or
 * onCollectMessage. onModelBound must run before bindViewToViewModel, because the listeners and
 * observers touch the lateinit views.
 */
package app.feed.authorfollow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.event.PayloadHolder
import app.feed.quick.viewmodel.collect.FeedCollectDataVM
import app.feed.quick.viewmodel.collect.reverseCollectStatus
import app.feed.quick.viewmodel.data.FeedCollectFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.net.ToastUtils
import collect.CollectMob
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.ugc.aweme.R
import app.feed.params.VideoItemParams
import d.s.a.c0.a.t.p.b.feedbase.ViewModelFeedFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus

class FeedRightCollectPresenter :
    ViewModelFeedFragment<FeedCollectDataVM>(clazz = FeedCollectDataVM::class.java) {
    lateinit var collectContainerView: View
    lateinit var collectImageView: ImageView
    lateinit var collectCountView: TextView
    lateinit var collectKeyframe: LottieAnimationView
    /**
     * Called by CollectStateLauncher only on a success event. It notifies EventBus subscribers and
     * logs the action with the event type and page name.
     */
    val onCollectChanged: (Boolean) -> Unit = { hasCollected ->
        EventBus.getDefault().post(PayloadHolder(0x1d, awemeId))
        CollectMob.postCollectAction(hasCollected, awemeId, getEventType(), pageViewName)
    }
    /**
     * statusCode is not used here; only the message resource is shown as a toast.
     */
    val onCollectMessage: (Int, Int) -> Unit = { statusCode, messageResId ->
        ToastUtils.showToast(getFragment().requireContext(), messageResId)
    }

    /**
     * Read from getAweme() on every access, so it follows whichever item is currently bound.
     */
    private val awemeId: String
        get() = getAweme().aid

    override fun onModelBound(model: VideoItemParams) {
        super.onModelBound(model)
        collectContainerView = query.findView(R.id.collect_container_view).rootView
        collectImageView = query.findView(R.id.collect_view).rootView as ImageView
        collectCountView = query.findView(R.id.collect_count).rootView as TextView
        collectKeyframe = query.findView(R.id.collect_keyframe).rootView as LottieAnimationView
        collectKeyframe.setImageAssetsFolder("/")
        collectKeyframe.setAnimation("common_feed_collect_anim.json")
    }

    /**
     * Runs once per presenter: the count and the collected flag follow the view model, a tap asks
     * for the other state, and the view model's one-off events are handled while the fragment is
     * started.
     */
    override fun bindViewToViewModel(fragment: FeedCollectFragment, viewModel: FeedCollectDataVM) {
        viewModel.collectCount.observe(fragment, CollectCountObserver(this))
        viewModel.collected.observe(fragment, CollectedStateObserver(this))
        collectContainerView.setOnClickListener(CollectClickListener(this, viewModel))
        fragment.lifecycleScope.launch {
            CollectStateLauncher(fragment, Lifecycle.State.STARTED, this@FeedRightCollectPresenter, viewModel).observeFeedDataVM()
        }
    }

    fun requestCollect(viewModel: FeedCollectDataVM) {
        val awemeId = this.awemeId
        val awemeType = getAweme().awemeType
        // true gives shouldCollect false (remove), while false or null gives true (add).
        val hasCollected: Boolean? = viewModel.collected.value
        // An unknown state counts as "not collected"
        val shouldCollect = hasCollected != true
        // The change runs in the view model's scope, not the fragment's. Its outcome is reported
        // later through collectEventFlow, not returned to the caller.
        viewModel.viewModelScope.launch {
            viewModel.reverseCollectStatus(awemeId, awemeType, shouldCollect)
        }
    }
}
