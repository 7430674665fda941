/*
 * Callback that receives two User objects when a user change is reported.
 */
package profile.callback;

import com.ss.android.ugc.aweme.profile.model.User;

public interface UserChangeListener {
    void onUserChanged(User user, User user2);
}
