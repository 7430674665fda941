package app.ad.filter;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the feed remembers of each raw ad by its aweme id: whether a valid action (a click on the
 * ad) came before it was left, and how long it played before it was swiped away.
 */
public final class AdFilter {
    public static final Map<String, Boolean> preValidActions = new ConcurrentHashMap<>();
    public static final Map<String, Long> breakDurations = new ConcurrentHashMap<>();

    private AdFilter() {
    }

    public static boolean hasPreValidAction(Aweme aweme) {
        return aweme != null && aweme.getAid() != null && preValidActions.containsKey(aweme.getAid());
    }

    public static boolean isPreValidAction(Aweme aweme) {
        return hasPreValidAction(aweme) && preValidActions.get(aweme.getAid());
    }

    public static void saveBreakDuration(Aweme aweme, long duration) {
        if (aweme != null && aweme.getAid() != null) {
            breakDurations.put(aweme.getAid(), duration);
        }
    }
}
