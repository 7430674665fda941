/*
 * Mutable options for one container load. The url and containerStrategy are required and set in
 * init. Scene, tag, headers, bundle and observers are optional, reuse, deferred load and preload
 * default on, and caching defaults off.
 */
package app.rifle.params

import android.os.Bundle
import app.bridge.BridgeAction
import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import app.kit.context.ContextProviderFactory
import com.bytedance.ies.android.rifle.container.ILoadContainerStrategy

/**
 * @param url rifle协议的url
 * @param containerStrategy load容器的入口和配置
 */
class LoadParams constructor(url: String, containerStrategy: ILoadContainerStrategy) {

    var url: String

    /**
     * 容器入口和配置
     */
    var containerStrategy: ILoadContainerStrategy

    var sceneType: SceneType? = null

    var tag: String? = null


    /**
     * The map is created on first access and then kept, so headers added later stay on this
     * instance.
     */
    val extraHttpHeaders: MutableMap<String, String> by lazy {
        linkedMapOf<String, String>()
    }

    var requestBuilder: ContextProviderFactory = ContextProviderFactory()

    /**
     * 是否启用容器复用
     */
    var reuseSession = true

    /**
     * 延迟加载的时机
     */
    var deferredLoad = true

    /**
     * 观察事件
     */
    val observeEvents: Map<BridgeAction, BridgeCallback<BridgeParams>> by lazy {
        linkedMapOf<BridgeAction, BridgeCallback<BridgeParams>>()
    }

    /**
     * 预加载资源
     */
    var autoPreload = true

    var bundle: Bundle? = null

    var cacheEnabled: Boolean = false


    /**
     * The two constructor values are stored here because their properties are declared without
     * initializers.
     */
    init {
        this.url = url
        this.containerStrategy = containerStrategy
    }
}
