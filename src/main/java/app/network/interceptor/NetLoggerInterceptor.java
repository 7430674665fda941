/*
 * Writes debug logs describing a request and then proceeds with it unchanged. JsonUtils splits the
 * URL into a pair and a query map, and the method, URL and the chain's retrofit log are logged;
 * POST requests also log their body. The body text comes from wrapping the body in a
 * StreamRequestBody, writing it into an okio Buffer and reading that back as UTF-8.
 */
package app.network.interceptor;

import android.text.TextUtils;
import kotlin.Pair;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.http.call.Response;
import app.http.call.PlayerState;
import app.http.call.mime.TypedOutput;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import app.json.JsonUtils;
import app.log.ErrorLogger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okio.Buffer;

public class NetLoggerInterceptor implements RequestFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18138);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        RealChain realChain = (RealChain) chain;
        Request request = realChain.request;
        String str = request.url;
        HashMap<String, String> hashMap = new HashMap<>();
        Pair<String, String> splitUrl = JsonUtils.splitUrlAndQuery(str, hashMap);
        PlayerState retrofitInfo = realChain.retrofitInfo;
        Logger.d("NetLoggerInterceptor", "request urlPair: " + splitUrl);
        Logger.d("NetLoggerInterceptor", "request queryMap: " + hashMap);
        Logger.d("NetLoggerInterceptor", "request method: " + request.method);
        // The comparison is case-sensitive, so a method spelled any other way than POST gets no
        // body log.
        if (TextUtils.equals(request.method, "POST")) {
            StringBuilder newBuilder = ErrorLogger.newBuilder("request body: ");
            // A patch here can supply the body text in place of the steps below.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 18139);
            String bodyString;
            if (proxy2.isSupported) {
                bodyString = (String) proxy2.result;
            } else if (request.getBody() != null) {
                // Set before the write, so this text is what gets logged if writing fails.
                bodyString = "body to String error";
                try {
                    // The body is taken from a second Request built from this one.
                    Request copy = new Request.Builder(request).build();
                    Buffer buffer = new Buffer();
                    TypedOutput typedBody = copy.getBody();
                    // MediaType.parse returns null for a string it cannot parse, and that null is
                    // passed on as the content type.
                    MediaType mediaType = MediaType.parse(typedBody.mimeType());
                    new StreamRequestBody(this, mediaType, typedBody).writeTo(buffer);
                    bodyString = buffer.readUtf8();
                } catch (IOException e) {
                    // the error text set above is logged instead
                }
            } else {
                // A POST with no body logs an empty string after the prefix.
                bodyString = "";
            }
            newBuilder.append(bodyString);
            Logger.d("NetLoggerInterceptor", newBuilder.toString());
        }
        Logger.d("NetLoggerInterceptor", ErrorLogger.newBuilder("request url : ").append(request.url).toString());
        Logger.d("NetLoggerInterceptor", "retrofit log: " + retrofitInfo.getLog());
        // Proceeds with realChain.request itself, so logging never changes what is sent.
        return realChain.proceed(realChain.request);
    }
}
