/*
 * Presenter whose success and failure callbacks do nothing but consult the patch proxy, so request
 * results are ignored unless a patch supplies behaviour.
 */
package app.feed.coldboot;

import app.analytics.event2.RequestPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RepeatPlayPreloadPresenter extends RequestPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15961).isSupported) {
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception is only handed to the proxy and is neither logged nor rethrown.
        if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 15962).isSupported) {
        }
    }
}
