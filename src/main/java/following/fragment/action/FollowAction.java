/*
 * Pair of user operations that the list adapter calls through its followAction field.
 */
package following.fragment.action;

import com.ss.android.ugc.aweme.profile.model.User;

public interface FollowAction {
    void follow(User user);

    boolean canFollow(User user);
}
