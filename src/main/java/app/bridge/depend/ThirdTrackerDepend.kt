/*
 * Forwards third-party ad tracking requests to EventTrackerHub, unless a hot patch registered with
 * PatchProxy takes the call first.
 */
package app.bridge.depend

import app.analytics.event2.EventTrackerHub
import com.bytedance.ies.android.base.runtime.depend.IAdThirdTrackerDepend
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class ThirdTrackerDepend : IAdThirdTrackerDepend {
    companion object {
        // Robust hot-patch redirect, checked at the start of each method
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun track(
        trackLabel: String,
        urls: MutableList<String>?,
        adId: Long?,
        extraValue: String?,
        jsonObject: JSONObject?
    ) {
        // Every argument, including the nullable url list and the boxed adId, goes into the patch
        // array, so a patch sees exactly what the caller passed.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    trackLabel,
                    urls,
                    adId,
                    extraValue,
                    jsonObject
                ), this, changeQuickRedirect, false, 14133
            ).isSupported
        ) {
            return
        }
        // Nulls pass through as given, and nothing here checks the url list or adId.
        EventTrackerHub.track(trackLabel, urls, adId, extraValue, jsonObject)
    }
}
