package app.video.quality.model

import app.video.quality.FeatureGate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Filters bitrates based on HEVC (H.265) encoding.
 * 
 * A bitrate is kept only if its H.265 flag matches FeatureGate.isEnabled().
 */
public class HevcFilter : QualityFilter {

    /**
     * Creates a new HevcFilter with no next filter.
     * 
     * This is a convenience constructor that passes null as the next filter,
     * making this filter the end of the chain.
     */
    public constructor() : this(
        next = null
    );

    /**
     * Creates a new HevcFilter with the specified next filter.
     * 
     * @param next The next filter in the chain, or null to make this the end of the chain
     */
    public constructor(
        next: BitrateFilter?
    ) : super(next);

    /**
     * Patch redirect for applyFilter.
     */
    public companion object {
        /** Redirect control for method replacement */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    /**
     * Applies HEVC filtering to the list of bitrates.
     * 
     * This method keeps only the H.265 bitrates when FeatureGate.isEnabled() is true,
     * and only the non-H.265 bitrates otherwise.
     * 
     * @param list The list of bitrates to filter
     * @return Filtered list of bitrates, or null if the given list was null
     */
    override fun applyFilter(list: List<Bitrate>?): List<Bitrate>? {
        // A supported patch result replaces this filter's output.
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(list),
            this,
            changeQuickRedirect,
            false,
            18249
        );

        if (patchProxy.isSupported) {
            return patchProxy.result as List<Bitrate>?;
        }

        // Null input gives null output; an empty list gives an empty list.
        var resultList: ArrayList<Bitrate>? = null;

        if (list != null) {
            resultList = ArrayList<Bitrate>();
            
            for (bitrate in list) {
                // Check if bitrate is HEVC-encoded
                val isH265Encoded = bitrate.isH265 == 1;
                
                // Only include if:
                // - Bitrate is H265 AND FeatureGate allows it (both enabled)
                // - Bitrate is non-H265 AND FeatureGate disables it (both disabled)
                // This logical XNOR effectively filters out H265 when disabled
                if (isH265Encoded == FeatureGate.isEnabled()) {
                    // With the gate on, every non-H.265 entry is dropped, so an all-non-H.265 list
                    // ends up empty.
                    resultList.add(bitrate);
                }
            }
        }

        return resultList;
    }
}
