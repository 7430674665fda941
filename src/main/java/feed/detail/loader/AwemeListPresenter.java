/*
 * Forwards an AwemeListLoader outcome to the attached AwemeListView: the awemeDetails list on
 * success, the exception on failure.
 */
package feed.detail.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.analytics.event2.RequestPresenter;
import feed.detail.response.AwemeDetailResponse;

public class AwemeListPresenter extends RequestPresenter<AwemeListLoader, AwemeListView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14887).isSupported) {
            return;
        }
        // request.data is checked as well. When present, it is the AwemeDetailResponse object that
        // setData stored, whose list already holds the cached items.
        if (model != null && request != null && request.data != null) {
            AwemeDetailResponse response = (AwemeDetailResponse) request.data;
            model.showAwemeList(response.awemeDetails);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14889).isSupported) {
            return;
        }
        if (model != null) {
            model.showError(e);
        }
    }
}
