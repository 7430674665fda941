package com.ss.android.ugc.aweme.net.cronet

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import app.concurrent.AppExecutors2
import java.util.concurrent.CountDownLatch

/**
 * Starts the network stack once: the native TTNet engine isn't there (requests go through OkHttp),
 * so starting it means turning on the shared cookie store. Requests and the video data sources
 * wait for it.
 */
object NetInitializer {

    private val initialized = CountDownLatch(1)

    @JvmStatic
    fun initTTNetAndCookieManagerSync(context: Context) {
        if (initialized.count == 0L) {
            return
        }
        CookieSyncManager.createInstance(context)
        CookieManager.getInstance().setAcceptCookie(true)
        initialized.countDown()
    }

    @JvmStatic
    fun initTTNetAndCookieManagerAsync(context: Context) {
        AppExecutors2.ioPool.execute { initTTNetAndCookieManagerSync(context) }
    }

    /** Blocks the calling thread until one of the init calls has run. */
    @JvmStatic
    fun waitingForNetInitialize() {
        initialized.await()
    }
}
