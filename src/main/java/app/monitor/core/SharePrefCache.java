package app.monitor.core;

/**
 * The app's values kept across launches, each in the shared preferences under its own key.
 */
public class SharePrefCache {

    private static volatile SharePrefCache instance;

    /** When the cold-boot feed cache was last written; 0 before the first write. */
    private final PrefsCache<Long> coldBootCacheTimestamp = new PrefsCache<>("cold_boot_cache_timestamp", 0L);
    /** How many items the cold-boot feed cache holds. */
    private final PrefsCache<Integer> coldBootCachedCount = new PrefsCache<>("cold_boot_cached_count", 0);
    private final PrefsCache<Boolean> shouldSkipClearVideoCaches = new PrefsCache<>("should_skip_clear_video_caches", false);
    private final PrefsCache<Boolean> hasEnterBindPhone = new PrefsCache<>("has_enter_bind_phone", false);
    private final PrefsCache<Boolean> hasLongPressDislike = new PrefsCache<>("has_long_press_dislike", false);
    /** The teen-mode answer last fetched for this device, as JSON. */
    private final PrefsCache<String> deviceTeenResponse = new PrefsCache<>("device_teen_response", "");
    private final PrefsCache<Boolean> lastUserLaunchTeenMode = new PrefsCache<>("last_user_launch_teen_mode", false);

    public static SharePrefCache inst() {
        if (instance == null) {
            synchronized (SharePrefCache.class) {
                if (instance == null) {
                    instance = new SharePrefCache();
                }
            }
        }
        return instance;
    }

    public PrefsCache<Long> getColdBootCacheTimestamp() {
        return coldBootCacheTimestamp;
    }

    public PrefsCache<Integer> getColdBootCachedCount() {
        return coldBootCachedCount;
    }

    public PrefsCache<Boolean> getShouldSkipClearVideoCaches() {
        return shouldSkipClearVideoCaches;
    }

    public PrefsCache<Boolean> getHasEnterBindPhone() {
        return hasEnterBindPhone;
    }

    public PrefsCache<Boolean> getHasLongPressDislike() {
        return hasLongPressDislike;
    }

    public PrefsCache<String> getDeviceTeenResponse() {
        return deviceTeenResponse;
    }

    public PrefsCache<Boolean> getLastUserLaunchTeenMode() {
        return lastUserLaunchTeenMode;
    }
}
