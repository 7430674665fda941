/*
 * Turns a PlayAddr model into playable addresses and, for play-API links, looks up the redirect
 * target one time. applyModel stores the first URL as the direct address and keeps the last URL
 * only when it is a play-API path, which arms a single lookup. fetchPlayUrl uses up that lookup
 * and reads the redirect target either with a Cronet request answered by RedirectCallback or with
 * a blocking OkHttp call in resolveLocation. proxyUrl and every resolved target pass through
 * buildUrl, which appends fixed device and app query parameters.
 */
package app.flow.reducer

import android.os.Build

import app.concurrent.AppExecutors2
import app.concurrent.AsyncTasks
import app.concurrent.WeakHolder
import app.feed.preload.task.PreloadTasks
import app.video.cache.DataSourceFactories
import app.video.cache.ForceCronetSwitch
import app.video.model.PlayAddr
import d.s.a.tasks.ActivityUtils
import app.network4.UrlBuilder
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.AwemeApplication

import java.util.concurrent.ExecutorService

import okhttp3.OkHttpClient
import okhttp3.Request

open class VideoUrlProvider : VideoUrlSource {

    /**
     * First URL of the last non-empty list; it keeps its old value when a model arrives with a
     * null or empty list.
     */
    private var playUrl: String? = null
    /**
     * Last URL of the list, kept only when it contains a play-API path and null otherwise.
     */
    private var videoUrl: String? = null
    /**
     * Set to true by applyModel and cleared by fetchPlayUrl, so each applied model allows one
     * lookup.
     */
    private var needsRedirect: Boolean = false
    override var isH265: Boolean = false
    override var bitrate: Int = -1
    override var gearName: String = ""
    override var cacheKey: String? = null

    override val proxyUrl: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18292)
            if (result.isSupported) {
                return result.result as String?
            }
            // Null until a model with URLs is applied; otherwise playUrl with buildUrl's
            // parameters added.
            return playUrl?.let(Companion::buildUrl)
        }

    override fun fetchPlayUrl(onSuccess: (String) -> Unit, onError: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(onSuccess, onError), this, changeQuickRedirect, false, 18293).isSupported) {
            return
        }
        // With no play-API URL, or with the lookup already used, onError runs at once on the
        // calling thread and nothing starts.
        val redirectUrl = videoUrl?.takeIf { needsRedirect } ?: run {
            onError()
            return
        }
        // Cleared before the async work starts, so a second call before the next applyModel fails
        // straight away even while the first lookup is still running.
        needsRedirect = false
        // The first lambda receives the holder and an error and reports onError through uiThread;
        // the trailing block does the lookup with outerThis as the weak holder.
        AsyncTasks.doAsync(this, { context, e ->
            if (PatchProxy.proxy(arrayOf<Any>(context, e), this, changeQuickRedirect, false, 18289).isSupported) {
                return@doAsync
            }
            AsyncTasks.uiThread(context) {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 18288).isSupported) {
                    return@uiThread
                }
                onError()
            }
        }) { outerThis ->
            if (PatchProxy.proxy(arrayOf<Any>(outerThis), this, changeQuickRedirect, false, 18290).isSupported) {
                return@doAsync
            } else if (!ForceCronetSwitch.isForceUseCronet()) {
                resolveLocation(this, outerThis, redirectUrl, onSuccess, onError)
            } else {
                val engine = DataSourceFactories.getCronetEngine()
                if (engine != null) {
                    if (PatchProxy.proxy(arrayOf(this, outerThis, engine, redirectUrl, onSuccess, onError), null, changeQuickRedirect, true, 18294).isSupported) {
                        return@doAsync
                    }
                    if (PatchProxy.proxy(arrayOf(outerThis, engine, redirectUrl, onSuccess, onError), this, changeQuickRedirect, false, 18295).isSupported) {
                        return@doAsync
                    }
                    val callback = RedirectCallback(outerThis, onSuccess, onError)
                    val ioThread: ExecutorService? = AppExecutors2.ioPool
                    // Cronet runs the callback's methods on ioPool, and RedirectCallback then
                    // moves the result to the UI thread.
                    engine.newUrlRequestBuilder(redirectUrl, callback, ioThread).build().start()
                } else {
                    resolveLocation(this, outerThis, redirectUrl, onSuccess, onError)
                }
            }
        }
    }

    override fun applyModel(model: PlayAddr) {
        if (PatchProxy.proxy(arrayOf<Any>(model), this, changeQuickRedirect, false, 18297).isSupported) {
            return
        }
        isH265 = model.isH265
        // A null or empty list leaves playUrl, videoUrl and needsRedirect unchanged, while the
        // fields below are still updated; with a single URL, first and last are the same entry.
        model.urlList?.takeIf { it.isNotEmpty() }?.let { urlList ->
            playUrl = urlList.first()
            // Only play-API addresses need their redirect target looked up
            videoUrl = urlList.last().let {
                if (!it.contains("/aweme/v1/play/") && !it.contains("/aweme/v2/play/")) {
                    null
                } else {
                    it
                }
            }
            // The flag is only ever set to true here, so a later non-play-API model sets videoUrl
            // to null but leaves the flag set; fetchPlayUrl then fails on the null URL.
            videoUrl?.let {
                needsRedirect = true
            }
        }
        cacheKey = PreloadTasks.computeKey(model)
        bitrate = model.bitrate
        gearName = model.gearName
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Blocking path: the response's Location header is taken as the redirect target, and
         * onSuccess receives it after buildUrl, or onError runs when the header is absent.
         */
        private fun resolveLocation(
            provider: VideoUrlProvider,
            context: WeakHolder<VideoUrlProvider>,
            url: String,
            onSuccess: (String) -> Unit,
            onError: () -> Unit
        ) {
            if (PatchProxy.proxy(arrayOf(provider, context, url, onSuccess, onError), null, changeQuickRedirect, true, 18291).isSupported) {
                return
            }
            if (!PatchProxy.proxy(arrayOf(context, url, onSuccess, onError), provider, changeQuickRedirect, false, 18296).isSupported) {
                // Read the redirect target from the header without following it
                val client = OkHttpClient.Builder().followRedirects(false).build()
                val request = Request.Builder()
                request.url(url)
                // execute() blocks the calling thread until the response arrives and any
                // IOException from it is not caught here; OkHttp matches header names without
                // regard to case.
                val location = client.newCall(request.build()).execute().headers.get("location")
                Logger.i("VideoUrlProvider", "location is $location")
                AsyncTasks.uiThread(context) {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 18287).isSupported) {
                        return@uiThread
                    }
                    (location?.let(Companion::buildUrl)?.let(onSuccess)) ?: onError()
                }
            }
        }

        /**
         * Returns the given URL with eight fixed query parameters added, covering platform, device
         * model, app, device ID, channel and OS version.
         */
        fun buildUrl(url: String): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(url), Companion, changeQuickRedirect, false, 18283)
            if (result.isSupported) {
                return result.result as String
            }
            val builder = UrlBuilder(url)
            val paramsResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(builder), Companion, changeQuickRedirect, false, 18284)
            return if (paramsResult.isSupported) {
                paramsResult.result as String
            } else builder.also {
                it.addParam("device_platform", "android")
                it.addParam("device_type", Build.MODEL)
                it.addParam("version_code", "180")
                it.addParam("device_id", ActivityUtils.getDeviceId())
                it.addParam("channel", AwemeApplication.getInstance().getChannel())
                it.addParam("app_name", "aweme")
                it.addParam("os_version", Build.VERSION.RELEASE)
                it.addParam("aid", "YOUR_APP_ID")
            }.build()
        }
    }
}
