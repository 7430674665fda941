/*
 * Adapts the account SDK's network interface to a Retrofit-built INetworkApi. get, post and
 * postFile each split the URL into a base and a path, build a fresh API for that base, run the
 * call synchronously, and turn the Response<String> into a Section through toResponse.
 * toRequestHeaders converts the caller's KeyValuePair headers into Header objects, and post and
 * postFile add common monitor parameters to the body before sending. Every method first asks
 * PatchProxy, through the shared static changeQuickRedirect, whether it handles the call, and if
 * so returns that result instead. An empty URL, a null API or a null response ends as a null
 * Section.
 */
package app.account.network;

import android.content.Context;
import android.util.Log;
import kotlin.Pair;

import app.base.account.api.AccountNetwork;
import app.json.JsonUtils;
import app.http.call.Response;
import app.http.call.header.Header;
import app.http.call.model.RawResponse;
import app.base.http.mime.TypedFile;
import app.base.http.mime.TypedString;
import app.util.KeyValuePair;
import app.util.Section;
import app.net.json.RetrofitFactory;

import com.bytedance.ttnet.INetworkApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ttnet.org.chromium.base.Logger;

import common.util.AdUtils;

import d.s.a.tasks.MonitorParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AccountSdkNetwork implements AccountNetwork {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when a call comes back
     * unsupported, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getErrorCode(Context context, Throwable error) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, error}, this, changeQuickRedirect, false, 17434);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Logs the full stack trace and reports code 0 for every error, unless PatchProxy supplies
        // a code.
        Logger.i("AccountSdkNetwork", Log.getStackTraceString(error));
        return 0;
    }

    @Override
    public Section post(int limit, String url, Map<String, String> params, List<KeyValuePair> headers) throws IOException {
        // When PatchProxy handles the whole method, its Section is returned as is; otherwise a
        // second check may supply only the Response, which still goes through toResponse.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(limit), url, params, headers}, this, changeQuickRedirect, false, 17431);
        if (patchResult.isSupported) {
            return (Section) patchResult.result;
        }
        PatchProxyResult postResult = PatchProxy.proxy(new Object[]{new Integer(limit), url, params, headers}, this, changeQuickRedirect, false, 17430);
        Response<String> response;
        if (postResult.isSupported) {
            response = (Response<String>) postResult.result;
        } else if (AdUtils.isEmpty(url)) {
            response = null;
        } else {
            // queryMap starts empty and is handed to splitUrlAndQuery; the returned pair gives the
            // base URL for createApi and the path for doPost, and queryMap is sent as the query
            // parameters.
            LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
            Pair<String, String> pair = JsonUtils.splitUrlAndQuery(url, queryMap);
            String baseUrl = pair.getFirst();
            String path = pair.getSecond();
            INetworkApi api = this.createApi(baseUrl);
            // Copies the caller's params into a new map, so adding the common parameters leaves
            // the caller's map untouched; null or empty params give a body holding only the common
            // ones.
            Map<String, String> fields = new LinkedHashMap<>();
            if (params != null && !params.isEmpty()) {
                fields.putAll(params);
            }

            // Common monitor parameters go into the same body after the caller's fields.
            MonitorParams.putCommonParams(fields, true);
            if (api != null) {
                // execute() runs the call synchronously, and an IOException from it propagates to
                // the caller as the throws clause allows.
                response = api.doPost(limit, path, queryMap, fields, this.toRequestHeaders(headers), null).execute();
            } else {
                response = null;
            }
        }
        return this.toResponse(response);
    }

    @Override
    public Section postFile(int limit, String url, Map<String, String> params, String fileField, String filePath, List<KeyValuePair> headers) throws IOException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(limit), url, params, fileField, filePath, headers}, this, changeQuickRedirect, false, 17432);
        if (patchResult.isSupported) {
            return (Section) patchResult.result;
        }
        // Returns null at once for an empty URL, before any file object is built.
        if (AdUtils.isEmpty(url)) {
            return null;
        }
        // Raw map of part name to TypedString or TypedFile; insertion order keeps the caller's
        // fields first, then the file, then the common parameters.
        LinkedHashMap parts = new LinkedHashMap();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.put(entry.getKey(), new TypedString(entry.getValue()));
            }
        }

        // The file is wrapped with a null MIME type and is not checked for existence here; if
        // fileField equals a param key, put replaces that field's value but keeps its original
        // position.
        TypedFile file = new TypedFile(null, new File(filePath));
        parts.put(fileField, file);
        Response<String> response = null;
        // PatchProxy may return the multipart Response in place of the upload below; either way
        // the result goes through toResponse.
        PatchProxyResult multipartResult = PatchProxy.proxy(new Object[]{new Integer(limit), url, parts, headers}, this, changeQuickRedirect, false, 17433);
        if (multipartResult.isSupported) {
            response = (Response<String>) multipartResult.result;
        } else if (!AdUtils.isEmpty(url)) {
            LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
            Pair<String, String> pair = JsonUtils.splitUrlAndQuery(url, queryMap);
            String baseUrl = pair.getFirst();
            String path = pair.getSecond();
            INetworkApi api = this.createApi(baseUrl);
            // Common parameters are gathered in their own map and then added as string parts; null
            // entries are skipped, and a key equal to an existing part replaces that part.
            LinkedHashMap<String, String> commonParams = new LinkedHashMap<>();
            MonitorParams.putCommonParams(commonParams, true);
            if (!commonParams.isEmpty()) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    if (entry != null) {
                        parts.put(entry.getKey(), new TypedString(entry.getValue()));
                    }
                }
            }

            // With no API the response stays null, so the method returns null.
            if (api != null) {
                response = api.postMultiPart(limit, path, queryMap, parts, this.toRequestHeaders(headers)).execute();
            }
        }
        return this.toResponse(response);
    }

    @Override
    public Section get(int limit, String url, List<KeyValuePair> headers) throws IOException {
        // As in post, a whole-method PatchProxy result returns the Section directly, while a
        // second check may supply only the Response.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(limit), url, headers}, this, changeQuickRedirect, false, 17427);
        if (patchResult.isSupported) {
            return (Section) patchResult.result;
        }
        PatchProxyResult getResult = PatchProxy.proxy(new Object[]{new Integer(limit), url, headers}, this, changeQuickRedirect, false, 17435);
        Response<String> response;
        if (getResult.isSupported) {
            response = (Response<String>) getResult.result;
        } else if (AdUtils.isEmpty(url)) {
            response = null;
        } else {
            // A GET sends no body and no common parameters; only the query map split from the URL
            // and the converted headers go out.
            LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
            Pair<String, String> pair = JsonUtils.splitUrlAndQuery(url, queryMap);
            String baseUrl = pair.getFirst();
            String path = pair.getSecond();
            INetworkApi api = this.createApi(baseUrl);
            if (api != null) {
                response = api.doGet(true, limit, path, queryMap, this.toRequestHeaders(headers), null).execute();
            } else {
                response = null;
            }
        }
        return this.toResponse(response);
    }

    /**
     * Builds a new Retrofit instance for every request from its base URL; nothing is reused
     * between calls in this class.
     */
    public final INetworkApi createApi(String baseUrl) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{baseUrl}, this, changeQuickRedirect, false, 17429);
        if (patchResult.isSupported) {
            return (INetworkApi) patchResult.result;
        }
        return RetrofitFactory.createBuilder(baseUrl).build().create(INetworkApi.class);
    }

    public final List<Header> toRequestHeaders(List<KeyValuePair> pairs) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{pairs}, this, changeQuickRedirect, false, 17428);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        // Entries keep the caller's order and null pairs are skipped; a null or empty list yields
        // an empty list, not null.
        LinkedList<Header> headers = new LinkedList<>();
        if (pairs != null && !pairs.isEmpty()) {
            for (KeyValuePair pair : pairs) {
                if (pair != null) {
                    headers.add(new Header(pair.key, pair.value));
                }
            }
        }

        return headers;
    }

    public final Section toResponse(Response<String> response) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17436);
        if (patchResult.isSupported) {
            return (Section) patchResult.result;
        } else if (response != null) {
            // Defaults for a missing rawResponse: the Section then carries an empty URL, status -1
            // and no headers, while the body still comes from response.
            int status = -1;
            String url = "";
            RawResponse rawResponse = response.rawResponse;
            if (rawResponse != null) {
                url = rawResponse.url;
                status = rawResponse.status;
            }

            ArrayList<KeyValuePair> headers = new ArrayList<>();
            List<? extends Header> rawHeaders = rawResponse != null ? rawResponse.headers : null;
            if (rawHeaders != null && rawHeaders.size() > 0) {
                for (Header header : rawHeaders) {
                    // Null headers are dropped; each remaining one is copied by name and value.
                    if (header != null) {
                        headers.add(new KeyValuePair(header.name, header.value));
                    }
                }
            }

            return new Section(url, status, headers, response.body);
        } else {
            return null;
        }
    }
}
