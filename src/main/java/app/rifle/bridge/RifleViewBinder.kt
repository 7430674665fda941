/*
 * Binds a RifleContainerView to a core provider, root container and host activity, loads a built
 * URL into it, and returns a handler that controls the view afterwards. createHandler resolves a
 * scheme from the scene type, takes container callbacks from that scheme's kit or the default kit,
 * then attaches, listens to and registers the root container before loading. The returned handler
 * sends later URLs through the same buildUri rules. initHooks separately registers a
 * RifleProviderFactory and attaches the Lynx provider on a ContextProviderFactory.
 */
package app.rifle.bridge

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import app.depend.HostContextHolder
import app.bullet.core.AppKitProvider
import app.kit.bridge.merge.Event
import app.bullet.core.resource.ProviderSource
import app.kit.context.ContextProviderFactory
import bullet.container.delegate.api.ComponentFactoryProvider
import bullet.container.delegate.api.ContainerCallbacks
import app.rifle.core.RifleProviders
import app.rifle.container.CommonRootContainer
import app.container.loader.RunnableCallback
import app.rifle.initializer.RifleInitializer
import app.rifle.params.LoadParams
import app.network4.UrlBuilder
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerViewHandler
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper

object RifleViewBinder {
    fun createHandler(
            context: Context,
            autoReleaseWhenDetached: Boolean,
            rifleContainerView: RifleContainerView,
            rifleLoaderBuilder: LoadParams,
            onCloseCallback: RunnableCallback
    ): IRifleContainerViewHandler {
        // The URL is built from LoadParams.url, with the bundle as query parameters, before any
        // binding takes place.
        val url = buildUri(rifleLoaderBuilder.url, rifleLoaderBuilder, context)
        rifleContainerView.setAutoReleaseWhenDetached(autoReleaseWhenDetached)
        val coreProvider = RifleInitializer.instance.getCoreProvider()
        rifleContainerView.bindCoreProvider(coreProvider)
        // The first argument is null, so the scheme depends only on sceneType. A null scheme sends
        // the lookups below straight to the default kit.
        var scheme = SchemeResolver.resolveScheme(null, rifleLoaderBuilder.sceneType)

        // This is null when the bound core provider has no kit API or it is not an AppKitProvider.
        // In that case no container is chosen here, and the later steps act only on a root
        // container the view already holds.
        val provider = rifleContainerView.coreProvider?.getKitApi() as? AppKitProvider

        if (provider != null) {
            var containerCallbacks: ContainerCallbacks? = null

            scheme?.let {
                containerCallbacks = provider.kitMap[it]?.getProviderFactory()
                        ?.provideInstance(ComponentFactoryProvider::class.java)
                        ?.getFactory()?.invoke(provider.providerFactory)
            }

            // Fall back to the default kit when the scheme yields no container
            if (containerCallbacks == null) {
                containerCallbacks = provider.defaultKit?.getProviderFactory()
                        ?.provideInstance(ComponentFactoryProvider::class.java)
                        ?.getFactory()?.invoke(provider.providerFactory)
            }
            // A factory result that is not a CommonRootContainer leaves rootContainer null, so the
            // attach, listener and registration steps below are skipped.
            rifleContainerView.rootContainer = containerCallbacks as? CommonRootContainer
            // The page's bridges come from the kit that built its root container
            (scheme?.let { provider.kitMap[it] } ?: provider.defaultKit)?.getProviderFactory()
                    ?.let { rifleContainerView.getProviderFactory().attach(it) }
        }

        // The container is attached as the main one, using the view's parent as root only when
        // that parent is a ViewGroup.
        rifleContainerView.rootContainer?.attach(
                context = context,
                loadBuilder = rifleLoaderBuilder,
                isMain = true,
                root = rifleContainerView.parent as? ViewGroup
        )
        rifleContainerView.rootContainer?.listener = rifleContainerView

        // The view's own context is wrapped only when no wrapper was set beforehand and that
        // context is an Activity.
        if (rifleContainerView.hostActivityWrapper == null) {
            val activity = rifleContainerView.context
            if (activity is Activity) {
                rifleContainerView.hostActivityWrapper = BulletActivityWrapper(activity)
            }
        }

        rifleContainerView.hostActivityWrapper?.let { rifleContainerView.setActivityWrapper(it) }

        // Copies the wrapped activity onto both the view and the container, then subscribes the
        // container's lifecycle callbacks to the wrapper.
        rifleContainerView.rootContainer?.apply {
            rifleContainerView.hostActivityWrapper?.let {
                rifleContainerView.hostActivity = it.getActivity()?.also { activity -> this.activity = activity }
            }
            val activityListener = this.getActivityLifecycleCallbacks()
            activityListener?.let { rifleContainerView.hostActivityWrapper?.addListener(it) }
        }

        // Registering the container lets later lookups of ContainerCallbacks on the view's
        // provider factory return it.
        rifleContainerView.rootContainer?.let {
            rifleContainerView.getProviderFactory().register(ContainerCallbacks::class.java, it)
        }

        // Loading starts last, so the container is already attached, listened to and registered
        // when the first load runs.
        rifleContainerView.loadUri(rifleLoaderBuilder, url)
        return ViewHandler(rifleContainerView, onCloseCallback, rifleLoaderBuilder, context)
    }

    /**
     * A RifleProviderFactory is registered only when both the host application and factory are
     * non-null. The Lynx provider is attached only when both factory and builder are non-null.
     */
    fun initHooks(
            factory: ContextProviderFactory?,
            builder: LoadParams?
    ) {
        val application =
                HostContextHolder.hostContextDepend?.getApplication()
        val riflePathFetcher = if (application != null) {
            RifleProviderFactory(application, builder)
        } else {
            null
        }
        riflePathFetcher?.let {
            factory?.register(ProviderSource::class.java, it)
        }
        if (factory != null && builder != null) RifleProviders.getLynxProvider()?.attach(factory, builder)
    }

    /**
     * The whitelist depends only on the scene type. The WebKit URL hook is fetched only when
     * cacheEnabled is true; otherwise null is passed to UrlBuilder.build.
     */
    fun buildUri(url: String, builder: LoadParams, context: Context): Uri {
        val whiteList = SchemeResolver.whiteList(null, builder.sceneType)
        val queryParameters = builder.bundle
        val webKitUrlHook = if (builder.cacheEnabled) {
            RifleProviders.getWebProvider()?.getWebKitUrlHook(context)
        } else {
            null
        }
        return UrlBuilder.build(url, whiteList, queryParameters, webKitUrlHook)
    }

    /**
     * Keeps the LoadParams and context, so loadNewUrl builds its URI exactly as createHandler did.
     */
    private class ViewHandler(
        private val view: RifleContainerView,
        private val onCloseCallback: RunnableCallback,
        private val rifleLoaderBuilder: LoadParams,
        private val context: Context,
    ) : IRifleContainerViewHandler {


        override fun loadNewUrl(url: String) {
            view.loadUri(rifleLoaderBuilder, buildUri(url, rifleLoaderBuilder, context))
        }

        override fun reload() {
            view.reloadPage()
        }

        /**
         * The close callback runs before the view is released.
         */
        override fun release() {
            onCloseCallback.run()
            view.release()
        }


        /**
         * Download binding follows visibility: it is unbound on dismiss and bound again on show.
         */
        override fun onViewDismiss() {
            view.rootContainer?.unbindDownload()
        }

        override fun onViewShow() {
            view.rootContainer?.bindDownload()
        }

        override fun getContainerId() = view.reactId
        override fun getViewHashCode() = view.hashCode()
        override fun loadWebViewScript(url: String) {
            view.webView?.loadUrl(url)
        }

        override fun onEvent(name: String, params: Any?) {
            view.onEvent(EventData(name, params))
        }

        /**
         * Wraps a name and params as an Event for the view's onEvent.
         */
        class EventData(
                override val name: String,
                override val params: Any?
        ) : Event
    }
}
