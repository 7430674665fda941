/*
 * Checks the parsed URL's device_id entry and, when it comes back as the empty string, rebuilds
 * the URL after calling g with that name; the request then proceeds with the result.
 */
package app.network.interceptor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.http.call.Response;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import k.y;

public class DeviceIdInterceptor implements RequestFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18133);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = ((RealChain) chain).request;
        k.y httpUrl = k.y.k(request.url);
        y.a j = httpUrl.j();
        // TextUtils.equals is false for null, so a missing entry leaves the URL as parsed; only an
        // empty string triggers the rebuild.
        if (TextUtils.equals("", httpUrl.p("device_id"))) {
            j.g("device_id");
            httpUrl = j.b();
        }
        // In both branches the request goes on with the h field of whichever value httpUrl holds.
        Request.Builder builder = new Request.Builder(request);
        builder.url(httpUrl.h);
        return ((RealChain) chain).proceed(builder.build());
    }
}
