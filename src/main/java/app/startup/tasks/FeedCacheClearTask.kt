/*
 * Background startup task that clears the feed video cache through FeedCacheVideoSettings when
 * run, unless a Robust patch registered through PatchProxy replaces the call.
 */
package app.startup.tasks

import android.content.Context
import app.feed.cache.FeedCacheVideoSettings
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedCacheClearTask : FrescoInitComponent() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 17529).isSupported) {
            return
        }
        FeedCacheVideoSettings.cleanCache()
    }

    override fun getPhase(): StartupPhase {
        return StartupPhase.BACKGROUND
    }
}
