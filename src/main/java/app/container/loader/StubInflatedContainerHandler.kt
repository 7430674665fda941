/*
 * Binds a RifleContainerView that was already inflated from a ViewStub, finding it in
 * ViewStubCacheManager by the hashCode that the ContainerViewStubInflatedStrategy reports. After a
 * MonitorSession is registered, a missing entry ends the load with a debug log and a null handler.
 * Otherwise the strategy may replace the view's layout params before RifleViewBinder.createHandler
 * wraps the view, with a callback that removes it from the cache.
 */
package app.container.loader

import app.rifle.bridge.RifleLog
import app.rifle.bridge.RifleViewBinder
import app.rifle.event.MonitorSession
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.container.ContainerViewStubInflatedStrategy
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler

/**
 * 既存StubView引用方式
 */
class StubInflatedContainerHandler : ContainerLoader {
    override fun load(rifleLoaderBuilder: LoadParams): IRifleContainerHandler? {
        MonitorSession.createSession(rifleLoaderBuilder.url, null).let {
            rifleLoaderBuilder.requestBuilder.register(MonitorSession::class.java,it)
        }
        val rifleContainerStrategy =
            rifleLoaderBuilder.containerStrategy as ContainerViewStubInflatedStrategy
        val hashCodeByStubInflated = rifleContainerStrategy.getViewHashCodeByStubInflated()
        val rifleContainerView =
            ViewStubCacheManager.INSTANCE.getViewFromCache(hashCodeByStubInflated)
        // Null covers both a key that was never stored and a view that was already garbage
        // collected.
        if (rifleContainerView == null) {
            RifleLog.debug(
                StubInflatedContainerHandler::class.java.simpleName,
                "hashCodeByStubInflated:$hashCodeByStubInflated is not in cache, may be already released!"
            )
            return null
        }

        // let the strategy adjust the layout params of the inflated view
        rifleContainerStrategy.adjustLayoutParams(rifleContainerView.layoutParams)?.let {
            rifleContainerView.layoutParams =it
        }
        return RifleViewBinder.createHandler(
            rifleContainerView.context,
            rifleContainerStrategy.needAutoReleaseWhenDetached(),
            rifleContainerView,
            rifleLoaderBuilder,
            object : RunnableCallback{
                override fun run() {
                    // The view's own hashCode is the same key ViewStubContainerHandler used when
                    // it cached this view.
                    ViewStubCacheManager.INSTANCE.removeFromCache(rifleContainerView.hashCode())
                }

            })
    }
}
