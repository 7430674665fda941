/*
 * Creates or reuses a BulletFragment for a page and places it in the host through the fragment
 * strategy. It returns a handler that forwards later loads, URL changes, events and reloads to
 * that same fragment. The companion holds a process-wide cache of weak fragment references, keyed
 * by container id and then by tag, and guarded by one lock. load reads and fills this cache, and a
 * wrapper removes the entry when its activity is destroyed. Only a fragment taken from the cache
 * gets an explicit loadContainer call during load.
 */
package app.container.loader

import android.app.Activity
import android.text.TextUtils
import android.util.SparseArray
import app.kit.bridge.merge.Event
import app.rifle.bridge.RifleViewBinder
import app.rifle.bridge.ViewUtils
import app.rifle.container.BulletFragment
import app.rifle.event.MonitorSession
import app.rifle.initializer.RifleInitializer
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.container.ContainerFragmentStrategy
import com.bytedance.ies.android.rifle.loader.IRifleContainerFragmentHandler
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import java.lang.ref.WeakReference

/**
 * Fragment 容器加载器
 *
 * 支持 BulletFragment 的创建、缓存和加载。
 *
 * ## 缓存机制
 *
 * FragmentCache 使用以下策略:
 * - **WeakReference 存储**: 不阻止 Fragment 被回收
 * - **containerId + fragmentTag 双重标识**: 支持同一容器多 Fragment
 * - **ActivityWrapper 清理**: 由 CacheClearingActivityWrapper 清理缓存
 *
 * @see FragmentContainerLoader.FragmentCache 缓存实现
 * @see ContainerType.FRAGMENT
 */
class FragmentContainerLoader : ContainerLoader {

    override fun load(loadParams: LoadParams): IRifleContainerHandler {
        // This is an unchecked cast, so the strategy must be a ContainerFragmentStrategy or load
        // throws.
        val container = loadParams.containerStrategy as ContainerFragmentStrategy
        
        val requestBuilder = loadParams.requestBuilder
        val factory = MonitorSession.Factory
        // Same session setup as the activity path, but tagged "fragment".
        val monitorSession = factory.createSession(loadParams.url, "fragment")
        monitorSession.setStatusAndReport("init")
        requestBuilder.register(MonitorSession::class.java, monitorSession)
        
        val uri = RifleViewBinder.buildUri(loadParams.url, loadParams, container.getContext())
        
        // This plain wrapper stays in use unless a new fragment is cached below. Only fragments
        // that load itself put into the cache get a wrapper that clears their entry.
        var activityWrapper: BulletActivityWrapper = BulletActivityWrapper(container.getHostActivity())
        var fromCache = false
        var bulletFragment: BulletFragment? = null
        
        container.getFragmentTransactionParams()?.let { fragmentParams ->
            if (fragmentParams.getContainerId() != 0 && !TextUtils.isEmpty(fragmentParams.getFragmentTag())) {
                // This lookup runs only with a non-zero container id and a non-empty tag. A null
                // params object, an id of 0 or an empty tag skips the cache entirely, and the
                // fallback below makes a fresh fragment.
                bulletFragment = FragmentCache.getFragment(fragmentParams.getContainerId(), fragmentParams.getFragmentTag())
                // A missing entry and a reference that was already collected both return null, so
                // either way a new fragment is created and cached.
                if (bulletFragment == null) {
                    bulletFragment = BulletFragment()
                    FragmentCache.cacheFragment(
                        fragmentParams.getContainerId(),
                        fragmentParams.getFragmentTag(),
                        bulletFragment!!
                    )
                    // The cache-clearing wrapper is tied to the same id and tag as the entry just
                    // written.
                    activityWrapper = FragmentCache.CacheClearingActivityWrapper(
                        fragmentParams.getContainerId(),
                        fragmentParams.getFragmentTag(),
                        container.getHostActivity()
                    )
                } else {
                    // A cache hit keeps the plain wrapper and marks the fragment for an explicit
                    // reload after replacement.
                    fromCache = true
                }
            }
        }
        
        // A new fragment is made here when the cache was skipped. It is never cached.
        val fragment = bulletFragment ?: BulletFragment()
        
        val providerHolder = RifleInitializer.instance
        fragment.setCoreProvider(providerHolder.getCoreProvider())
        fragment.setLoadParams(loadParams)
        fragment.setActivityWrapper(activityWrapper)
        
        fragment.loadUri(uri)
        
        // With autoPreload set, a loading view is attached after the URI has been given to the
        // fragment.
        if (loadParams.autoPreload) {
            val loadingView = ViewUtils.createLoadingView(container.getContext())
            fragment.attachView(loadingView)
        }
        
        container.getFragmentDelegate()?.let { fragment.setFragmentDelegate(it) }
        
        // A false from needLoadAfterActivityCreated maps directly to deferred loading on the
        // fragment.
        if (!container.needLoadAfterActivityCreated()) {
            fragment.setDeferredLoad(true)
        }
        
        // The fragment is replaced into the host before any explicit load, so a cached fragment is
        // reloaded only once it is placed.
        container.replaceFragment(fragment)
        
        if (fromCache) {
            fragment.loadContainer(false)
        }
        
        return object : IRifleContainerFragmentHandler {
            /**
             * The handler's container id is whatever the fragment's getReactId returns.
             */
            override fun getContainerId(): String = fragment.getReactId()

            override fun load() = fragment.loadContainer(false)

            /**
             * The new URI is built with the original loadParams and context, so only the URL
             * changes between loads.
             */
            override fun loadNewUrl(url: String) {
                val newUri = RifleViewBinder.buildUri(url, loadParams, container.getContext())
                fragment.loadUri(newUri)
                fragment.loadContainer(false)
            }

            override fun onEvent(eventName: String, eventParam: Any?) {
                // The name and parameters are wrapped in an anonymous Event for the fragment.
                fragment.onEvent(object : Event {
                    override val name: String = eventName
                    override val params: Any? = eventParam
                })
            }

            override fun reload() {
                fragment.reload()
            }
        }
    }
    
    /**
     * Fragment 缓存
     *
     * 使用 WeakReference 存储 Fragment 实例。
     */
    companion object FragmentCache {
        val TAG = FragmentContainerLoader::class.java.simpleName

        /**
         * 延迟初始化的 Fragment 缓存映射
         *
         * 外层 Key: containerId (容器 ID)
         * 内层 Key: fragmentTag (Fragment 标签)
         */
        val rifleFragmentCacheSparseArray: SparseArray<MutableMap<String, WeakReference<BulletFragment>>> by lazy {
            // The array is created on first use. It also serves as the lock object for every cache
            // method below.
            SparseArray<MutableMap<String, WeakReference<BulletFragment>>>()
        }

        /**
         * 缓存 Fragment
         */
        fun cacheFragment(containerId: Int, fragmentTag: String, fragment: BulletFragment) {
            synchronized(rifleFragmentCacheSparseArray) {
                var map = rifleFragmentCacheSparseArray.get(containerId)
                if (map == null) {
                    // A LinkedHashMap is created per container id the first time a tag is cached
                    // under it.
                    map = LinkedHashMap()
                    rifleFragmentCacheSparseArray.put(containerId, map)
                }
                // Caching under an existing tag replaces the earlier reference.
                map[fragmentTag] = WeakReference(fragment)
            }
        }

        /**
         * 移除缓存的 Fragment 引用
         */
        fun removeFragment(containerId: Int, fragmentTag: String) {
            synchronized(rifleFragmentCacheSparseArray) {
                // Only the tag's entry is removed. The inner map stays in the array even when it
                // becomes empty.
                rifleFragmentCacheSparseArray.get(containerId)?.remove(fragmentTag)
            }
        }

        /**
         * 获取缓存的 Fragment，不存在或已回收时返回 null
         */
        fun getFragment(containerId: Int, fragmentTag: String): BulletFragment? {
            synchronized(rifleFragmentCacheSparseArray) {
                // A null at any level (no map for the id, no entry for the tag, or a collected
                // fragment) gives null.
                return rifleFragmentCacheSparseArray.get(containerId)?.get(fragmentTag)?.get()
            }
        }

        /**
         * 容器清理 Wrapper
         *
         * 回调 onDestroy() 时清除 FragmentCache 中对应的 Fragment 引用。
         */
        class CacheClearingActivityWrapper(
            /** 容器 ID */
            private val containerId: Int,
            /** Fragment 标签 */
            private val fragmentTag: String,
            activity: Activity
        ) : BulletActivityWrapper(activity) {
            /**
             * 自定义清理逻辑
             *
             * 清除 FragmentCache 中的 Fragment 引用。
             *
             * @param activity 当前 Activity
             */
            override fun onDestroy(activity: Activity) {
                super.onDestroy(activity)
                // After removal, the next load with this id and tag misses the cache and builds a
                // new fragment.
                FragmentCache.removeFragment(containerId, fragmentTag)
            }
        }
    }
}
