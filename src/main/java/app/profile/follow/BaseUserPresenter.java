/*
 * Base for presenters whose request yields a User and whose view is a UserInfoView; a failed
 * request passes its exception to the view for display.
 */
package app.profile.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.BaseRequest;
import app.analytics.event2.RequestPresenter;

public abstract class BaseUserPresenter extends RequestPresenter<BaseRequest<User>, UserInfoView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onFailure(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 19364).isSupported) {
            return;
        }
        // With no view attached (model null), the error is dropped.
        if (model != null) {
            model.showError(exception);
        }
    }
}
