/*
 * Builds the offline-cache controller, the JS bridge settings, the params object and the WebView
 * settings for the web container, reading each dependency from the ContextProviderFactory stored
 * on construction. createOfflineLoader chains a load strategy, its resource depend and its offline
 * cache manager into a DelegatingController, and returns null if any link is missing.
 * createBridgeConfig sorts the provider's bridges by visibility into two lists that the returned
 * BridgeSettings extends with fixed names. configureWebSettings runs the base setup first, then
 * layers container params and the global web config on top.
 */
package rifle.ad.webinfo

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IRifleUrlInterceptor
import app.kit.bridge.BulletInstance
import app.kit.bridge.merge.JsMethodSpec
import sdk.ies.web.kit.core.load.LoadStrategy
import sdk.ies.web.kit.core.load.LoadStrategyFactory
import app.param.ValueDispatcher as KitParams
import app.kit.context.ContextProviderFactory
import sdk.ies.web.kit.view.web.bridge.BridgeSettings
import sdk.ies.web.kit.view.web.bridge.WebBridgeBase
import d.h.l.b.c.b.offline.DelegatingController
import d.h.l.b.c.b.offline.OfflineController
import d.h.l.b.c.b.offline.WebOfflineCacheConfig
import app.depend.HostContextHolder
import app.ad.params.base.BaseParams
import sdk.ies.web.rifle.impl.initializer.depend.OfflineSettingsHost
import sdk.ies.web.rifle.impl.initializer.global.OfflineGlobalHolder
import app.rifle.config.ConfigManager
import app.rifle.bridge.GeckoFileUtils
import app.rifle.bridge.UrlSchemeUtils

/**
 * Web 业务配置器。
 *
 * 继承 [WebBridgeBase]，负责构造 Web 离线缓存管理器、构造桥接配置、调整 WebSettings。
 */
class OfflineWebConfigurator(
    @JvmField val providerFactory: ContextProviderFactory
) : WebBridgeBase() {

    /**
     * Uses the factory's LoadStrategyFactory when it yields a strategy, otherwise a directly
     * provided LoadStrategy; only a strategy that is an OfflineSettingsHost can produce a
     * controller.
     */
    override fun createOfflineLoader(providerFactory: ContextProviderFactory): OfflineController? {
        // 先从 providerFactory 拿到 LoadStrategyFactory，再通过该工厂创建 LoadStrategy；
        // 若不存在工厂或工厂未创建出结果，则直接从 providerFactory 取 LoadStrategy。
        val loadStrategy = providerFactory.provideInstance(LoadStrategyFactory::class.java)?.create(providerFactory)
            ?: providerFactory.provideInstance(LoadStrategy::class.java)
        // 真正用到的是 IResourceLoadDepend（离线资源依赖），外加 Rifle 的 URL 拦截器。
        val settingsHost = loadStrategy as? OfflineSettingsHost
        // May be null; the urlInterceptor lambda below then returns null for every URL.
        val interceptor = providerFactory.provideInstance(IRifleUrlInterceptor::class.java)
        val controller = settingsHost?.getResourceLoadDepend()?.let { depend ->
            settingsHost.getResourceLoadStrategy()?.getWebOfflineCacheManager(depend)?.let { webOfflineCacheManager ->
                // 把 Gecko 资源检查与拦截器适配为 OfflineController 所需的配置项，
                // 并通过 DelegatingController 构造真实实现。
                val config = WebOfflineCacheConfig(
                    offlineEnable = true,
                    offlineSourceCheck = { url -> GeckoFileUtils.isOfflineEnable(url) },
                    urlInterceptor = { url -> interceptor?.intercept(url) },
                    offlineManagerCreator = { _, _, _ -> webOfflineCacheManager }
                )
                // The offlineManagerCreator ignores its three arguments and always hands back the
                // manager already obtained above.
                DelegatingController.create(providerFactory, config)
            }
        }
        // Null when there is no OfflineSettingsHost, no resource depend, or no cache manager.
        return controller
    }

    /**
     * Both lists are captured by the returned BridgeSettings, so its getters return these same
     * list objects.
     */
    override fun createBridgeConfig(): BridgeSettings {
        val protectedMethods = mutableListOf<String>()
        val publicMethods = mutableListOf<String>()
        // A null provider or an empty bridge list leaves both lists empty, and only the fixed
        // names below remain.
        providerFactory.provideInstance(IBridgeMethodProvider::class.java)?.createBridges(providerFactory)
            ?.takeIf { it.isEmpty().not() }
            ?.forEach { bridge ->
                // 按可见性分别汇总公开与保护的桥方法名。
                when {
                    // Bridges whose scope is neither PUBLIC nor PROTECT are not listed in either
                    // group.
                    bridge.getScope() == JsMethodSpec.Visibility.PUBLIC -> publicMethods.add(bridge.name)
                    bridge.getScope() == JsMethodSpec.Visibility.PROTECT -> protectedMethods.add(bridge.name)
                    else -> Unit
                }
            }
        return object : BridgeSettings() {
            override fun getBridgeName(): String = "ToutiaoJSBridge"

            override fun getPublicMethodNames(): List<String> {
                // The fixed names are appended after the provider's names; each call to this
                // getter appends them to the shared list again.
                publicMethods.add("appInfo")
                publicMethods.add("close")
                publicMethods.add("showToast")
                publicMethods.add("adInfo")
                return publicMethods
            }

            override fun getProtectedMethodNames(): List<String> {
                // Same pattern as the public list: appended after the provider's protected names,
                // once per call.
                protectedMethods.add("isAppInstall")
                protectedMethods.add("openBrowser")
                protectedMethods.add("fetch")
                return protectedMethods
            }

            override fun getSafeHostList(): List<String>? {
                val globalOfflineDepend = OfflineGlobalHolder.globalOfflineDepend
                // Differs from getOfflineHosts only by passing true as the second argument; yields
                // null when no global offline depend is registered.
                return globalOfflineDepend?.getSafeHosts(UrlSchemeUtils.getWhiteListHosts(), true)
            }

            override fun disableAllPermissionCheck(): Boolean? {
                val globalOfflineDepend = OfflineGlobalHolder.globalOfflineDepend
                // Null when no global offline depend is registered.
                return globalOfflineDepend?.disableAllPermissionCheck()
            }

            override fun isDebuggable(): Boolean? {
                // 取 HostContextHolder 中注册的 IHostContextDepend，由宿主告知是否为 debug 构建。
                val hostContextDepend = HostContextHolder.hostContextDepend
                // Null when the host has not registered a context depend.
                return hostContextDepend?.isDebuggable()
            }

            override fun getOfflineHosts(): List<String>? {
                val globalOfflineDepend = OfflineGlobalHolder.globalOfflineDepend
                // Same whitelist source as getSafeHostList, but called without the extra true
                // argument.
                return globalOfflineDepend?.getSafeHosts(UrlSchemeUtils.getWhiteListHosts())
            }

        }
    }

    /**
     * Ignores the factory and returns a new BaseParams each time.
     */
    override fun createParams(providerFactory: ContextProviderFactory): KitParams {
        return BaseParams()
    }

    override fun configureWebSettings(settings: WebSettings, view: WebView) {
        // The base setup runs first so that the settings below override it.
        super.configureWebSettings(settings, view)
        // 根据全局配置与容器参数设置 WebViewSettingsWrapper，再应用到 WebView。
        providerFactory.provideInstance(Context::class.java)?.let { context ->
            val depend = providerFactory.provideInstance(BulletInstance::class.java)?.findParams(BaseParams::class.java)
            // A missing BulletInstance, or params of another type, leave params null, so the
            // long-click and media-gesture options fall back to true.
            val params = depend as? BaseParams
            WebViewSettingsWrapper.create(context).let {
                it.hardwareAccelerationEnabled =
                    ConfigManager.getInstance().getWebConfig()?.enableHardwareAcceleration ?: true
                it.longClickEnabled = params?.longClickEnabled?.value ?: true
                it.mediaPlaybackRequiresUserGesture = params?.mediaPlaybackRequiresUserGesture?.value ?: true
                // 应用 JS、缩放、文件访问、长按、UA、调试、混合内容与第三方 Cookie 等设置。
                it.applyTo(view)
            }
        }
        // Decodes the container's URL before matching, so fragments in the config match against
        // decoded text.
        val url = Uri.decode(providerFactory.provideInstance(Uri::class.java)?.toString())
        val noCacheUrls = ConfigManager.getInstance().getWebConfig()?.noCacheUrls
        // URL 包含配置中任一片段时不使用缓存，否则使用默认缓存策略。
        settings.setCacheMode(
            if (noCacheUrls != null && url != null && noCacheUrls.any { h -> url.contains(h) }) {
                WebSettings.LOAD_NO_CACHE
            } else {
                // Also chosen when the URL or the config list is null.
                WebSettings.LOAD_DEFAULT
            }
        )
        view.setFocusableInTouchMode(true)
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // Sets cookie acceptance on the process-wide CookieManager, so it applies beyond this
        // WebView.
        CookieManager.getInstance().setAcceptCookie(true)
    }
}
