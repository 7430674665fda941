/*
 * Launches a page in its own RifleContainerActivity rather than inside the caller. It opens a
 * monitor session, builds the page URI from the URL, a scene-based white list, the bundle and an
 * optional web hook, and then starts the activity. The load parameters and strategy are handed
 * over through static fields.
 */
package app.container.loader

import android.app.Activity
import android.content.Intent
import app.network4.UrlBuilder
import app.rifle.bridge.SchemeResolver
import app.rifle.core.RifleProviders
import app.rifle.event.MonitorSession
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerActivity
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler

/**
 * Activity 容器加载器
 *
 * 通过 startActivity 启动容器 Activity。
 *
 * @see ContainerType.ACTIVITY
 */
class ActivityContainerLoader : ContainerLoader {

    override fun load(loadParams: LoadParams): IRifleContainerHandler {
        val requestBuilder = loadParams.requestBuilder
        val factory = MonitorSession.Factory
        // A session tagged "activity" is created for each load, reported as "init" and registered
        // on the request builder under the MonitorSession class key.
        val monitorSession = factory.createSession(loadParams.url, "activity")
        monitorSession.setStatusAndReport("init")
        requestBuilder.register(MonitorSession::class.java, monitorSession)
        
        // This is an unchecked cast, so loadParams must carry a ContainerActivityStrategy or a
        // ClassCastException is thrown here.
        val container = loadParams.containerStrategy as ContainerActivityStrategy
        
        val headers = SchemeResolver.whiteList(null, loadParams.sceneType)
        val bundle = loadParams.bundle
        // The hook is looked up only when caching is enabled. If no web provider is available it
        // stays null, like the disabled case.
        val webKitUrlHook = if (loadParams.cacheEnabled) {
            RifleProviders.getWebProvider()?.getWebKitUrlHook(container.getContext())
        } else {
            null
        }
        val uri = UrlBuilder.build(loadParams.url, headers, bundle, webKitUrlHook)
        
        val intent = Intent(container.getContext(), RifleContainerActivity::class.java)
        intent.data = uri
        bundle?.let { intent.putExtras(it) }
        
        // Android requires FLAG_ACTIVITY_NEW_TASK when an application or service context starts an
        // activity, and otherwise throws.
        if (container.getContext() !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        
        // The intent carries only the URI and bundle extras, so the LoadParams and strategy
        // objects are set in static fields before startActivity.
        RifleContainerActivity.pendingParams = loadParams
        RifleContainerActivity.pendingStrategy = container
        
        container.getContext().startActivity(intent)
        
        return object : IRifleContainerHandler {
            override fun onEvent(eventName: String, eventParam: Any?) {}
            override fun reload() {}
            override fun getContainerId(): String = ""
        }
    }
}
