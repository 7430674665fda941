/*
 * Holds two values for the comment login guide, each built once on first read: a private
 * preferences store and a day interval converted to milliseconds.
 */
package app.login.guide

import android.content.Context
import android.content.SharedPreferences
import app.comment.logingguide.CommentLoginGuideData
import com.ss.android.ugc.aweme.app.AwemeApplication

object LoginGuideStore {
    val prefs: SharedPreferences by lazy {
        AwemeApplication.getApplication()
            .getSharedPreferences("aweme_iot_comment_login_guide", Context.MODE_PRIVATE)
    }
    /**
     * For example, an intervalDay of 1.5 gives 129,600,000 ms. getDefault() must be non-null here,
     * or the first read throws.
     */
    val expireMillis: Long by lazy {
        // 间隔天数换算为毫秒，未配置时默认 3 天
        ((CommentLoginGuideData.getDefault()!!.intervalDay ?: 3.0) * 24.0 * 3600.0 * 1000.0).toLong()
    }
}
