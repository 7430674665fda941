package app.feed.preload

import androidx.viewpager2.widget.ViewPager2
import app.feed.preload.pager.CompositePreloader
import app.feed.preload.task.PreloadStrategy
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the preloader of a video pager: every preload strategy over the pager's awemes, started
 * and stopped together, in the given scope.
 */
object PreloaderFactory {
    @JvmStatic
    fun createPreloader(
        scope: CoroutineScope,
        pager: ViewPager2,
        awemes: List<Aweme>,
        strategies: List<PreloadStrategy>
    ): CompositePreloader = CompositePreloader(scope, pager, awemes, strategies)
}
