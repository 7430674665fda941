/*
 * Presenter that loads a user through UserFetchTask2 and fills a UserInfoView with the profile,
 * the aweme count, and either the favoriting count or a hidden favorites list. loadFailed records
 * whether the last completed load failed.
 */
package app.profile.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.profile.model.User;

public class UserInfoPresenter extends BaseUserPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared at the start of onSuccess and set in onFailure after the error is shown.
     */
    public boolean loadFailed = false;

    public UserInfoPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19382).isSupported) {
            return;
        }
        attach(new UserFetchTask2(this));
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19381).isSupported) {
            return;
        }
        loadFailed = false;
        User user = request == null ? null : request.getData();
        // A success without user data changes nothing in the view, although loadFailed is already
        // false.
        if (user == null) {
            return;
        }
        if (model != null) {
            model.showUser(user);
            // show the aweme count and the favorites (or hide them)
            if (!PatchProxy.proxy(new Object[]{user}, this, BaseUserPresenter.changeQuickRedirect, false, 19363).isSupported) {
                // Checked again because this block can run on its own path after the outer check.
                if (model != null) {
                    model.showAwemeCount(user.getAwemeCount());
                    if (user.showFavoriteList) {
                        model.showFavoritingCount(user.getFavoritingCount());
                    } else {
                        model.hideFavoriteList();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 19383).isSupported) {
            return;
        }
        // The base class shows the error first; loadFailed is set even when no view is attached.
        super.onFailure(exception);
        loadFailed = true;
    }
}
