/*
 * Loads several Aweme at once and registers each with AwemeManager. After its patch check and the
 * base class check, sendRequest submits a Callable. That callable returns an AwemeDetailResponse
 * from the DetailRedirect hook or from the multi-detail endpoint. setData takes that response
 * type, stores it as data and swaps each item for its cached instance.
 */
package feed.detail.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.analytics.event2.BaseRequest;
import feed.detail.patch.DetailRedirect;
import feed.detail.response.AwemeDetailResponse;
import app.image.fresco.loader.TaskManager;
import app.net.json.JsonApi;
import app.player.prestart.AwemeManager;
import app.network4.UrlBuilder;

import java.util.concurrent.Callable;

public class AwemeListLoader extends BaseRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public boolean validateParams(Object... args) {
        return args != null && args.length == 1;
    }

    @Override
    public void setData(Object data) {
        // The cast runs before the patch check, so an argument of another type throws even when a
        // patch would handle the call.
        final AwemeDetailResponse detailResponse = (AwemeDetailResponse) data;
        if (PatchProxy.proxy(new Object[]{detailResponse}, this, changeQuickRedirect, false, 14886).isSupported) {
            return;
        }
        // Stored before the loop; the loop edits the same list in place, so data ends up holding
        // the cached instances.
        this.data = detailResponse;

        int size = detailResponse.awemeDetails.size();
        for (int i = 0; i < size; i++) {
            Aweme aweme = detailResponse.awemeDetails.get(i);
            Aweme newAweme = AwemeManager.getInstance().cacheAweme(aweme);
            // Records the response rid and list position under the aid with "0" appended; for
            // example, the second item with aid "123" goes under key "1230" with position 1.
            AwemeManager.getInstance().putRequestInfo(newAweme.getAid() + "0", detailResponse.rid, i);
            detailResponse.awemeDetails.set(i, newAweme);
        }
    }

    @Override
    public boolean sendRequest(final Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 14885);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (!super.sendRequest(args)) {
            return false;
        }
        TaskManager.getInstance().submit(handler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Object call() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14884);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                // Read inside call, on whichever thread TaskManager runs it, and passed unchanged
                // as the single aweme_ids value.
                String awemeIds = (String) args[0];
                PatchProxyResult requestProxy = PatchProxy.proxy(new Object[]{awemeIds}, null, DetailRedirect.changeQuickRedirect, true, 14828);
                AwemeDetailResponse response;
                if (requestProxy.isSupported) {
                    response = (AwemeDetailResponse) requestProxy.result;
                } else {
                    UrlBuilder builder = new UrlBuilder("https://service.example/aweme/v1/multi/aweme/detail/");
                    builder.addParam("aweme_ids", awemeIds);
                    response = JsonApi.getAs(builder.toString(), AwemeDetailResponse.class, null);
                }
                return response;
            }
        }, 0);
        return true;
    }
}
