package app.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The ids that an aweme's events are reported with: its group id (the aweme id) and its author's
 * id, each "" when missing.
 */
public final class AwemeEventUtils {
    private AwemeEventUtils() {
    }

    public static String getGroupId(Aweme aweme) {
        return aweme == null || aweme.getAid() == null ? "" : aweme.getAid();
    }

    public static String getAuthorId(Aweme aweme) {
        return aweme == null ? "" : aweme.getAuthorUid();
    }
}
