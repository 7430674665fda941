/*
 * Loads a RifleContainerView into the container view that a ContainerViewStrategy supplies, and
 * reuses a weakly held view when the strategy asks for caching. load registers a new
 * MonitorSession on the request builder and picks a cached or new view keyed by the container's
 * hashCode. It adds that view as a child if it is not one already, then passes it to
 * RifleViewBinder.createHandler. The cache lives in the companion object, so every instance shares
 * it, and the callback given to the binder drops the entry.
 */
package app.container.loader

import android.util.SparseArray
import app.rifle.event.MonitorSession
import app.rifle.params.LoadParams
import app.rifle.bridge.RifleViewBinder
import app.util.common.core.CoroutineUtils
import com.bytedance.ies.android.rifle.container.ContainerViewStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import java.lang.ref.WeakReference

class CachedContainerHandler : ContainerLoader {
    companion object ViewCacheHolder{
        private val TAG  = CachedContainerHandler::class.java.simpleName
        // container hashCode -> weakly held RifleContainerView
        val rifleViewCacheMap : SparseArray<WeakReference<RifleContainerView>> by CoroutineUtils.lazy { SparseArray<WeakReference<RifleContainerView>>() }

        /**
         * Returns null when no entry exists and also when the view has been garbage collected; a
         * cleared entry stays in the map until remove is called.
         */
        fun get(hashCode: Int): RifleContainerView? {
            synchronized(rifleViewCacheMap) {
                return rifleViewCacheMap.get(hashCode)?.get()
            }
        }

        fun put(hashCode: Int, view: RifleContainerView) {
            synchronized(rifleViewCacheMap) {
                rifleViewCacheMap.put(hashCode, WeakReference(view))
            }
        }

        fun remove(hashCode: Int) {
            synchronized(rifleViewCacheMap) {
                rifleViewCacheMap.remove(hashCode)
            }
        }
    }

    override fun load(rifleLoaderBuilder: LoadParams): IRifleContainerHandler? {
        val eventCenter  = rifleLoaderBuilder.requestBuilder

        MonitorSession.createSession(rifleLoaderBuilder.url, null).let {
            eventCenter.register(MonitorSession::class.java,it)
        }

        val strategy  =rifleLoaderBuilder.containerStrategy as ContainerViewStrategy
        val container = strategy.getContainerView()
        val hashCode  = container.hashCode()
       // The view is reused only when caching is on; with caching off, a fresh view is built on
       // every load.
       val reusedView = if (strategy.useCache()) ViewCacheHolder.get(hashCode) else null
       val containerView = reusedView ?: RifleContainerView(strategy.getContext()).apply {
           if (strategy.useCache()) {

              ViewCacheHolder.put(hashCode, this)
           }else{
                // Without caching, the container is emptied before the new view is added, so an
                // earlier view does not stay beside it; with caching, existing children are left
                // as they are.
                container.removeAllViews()
           }

       }
        // A reused view may already be a child of this container, and Android's addView throws for
        // a view that already has a parent.
        if (container.indexOfChild(containerView) == -1) {
            strategy.getLayoutParams()?.let{
                container.addView(containerView,it)
            }?: container.addView(containerView)
        }


        return RifleViewBinder.createHandler(
            strategy.getContext(), strategy.needAutoReleaseWhenDetached(), containerView, rifleLoaderBuilder,object :RunnableCallback{
                override fun run() {
                  // Removes the entry keyed by the container's hashCode, not the view's.
                  ViewCacheHolder.remove(hashCode)
                }

            })
    }


}
