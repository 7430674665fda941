package app.event;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * The user id that events carry: the user's uid, or "" when there is no user.
 */
public final class UserIdResolver {
    private UserIdResolver() {
    }

    public static String getUid(User user) {
        return user == null || user.getUid() == null ? "" : user.getUid();
    }
}
