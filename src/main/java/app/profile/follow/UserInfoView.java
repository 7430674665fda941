/*
 * Display contract for a user profile: the user, the aweme and favoriting counts, an error, and
 * hiding the favorites list.
 */
package app.profile.follow;

import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.ReportMarker;

public interface UserInfoView extends ReportMarker {

    void showAwemeCount(int count);

    void showFavoritingCount(int count);

    void showUser(User user);

    void showError(Exception exception);

    void hideFavoriteList();
}
