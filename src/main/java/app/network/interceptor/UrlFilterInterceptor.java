/*
 * Replaces each request's URL with the result of NetworkUtils.filterUrl and proceeds with the
 * rebuilt request.
 */
package app.network.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.http.call.Response;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;

public class UrlFilterInterceptor implements RequestFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18134);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = ((RealChain) chain).request;
        Request.Builder builder = new Request.Builder(request);
        // Only the url is set on the builder; everything else comes from the original request
        // passed to its constructor.
        builder.url(NetworkUtils.filterUrl(request.url));
        return ((RealChain) chain).proceed(builder.build());
    }
}
