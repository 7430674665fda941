/*
 * Base for feed item presenters that fixes the bind order. The final onBind stores the params and
 * stops if the item fragment has no activity. Otherwise it applies the optional visibility, calls
 * bindParams, runs onFirstBind once per instance, and calls onBind(fragment) on every bind. On
 * unbind, onUnbind2 runs only if a full bind has happened since the last unbind.
 */
package app.feed.authorfollow

import android.view.View
import androidx.fragment.app.Fragment
import app.feed.params.VideoItemParams
import app.ui.binding.BaseBinding
import app.ui.binding.Presenter
import d.s.a.c0.a.a0.layout.UiModuleManager
import app.ui.state.ViewState

abstract class FeedItemPresenter @JvmOverloads constructor(
    val hasVisibilityRule: Boolean = false,
    val visibilityValue: Int = View.VISIBLE
) : BaseBinding(), Presenter {
    var videoItemParams: VideoItemParams? = null
    var bound2 = false
    var firstBindDone = false

    override fun attach(state: ViewState?, uiModuleManager: UiModuleManager?) {
        state?.apply{
            videoItemParams = state as VideoItemParams
        }

    }

    final override fun onBind(p0: ViewState?) {
        videoItemParams = p0 as VideoItemParams?
        val item: Fragment = videoItemParams!!.feedItemFragment
        // Returning here skips bindParams and leaves bound2 and firstBindDone unchanged.
        if (item.activity == null){
            return
        }
        if (hasVisibilityRule){
            view.setVisibility(visibilityValue)
        }
        bindParams(p0)
        // firstBindDone is never reset, so rebinding the same presenter does not repeat
        // onFirstBind.
        if (!firstBindDone){
            firstBindDone = true
            onFirstBind(videoItemParams!!.feedItemFragment)
        }
        onBind(videoItemParams!!.feedItemFragment)
        bound2 = true
    }

    open fun onFirstBind(fragment: Fragment?) {}

    open fun onBind(fragment: Fragment?) {}

    override fun onUnbind() {
        if (bound2){
            onUnbind2()
        }
        bound2 = false
    }

    override fun detach() {

    }

    abstract fun bindParams(viewState: ViewState?)

    open fun onUnbind2() {

    }
}
