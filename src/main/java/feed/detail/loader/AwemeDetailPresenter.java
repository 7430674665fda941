/*
 * Forwards an AwemeDetailLoader outcome to the attached AwemeDetailView, doing nothing when no
 * view is set.
 */
package feed.detail.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.analytics.event2.RequestPresenter;

public class AwemeDetailPresenter extends RequestPresenter<AwemeDetailLoader, AwemeDetailView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14892).isSupported) {
            return;
        }
        // Unlike the list presenter, request.data itself is not checked and may reach showAweme as
        // null.
        if (model != null && request != null) {
            model.showAweme(request.data);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14893).isSupported) {
            return;
        }
        if (model != null) {
            model.showError2(e);
        }
    }
}
