/*
 * Loads one Aweme by id in the background. sendRequest lets a PatchProxy patch replace it, then
 * defers to the base class. Only after both checks does it submit a Callable to TaskManager with
 * the inherited handler. That callable takes its Aweme from the DetailRedirect hook or fetches the
 * detail endpoint through JsonApi, and its return value is the request's result.
 */
package feed.detail.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.analytics.event2.BaseRequest;
import feed.detail.patch.DetailRedirect;
import app.image.fresco.loader.TaskManager;
import app.net.json.JsonApi;
import app.network4.UrlBuilder;

import java.util.concurrent.Callable;

public class AwemeDetailLoader extends BaseRequest<Aweme> {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public boolean validateParams(Object... args) {
        // Accepts exactly one argument, the id; a null array or any other count is rejected.
        return args != null && args.length == 1;
    }

    @Override
    public boolean sendRequest(final Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 14891);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (!super.sendRequest(args)) {
            return false;
        }
        // Read on the calling thread, so a non-String first argument throws here before anything
        // is submitted.
        final String awemeId = (String) args[0];
        TaskManager.getInstance().submit(handler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Object call() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14890);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                // The request step has its own static hook on DetailRedirect; when it supplies an
                // Aweme, no URL is built.
                PatchProxyResult requestProxy = PatchProxy.proxy(new Object[]{awemeId}, null, DetailRedirect.changeQuickRedirect, true, 14827);
                Aweme aweme;
                if (requestProxy.isSupported) {
                    aweme = (Aweme) requestProxy.result;
                } else {
                    UrlBuilder builder = new UrlBuilder("https://service.example/aweme/v1/aweme/detail/");
                    builder.addParam("aweme_id", awemeId);
                    aweme = JsonApi.getAs(builder.toString(), Aweme.class, "aweme_detail");
                }
                return aweme;
            }
        }, 0);
        return true;
    }
}
