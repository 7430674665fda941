package sdk.ads.track.core.tracker.macro;

import java.util.Map;

/**
 * The app's values for a tracking url's macros, given the timestamp token of that url.
 */
public interface MacroCallback {
    void fill(Map<String, String> values, String timestamp);
}
