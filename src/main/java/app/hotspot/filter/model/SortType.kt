/*
 * Lists the sort orders with the Int codes stored in FilterOption.sortType; SORT_GENERAL's 0 is
 * the default, and any other code makes FilterOptionPatch report filtering.
 */
package app.hotspot.filter.model

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
enum class SortType(val value: Int) {
    SORT_GENERAL(0),
    SORT_DIGG(1),
    SORT_PUBLISH_TIME(2);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
