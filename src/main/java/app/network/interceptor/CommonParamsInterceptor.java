/*
 * Adds shared query parameters to outgoing request URLs and then passes the rebuilt request down
 * the chain. The server time and the constructor's app type are appended first, then the entries
 * MonitorParams puts into a map, and, for a fixed set of path fragments, a few app identity values
 * on top. After the URL is built, its parameter names are gathered and their values
 * percent-decoded, and a StreamBody is read and parsed as a query string, before the request
 * proceeds with the new URL. Two PatchProxy points can replace the whole method or just the step
 * after the build.
 */
package app.network.interceptor;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.carplay.dialog.AutoPlayManager;
import app.http.call.Response;
import app.http.call.body.StreamBody;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import app.net.json.QueryStringParser;
import d.s.a.tasks.MonitorParams;
import k.y;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CommonParamsInterceptor implements RequestFilter {
    private static final String TAG = "version_intercept";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the app_type parameter on requests this filter handles; it is set once in the
     * constructor.
     */
    public String appType;

    public CommonParamsInterceptor(String appType) {
        this.appType = appType;
    }

    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        // When an installed patch supports this method, its result is returned and none of the
        // steps below run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18132);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        // Read once, so the same value goes into the ts parameter and to the patch point after the
        // build.
        int serverTime = NetworkUtils.getServerTime();
        Request request = ((RealChain) chain).request;
        y.a j = k.y.k(request.url).j();
        j.a("ts", String.valueOf(serverTime));
        j.a("app_type", this.appType);
        Map<String, String> map = new HashMap<>();
        // Filled for every URL; the branch below only adds keys to this same map.
        MonitorParams.populate(map, true);
        // Fragments are matched with contains, so they hit anywhere in the full URL string, query
        // included.
        if (request.url.contains("/aweme/v1") || request.url.contains("/aweme/v2") || request.url.contains("passport/web/get_qrcode/") || request.url.contains("passport/web/check_qrconnect/") || request.url.contains("/passport/auth/connect_login/") || request.url.contains("/passport/user/logout/") || request.url.contains("/2/user/info/") || request.url.contains("api.service.example")) {
            Logger.d(TAG, request.url);
            if (request.url.contains("/aweme/v1/aweme/post/")) {
                map.put("version_name", AwemeApplication.getInstance().getVersion().substring(0, 6));
            }
            map.put("aid", "YOUR_APP_ID");
            map.put("channel", AwemeApplication.getInstance().getChannel());
            map.put("app_name", "aweme");
            map.put("is_autoplay", String.valueOf(AutoPlayManager.INSTANCE.isSettingEnabled()));
        }
        // HashMap iteration has no fixed order, so these parameters are added in an unspecified
        // order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            j.g(key);
            j.a(key, value);
        }
        k.y build = j.b();
        // A patch here can supply the built value itself, and then the name gathering and body
        // parsing below are skipped.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{build, request, new Integer(serverTime)}, this, changeQuickRedirect, false, 18131);
        if (proxy2.isSupported) {
            build = (k.y) proxy2.result;
        } else {
            // query parameter names are stored at the even positions of the names-and-values list
            Set<String> p;
            // A null list gives an empty name set, so the loop below adds nothing.
            if (build.f == null) {
                p = Collections.emptySet();
            } else {
                // LinkedHashSet keeps first-seen order and collapses a repeated name into one
                // entry.
                HashSet<String> names = new LinkedHashSet<>();
                int size = build.f.size();
                for (int i = 0; i < size; i += 2) {
                    names.add((String) build.f.get(i));
                }
                p = Collections.unmodifiableSet(names);
            }
            ArrayList arrayList = new ArrayList();
            // Names and their decoded values are added in alternation, name first.
            for (String next : p) {
                arrayList.add(next);
                String decoded = build.p(next);
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{decoded}, null, QueryStringParser.changeQuickRedirect, true, 11071);
                if (proxy3.isSupported) {
                    decoded = (String) proxy3.result;
                } else if (!TextUtils.isEmpty(decoded)) {
                    try {
                        // A percent sign not followed by two hex digits becomes %25 and a plus
                        // becomes %2B, so URLDecoder keeps both literally instead of failing or
                        // turning the plus into a space; for example a%zz+b becomes a%25zz%2Bb,
                        // which decodes back to a%zz+b.
                        decoded = decoded.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        decoded = decoded.replaceAll("\\+", "%2B");
                        decoded = URLDecoder.decode(decoded, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // The one-argument decode falls back to the platform default charset.
                        decoded = URLDecoder.decode(decoded);
                    }
                }
                arrayList.add(decoded);
            }
            // Only StreamBody bodies are read; other body types add nothing here.
            if (request.getBody() instanceof StreamBody) {
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    request.getBody().writeTo(byteArrayOutputStream);
                    arrayList.addAll(QueryStringParser.parseQuery(byteArrayOutputStream.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The request sent on is built from the original, with only its url set here, to the built
        // value's h field.
        Request.Builder builder = new Request.Builder(request);
        builder.url(build.h);
        return ((RealChain) chain).proceed(builder.build());
    }
}
