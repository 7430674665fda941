package app.video.quality.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Base class for chained bitrate filters.
 * 
 * This class implements the Chain of Responsibility pattern for filtering
 * bitrates.
 * 
 * @param next The next filter in the chain
 */
abstract class QualityFilter(val next: BitrateFilter?) : BitrateFilter {
    companion object {
        /** Redirect control for method replacement */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Applies this filter's criteria to the list of bitrates and passes
     * the result to the next filter in the chain.
     * 
     * @param list The list of bitrates to filter
     * @return The filtered list of bitrates, processed by this filter and all
     * subsequent filters in the chain
     */
    override fun filter(list: List<Bitrate>?): List<Bitrate>? {
        // A supported patch bypasses both this filter and the rest of the chain.
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(list),
            this,
            changeQuickRedirect,
            false,
            18222
        );

        if (proxy.isSupported) {
            return proxy.result as List<Bitrate>?;
        }

        // Filters run in chain order: this one first, then next gets its output.
        val applyResult = applyFilter(list);

        // Without a next filter this is the end of the chain.
        if (next == null) {
            return applyResult;
        }

        // Null from applyFilter is passed on as is.
        return next.filter(applyResult);
    }

    /**
     * Abstract method to be implemented by subclasses.
     * 
     * This method should contain the actual filtering logic for each
     * specific filter type.
     * 
     * @param list The list of bitrates to filter
     * @return The filtered list of bitrates
     */
    abstract fun applyFilter(list: List<Bitrate>?): List<Bitrate>?;
}
