/*
 * Declares an ItemHolder of a list whose constructor passes ConstantThreeSupplier to
 * CoroutineUtils.lazyValue without keeping the result, and nests the four-constant HotSpotType
 * enum.
 */
package app.hotspot.filter.state

import app.feed.track.holder.ItemHolder
import app.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect

class HotSpotTypeState : ItemHolder<List<Any>>() {
    init {
        CoroutineUtils.lazyValue(ConstantThreeSupplier)
    }

    /**
     * The constants carry no values, so code using them sees only their names and ordinals 0 to 3.
     */
    enum class HotSpotType {
        TYPE_NULL,
        TYPE_NONE,
        TYPE_SHOW_MORE,
        TYPE_CLEAR_ALL;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
