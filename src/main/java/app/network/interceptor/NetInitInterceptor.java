/*
 * Calls NetInitializer.waitingForNetInitialize before each request and then proceeds with the
 * request unchanged.
 */
package app.network.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.net.cronet.NetInitializer;

import app.http.call.Response;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;

public class NetInitInterceptor implements RequestFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18147);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        // Runs on the calling thread, so the request is not sent until this call returns; an
        // exception from it stops the request before proceed.
        NetInitializer.waitingForNetInitialize();
        return ((RealChain) chain).proceed(((RealChain) chain).request);
    }
}
