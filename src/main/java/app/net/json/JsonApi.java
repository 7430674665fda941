/*
 * Runs HTTP GET, POST and file-upload requests and turns the JSON response text into the caller's
 * type. Each request method first checks that the network is available and throws IOException when
 * it is not. The response body then goes to parseResponse, which rejects an empty body and decides
 * success from status_code or message. On failure it throws ApiException with the server's error
 * fields; on success it applies a Parser to the whole body or to one top-level field. The typed
 * variants use StringParser for String.class and ObjectParser for any other class.
 */
package app.net.json;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.launch.JsonUtils;
import app.main.core.feature.common.util.json.error.ResponseException;
import app.api.exception.server.ApiException;
import app.main.core.feature.common.util.json.error.parse.EmptyResponseException;
import app.main.core.feature.common.util.json.error.parse.NonArrayException;
import app.main.core.request.http.param.RequestCallback;
import app.http.RequestParam;

/**
 * Request API.
 */
public class JsonApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The network check, the request and the parsing all sit inside the try. Any throwable,
     * including IOException and JSONException, therefore leaves this method unchanged and
     * unwrapped, even though none is declared.
     */
    public static <T> T requestGet(int i, String str, Parser<T> parser, String str2, RequestCallback requestCallback) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, parser, str2, requestCallback}, null, changeQuickRedirect, true, 11060);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                throw new IOException();
            }
            return parseResponse(NetworkUtils.executeGet(i, 0, str, true, true, null, requestCallback, true), parser, str2, str);
        } catch (Throwable th) {
            // rethrowUnchecked never returns. The throw in front only lets this method end without
            // a return value.
            throw rethrowUnchecked(th);
        }
    }

    public static <T> T requestGetAs(int i, String str, Class<T> cls, String str2, RequestCallback requestCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, cls, str2, requestCallback}, null, changeQuickRedirect, true, 11068);
        if (proxy.isSupported) {
            return (T) proxy.result;
        } else if (String.class.equals(cls)) {
            // StringParser is a raw Parser, so its Object result is cast to T here.
            return (T) requestGet(i, str, StringParser.INSTANCE, str2, requestCallback);
        } else {
            return requestGet(i, str, new ObjectParser<>(cls), str2, requestCallback);
        }
    }

    /**
     * GET with no callback, passing 0 as the first argument of requestGet.
     */
    public static <T> T getAs(String str, Class<T> cls, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, cls, str2}, null, changeQuickRedirect, true, 11062);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        return getAsWithCallback(str, cls, str2, null);
    }

    public static <T> T getAsWithCallback(String str, Class<T> cls, String str2, RequestCallback requestCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, cls, str2, requestCallback}, null, changeQuickRedirect, true, 11051);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        return requestGetAs(0, str, cls, str2, requestCallback);
    }

    /**
     * Unlike the GET path, checked exceptions are declared here and pass through directly.
     */
    public static <T> T requestPost(String str, List<RequestParam> list, Parser<T> parser, String str2) throws IOException, JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, list, parser, str2}, null, changeQuickRedirect, true, 11061);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            throw new IOException();
        }
        return parseResponse(NetworkUtils.executePost(0, str, list), parser, str2, str);
    }

    public static <T> T requestUpload(String str, int i, String str2, Parser<T> parser, String str3) throws IOException, JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), str2, parser, str3}, null, changeQuickRedirect, true, 11053);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            throw new IOException();
        }
        // Sends through NetworkUtils.postFile with the field name "file". str3 names the response
        // field to parse, as str2 does in the other methods.
        return parseResponse(NetworkUtils.postFile(i, str, "file", str2), parser, str3, str);
    }

    public static <T> T requestPostAs(String str, List<RequestParam> list, Class<T> cls, String str2) throws IOException, JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, list, cls, str2}, null, changeQuickRedirect, true, 11063);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (String.class.equals(cls)) {
            return (T) requestPost(str, list, StringParser.INSTANCE, str2);
        }
        return requestPost(str, list, new ObjectParser<>(cls), str2);
    }

    /**
     * Returns the text form of what parseResponse passes in: the raw body when no field is named,
     * or the field's value otherwise. A null from a missing field stays null.
     */
    public static class StringParser implements Parser {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final StringParser INSTANCE = new StringParser();

        @Override
        public Object parse(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11045);
            if (proxy.isSupported) {
                return (String) proxy.result;
            } else if (obj != null) {
                return obj.toString();
            } else {
                return null;
            }
        }
    }

    public static class ObjectParser<T> implements Parser<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Class<T> type;

        static {
            // Loads the shared Gson instance together with this class.
            Gson gson = GsonHolder.gson;
        }

        public ObjectParser(Class<T> cls) {
            this.type = cls;
        }

        @Override
        public T parse(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11044);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            // A type outside BaseResponse is only logged; parsing still goes ahead.
            if (!BaseResponse.class.isAssignableFrom(this.type)) {
                Log.e("Parser", this.type.getName() + " should extends BaseResponse.");
            }
            // obj must not be null. A missing field arrives here as null, and toString then throws
            // NullPointerException.
            T t = (T) JsonUtils.parseObject(obj.toString(), this.type);
            if (t instanceof BaseResponse) {
                try {
                    // The value returned by checkValid becomes the result. Any throwable it raises
                    // is wrapped in a ResponseException with code -1.
                    return (T) ((BaseResponse) t).checkValid();
                } catch (Throwable e) {
                    throw new ResponseException(-1, e);
                }
            } else {
                return t;
            }
        }
    }

    /**
     * Accepts only a JSONArray. When no field is named, parseResponse passes the body String
     * instead, which throws NonArrayException here unless type is null; in that case parseResponse
     * returns the JSONObject before calling parse.
     */
    public static class ListParser<T> implements Parser {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Class<T> type;

        @Override
        public Object parse(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11043);
            if (proxy.isSupported) {
                return (List) proxy.result;
            } else if (obj instanceof JSONArray) {
                // Parses the array with the element type held in the type field.
                return JsonUtils.parseList(obj.toString(), this.type);
            } else {
                throw new NonArrayException();
            }
        }
    }

    public static <T> T parseResponse(String str, Parser<T> parser, String str2, String str3) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, parser, str2, str3}, null, changeQuickRedirect, true, 11057);
        if (proxy.isSupported) {
            return (T) proxy.result;
        } else if (parser != null) {
            String str4 = str;
            if (TextUtils.isEmpty(str4)) {
                throw new EmptyResponseException();
            }
            JSONObject jSONObject = new JSONObject(str4);
            // The success test has its own patch hook, so a patch can replace that test alone.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{jSONObject}, null, changeQuickRedirect, true, 11052);
            boolean z = true;
            if (proxy2.isSupported) {
                z = ((Boolean) proxy2.result).booleanValue();
            } else if ((!jSONObject.has("status_code") || jSONObject.optInt("status_code") != 0) && (!jSONObject.has("message") || !TextUtils.equals("success", jSONObject.optString("message")))) {
                z = false;
            }
            if (!z) {
                // When message is "error" and a data object is present, the exception takes data's
                // error_code and description instead of the top-level fields.
                if (jSONObject.has("message") && TextUtils.equals(jSONObject.optString("message"), "error")) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        throw new ApiException(optJSONObject.optInt("error_code")).setErrorMsg(optJSONObject.optString("description", "")).setUrl(str3).setResponse(str);
                    }
                }
                // Otherwise the exception is built from status_code, message, status_msg and
                // prompts, plus the request URL and the raw body.
                throw new ApiException(jSONObject.optInt("status_code")).setErrorMsg(jSONObject.optString("message", "")).setErrorMsg(jSONObject.optString("status_msg", "")).setPrompt(jSONObject.optString("prompts", "")).setUrl(str3).setResponse(str);
            } else if (TextUtils.isEmpty(str2)) {
                // With no field name, a parser whose type is null gets the parsed JSONObject back.
                // Any other parser receives the raw body String, not the JSONObject.
                if ((parser instanceof ObjectParser) && ((ObjectParser) parser).type == null) {
                    return (T) jSONObject;
                }
                if ((parser instanceof ListParser) && ((ListParser) parser).type == null) {
                    return (T) jSONObject;
                }
                return parser.parse(str);
            } else {
                // opt returns null for a missing key, and that null reaches the parser.
                return parser.parse(jSONObject.opt(str2));
            }
        } else {
            throw new IllegalArgumentException("Parser can't be null");
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown exactly as it is.
        throw (T) thrown;
    }

    /**
     * obj is either the whole body String or one top-level field value, as chosen by
     * parseResponse.
     */
    public interface Parser<T> {
        T parse(Object obj);
    }
}
