package app.video.quality.model

import app.video.quality.config.switches.PlayerSwitches
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Filter that selects bitrates with resolution less than or equal to a maximum resolution.
 * 
 * This filter extends QualityFilter and implements resolution-based filtering
 * in the chain of responsibility pattern.
 * 
 * @param next The next filter in the chain
 */
class ResolutionFilter(next: BitrateFilter? = null) : 
        QualityFilter(next) {
    companion object {
        /** Redirect control for method replacement */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    /**
     * Applies resolution filtering to the list of bitrates.
     * 
     * This method filters out bitrates with resolution greater than the
     * maximum resolution returned by PlayerSwitches.getMaxResolution().
     * 
     * @param list The list of bitrates to filter
     * @return The filtered list of bitrates with resolution <= maxResolution
     */
    override fun applyFilter(list: List<Bitrate>?): List<Bitrate>? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(list),
            this,
            changeQuickRedirect,
            false,
            18248
        );
        
        if (proxy.isSupported) {
            return proxy.result as List<Bitrate>?;
        }
        
        // Stays null when the input is null, so null passes through.
        var resultList: ArrayList<Bitrate>? = null;
        
        if (list != null) {
            resultList = ArrayList<Bitrate>();
            
            for (bitrate in list) {
                // Determine resolution based on quality type
                val qualityType = bitrate.qualityType;
                // Unlisted types, for example 0 or 4, give -1 and so pass any cap of at least -1.
                var resolution = when (qualityType) {
                    2, 3 -> 1080  // 1080p for quality types 2-3
                    in 10..18 -> 720  // 720p for quality types 10-18
                    in 20..28 -> 540  // 540p for quality types 20-28
                    in 30..38 -> 480  // 480p for quality types 30-38
                    in 40..48 -> 360  // 360p for quality types 40-48
                    else -> -1
                };

                // Check gear name for more specific resolution information
                val gearName: String? = bitrate.gearName;
                // The gear name wins over the quality type; checks run from highest, so a name
                // with both "1080" and "720" counts as 1080.
                if (!gearName.isNullOrEmpty()) {
                    resolution = when {
                        gearName.contains("1080") -> 1080;
                        gearName.contains("720") -> 720;
                        gearName.contains("540") -> 540;
                        gearName.contains("480") -> 480;
                        gearName.contains("360") -> 360;
                        else -> resolution;
                    }
                }

                // The cap is read again for every item; an equal resolution is kept.
                if (resolution <= PlayerSwitches.getMaxResolution()) {
                    resultList.add(bitrate);
                }
            }
        }
        
        return resultList;
    }
}
