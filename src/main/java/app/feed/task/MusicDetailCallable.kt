/*
 * Fetches one music's detail through FeedListApi on whatever thread calls it. FeedCallbackHolder
 * runs it in the background and hands the task to SuccessContinuation and ErrorContinuation.
 */
package app.feed.task

import app.feed.net.FeedListApi
import app.feed.net.model.MusicResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.Callable

class MusicDetailCallable(private val musicId: String, private val clickReason: Int) : Callable<MusicResult?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(): MusicResult? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12803)
        if (result.isSupported)
            return result.result as MusicResult?
        return FeedListApi.fetchMusicDetail(musicId, clickReason)
    }
}
