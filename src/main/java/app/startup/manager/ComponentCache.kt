/*
 * Lazily initializes registered page components, once each, and binds each one to the live
 * activity of the class it declares. Components are placed in registry first. On the first
 * request, getComponent initializes one with the context (wrapped in its theme if it has one) and
 * the tracked activity, then caches it in instances. Both context and the registration of
 * ActivityTracker must be in place before the first getComponent call.
 */
package app.startup.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import app.flavor.PageComponent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class ComponentCache {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Components whose init has already run, keyed by class; a key here means init will not run
     * again.
     */
    val instances = ConcurrentHashMap<Class<out PageComponent>, PageComponent>()
    /**
     * Registered component objects that may not be initialized yet; getComponent throws a
     * NullPointerException for a class missing here.
     */
    val registry = ConcurrentHashMap<Class<out PageComponent>, PageComponent>()
    /**
     * Latest created activity per class, held weakly so that a finished activity can still be
     * collected.
     */
    val activityRefs = HashMap<Class<out Activity>, WeakReference<Activity>>()

    lateinit var context: Context

    /**
     * Only the created and destroyed callbacks change activityRefs; the others only run the patch
     * check.
     */
    inner class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 17409).isSupported) {
                return
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 17410).isSupported) {
                return
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (PatchProxy.proxy(arrayOf(activity, outState), this, changeQuickRedirect, false, 17411).isSupported) {
                return
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 17406).isSupported) {
                return
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 17408).isSupported) {
                return
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 17407).isSupported) {
                return
            }
            // Removes the entry by class, so destroying an older instance also drops a newer
            // instance of the same class.
            activityRefs.remove(activity.javaClass)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (PatchProxy.proxy(arrayOf(activity, savedInstanceState), this, changeQuickRedirect, false, 17405).isSupported) {
                return
            }
            activityRefs[activity.javaClass] = WeakReference(activity)
        }
    }

    fun getComponent(name: Class<out PageComponent>): PageComponent {
        val redirect = PatchProxy.proxy(arrayOf<Any>(name), this, changeQuickRedirect, false, 17415)

        if (redirect.isSupported) {
            return redirect.result as PageComponent
        }
        val instance = registry[name]!!
        // Locking on the component itself means two threads asking for the same class run init
        // only once, while different classes can initialize in parallel.
        synchronized(instance) {
            // Initialize a registered component only once, with its own theme if it declares one.
            if (!instances.containsKey(name)) {
                var componentContext = context
                if (instance.getThemeResId() != 0) {
                    componentContext = ContextThemeWrapper(context, instance.getThemeResId())
                }
                // Null when no activity of that class was created, when it was destroyed, or when
                // its weak reference was cleared.
                val activity = activityRefs[instance.getActivityClass()]?.get()
                instance.init(componentContext, activity)
                synchronized(instances) {
                    instances[name] = instance
                }
            }
            return instances[name]!!
        }
    }
}
