package app.trace2.layout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The activities whose page load is timed, by class name, with the view whose first layout marks
 * the page shown.
 */
public final class PageLayoutRegistry {
    private static final Map<String, Integer> LAYOUTS = new ConcurrentHashMap<>();

    private PageLayoutRegistry() {
    }

    /** Null for an activity that isn't timed. */
    public static Integer getLayoutId(String activityName) {
        return activityName == null ? null : LAYOUTS.get(activityName);
    }
}
