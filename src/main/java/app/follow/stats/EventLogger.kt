/*
 * Builds a JSON payload for a follow or unfollow of a user and reports it through EventReporter.
 * The enter source and author id are always added. The current user id is added only when someone
 * is logged in, group and enter method only when non-empty, is_detail as 1 or 0 only when not
 * null, and tab name only when not null.
 */
package app.follow.stats

import android.text.TextUtils
import app.analytics.event.EventReporter
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import org.json.JSONObject

object EventLogger {

    /**
     * Passed to the PatchProxy.proxy call at the start of sendFollowEvent.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 统计用户关注行为
     * @param followStatus 0为取消关注，1为关注
     * @param user 被关注/取消关注的人
     */
    fun sendFollowEvent(
        followStatus: Int,
        user: User,
        enterFrom: String,
        groupId: String = "",
        enterMethod: String = "",
        isDetail: Boolean? = null,
        tabName: String? = null,
    ) {
        // All seven arguments go to PatchProxy in parameter order; when it reports the call as
        // supported, nothing is built or reported.
        if (PatchProxy.proxy(
                arrayOf(
                    followStatus,
                    user,
                    enterFrom,
                    groupId,
                    enterMethod,
                    isDetail,
                    tabName
                ), this, changeQuickRedirect, false, 14565
            ).isSupported
        ) {
            return
        }
        val builder = JSONObject()
        try {
            builder.put("enter_from", enterFrom)
            builder.put("author_id", user.uid)
            if (UserManager.inst().isLogin) {
                builder.put("user_id", UserManager.inst().curUserId)
            }
            if (!TextUtils.isEmpty(groupId)) {
                builder.put("group_id", groupId)
            }
            if (!TextUtils.isEmpty(enterMethod)) {
                builder.put("enter_method", enterMethod)
            }
            isDetail?.apply {
                builder.put("is_detail", if (this) 1 else 0)
            }
            tabName?.apply {
                builder.put("tab_name", this)
            }
        } catch (e: Exception) {
            // A failing put is logged and not rethrown, so the event is still reported with the
            // fields added before the failure.
            Logger.throwException(e)
        }
        // Only 1 reports follow; 0 and any other value report unfollow.
        if (followStatus == 1) {
            EventReporter.reportEventSimple("follow", builder)
        } else {
            EventReporter.reportEventSimple("unfollow", builder)
        }
    }
}
