package app.video.quality.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the default bitrate filter chain.
 */
public object SettingsHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;

    /**
     * Lazy-initialized resolution filter followed by the HEVC filter
     */
    val lazyValue = lazy {
        // Resolution runs first, then HEVC filters its output.
        return@lazy ResolutionFilter(HevcFilter());
    };
}
