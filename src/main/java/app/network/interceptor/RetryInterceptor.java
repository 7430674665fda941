/*
 * Sends the request once down the chain and turns some failures into a logout or a null response
 * instead of an exception. An ApiException with error code 8 forces a logout; other ApiExceptions
 * are rethrown. Any other failure on a URL containing /aweme/v1/feed/ returns null, after logging
 * an event for TLS or security errors; on other URLs it is rethrown.
 */
package app.network.interceptor;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.http.call.Response;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import app.api.exception.server.ApiException;
import common.util.AdUtils;

import java.security.GeneralSecurityException;
import java.util.LinkedList;

import javax.net.ssl.SSLException;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RetryInterceptor implements RequestFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RetryInterceptor() {
    }

    /**
     * Lombok's SneakyThrows lets the caught Exception be rethrown without a throws clause.
     */
    @SneakyThrows
    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18145);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Response response = null;
        try {
            Request request = ((RealChain) chain).request;
            response = ((RealChain) chain).proceed(request);
            return response;
        } catch (Exception e) {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                if (apiException.getErrorCode() == 8) {
                    Logger.i("NetworkInfo", "RetryInterceptorCronet error code = 8, not login");
                    UserManager.inst().monitorLogout(((RealChain) chain).request.getTag());
                    UserManager.inst().forcedLogout();
                    // response is still null here because proceed threw before assigning it, so
                    // the caller gets null.
                    return response;
                }
                throw apiException;
            }
            Request request2 = ((RealChain) chain).request;
            if (request2 != null) {
                LinkedList linkedList = new LinkedList();
                linkedList.addAll(request2.headers);
                if (request2.url.contains("/aweme/v1/feed/")) {
                    // feed failures are swallowed; TLS failures are reported first
                    if ((e instanceof SSLException) || (e instanceof GeneralSecurityException)) {
                        JSONObject jSONObject = new JSONObject();
                        // The event carries a single flag of 1 under the same key as the event
                        // name.
                        jSONObject.put("aweme_v1_feed_exception", 1);
                        AdUtils.logEvent("aweme_v1_feed_exception", jSONObject, null, null);
                    }
                    // Any exception on a feed URL ends here, TLS-related or not.
                    return null;
                }
                throw e;
            }
            // Reached only for a null request; throw null raises a NullPointerException.
            throw null;
        }
    }
}
