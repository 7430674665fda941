/*
 * Chooses which preload strategies are on and turns each one into a PreloadController for a feed
 * pager. strategies is fixed once, when the object is first used, from
 * VideoPreloadConfig.cacheMode; callers then pass a strategy with a coroutine scope, a ViewPager2
 * and an Aweme list to convertToPresenter. Each presenter is first offered to PatchProxy, under
 * PreloadPresenters' instance and redirect with its own id per strategy, before the plain
 * constructor runs.
 */
package app.feed.preload.task

import androidx.viewpager2.widget.ViewPager2
import app.feed.preload.PreloadPresenters
import app.feed.cache.VideoPreloadConfig
import app.feed.preload.pager.PagerPreloader
import app.feed.preload.pager.PausedPreloader
import app.feed.preload.pager.PlayIdlePreloadNextItemPresenter
import app.feed.preload.pager.RepeatPlayPreloadPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope

object PresenterFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    val strategies: List<PreloadStrategy>

    init {
        // "new" enables the three newer strategies, "old" only the legacy one
        val cacheMode = VideoPreloadConfig.cacheMode
        // The hash only picks the branch; the string comparison inside decides. So "new" gives
        // three strategies, "old" gives one, and any other value, even one with a matching hash,
        // gives an empty list.
        strategies = when (cacheMode.hashCode()) {
            108960 -> {
                if (cacheMode == "new") {
                    listOf(
                        PreloadStrategy.PLAY_IDLE_PRELOAD_NEXT,
                        PreloadStrategy.PAUSED_PRELOAD_MORE,
                        PreloadStrategy.REPEAT_PLAY_PRELOAD
                    )
                } else {
                    emptyList()
                }
            }
            110119 -> if (cacheMode == "old") {
                listOf(PreloadStrategy.OLD_PRELOAD_STRATEGY)
            } else {
                emptyList()
            }
            else -> emptyList()
        }
    }

    @JvmStatic
    fun convertToPresenter(
        strategy: PreloadStrategy,
        coroutineScope: CoroutineScope,
        pager: ViewPager2,
        awemes: List<Aweme>
    ): PreloadController {
        val proxy = PatchProxy.proxy(arrayOf<Any>(strategy, coroutineScope, pager, awemes), null, changeQuickRedirect, true, 18860)
        if (proxy.isSupported) {
            return proxy.result as PreloadController
        }
        // The when covers all four enum values, so it needs no else branch, and adding a strategy
        // requires a new branch here.
        return when (strategy) {
            PreloadStrategy.PLAY_IDLE_PRELOAD_NEXT -> {
                // When a patch supports the call it supplies the presenter, and the cast fails at
                // once if it returns another type.
                val presenterProxy = PatchProxy.proxy(arrayOf<Any>(coroutineScope, pager, awemes), PreloadPresenters.instance, PreloadPresenters.changeQuickRedirect, false, 18845)
                if (presenterProxy.isSupported) {
                    presenterProxy.result as PlayIdlePreloadNextItemPresenter
                } else {
                    PlayIdlePreloadNextItemPresenter(coroutineScope, pager, awemes)
                }
            }
            PreloadStrategy.PAUSED_PRELOAD_MORE -> {
                val presenterProxy = PatchProxy.proxy(arrayOf<Any>(coroutineScope, pager, awemes), PreloadPresenters.instance, PreloadPresenters.changeQuickRedirect, false, 18844)
                if (presenterProxy.isSupported) {
                    presenterProxy.result as PausedPreloader
                } else {
                    PausedPreloader(coroutineScope, pager, awemes)
                }
            }
            PreloadStrategy.REPEAT_PLAY_PRELOAD -> {
                val presenterProxy = PatchProxy.proxy(arrayOf<Any>(coroutineScope, pager, awemes), PreloadPresenters.instance, PreloadPresenters.changeQuickRedirect, false, 18843)
                if (presenterProxy.isSupported) {
                    presenterProxy.result as RepeatPlayPreloadPresenter
                } else {
                    RepeatPlayPreloadPresenter(coroutineScope, pager, awemes)
                }
            }
            PreloadStrategy.OLD_PRELOAD_STRATEGY -> {
                // The legacy presenter takes no coroutine scope, so only the pager and awemes go
                // to the patch and to the constructor.
                val presenterProxy = PatchProxy.proxy(arrayOf<Any>(pager, awemes), PreloadPresenters.instance, PreloadPresenters.changeQuickRedirect, false, 18842)
                if (presenterProxy.isSupported) {
                    presenterProxy.result as PagerPreloader
                } else {
                    PagerPreloader(pager, awemes)
                }
            }
        }
    }
}
