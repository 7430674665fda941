package com.ss.android.ugc.aweme.carplay.setting.util

import android.content.Context
import com.ss.android.ugc.aweme.R

/**
 * The title bar text of the container page for each from_type; a page with its own header (the
 * challenge page) and an unknown type get none.
 */
object CarplayContainerTitleHelper {
    @JvmStatic
    fun queryTitle(type: Int, context: Context): String {
        val title = when (type) {
            1 -> R.string.account_and_safety
            2 -> R.string.general_setting
            3 -> R.string.community_regulation
            4 -> R.string.user_protocol
            5 -> R.string.privacy_policy
            6 -> R.string.about_us
            8 -> R.string.flow_statistic
            11 -> R.string.business_certificate
            else -> return ""
        }
        return context.getString(title)
    }
}
