/*
 * Presenter for following pages. On each successful load it casts the response to
 * FollowingResponse, sets the fragment's has-more flag from hotsoonHasMore, then defers to the
 * base class.
 */
package following.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;

import app.analytics.event2.presenter.BaseFeedPresenter;
import app.follow.list.FollowingLoader;
import app.follow.list.FollowingResponse;

public class FollowingPresenter extends BaseFeedPresenter<FollowingLoader> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16773).isSupported) {
            return;
        }
        if (this.model instanceof SimpleUserFragment) {
            // The cast is needed to reach hotsoonHasMore; a value of 1 enables further loading,
            // while for example 0 or 2 both stop it.
            FollowingResponse response= (FollowingResponse) this.request.response;
            ((SimpleUserFragment) this.model).setHasMore(response.hotsoonHasMore == 1);
        }
        // The paging flag is set before the base hands the page on.
        super.onSuccess();
    }
}
