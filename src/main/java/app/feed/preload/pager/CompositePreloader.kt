/*
 * Bundles several preload strategies behind one PreloadController. Each strategy becomes its own
 * controller sharing the same scope, pager and video list, and start and shutdown are forwarded to
 * all of them in list order. Shutdown first clears the store buffer taken from CacheProvider, then
 * shuts down each child.
 */
package app.feed.preload.pager

import androidx.viewpager2.widget.ViewPager2
import app.feed.preload.CacheProvider
import app.feed.preload.store.PreloadStoreWrapper
import app.feed.preload.task.PreloadController
import app.feed.preload.task.PreloadStrategy
import app.feed.preload.task.PresenterFactory
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope

class CompositePreloader(
  coroutineScope: CoroutineScope,
  pager2: ViewPager2,
  awemes: List<Aweme>,
  strategies: List<PreloadStrategy>
) : PreloadController {
  private val strategies: List<PreloadController>
  private val runtime: PreloadStoreWrapper

  init {
    this.strategies = strategies.map {
      PresenterFactory.convertToPresenter(it, coroutineScope, pager2, awemes)
    }
    runtime = CacheProvider.instance.loadBuffer()
  }

  override fun shutdown() {
    runtime.clearAll()
    strategies.forEach { it.shutdown() }
  }

  override fun start() {
    strategies.forEach { it.start() }
  }
}
