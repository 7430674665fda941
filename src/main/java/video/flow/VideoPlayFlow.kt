/*
 * Holds the actions for a video item: sending the enter event through the item's event sender,
 * opening the mix page, the author or user profile and the music detail page, and showing the ad
 * comment dialog. Most inputs come from VideoItemParams, which carries the aweme, fragment, page
 * type, scene type and enter source. Playback is paused before the ad dialog opens, and the shared
 * ResumePlayCallback resumes it when the dialog is dismissed. Each method first asks PatchProxy
 * whether the call is handled elsewhere. If so, it returns at once, or returns the proxied result.
 */
package video.flow

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.detail.ui.DetailFragment
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.view.MixActivity

import app.net.ToastUtils
import com.toolkit.monitor.ensure.CrashReporter
import app.launch.AwemeStatusUtils
import app.launch.DebugFlags
import com.app.main.carplay.core.event.EventIdUtils
import app.analytics.event.EventReporter
import app.mix.compilation.CompilationReporter
import app.player.ad.AdCommentDialogFragment
import app.flow.reducer.PlayerController
import app.router.RouteBuilder
import app.router.UrlRouter
import app.feed.event.PayloadHolder
import app.discovery.tabs.DiscoveryEventHelper
import app.player.prestart.AwemeManager
import app.player.prestart.LogPbCache
import app.theme.appearance.flavor.FlavorChecker
import ad.filter.AdChecker
import app.feed.params.VideoItemParams
import f.v.t

import org.json.JSONException
import org.json.JSONObject

object VideoPlayFlow {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Sends the event only when both the event sender and the aweme are non-null. The payload
     * carries awlogExtra as its tag.
     */
    fun reportEnter(event: Int, videoItemParams: VideoItemParams?,
                    awlogExtra: String? = null) {
        // When PatchProxy reports the call as supported, none of the body below runs.
        if (PatchProxy.proxy(arrayOf(event, videoItemParams, awlogExtra), this, changeQuickRedirect, false, 16435).isSupported) return
        val requestId = videoItemParams?.requestId
        val aweme = videoItemParams?.aweme
        val videoCallback2 = videoItemParams?.eventSender
        // A null or empty request id leaves the aweme's existing request id as it was.
        if (!TextUtils.isEmpty(requestId) && aweme != null) {
            aweme.requestId = requestId
        }
        videoCallback2?.let {
            if (aweme != null) {
                val payload = PayloadHolder(event, aweme)
                payload.tag = awlogExtra
                videoCallback2.onResult(payload)
            }
        }
    }

    /**
     * Does nothing for a null activity. Otherwise it starts MixActivity with the mix fields as
     * extras and then reports enter_compilation_detail.
     */
    fun openMixPage(activity: Activity?, mixName: String?, mixId: String?,
                    mixUpdatedTime: Long?, mixCurrentIndex: Long?,
                    uid: String?, enterPageName: String?,
                    type: Int, logPb: String?, index: Int = 0) {
        if (PatchProxy.proxy(arrayOf(activity, mixName, mixId,
                        mixUpdatedTime, mixCurrentIndex, uid,
                        enterPageName, type, logPb, index),
                        this, changeQuickRedirect, false, 16432).isSupported) return
        if (activity != null) {
            try {
                val i = Intent(activity, MixActivity::class.java)
                i.putExtra("mix_intent_name", mixName)
                i.putExtra("mix_intent_id", mixId)
                i.putExtra("mix_intent_uid", uid)
                i.putExtra("enter_page", enterPageName)
                i.putExtra("page_type", type)
                i.putExtra("channel_mob_name", logPb)
                i.putExtra("mix_intent_updated", mixUpdatedTime)
                i.putExtra("mix_intent_current", mixCurrentIndex)
                activity.startActivity(i)
                // Only the discover entry reports the last discovery tab name and the index; every
                // other entry uses the shorter send call.
                if ("discover" == enterPageName) {
                    CompilationReporter.reportCompilationEvent("enter_compilation_detail", mixId, enterPageName, DiscoveryEventHelper.lastTabName, index)
                } else {
                    CompilationReporter.sendCompilationEvent(mixId, enterPageName, "enter_compilation_detail")
                }
            } catch (e: Exception) {
                CrashReporter.ensure?.ensureNotReachHere()
            }
        }
    }

    /**
     * Returns without action when the author uid is empty. Otherwise it either closes the current
     * detail page or opens the author's profile.
     */
    fun openAuthorProfile(videoItemParams: VideoItemParams) {
        if (PatchProxy.proxy(arrayOf(videoItemParams), this, changeQuickRedirect, false, 16431).isSupported) return
        val aweme = videoItemParams.aweme
        val uid = aweme.authorUid
        val secUid = aweme.author.secUid
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val fragment = videoItemParams.fragment
        val aweme1 = videoItemParams.aweme
        val eventType = getEnterProfile(videoItemParams)
        // Event types 3 and 4 come only from the fallback branch of getEnterProfile, so a listed
        // page type such as 0 or 3002 always goes on to open the profile.
        if ((eventType == 3 || eventType == 4)
                && fragment is DetailFragment && fragment.userId == uid ) {
            //从该作者的作品列表进入同一作者主页时，直接关闭详情页返回
            val activity = fragment.activity
            // If the host is not a DetailActivity, the code falls through and opens the profile as
            // usual.
            if (activity != null && uid == aweme1.authorUid && activity is DetailActivity) {
                activity.finish()
                return
            }
        }

        val activity = fragment.activity
        openUserProfile(activity, uid, secUid)
    }

    /**
     * Returns true for a raw ad, or when awemeType equals 1.
     */
    fun isRawAdOrSlide(aweme: Aweme): Boolean {
        val ok = PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 16438)
        return if (ok.isSupported) ok.result as Boolean else aweme.isRawAd || aweme.awemeType == 1
    }

    /**
     * Maps the page type to an event type. For example, 0 gives 1, 3003 gives 6, 4001 gives 5 and
     * 7000 gives 8. Any unlisted page type gives 4 for the user's own aweme and 3 otherwise.
     */
    private fun getEnterProfile(videoItemParams: VideoItemParams): Int {
        val ok = PatchProxy.proxy(arrayOf(videoItemParams), this, changeQuickRedirect, false, 16429)
        if (ok.isSupported) return ok.result as Int
        val eventType: Int

        val aweme = videoItemParams.aweme
        when (videoItemParams.pageType) {
            0 -> eventType = 1
            1 -> eventType = 2
            2 -> eventType = 7

            3002, 3003 -> eventType = 6

            4000, 4001 -> eventType = 5

            7000 -> eventType = 8

            else -> eventType = if (AwemeStatusUtils.isSelf(aweme)) {
                4
            } else 3
        }

        return eventType
    }

    /**
     * In non-debug builds the route is not opened when ActivityManager.isUserAMonkey() and
     * FlavorChecker.isTmall() both hold.
     */
    fun openUserProfile(fromActivity: Activity?, uid: String, secUid: String?) {
        if (PatchProxy.proxy(arrayOf(fromActivity, uid, secUid), this, changeQuickRedirect, false, 16436).isSupported) return
        if (!DebugFlags.isDebug() && ActivityManager.isUserAMonkey() && FlavorChecker.isTmall())
            return

        // The uid is appended to the carplay profile route path, and secUid is added as the
        // sec_uid string parameter.
        UrlRouter.getInstance().openUrlWithActivity(fromActivity, RouteBuilder.create("aweme://user/profile/carplay/$uid").addStringParam("sec_uid", secUid).buildUrl())
    }

    /**
     * Playback pauses before the dialog is shown. The resume happens only through the dismiss
     * callback set below.
     */
    fun setAdDetailCallback(fragment: Fragment, aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(fragment, aweme), this, changeQuickRedirect, false, 16428).isSupported) return
        Logger.i("VideoPlayFlow", "setEnterAdDetailCallBack, pause play")
        PlayerController.pause(true)//暂停播放，弹窗关闭后恢复播放

        val dialog = AdCommentDialogFragment.show(fragment.activity, aweme)
        dialog?.dismissCallback = ResumePlayCallback
    }

    /**
     * Gathers group, author and music ids plus the log_pb cached under the aweme's request id for
     * this page type. If a put fails, the trace is printed and the fields added so far are still
     * returned.
     */
    private fun getExtra(videoItemParams: VideoItemParams): JSONObject {
        val ok = PatchProxy.proxy(arrayOf(videoItemParams), this, changeQuickRedirect, false, 16433)
        if (ok.isSupported) return ok.result as JSONObject
        val aweme = videoItemParams.aweme
        val extra = JSONObject()
        val groupId = EventIdUtils.getGroupId(aweme)
        val authorId = EventIdUtils.getAuthorId(aweme)
        val musicId = aweme.music.id
        val requestId = AwemeManager.getRequestId(aweme, videoItemParams.pageType)
        val logPb = LogPbCache.getInstance().getLogPb(requestId)
        try {
            extra.put("enter_from", videoItemParams.enterFrom)
            extra.put("group_id", groupId)
            extra.put("author_id", authorId)
            extra.put("music_id", musicId)
            extra.put("log_pb", logPb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extra
    }

    /**
     * A single shared instance serves as the dismiss callback for every ad comment dialog opened
     * by setAdDetailCallback.
     */
    object ResumePlayCallback : AdCommentDialogFragment.DismissCallback {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onDismissed() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16427).isSupported) return
            PlayerController.resume(true, false)
        }
    }

    /**
     * Ads and author-fake ads get a toast and stop. An offline music description is shown as a
     * toast and also stops the click. Otherwise the music detail page opens according to
     * sceneType, and enter_music_detail is reported.
     */
    class MusicDetailClickListener(@JvmField val enterMethod: String, @JvmField val videoItemParams: VideoItemParams) : View.OnClickListener {

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 16426).isSupported) return
            val context = v.context
            val aweme = videoItemParams.aweme
            val mode = videoItemParams.sceneType
            if (isRawAdOrSlide(aweme) || AdChecker.isAuthorAdFake(aweme)) {
                ToastUtils.show(context, "广告视频暂时不支持该功能")
                return
            }

            val music = aweme.music
            if (music != null) {
                val desc = music.offlineDesc
                // When this check on offlineDesc is false, the description is shown and nothing is
                // opened or reported.
                if (!t.X(desc)) {
                    ToastUtils.show(v.context, desc)
                    return
                }
                if (!TextUtils.isEmpty(music.mid)) {
                    // Scene type 1 opens by music id alone, and 2 also passes the aweme id. Any
                    // other value, or an empty mid, opens nothing, but the event below is still
                    // reported.
                    when (mode) {
                        1 -> CarPlayMusicDetailActivity.start(context, music.mid, "", 0)
                        2 -> CarPlayMusicDetailActivity.startWithAweme(context, music.mid, aweme.aid)
                    }
                }

                val extra = getExtra(videoItemParams)
                try {
                    extra.put("enter_method", enterMethod)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Entries from opus or collection are reported as others_homepage. Every other
                // enterFrom value is passed through unchanged.
                var enterFrom = videoItemParams.enterFrom
                if ("opus" == enterFrom || "collection" == enterFrom) {
                    enterFrom = "others_homepage"
                }
                EventReporter.reportEventWithValues("enter_music_detail", enterFrom, aweme.aid, music.mid, extra)
            }
        }

        /**
         * Holds the changeQuickRedirect that onClick passes to PatchProxy, shared by all listener
         * instances.
         */
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

}
