package app.rifle.event

import android.net.Uri
import app.kit.bridge.BulletInstance
import app.kit.context.ContextProviderFactory
import app.param.ValueDispatcher

// The container's load and lifecycle steps, marked on the monitor session of its services (none
// marked when it has no session); the session reports the load events when their step comes.

fun ContextProviderFactory.onMonitorActivityCreate() {
    provideInstance(MonitorSession::class.java)?.markRealStatus("activity_create")
}

fun ContextProviderFactory.onMonitorActivityResume() {
    provideInstance(MonitorSession::class.java)?.markRealStatus("activity_resume")
}

fun ContextProviderFactory.onMonitorActivityPause() {
    provideInstance(MonitorSession::class.java)?.markRealStatus("activity_pause")
}

fun ContextProviderFactory.onMonitorActivityDestroy() {
    provideInstance(MonitorSession::class.java)?.markRealStatus("activity_destroy")
}

fun ContextProviderFactory.onMonitorLoadStart(uri: Uri) {
    provideInstance(MonitorSession::class.java)?.apply {
        uriString = uri.toString()
        setStatusAndReport("start")
    }
}

fun ContextProviderFactory.onMonitorResolveParamsSuccess(kitInstance: BulletInstance, params: ValueDispatcher) {
    provideInstance(MonitorSession::class.java)?.apply {
        loaderType = kitInstance.kitType.name.lowercase()
        setStatusAndReport("resolved")
    }
}

fun ContextProviderFactory.onMonitorLoadKitInstanceSuccess(uri: Uri, kitInstance: BulletInstance) {
    provideInstance(MonitorSession::class.java)?.setStatusAndReport("created")
}

fun ContextProviderFactory.onMonitorLoadUriSuccess() {
    provideInstance(MonitorSession::class.java)?.setStatusAndReport("success")
}

fun ContextProviderFactory.onMonitorLoadFail(e: Throwable) {
    provideInstance(MonitorSession::class.java)?.apply {
        loadError = e
        setStatusAndReport("failed")
    }
}

/**
 * The release step is reported once a session.
 */
fun ContextProviderFactory.onMonitorRelease() {
    provideInstance(MonitorSession::class.java)?.takeIf { !it.finished }?.apply {
        finished = true
        setStatusAndReport("release")
    }
}
