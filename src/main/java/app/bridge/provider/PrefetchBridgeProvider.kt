/*
 * Exposes global web settings whose bridge host is an OfflineEnvironment tied to the given
 * ContextProviderFactory. The host runs work on the main-thread executor, sends requests to the
 * shared WebInfoHandler and offers no request factory.
 */
package app.bridge.provider

import app.rifle.base.runtime.thread.MainThreadExecutor
import app.rifle.initializer.resourceloader.RifleDefaultResourceLoader as RifleResourceLoader
import app.kit.context.ContextProviderFactory
import app.bullet.core.resource.ResourceProvider as ResourceLoaderProvider
import app.routing.RouteHandler
import app.routing.RouteResolver
import app.webkit.WebKitGlobalSettingsProvider
import d.h.l.b.c.b.cache.OfflineEnvironment
import rifle.ad.webinfo.PrefetchConfigStore
import rifle.ad.webinfo.WebInfoHandler
import java.util.concurrent.Executor

/**
 * 提供预获取配置、线程池和请求处理
 */
class PrefetchBridgeProvider(val providerFactory: ContextProviderFactory) :
    WebKitGlobalSettingsProvider {

    override fun createBridgeHost(): OfflineEnvironment {
        // The object captures providerFactory, so getCacheDir resolves the resource provider at
        // call time; if none is registered or it is not a RifleResourceLoader, getCacheDir returns
        // null.
        return object : OfflineEnvironment {
            override fun getExecutor(): Executor = MainThreadExecutor.getExecutor()

            /**
             * Null means no request factory is supplied.
             */
            override fun getRequestFactory(): RouteResolver? = null

            override fun getRequestHandler(): RouteHandler = WebInfoHandler.instance

            //预获取配置，仅当资源加载器为 RifleResourceLoader 时加载
            override fun getCacheDir() = providerFactory.get(ResourceLoaderProvider::class.java)
                ?.let { it as? RifleResourceLoader }?.let { resourceLoaderProvider ->
                    PrefetchConfigStore.instance.loadPrefetchConfig(resourceLoaderProvider)
                }
        }
    }

}
