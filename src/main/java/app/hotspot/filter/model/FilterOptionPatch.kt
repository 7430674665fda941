package app.hotspot.filter.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * The rules of a search's filter option: a missing option means the defaults (general sort, no
 * time limit), and a search filters only when the option differs from them.
 */
class FilterOptionPatch {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun checkNullPatch(filterOption: FilterOption?): FilterOption =
            filterOption ?: FilterOption(SortType.SORT_GENERAL.value, PublishTimeLimit.LIMIT_NO.value)

        /** 1 when the option filters the results, else 0. */
        @JvmStatic
        fun filterCheckPatch(filterOption: FilterOption?): Int =
            if (filterOption != null && (filterOption.sortType != SortType.SORT_GENERAL.value ||
                        filterOption.publishTime != PublishTimeLimit.LIMIT_NO.value)) 1 else 0
    }
}
