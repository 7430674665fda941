/*
 * Sends a request that changes an item's visibility. Once the base class accepts the parameters,
 * sendRequest hands a Callable to the task manager with this request's handler. That Callable adds
 * the item id and an integer type to the request URL, then parses the reply into an ItemCallback.
 * Each method first asks the patch proxy and returns the patched result when the proxy reports
 * support.
 */
package app.feed.coldboot;

import app.analytics.event2.BaseRequest;
import app.network4.UrlBuilder;
import app.feed.api.VideoDecodeCpuImplLocation;
import app.feed.model.ItemCallback;
import app.image.fresco.loader.TaskManager;
import app.net.json.JsonApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public class ModifyVisibilityTask extends BaseRequest<ItemCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean sendRequest(final Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15960);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Stops here when the base class rejects the call, so no task is submitted.
        if (!super.sendRequest(params)) {
            return false;
        }
        // The network call runs later on the task manager, so returning true only means the task
        // was queued, not that the visibility changed.
        TaskManager.getInstance().submit(this.handler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() {
                PatchProxyResult callProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15959);
                if (callProxy.isSupported) {
                    return callProxy.result;
                }
                Object[] args = params;
                // Argument order matters: index 0 must be a String id and index 1 an Integer,
                // otherwise these casts throw ClassCastException.
                String itemId = (String) args[0];
                int type = ((Integer) args[1]).intValue();
                // Patchable static request that changes the item's visibility
                PatchProxyResult requestProxy = PatchProxy.proxy(new Object[]{itemId, new Integer(type)}, null,
                        VideoDecodeCpuImplLocation.changeQuickRedirect, true, 15637);
                ItemCallback response;
                if (requestProxy.isSupported) {
                    response = (ItemCallback) requestProxy.result;
                } else {
                    // Without a patch, the id and type become URL parameters and the reply is
                    // parsed straight into ItemCallback.
                    UrlBuilder urlBuilder = new UrlBuilder("https://api.example/v1/item/modify/visibility/");
                    urlBuilder.addParam("aweme_id", itemId);
                    urlBuilder.addIntParam("type", type);
                    response = JsonApi.getAs(urlBuilder.toString(), ItemCallback.class, null);
                }
                return response;
            }
        }, 0);
        return true;
    }

    @Override
    public boolean validateParams(Object... params) {
        // Rejects null and any count other than two, so a call passing only the id fails here.
        return params != null && params.length == 2;
    }
}
