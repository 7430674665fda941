/*
 * Relays activity lifecycle callbacks from the container's activity delegate to the download
 * manager: start resumes it, pause pauses it, stop stops it for the given activity, and destroy
 * unregisters this listener from the delegate. The manager and the delegate are looked up from the
 * ContextProviderFactory at each call rather than held. Every method first asks PatchProxy whether
 * it handles the call; when it reports isSupported, its result, or nothing, takes the place of the
 * body.
 */
package app.download.lifecycle

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.download.AppDownloadManager
import bullet.container.delegate.ActivityDelegate2
import bullet.container.delegate.api.ActivityLifecycleCallbacks as ActivityLifecycleListener
import app.kit.context.ContextProviderFactory

internal  class ActivityLifecycleCallbacks (private val locator: ContextProviderFactory) : ActivityLifecycleListener{

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Not cached: each read asks the locator again, and a null result makes the ?. calls below
     * skip the manager.
     */
    private val downloadManager: AppDownloadManager?
        get() {
            // arrayOfNulls(0) is an empty argument list, since the getter takes no parameters.
            val proxy = PatchProxy.proxy(arrayOfNulls(0), this,
                changeQuickRedirect, false, 652)
            return if (proxy.isSupported) {
                proxy.result as AppDownloadManager
            } else locator.provideInstance(AppDownloadManager::class.java)
        }

    override fun onBackPressed(activity: Activity): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity), this,
            changeQuickRedirect, false, 660)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Without a proxy result, the answer comes from the listener interface's default
        // onBackPressed.
        return super.onBackPressed(activity)
    }

    /**
     * The manager is paused. This listener stays with the activity delegate until destroy.
     */
    override fun onPause2(activity: Activity) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity), this,
            changeQuickRedirect, false, 657)
        if (proxy.isSupported) {
            return
        }
        downloadManager?.onPause()
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity, requestCode, permissions, grantResults), this, changeQuickRedirect, false, 653)
        return if (proxy.isSupported) {
        } else {
        }
    }

    override fun onStop2(activity: Activity) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity), this,
            changeQuickRedirect, false, 654)
        if (proxy.isSupported) {
            return
        }
        downloadManager?.onStop(activity)
    }

    override fun onStart2(activity: Activity) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity), this,
            changeQuickRedirect, false, 656)
        if (proxy.isSupported) {
            return
        }
        // Resuming happens on start, not in onResume2, so a manager paused in onPause2 is resumed
        // only when the activity next starts.
        downloadManager?.onResume()
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Request and result codes are boxed as Integer for the argument array, and data may be
        // null.
        val proxy = PatchProxy.proxy(arrayOf(activity, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data), this, changeQuickRedirect, false, 648)
        return if (proxy.isSupported) {
        } else {
        }
    }

    override fun onPostCreate(activity: Activity, savedInstanceState: Bundle?) {
        val proxy = PatchProxy.proxy(arrayOf(activity, savedInstanceState), this, changeQuickRedirect, false, 649)
        return if (proxy.isSupported) {
        } else {
        }
    }

    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration) {
        val proxy = PatchProxy.proxy(arrayOf(activity, newConfig), this, changeQuickRedirect, false, 650)
        return if (proxy.isSupported) {
        } else {
        }
    }

    override fun onResume2(activity: Activity) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity), this,
            changeQuickRedirect, false, 651)
        return if (proxy.isSupported) {
        } else {
        }
    }

    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
        // The Boolean goes to PatchProxy as a Byte, 1 for true and 0 for false; for example,
        // hasFocus = false gives 0.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity, (if (hasFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 655)
        return if (proxy.isSupported) {
        } else {
        }
    }

    override fun onCreate2(activity: Activity, savedInstanceState: Bundle?) {
        val proxy = PatchProxy.proxy(arrayOf(activity, savedInstanceState), this, changeQuickRedirect, false, 658)
        return if (proxy.isSupported) {
        } else {
        }
    }

    override fun onDestroy2(activity: Activity) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity), this,
            changeQuickRedirect, false, 659)
        if (proxy.isSupported) {
            return
        }
        // The delegate is looked up at destroy time; if the locator has none, nothing is removed.
        val activityDelegate = locator
            .provideInstance(ActivityDelegate2::class.java)
        // After destroy, this listener gets no further callbacks from that delegate.
        activityDelegate?.removeListener(this)
    }

    override fun onSaveInstanceState(activity: Activity, outState: Bundle?) {
        val proxy = PatchProxy.proxy(arrayOf(activity, outState), this, changeQuickRedirect, false, 661)
        return if (proxy.isSupported) {
        } else {
        }
    }

}
