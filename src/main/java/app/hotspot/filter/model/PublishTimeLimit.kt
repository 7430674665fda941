/*
 * Lists the publish-time limits with the Int codes stored in FilterOption.publishTime; LIMIT_NO's
 * 0 is the default that FilterOptionPatch treats as no filtering.
 */
package app.hotspot.filter.model

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
enum class PublishTimeLimit(val value: Int) {
    LIMIT_NO(0),
    LIMIT_ONE(1),
    LIMIT_SEVEN(7),
    LIMIT_HALF_YEAR(183);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
