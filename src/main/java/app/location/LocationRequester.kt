/*
 * Runs one location fetch on the shared client and stores the result in
 * BDLocationHelper.lastLocation. It logs how long the fetch took, then tells the nearby feed it
 * may load.
 */
package app.location

import app.concurrent.WeakHolder
import app.feed.nearby.NearbyFeedFetcher
import com.bytedance.common.utility.Logger

object LocationRequester : (WeakHolder<BDLocationHelper>) -> Unit {
    override fun invoke(holder: WeakHolder<BDLocationHelper>) {
        val start = System.currentTimeMillis()
        // The shared client is configured again on every run. The timeout of 30_000 ms is 30 s,
        // and the cache limit of 10 * 60_000 ms is 600,000 ms, or 10 minutes.
        val client = (BDLocationHelper.clientLazy.value)
            .setLocationMode(2)
            .setLocateAccuracy(0)
            .setLocationTimeOut(30_000L)
            .setMaxCacheTime(10 * 60_000L)
        BDLocationHelper.lastLocation = client.location

        Logger.d(
            "BDLocationHelper",
            "requestSingleLocation finish cost ${System.currentTimeMillis() - start}," +
                " la = ${BDLocationHelper.lastLocation?.latitude}," +
                " lo = ${BDLocationHelper.lastLocation?.longitude}"
        )
        // This call comes after lastLocation is assigned, so anything it triggers reads the new
        // location.
        NearbyFeedFetcher.notifyReadyToLoadData()
    }
}
