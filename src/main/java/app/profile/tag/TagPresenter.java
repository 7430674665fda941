package app.profile.tag;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * Shows a user's tags.
 */
public interface TagPresenter {
    void bindUser(User user);
}
