package app.feed.ad.panel;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

import app.feed.stats.AwemeCache;
import app.player.prestart.AwemeManager;

/**
 * Sets the follow status of one author on every cached item by that author, so the feeds that
 * share those items show it.
 */
public class FollowStateHelper {
    public static void setFollowState(String uid, int followStatus) {
        setFollowState(AwemeManager.getInstance().awemeMap.values(), uid, followStatus);
        setFollowState(AwemeCache.getInstance().awemeMap.values(), uid, followStatus);
    }

    private static void setFollowState(Iterable<Aweme> awemes, String uid, int followStatus) {
        for (Aweme aweme : awemes) {
            User author = aweme.getAuthor();
            if (author != null && uid != null && uid.equals(author.getUid())) {
                author.setFollowStatus(followStatus);
            }
        }
    }
}
