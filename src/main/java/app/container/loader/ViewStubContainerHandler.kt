/*
 * Inflates the ViewStub from a ContainerViewStubStrategy into a RifleContainerView and binds it
 * through RifleViewBinder.createHandler. After a MonitorSession is registered, the stub's layout
 * resource is set and the stub is inflated. The view is then cached in ViewStubCacheManager under
 * its own hashCode if the strategy asks, and the strategy may replace its layout params.
 * StubInflatedContainerHandler later looks up that cache entry, and the callback given to the
 * binder removes it.
 */
package app.container.loader

import app.rifle.bridge.RifleLog
import app.rifle.bridge.RifleViewBinder
import app.rifle.event.MonitorSession
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.container.ContainerViewStubStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler

class ViewStubContainerHandler : ContainerLoader {
    override fun load(rifleLoaderBuilder: LoadParams): IRifleContainerHandler? {
        MonitorSession.createSession(rifleLoaderBuilder.url, null).let {
            rifleLoaderBuilder.requestBuilder.register(MonitorSession::class.java,it)
        }
        val rifleContainerStrategy = rifleLoaderBuilder.containerStrategy as ContainerViewStubStrategy
        val viewStub = rifleContainerStrategy.getViewStub()
        // A null stub means it was already inflated, so the log points the caller to the
        // inflated-stub strategy and the load returns no handler.
        if (viewStub == null) {
            RifleLog.debug(
                ViewStubContainerHandler::class.java.simpleName,
                "ViewStub inflated already, Please use ContainerViewStubInflatedStrategy"
            )
            return null
        }
        // container layout should be set before inflate().
        viewStub.layoutResource = R.layout.rifle_layout_container_view
        // The cast throws ClassCastException if the root of the inflated layout is not a
        // RifleContainerView.
        val rifleContainerView = viewStub.inflate() as RifleContainerView
        if (rifleContainerStrategy.useCache()) {
           ViewStubCacheManager.INSTANCE.putIntoACache(
               rifleContainerView.hashCode(),
               rifleContainerView)
       }
       // A null result keeps the layout params that inflate() produced.
       rifleContainerStrategy.adjustLayoutParams(rifleContainerView.layoutParams)?.let {
           rifleContainerView.layoutParams =it
       }
        return RifleViewBinder.createHandler(
            rifleContainerStrategy.getContext(),
            rifleContainerStrategy.needAutoReleaseWhenDetached(),
            rifleContainerView,
            rifleLoaderBuilder,
            object : RunnableCallback{
                override fun run() {
                     ViewStubCacheManager.INSTANCE.removeFromCache(rifleContainerView.hashCode())
                }

            })
    }
}
