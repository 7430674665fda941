/*
 * Forwards each activity lifecycle event to a list of registered ActivityLifecycleCallbacks
 * listeners, holding the activity only weakly. Every public method first passes its arguments to
 * PatchProxy.proxy along with the shared changeQuickRedirect field. When the result reports
 * isSupported, the method returns at once, with the proxy's result where it has one, and skips its
 * normal body. Otherwise the event goes to a snapshot from copyDelegates, so a listener that calls
 * addListener or removeListener during dispatch does not disturb the loop in progress. A
 * BridgeException from one listener is swallowed and the next listener still runs.
 */
package com.bytedance.ies.bullet.ui.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.kit.exception.BridgeException
import bullet.container.delegate.ActivityDelegate2
import bullet.container.delegate.api.ActivityLifecycleCallbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.lang.ref.WeakReference

public open class BulletActivityWrapper(activity: Activity) : ActivityDelegate2 {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Weak so the wrapper does not keep the activity alive. Once the activity has been garbage
     * collected, getActivity returns null unless the proxy supplies a value.
     */
    public val activityRef: WeakReference<Activity>
    /**
     * Listeners are kept in registration order, which is also dispatch order. addListener does no
     * duplicate check, so a listener added twice receives every event twice. removeListener then
     * removes only one of the two entries.
     */
    public val delegates: MutableList<ActivityLifecycleCallbacks>
    init {
        this.activityRef = WeakReference<Activity>(activity)
        this.delegates = mutableListOf<ActivityLifecycleCallbacks>()
    }
    public override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Unit {
        // The request code is boxed with Integer.valueOf because the proxy takes an Object array.
        // The permissions and grant results reach every listener unchanged.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, Integer.valueOf(requestCode), permissions, grantResults), this, changeQuickRedirect, false, 2676).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            // Only BridgeException is caught. Any other exception from a listener propagates out
            // of this method, and the remaining listeners miss the event.
            try {
                delegate.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onBackPressed(activity: Activity): Boolean {
        var proxy = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 2683)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Listeners are asked in order until one handles the press; later listeners are not
        // called. With no listeners, or none handling it, the result is false.
        for (delegate in copyDelegates()) {
            try {
                if (delegate.onBackPressed(activity)) {
                    return true
                }
            } catch (ignored: BridgeException) {
            }
        }
        return false
    }
    public override fun onCreate(activity: Activity, bundle: Bundle?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, bundle), this, changeQuickRedirect, false, 2679).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                // The wrapper's onCreate calls the listener's onCreate2, and onDestroy, onPause,
                // onStop, onStart and onResume likewise call the matching 2-suffixed methods. The
                // other events keep their own names.
                delegate.onCreate2(activity, bundle)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onDestroy(activity: Activity): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 2672).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onDestroy2(activity)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data), this, changeQuickRedirect, false, 2663).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onActivityResult(activity, requestCode, resultCode, data)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onPostCreate(activity: Activity, bundle: Bundle?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, bundle), this, changeQuickRedirect, false, 2664).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onPostCreate(activity, bundle)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onSaveInstanceState(activity: Activity, bundle: Bundle?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, bundle), this, changeQuickRedirect, false, 2687).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                // The bundle may be null and is passed through as is, so listeners must handle a
                // null bundle.
                delegate.onSaveInstanceState(activity, bundle)
            } catch (ignored: BridgeException) {
            }
        }
    }
    /**
     * The new listener receives the next event dispatched, not one already in progress, because
     * dispatch iterates a copy taken before the loop began.
     */
    public override fun addListener(delegate: ActivityLifecycleCallbacks): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(delegate), this, changeQuickRedirect, false, 2673).isSupported) {
            return
        }
        delegates.add(delegate)
    }
    public override fun onPause(activity: Activity): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 2670).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onPause2(activity)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onStop(activity: Activity): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 2677).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onStop2(activity)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onConfigurationChanged(activity: Activity, newConfig: Configuration): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, newConfig), this, changeQuickRedirect, false, 2665).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onConfigurationChanged(activity, newConfig)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onStart(activity: Activity): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 2678).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onStart2(activity)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun onResume(activity: Activity): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 2666).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onResume2(activity)
            } catch (ignored: BridgeException) {
            }
        }
    }
    public override fun getActivity(): Activity? {
        var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2669)
        return if (proxy.isSupported) {
            proxy.result as Activity?
        } else {
            activityRef.get()
        }
    }
    /**
     * Removes one entry equal to delegate and does nothing if none is registered. A listener
     * removed while an event is being dispatched still receives that event, because the loop is
     * already running over the earlier copy.
     */
    public override fun removeListener(delegate: ActivityLifecycleCallbacks): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(delegate), this, changeQuickRedirect, false, 2674).isSupported) {
            return
        }
        delegates.remove(delegate)
    }
    public override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean): Unit {
        // The Boolean is handed to the proxy as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, (if (hasFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 2668).isSupported) {
            return
        }
        for (delegate in copyDelegates()) {
            try {
                delegate.onWindowFocusChanged(activity, hasFocus)
            } catch (ignored: BridgeException) {
            }
        }
    }
    /**
     * Open, so a subclass can change what every dispatch loop iterates. The default builds a new
     * list from delegates at call time. For example, with listeners [A, B], if A removes B during
     * onPause, B still gets that onPause but no later event.
     */
    public open fun copyDelegates(): List<ActivityLifecycleCallbacks> {
        var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2671)
        return if (proxy.isSupported) {
            proxy.result as List<ActivityLifecycleCallbacks>
        } else {
            delegates.toList()
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to a wrapper and has its own
     * changeQuickRedirect, separate from the outer class's.
     */
    public class BulletLifecycleObserver : LifecycleObserver {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        public constructor() {
        }
        // Without an installed patch, every callback fails.
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public fun onCreate(): Unit {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2659).isSupported) {
                throw NullPointerException()
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public fun onDestroy(): Unit {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2660).isSupported) {
                throw NullPointerException()
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public fun onPause(): Unit {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2661).isSupported) {
                throw NullPointerException()
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public fun onResume(): Unit {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2658).isSupported) {
                throw NullPointerException()
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public fun onStart(): Unit {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2657).isSupported) {
                throw NullPointerException()
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public fun onStop(): Unit {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2656).isSupported) {
                throw NullPointerException()
            }
        }
    }

}
