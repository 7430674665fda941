/*
 * Lets the request run, then reads a String response body as JSON and forces a logout when its
 * status_code is 8. The response is returned unchanged in every case.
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

import org.json.JSONObject;

public class LoginStatusInterceptor implements RequestFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18135);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        RealChain realChain = (RealChain) chain;
        Request request = realChain.request;
        // The check runs only after the full call returns; exceptions thrown by proceed pass
        // straight through.
        Response proceed = realChain.proceed(request);
        Logger.i("NetworkInfo", "LoginStatusInterceptor intercept");
        try {
            // instanceof is already false for null, so non-String bodies, including null, skip the
            // check.
            if (proceed.body != null && (proceed.body instanceof String)) {
                JSONObject jSONObject = new JSONObject((String) proceed.body);
                if (jSONObject.has("status_code") && jSONObject.getInt("status_code") == 8) {
                    Logger.i("NetworkInfo", "LoginStatusInterceptor error code = 8, not login");
                    // The request tag goes to monitorLogout before forcedLogout runs.
                    UserManager.inst().monitorLogout(request.getTag());
                    UserManager.inst().forcedLogout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proceed;
    }
}
