/*
 * Declares the entry contract for the Rifle container: callers hand a RifleBuilder to init, then
 * load containers from LoadParams, preload channel resources, and send or observe bridge events
 * keyed by BridgeAction.
 */
package com.bytedance.ies.android.rifle

import androidx.annotation.Keep
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import app.rifle.params.LoadParams
import hybrid.sdk.modules.rifle.core.setup.RifleBuilder
import app.bridge.BridgeAction
import app.bridge.BridgeCallback
import app.bridge.BridgeParams

/**
 * Rifle 服务入口
 */
@Keep
interface IRifleService {

    /**
     * 触发桥接事件
     */
    fun dispatchEvent(eventType: BridgeAction, eventMsg: BridgeParams)

    /**
     * Receives the global configuration; the implementation stores it and runs one-time setup,
     * which load and preload also trigger.
     */
    fun init(rifleBuilder: RifleBuilder)

    /**
     * 加载 rifle 容器
     */
    fun load(rifleLoaderBuilder: LoadParams): IRifleContainerHandler?

    /**
     * 预加载相关资源
     */
    fun preload(channels: List<String>, resourceLoadDepend: IResourceLoadDepend, listener: OnUpdateListener?)

    /**
     * 监听桥接事件
     */
    fun registerBridgeEventObserver(eventType: BridgeAction, eventCallback: BridgeCallback<BridgeParams>)

    /**
     * 注销桥接事件监听
     */
    fun unRegisterBridgeEventObserver(eventType: BridgeAction, eventCallback: BridgeCallback<BridgeParams>)
}
