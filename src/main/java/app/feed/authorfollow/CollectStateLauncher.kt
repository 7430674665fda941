/*
 * Turns the view model's one-off collect events into UI work while the fragment's lifecycle is at
 * least the given state. Errors and failures become toasts through the presenter. A loading event
 * for adding plays the shrink-then-burst animation, and a success reports the new state.
 */
package app.feed.authorfollow

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.feed.quick.viewmodel.collect.FeedCollectDataVM
import app.net.ToastUtils
import collect.state.CollectState
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

class CollectStateLauncher(
    private val fragment: Fragment,
    private val collectFlow: Lifecycle.State,
    private val presenter: FeedRightCollectPresenter,
    private val viewModel: FeedCollectDataVM,
) {
    suspend fun observeFeedDataVM() {
        // Collection starts each time the lifecycle reaches the state and is cancelled when it
        // drops below it. This call suspends until the fragment is destroyed.
        fragment.lifecycle.repeatOnLifecycle(collectFlow) {
            viewModel.collectEventFlow.collect { state ->
                when (state) {
                    is CollectState.Error -> {
                        // -999 stands in for an exception with no server status code;
                        // onCollectMessage ignores the code anyway.
                        presenter.onCollectMessage(-999, state.toastMessageResId)
                        Logger.e("handleCollectResult", "error ", state.throwable)
                    }

                    is CollectState.Failed -> presenter.onCollectMessage(state.statusCode, state.toastMessageResId)
                    is CollectState.Loading -> {
                        // Only adding animates and shows the success toast; a loading event for
                        // removal does nothing here.
                        if (state.hasCollected) {
                            // The icon shrinks to zero over 200 ms, then ShowCollectAnimationTask
                            // plays the keyframe and restores the icon's scale.
                            presenter.collectImageView.animate().scaleY(0f).scaleX(0f).setDuration(200)
                                .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction(
                                    ShowCollectAnimationTask(presenter)
                                ).start()
                            ToastUtils.showToast(presenter.getFragment().requireContext(), R.string.collect_success)
                        }
                    }

                    is CollectState.Success -> {
                        presenter.onCollectChanged(state.hasCollected)
                    }
                }
            }
        }
    }
}
