/*
 * Drives the hot spot list from the search fragment's view model. While the fragment's view
 * lifecycle is at least minState, it collects the state and renders each result. Idle shows
 * loading, and Success shows the list and refills the adapter. Failure shows a toast and the error
 * status, and hides the list.
 */
package app.search.intermediate.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.common.ext.makeDefaultErrorToast
import app.view.anim.isVisible
import app.hotspot.HotSpotResult
import app.hotspot.OpenHotSpotVideoEvent
import app.search.hotspot.HotSpotWordType
import com.ss.android.ugc.aweme.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import org.greenrobot.eventbus.EventBus

internal class HotSpotListCoroutine(
    private val fragment: Fragment,
    private val minState: Lifecycle.State,
    private val searchFragment: BaseSearchHistoryFragment<*>
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        (fragment.viewLifecycleOwner as LifecycleOwner).apply {
            // repeatOnLifecycle cancels the collection when the view lifecycle drops below
            // minState and starts it again on return, and it suspends until that lifecycle is
            // destroyed.
            lifecycle.repeatOnLifecycle(minState) {
                searchFragment.viewModel.state.collect {
                    handleResult(it)
                }
            }
        }
    }

    private fun handleResult(result: HotSpotResult) {
        val fragment = this.searchFragment
        val adapter = fragment.hotSpotAdapter
        when (result) {
            is HotSpotResult.Idle -> {
                fragment.statusView?.showLoading()
            }
            is HotSpotResult.Success -> {
                fragment.statusView?.showContent(true)
                val rcv: RecyclerView? = fragment.hotSpotList
                if (rcv != null) {
                    rcv.visibility = View.VISIBLE
                    // The list background is set only when HotSpotWordType.type() returns 1, and
                    // is otherwise left as it was.
                    if (HotSpotWordType.type() == 1) {
                        rcv.background = ContextCompat.getDrawable(
                            rcv.context,
                            R.drawable.bg_hot_spot_list
                        )
                    }
                }
                val list = result.hotSpots
                // The adapter's items are replaced as a whole, so the new list fully supersedes
                // the old one and the whole adapter is redrawn.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
                // A voice command to play a hot spot that came before the list is played once it is laid out.
                EventBus.getDefault().getStickyEvent(OpenHotSpotVideoEvent::class.java)?.let { rcv?.doOnLayout { _ -> fragment.onEvent(it) } }
            }
            is HotSpotResult.Failure -> {
                val ctx = fragment.context
                // The toast needs an attached context, but the status and list updates run either
                // way.
                if (ctx != null) {
                    ctx.makeDefaultErrorToast()
                }
                fragment.statusView?.showError()
                fragment.hotSpotList?.isVisible(false)
            }
        }
    }
}
