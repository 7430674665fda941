/*
 * Adapts the app's own request and call types to OkHttp and records detailed metrics for each
 * request. `intercept` wraps a Request in an `SsOkHttp3Call`. Its constructor derives a per-call
 * `OkHttpClient` from one shared client held in `okHttpCompat` and builds the okhttp3 request;
 * `execute` later runs it and turns the answer into an `HttpResponse`. While a call runs, a
 * `MetricsEventListener` fills its `RequestMetrics`. `readBody` and `handleFailure` then call
 * `fillMetrics`, which copies those timings into the `RequestTrace` and a JSON request log before
 * the `NetConfig` report hooks run. The static fields are process-wide state read by every call,
 * so the singleton must be built before any call is created.
 */
package app.net.http.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.http.call.CancelableCall;
import app.http.call.PlayerState;
import app.http.call.header.Header;
import app.http.call.mime.TypedByteArray;
import app.http.call.mime.TypedInput;
import app.http.call.mime.TypedOutput;
import app.http.call.chain.HttpResponse;
import app.http.call.chain.Interceptor;
import app.http.call.chain.Request;
import app.http.call.chain.Response;

import common.util.AdUtils;

import app.monitor.api.ApiMonitor;
import app.monitor.trace.TraceSettings;

import app.net.NetworkUtils2;
import app.net.http.NetConfig;
import app.net.http.RequestOptions;
import app.net.http.RequestTrace;
import app.util.http.HttpStatusException;
import app.net.http.error.NetworkUnavailableException;
import app.net.http.stream.ContentTypeParser;
import app.net.http.stream.StreamUtils;
import app.common.util.ContextUtils;
import app.net.http.url.UrlBuilder;
import app.net.trace.RequestTracer;
import app.patch4.PatchRegistry;
import app.patch4.PrivacyPolicy;

import device.info2.SdkBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through `getInstance`; as an `Interceptor` it hands every request
 * to a fresh `SsOkHttp3Call`.
 */
public class TTNetState implements Interceptor {

    /**
     * Volatile so the double-checked locking in `getInstance` never hands out a half-built
     * instance.
     */
    public static volatile TTNetState instance;
    /**
     * Holds the application context rather than the caller's context, so a long-lived static
     * reference does not pin an activity. `execute` reads it for the network check and
     * `fillMetrics` reads it for the main-process flag.
     */
    public static Context appContext;
    /**
     * Replaced by every `TTNetState` constructor. Through `getInstance` this happens once, so all
     * calls share the single client kept in it.
     */
    public static OkHttpCompat okHttpCompat;
    /**
     * When set, it must be an `ApiMonitor`: `execute` casts it and tells it of every response and
     * of every failure caught in its try block.
     */
    public static ApiConfig apiConfig;
    /**
     * `cipherSuite` and `sslVersion` are process-wide values that `readBody` and `handleFailure`
     * copy into each trace; `sslVersion` stays -1 until something sets it.
     */
    public static volatile String cipherSuite = "";
    /**
     * Added to the request log as `tt_tnc_etag` only when non-empty.
     */
    public static volatile String tncEtag = "";
    public static volatile int sslVersion = -1;
    /** Why TTNet can't be used (set by NetworkInitializer.canUseTTNet), and the detail of a failed start. */
    public static volatile int errorCode;
    public static volatile String errorMessage;
    public static volatile app.network.monitor.NetworkMonitor networkMonitor;

    /**
     * Keeps only the application context and starts a new client holder; the shared `OkHttpClient`
     * itself is built lazily by the first call's constructor.
     */
    public TTNetState(Context context) {
        appContext = context.getApplicationContext();
        okHttpCompat = new OkHttpCompat();
    }

    /**
     * No network work happens here; the call is only prepared, and the request runs when `execute`
     * is invoked on the returned object. Building the call can itself throw an `IOException`.
     */
    @Override
    public Response intercept(Request request) {
        return new app.net.http.core.TTNetState.SsOkHttp3Call(request);
    }

    /**
     * The context is used only by the call that creates the instance; contexts passed later are
     * ignored.
     */
    public static app.net.http.core.TTNetState getInstance(Context context) {
        if (instance == null) {
            synchronized (app.net.http.core.TTNetState.class) {
                if (instance == null) {
                    instance = new app.net.http.core.TTNetState(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same as `getInstance`, including the rule that only the first context counts.
     */
    public static TTNetState of(Context context) {
        return getInstance(context);
    }

    /** The answer to a request that TTNet failed to process: the request, with no result. */
    public static class TTNetResponse implements app.http.call.client.Response {
        public final app.http.call.client.Request request;

        public TTNetResponse(app.http.call.client.Request request) {
            this.request = request;
        }

        @Override
        public app.http.call.client.Request request() {
            return request;
        }
    }

    /**
     * One object per request, acting both as the pending response and as its cancel handle. The
     * constructor prepares the OkHttp call, `execute` runs it at most once in practice, and
     * `cancel` may come from another caller at any time.
     */
    public static class SsOkHttp3Call implements Response, CancelableCall {
        public Request      request;
        public OkHttpClient                  client    = null;
        public okhttp3.Request                  okRequest;
        public Call                           call;
        /**
         * Created with the call; `tag()` returns it and `execute` attaches it to the
         * `HttpResponse`, so callers see the same timing record that is reported.
         */
        public RequestTrace trace     = RequestTrace.create();
        public long               startTime = 0L;
        public okhttp3.Response                             response;
        public ResponseBody                             responseBody = null;
        public String                         logId        = null;

        /**
         * False unless `RequestOptions` ask to skip it; when false, `execute` refuses to start
         * without an available network.
         */
        public boolean         skipNetCheck  = false;
        public PlayerState playerState     = null;

        /**
         * Written by the `MetricsEventListener` registered in the constructor while the call runs,
         * and read by `fillMetrics` afterwards.
         */
        public volatile RequestMetrics metrics = null;
        /**
         * Makes the streaming cancel report happen once; later `cancel` calls still cancel the
         * OkHttp call but report nothing.
         */
        public boolean cancelled = false;

        @SneakyThrows
        public SsOkHttp3Call(Request request) {
            // Take the shared client, building it once with the default setup
            OkHttpCompat compat = okHttpCompat;
            // Runs before the lock, so `NetConfig` is ready before any client is built or read.
            NetConfig.ensureInit();
            OkHttpClient sharedClient;
            // Locking on `NetConfig.class` makes building or rebuilding the shared client a
            // one-at-a-time step, so two calls cannot each install their own client.
            synchronized (NetConfig.class) {
                if (compat.client != null) {
                    OkHttpClient current = compat.client;
                    int level = OkHttpCompat.protocolLevel;
                    // With a protocol level from 1 to 3 the existing client is rebuilt through
                    // `applyProtocols` on every construction. For example, level 2 causes a
                    // rebuild, while level 0 or 4 reuses the client as it is.
                    if (level > 0 && level < 4 && current != null) {
                        OkHttpClient.Builder compatBuilder = current.newBuilder();
                        OkHttpCompat.applyProtocols(compatBuilder);
                        compat.client = compatBuilder.build();
                    }
                    sharedClient = compat.client;
                } else {
                    // First-call setup: a pool that keeps up to 15 idle connections for 180000 ms
                    // (three minutes), 15-second connect, read and write timeouts, and the app's
                    // interceptors and resolver.
                    OkHttpClient.Builder defaultBuilder = new OkHttpClient.Builder();
                    if (OkHttpCompat.protocolLevel > 0 && OkHttpCompat.protocolLevel < 4) {
                        OkHttpCompat.applyProtocols(defaultBuilder);
                    }
                    defaultBuilder.connectionPool(new ConnectionPool(15, 180000L, TimeUnit.MILLISECONDS));
                    defaultBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
                    defaultBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS);
                    defaultBuilder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
                    // OkHttp runs network interceptors for each request it sends over the wire,
                    // including redirect hops. Application interceptors run once per call, in the
                    // order added here: `CookieInterceptor`, then `AppTailInterceptor`.
                    CompatNetworkInterceptor networkInterceptor = new CompatNetworkInterceptor(compat);
                    defaultBuilder.addNetworkInterceptor(networkInterceptor);
                    defaultBuilder.dns(new HostResolver(compat));
                    // OkHttp's own cookie storage is switched off for the shared client and every
                    // client derived from it.
                    defaultBuilder.cookieJar(CookieJar.NO_COOKIES);
                    CookieInterceptor appInterceptor = new CookieInterceptor();
                    defaultBuilder.addInterceptor(appInterceptor);
                    AppTailInterceptor tailInterceptor = new AppTailInterceptor();
                    defaultBuilder.addInterceptor(tailInterceptor);
                    OkHttpCompat.enableTls12(defaultBuilder);
                    defaultBuilder.followRedirects(true);
                    sharedClient = compat.client = defaultBuilder.build();
                }
            }
            this.client = sharedClient;
            this.request = request;
            String url   = request.url;
            // May be null. Then the trace keeps no create or enqueue times and `fillMetrics` adds
            // nothing, so reports carry no detailed metrics.
            playerState  = request.playerState;

            if (playerState != null) {
                trace.createTime = playerState.createTime;
                trace.enqueueTime = playerState.enqueueTime;
            }

            metrics = new RequestMetrics();
            // Wall-clock start used for every cost reported later. It therefore covers request
            // building, the network round trip and, for non-streaming calls, reading the body.
            startTime = System.currentTimeMillis();
            trace.requestStart = startTime;
            trace.clientType = 1;
            if (request.streaming) {
                trace.streaming = true;
            } else {
                trace.streaming = false;
            }

            try {
                OkHttpClient     baseClient   = this.client;
                // `newBuilder` keeps the shared client's pool, interceptors and resolver, so
                // per-call changes below do not touch the shared client.
                OkHttpClient.Builder builder  = baseClient.newBuilder();

                // The timeouts are reset to 15 seconds so that options from an earlier call cannot
                // carry over. Only positive option values override them: connect 5000 and read 0
                // give a 5-second connect timeout and keep the 15-second read timeout.
                builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
                builder.readTimeout(15000, TimeUnit.MILLISECONDS);
                builder.writeTimeout(15000, TimeUnit.MILLISECONDS);

                if (request.extraInfo instanceof RequestOptions) {
                    trace.options = (RequestOptions) request.extraInfo;
                    if (trace.options.connectTimeout > 0L || trace.options.readTimeout > 0L || trace.options.writeTimeout > 0L) {
                        if (trace.options.connectTimeout > 0L) {
                            builder.connectTimeout(trace.options.connectTimeout, TimeUnit.MILLISECONDS);
                        }
                        if (trace.options.writeTimeout > 0L) {
                            builder.writeTimeout(trace.options.writeTimeout, TimeUnit.MILLISECONDS);
                        }
                        if (trace.options.readTimeout > 0L) {
                            builder.readTimeout(trace.options.readTimeout, TimeUnit.MILLISECONDS);
                        }

                    }
                    skipNetCheck = trace.options.skipNetCheck;
                    // Redirects stay on, as set on the shared client, unless the options turn them
                    // off for this call alone.
                    if (!trace.options.followRedirects) {
                        builder.followRedirects(false);
                    }
                }

                EventListener     eventListener = new MetricsEventListener(metrics);
                // The factory hands back the same listener for any call, which is fine because
                // this client creates only the one call below.
                builder.eventListenerFactory(newCall -> eventListener);
                this.client = builder.build();
                // The rewritten URL is kept in the local variable, so a failure in the catch below
                // is reported against it rather than `request.url`.
                url = UrlBuilder.build(appContext, url, request.headers);
                okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
                reqBuilder.url(url);

                // Methods that `isNonGetMethod` rejects are set with no body, as OkHttp requires
                // for GET and HEAD.
                if (!SdkBootstrap.isNonGetMethod(request.method)) {
                    reqBuilder.method(request.method, null);
                } else {

                    String    method = request.method;
                    TypedOutput payload = request.body();
                    RequestBody body    = request.requestBody;
                    // A prebuilt `RequestBody` on the request wins; otherwise the `TypedOutput` is
                    // wrapped with its MIME type, and OkHttp 3's `MediaType.parse` yields null for
                    // a type it cannot parse.
                    if (body == null) {
                        if (payload == null) {
                            body = RequestBody.create((MediaType) null, "body=null");
                        } else {
                            MediaType mediaType = MediaType.parse(payload.mimeType());
                            body = new TtRequestBody(mediaType, payload);
                        }
                    }
                    reqBuilder.method(method, body);
                }

                List<Header> headers = request.headers;

                // add "X-SS-STUB" header
                if (request.body() != null) {
                    String xssStub = request.body().ssStub();
                    if (xssStub != null) {
                        // Added before the caller's headers; `applyHeaders` uses `header()`, which
                        // replaces same-named values, so an `X-SS-STUB` entry in the caller's list
                        // overrides this one.
                        reqBuilder.addHeader("X-SS-STUB", xssStub);
                    }
                }
                this.okRequest = applyHeaders(reqBuilder, headers);
                this.call = this.client.newCall(this.okRequest);
                // Set now so that `handleFailure` can add the exception text to an existing
                // object, and so the `hc`, `hcv` and `ua` fields ride along with a successful
                // report too.
                this.trace.extraInfo = buildErrorInfo(this.okRequest);

            } catch (Exception e) {
                // Any build failure is reported with whatever request and call exist so far, which
                // may be null, and then surfaces to the caller as an `IOException` carrying its
                // message.
                handleFailure(okRequest, url, startTime, trace, logId, e, call, response, playerState, metrics);
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException(e.getMessage(), e.getCause());
            }
        }

        /**
         * Keeps OkHttp's header order and repeated names; for example, two `Set-Cookie` lines
         * become two separate `Header` entries.
         */
        public static List<Header> toHeaders(Headers headers) {
            final int size = headers.size();
            List<Header> list = new ArrayList<Header>(size);
            for (int i = 0; i < size; i++) {
                list.add(new Header(headers.name(i),
                        headers.value(i)));
            }
            return list;
        }

        @Override
        public Object tag() {
            return trace;
        }

        @Override
        public void cancelCurrent() {
            cancel();
        }

        @Override
        public void cancel() {
            Call currentCall = call;
            if (currentCall != null) {
                currentCall.cancel();
                if (request.streaming && !cancelled) {
                    trace.requestEnd = System.currentTimeMillis();
                    if (null == trace.options || trace.options.reportCancel) {
                        NetConfig.reportFinish(trace.requestEnd - startTime, startTime, request.url, logId, trace);
                    }
                }
                cancelled = true;
            }
        }

        @Override
        @SneakyThrows
        public HttpResponse execute() {
            // Both early checks below throw outside the try block, so neither a canceled call nor
            // a missing network reaches `handleFailure` or the API monitor.
            String url = request.url;
            if (call != null && call.isCanceled()) {
                throw new IOException("request canceled");
            }

            // The check is skipped when the options ask for it or when no application context has
            // been set.
            if (!skipNetCheck && appContext != null && !NetworkUtils2.isNetworkAvailable(appContext)) {
                throw new NetworkUnavailableException("network not available");
            }

            boolean traced = false;
            // true once the catch block runs; a failed call also closes the body of a streaming request
            boolean failed = false;
            try {
                // Tracing applies only to non-streaming requests whose URL passes `shouldTrace`;
                // `NetConfig.holder` must be a `TraceSettings` for the cast to succeed.
                if (!request.streaming && null != NetConfig.holder && ((TraceSettings) NetConfig.holder).shouldTrace(url)) {
                    RequestTracer.instance.begin();
                    traced = true;
                }

                // These are the headers as built here. When the listener later captures the
                // headers actually sent, `fillMetrics` replaces this text with them.
                trace.requestHeaders = headersToJson(call.request().headers());

                // Synchronous: the thread blocks until response headers arrive or OkHttp throws.
                response = (client != null && call != null) ? call.execute() : null;

                // A response may come from the cache, from the network, or from both for a
                // conditional request, so the two flags are set independently.
                metrics.cached = response.cacheResponse() != null;
                metrics.networkAccessed = response.networkResponse() != null;

                trace.responseTime = System.currentTimeMillis();
                trace.responseHeaders = headersToJson(response.headers());
                // Also stores the remote address header into the trace, which keeps
                // `handleFailure` from parsing an address out of an error message later.
                logId = extractLogId(response, trace);

                if (apiConfig != null) {
                    ((ApiMonitor) apiConfig).onResponse(okRequest, response);
                }

                HttpResponse httpResponse;
                int code = response.code();
                String contentType = response.header("Content-Type");
                TypedInput payload = null;
                if (request.streaming) {
                    String contentEncoding = response.header("Content-Encoding");
                    boolean isGzipEncoded = contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding);
                    // For a streaming call, any status outside 200..299 fails unless the options
                    // set `acceptErrorStatus`. A 404 logs and closes its body and then throws; a
                    // 204 passes through.
                    if (code < 200 || code >= 300) {
                        if (trace == null || trace.options == null || !trace.options.acceptErrorStatus) {
                            String statusMessage = response.message();
                            int maxBodyLogSize = request.maxLength;
                            ResponseBody body = response.body();
                            if (body != null) {
                                logResponseBody(isGzipEncoded, maxBodyLogSize, body.byteStream(), contentType, url);
                                StreamUtils.close(body);
                            }
                            throw new HttpStatusException(code, statusMessage);
                        }
                    }
                    ResponseBody body = response.body();
                    // OkHttp reports -1 for an unknown length, so only a body known to be empty is
                    // dropped and gives a null payload; a chunked body is still streamed.
                    if (body.contentLength() != 0L) {
                        // The body stays open and is handed over together with this call, so it is
                        // read after `execute` returns.
                        payload = new ResponseStreamBody(this, body, isGzipEncoded);
                    }
                } else {
                    // For non-streaming calls, `readBody` reads the whole body and reports success
                    // itself; it throws for every status other than 200 unless error statuses are
                    // accepted.
                    byte[] bytes = readBody(url, request.maxLength, response, startTime, trace, logId, playerState, metrics);
                    payload = new TypedByteArray(contentType, bytes);
                }
                httpResponse = new HttpResponse(url, code, response.message(), toHeaders(response.headers()), payload);
                httpResponse.extraInfo = trace;
                return httpResponse;
            } catch (Exception e) {
                failed = true;
                if (apiConfig != null) {
                    ((ApiMonitor) apiConfig).onFailure(okRequest, e);
                }

                // A 304 is rethrown without `handleFailure`, since `readBody` has already reported
                // a non-streaming 304 as finished.
                if (e instanceof HttpStatusException && ((HttpStatusException) e).getStatusCode() == 304) {
                    throw e;
                }
                // OkHttp throws an `IOException` with the message "Canceled" when a call is
                // canceled mid-flight. It is rethrown unreported, and streaming cancels are
                // reported by `cancel` instead.
                if (e instanceof IOException && "Canceled".equals(e.getMessage())) {
                    throw e;
                }

                // Besides reporting, `handleFailure` cancels the OkHttp call so that its
                // connection is released.
                handleFailure(okRequest, url, startTime, trace, logId, e, call, response, playerState, metrics);

                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException(e.getMessage(), e.getCause());
            } finally {
                if (!request.streaming || failed) {
                    ResponseBody body = responseBody;
                    if (body != null) {
                        StreamUtils.close(body);
                    }
                }
                // Ends the tracer only when this call began it, keeping `begin` and `end` paired.
                if (!request.streaming && traced) {
                    RequestTracer.instance.end();
                }
            }
        }
    }

    /**
     * Because `Accept-Encoding` is set explicitly, OkHttp leaves gzip bodies compressed, which is
     * why the readers here check `Content-Encoding` themselves. Caller headers use `header()`, so
     * a caller's own `Accept-Encoding` replaces this default.
     */
    public static okhttp3.Request applyHeaders(okhttp3.Request.Builder builder, List<Header> headers) {
        // Request gzip-compressed response by default
        builder.addHeader("Accept-Encoding", "gzip");
        boolean hasUserAgent = false;
        if (headers != null) {
            for (Header header : headers) {
                // Entries with an empty name or value are dropped; only an exact "User-Agent" name
                // counts as the caller supplying one.
                if (!AdUtils.isEmpty(header.name) && !AdUtils.isEmpty(header.value)) {
                    if ("User-Agent".equals(header.name)) {
                        hasUserAgent = true;
                    }
                    builder.header(header.name, header.value);
                }
            }
        }
        if (!hasUserAgent) {
            String userAgent = NetConfig.userAgent;
            if (!AdUtils.isEmpty(userAgent)) {
                builder.header("User-Agent", userAgent + " tt-ok/3.10.0.2");
            }
        }
        return builder.build();
    }

    /**
     * Returns an empty array for a null response or a null body. Only status 200 is read unless
     * `acceptErrorStatus` is set; other codes throw `HttpStatusException`, so even 201 or 204 fail
     * by default. Each successful read is reported through `reportResponse` and `reportFinish`.
     */
    public static byte[] readBody(String url, int maxBodyLogSize, okhttp3.Response response, long startTime, RequestTrace trace, String logId, PlayerState playerState, RequestMetrics metrics) throws IOException {
        byte[] bytes;
        if (response != null) {
            int code = response.code();
            ResponseBody body = response.body();
            String contentEncoding = response.header("Content-Encoding");
            boolean isGzipEncoded = "gzip".equals(contentEncoding);
            String contentType = response.header("Content-Type");
            // TLS details are copied from the process-wide fields before the report, so each trace
            // carries the values current at that moment.
            trace.sslVersion = sslVersion;
            trace.cipherSuite = cipherSuite;
            if (code == 200 || (null != trace.options && trace.options.acceptErrorStatus)) {
                if (body != null) {
                    trace.bodyReadStart = System.currentTimeMillis();
                    InputStream stream = body.byteStream();
                    // One-element array used as an out parameter: `readFully` stores the real byte
                    // count there, and its returned buffer may be longer than that count, so the
                    // copy below trims it.
                    int[] realLength = new int[1];
                    byte[] bodyBytes;
                    try {
                        realLength[0] = 0;
                        bodyBytes = StreamUtils.readFully(isGzipEncoded, maxBodyLogSize, stream, realLength);
                    } finally {
                        // The stream is closed even when `readFully` throws, so a failed read does
                        // not leave the connection held.
                        StreamUtils.close(stream);
                    }
                    bytes = new byte[realLength[0]];
                    if (bodyBytes != null && realLength[0] > 0) {
                        System.arraycopy(bodyBytes, 0, bytes, 0, realLength[0]);
                    }
                    if (StreamUtils.isTextContent(contentType)) {
                        StreamUtils.normalizeText(bytes, bytes.length);
                    }
                    // Measured from the constructor's `startTime`, so the cost includes building
                    // the request as well as reading the body.
                    long costTime = System.currentTimeMillis() - startTime;
                    trace.requestEnd = System.currentTimeMillis();
                    fillMetrics(trace, playerState, metrics);
                    NetConfig.reportResponse(url, costTime,trace);
                    NetConfig.reportFinish(costTime, startTime, url, logId, trace);
                } else {
                    bytes = new byte[0];
                }
            } else {
                // A 304 is reported the same way as a success before the exception is thrown;
                // `execute` then rethrows it without a second, error report.
                if (code == 304) {
                    trace.bodyReadStart = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - startTime;
                    trace.requestEnd = System.currentTimeMillis();
                    fillMetrics(trace, playerState, metrics);
                    NetConfig.reportResponse(url, costTime,trace);
                    NetConfig.reportFinish(costTime, startTime, url, logId, trace);
                }
                // The error body is read for debug logging and closed before the throw, so the
                // caller only ever sees the status code and message.
                String statusMessage = response.message();
                if (body != null) {
                    logResponseBody(isGzipEncoded, maxBodyLogSize, body.byteStream(), contentType, url);
                    StreamUtils.close(body);
                }
                throw new HttpStatusException(code, statusMessage);
            }
        } else {
            bytes = new byte[0];
        }
        return bytes;
    }

    public static void logResponseBody(boolean isGzipEncoded, int maxBodyLogSize, InputStream stream, String contentType, String url) throws IOException {
        if (null == stream) return;
        try {
            int[] realLength = new int[1];
            realLength[0] = 0;
            byte[] bodyBytes = StreamUtils.readFully(isGzipEncoded, maxBodyLogSize, stream, realLength);
            byte[] bytes = new byte[realLength[0]];
            if (bodyBytes != null && realLength[0] > 0) {
                System.arraycopy(bodyBytes, 0, bytes, 0, realLength[0]);
            }
            if (bytes.length > 0 && !AdUtils.isEmpty(contentType) && Logger.debug()) {
                try {
                    ContentTypeParser contentTypeParser = new ContentTypeParser(contentType);
                    if ("text".equalsIgnoreCase(contentTypeParser.getPrimaryType())
                            || "application/json".equalsIgnoreCase(contentTypeParser.getBaseType())) {
                        String charset = contentTypeParser.getParameter("charset");
                        if (AdUtils.isEmpty(charset)) {
                            charset = "utf-8";
                        }
                        Logger.d("SsOkHttp3Client", " response body = " + new String(bytes, charset) + " for url = " + url);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } finally {
            StreamUtils.close(stream);
        }
    }

    /**
     * Does nothing when the URL is null. Otherwise it attaches the exception text and the response
     * headers to the trace, fills metrics, sends both error reports and cancels the call. It runs
     * for constructor failures and for most `execute` failures.
     */
    public static void handleFailure(okhttp3.Request okRequest, String url, long startTime, RequestTrace trace, String logId, Exception e, Call call, okhttp3.Response response, PlayerState playerState, RequestMetrics metrics) {
        if (url != null) {
            try {
                if (trace != null && trace.extraInfo == null) {
                    trace.extraInfo = buildErrorInfo(okRequest);
                }
                // The key "ex" holds the exception message; errors while adding it, including a
                // null trace, are caught by the block below.
                trace.extraInfo.put("ex", e.getMessage());
                String responseHeaders = responseHeadersJson(response);
                if (!AdUtils.isEmpty(responseHeaders)) {
                    trace.extraInfo.put("response-headers", responseHeaders);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // When no remote address is known, the first part of a "|"-separated error message is
            // used: a message "x|y" gives "x". A message without "|" leaves the address empty, and
            // `setRemoteIp` ignores the empty string.
            if (trace != null && AdUtils.isEmpty(trace.remoteIp)) {
                String ip = "";
                try {
                    String[] split = e.getMessage().split("\\|");
                    if (split != null && split.length >= 2) {
                        if (Logger.debug()) {
                            Logger.d("SsOkHttp3Client", "getHostAddress remoteIp = " + split[0]);
                        }
                        ip = split[0];
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                setRemoteIp(ip, trace);
            }
            long cost = System.currentTimeMillis() - startTime;
            trace.requestEnd = System.currentTimeMillis();
            trace.sslVersion = sslVersion;
            trace.cipherSuite = cipherSuite;
            fillMetrics(trace, playerState, metrics);
            NetConfig.reportError(url, e, cost, trace);// 网络请求失败信息上报
            NetConfig.reportErrorFinish(cost, startTime, url, logId, trace, e);// 网络请求失败信息上报
            // Canceling releases any connection the failed call still holds, and a canceled OkHttp
            // call cannot be executed again.
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * A null request gives an empty object. With Android's `org.json`, putting a null value
     * removes the key, so "ua" is simply absent when the request has no `User-Agent`.
     */
    public static JSONObject buildErrorInfo(okhttp3.Request okRequest) {
        JSONObject errorInfo = new JSONObject();
        if (okRequest == null) {
            return errorInfo;
        }
        try {
            errorInfo.put("hc", "SsOkHttp3Client");
            errorInfo.put("hcv", "tt-ok/3.10.0.2");
            errorInfo.put("ua", okRequest.header("User-Agent"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorInfo;
    }

    public static String headersToJson(Headers headers) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The cast relies on OkHttp 3's `toMultimap` returning a `TreeMap`. Each `put`
            // overwrites, so for a repeated header only the last value is kept.
            TreeMap<String, List<String>> map = (TreeMap<String, List<String>>) headers.toMultimap();
            Iterator<Map.Entry<String, List<String>>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, List<String>> entry = iter.next();
                String key = entry.getKey();
                List<String> values = entry.getValue();
                if (!TextUtils.isEmpty(key) && values != null && values.size() > 0) {
                    for (String value : values) {
                        jsonObject.put(key, value);
                    }
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives an empty string for a null response, missing headers or any error. Repeated values are
     * joined with "; " and empty values are skipped, so ["a", "", "b"] becomes "a; b" and a name
     * with only empty values maps to "".
     */
    public static String responseHeadersJson(okhttp3.Response response) {
        if (response == null) {
            return "";
        }
        try {
            Headers headers = response.headers();
            if (headers == null) {
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            for (String name : headers.names()) {
                if (AdUtils.isEmpty(name)) {
                    continue;
                }
                List<String> values = headers.values(name);
                if (values == null || values.isEmpty()) {
                    continue;
                }
                StringBuilder joined = new StringBuilder();
                int size = 0;
                for (String value : values) {
                    if (AdUtils.isEmpty(value)) {
                        continue;
                    }
                    if (size == 0) {
                        joined.append(value);
                    } else {
                        joined.append("; ").append(value);
                    }
                    size++;
                }
                jsonObject.put(name, joined.toString());
            }
            return jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null for a null response or a missing `X-TT-LOGID` header. As a side effect, it
     * copies the `x-net-info.remoteaddr` header into the trace when that header is present.
     */
    public static String extractLogId(okhttp3.Response response, RequestTrace trace) {
        String remoteIp = null;
        String logId = null;
        if (response != null) {
            String ip = response.header("x-net-info.remoteaddr");
            remoteIp = ip;
            setRemoteIp(remoteIp, trace);
            if (trace != null && trace.options != null) {
            }
            logId = response.header("X-TT-LOGID");
        }
        return logId;
    }

    /**
     * An empty address or a null trace changes nothing. Otherwise the address goes to both the
     * trace and its options, so it appears in both places.
     */
    public static void setRemoteIp(String remoteIp, RequestTrace trace) {
        if (!AdUtils.isEmpty(remoteIp) && trace != null) {
            try {
                if (Logger.debug()) {
                    Logger.d("SsOkHttp3Client", "getRequestInfo remoteIp = " + remoteIp);
                }
                trace.remoteIp = remoteIp;
                if (trace.options != null) {
                    trace.options.remoteIp = remoteIp;
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Does nothing without a player state, and stops after filling the player state when no
     * metrics were collected. Otherwise it turns the listener's timestamps into trace durations
     * and a JSON request log. It needs `trace.extraInfo` to be non-null, as the constructor and
     * `handleFailure` ensure.
     */
    public static void fillMetrics(RequestTrace trace, PlayerState playerState, RequestMetrics metrics) {
        if (playerState != null) {
            playerState.sslVersion = trace.sslVersion;
            playerState.cipherSuite = trace.cipherSuite;
            playerState.finishUptime = SystemClock.uptimeMillis();
            playerState.finishTime = System.currentTimeMillis();
            playerState.ttnetVersion = "4.0.56.2";
            try {
                // The player state is stored as JSON under "retrofit" after its finish times and
                // TLS fields are set, so the snapshot includes them.
                trace.extraInfo.put("retrofit", playerState.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (metrics == null) {
                return;
            }

            Context context = appContext;
            String etag = tncEtag;
            trace.remoteIp = metrics.remoteIp;
            trace.dnsTime = RequestMetrics.elapsed(metrics.dnsStartMs, metrics.dnsEndMs);
            trace.connectTime = RequestMetrics.elapsed(metrics.connectStartMs, metrics.connectEndMs);
            trace.sslTime = RequestMetrics.elapsed(metrics.secureConnectStartMs, metrics.connectStartMs);
            long sendHeader = RequestMetrics.elapsed(metrics.requestHeadersStartMs, metrics.requestHeadersEndMs);
            long sendBody = RequestMetrics.elapsed(metrics.requestBodyStartMs, metrics.requestBodyEndMs);
            trace.sendTime = sendHeader + sendBody;
            trace.ttfb = RequestMetrics.elapsed(metrics.responseHeadersStartMs, metrics.requestHeadersStartMs);
            // A connection that was acquired without a connect ever ending is taken from the pool.
            // For example, `connectEndMs` -1 with `connectionAcquiredMs` 1234 gives true.
            trace.socketReused = metrics.connectEndMs == -1 && metrics.connectionAcquiredMs != -1;
            trace.pingTime = -1L;
            trace.totalTime = RequestMetrics.elapsed(metrics.callEndMs, metrics.callStartMs);
            trace.sentBytes = metrics.requestBodyBytes;
            trace.receivedBytes = metrics.responseBodyBytes;

            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject base = new JSONObject();
                // Enums are reported by ordinal, so reordering `RequestStatus`-like enums such as
                // the load state, address family or handshake type changes the numbers in every
                // log.
                base.put("load_state", metrics.state.ordinal());
                base.put("method", null);
                base.put("is_pending", metrics.status == RequestStatus.IO_PENDING);
                base.put("status", metrics.status);
                if (metrics.status != RequestStatus.SUCCESS) {
                    // `net_error` appears only for requests whose status is not `SUCCESS`.
                    base.put("net_error", metrics.errorCode);
                }
                base.put("origin_url", metrics.finalUrl);
                base.put("redirect_times", metrics.redirectCount);

                JSONArray redirectsArray = new JSONArray();
                for (RedirectInfo redirect : metrics.redirects) {
                    JSONObject ri = new JSONObject();
                    ri.put("code", redirect.statusCode);
                    ri.put("method", redirect.method);
                    ri.put("url", redirect.location);
                    redirectsArray.put(ri);
                }
                base.put("redirect_info", redirectsArray);
                jsonObject.put("base", base);

                JSONObject response = new JSONObject();
                response.put("code", metrics.statusCode);
                response.put("connection_info", metrics.protocol);
                long requestHeadersBytes = metrics.requestHeaders != null ? metrics.requestHeaders.byteCount() : 0L;
                // Byte counts include header bytes: a 100-byte body with 250 bytes of headers
                // reports 350 sent.
                response.put("sent_bytes", metrics.requestBodyBytes + requestHeadersBytes);

                long responseHeadersBytes = metrics.responseHeaders != null ? metrics.responseHeaders.byteCount() : 0L;
                response.put("received_bytes", metrics.responseBodyBytes + responseHeadersBytes);
                response.put("cached", metrics.cached);
                response.put("network_accessed", metrics.networkAccessed);
                response.put("via_proxy", metrics.proxyType != Proxy.Type.DIRECT);
                jsonObject.put("response", response);

                JSONObject header = new JSONObject();
                String serverTiming = "";
                if (metrics.responseHeaders != null) {
                    for (int i = 0; i < metrics.responseHeaders.size(); ++i) {
                        String key = metrics.responseHeaders.name(i);
                        String value = metrics.responseHeaders.value(i);
                        // Only headers whose names start with "x-tt-" (case-sensitive) and have a
                        // value are copied, plus `tt-idc-switch` and `server-timing`. The "header"
                        // section is omitted entirely when no response headers were captured.
                        if (!TextUtils.isEmpty(key) && key.startsWith("x-tt-") && !TextUtils.isEmpty(value)) {
                            header.put(key, value);
                        }
                    }
                    String idc = metrics.responseHeaders.get("tt-idc-switch");
                    if (!TextUtils.isEmpty(idc)) {
                        header.put("tt-idc-switch", idc);
                    }
                    serverTiming = metrics.responseHeaders.get("server-timing");
                    if (!TextUtils.isEmpty(serverTiming)) {
                        header.put("server-timing", serverTiming);
                    }
                    jsonObject.put("header", header);
                }

                JSONObject other = new JSONObject();
                other.put("libcore", "okhttp");
                other.put("core_ver", "tt-ok/3.10.0.2");
                // `is_main_process` is taken from the application context set by the `TTNetState`
                // constructor.
                other.put("is_main_process", ContextUtils.isMainProcess(context));
                other.put("ttnet_version", "4.0.56.2");
                other.put("retry_attempts", -1);
                jsonObject.put("other", other);

                JSONObject timing = new JSONObject();
                JSONObject detailed_duration = new JSONObject();
                long dns = RequestMetrics.elapsed(metrics.dnsStartMs, metrics.dnsEndMs);
                detailed_duration.put("dns", dns);
                long tcp = RequestMetrics.elapsed(metrics.connectStartMs, metrics.connectEndMs);
                detailed_duration.put("tcp", tcp);
                long ssl = RequestMetrics.elapsed(metrics.secureConnectStartMs, metrics.connectStartMs);
                detailed_duration.put("ssl", ssl);
                long send_header = RequestMetrics.elapsed(metrics.requestHeadersStartMs, metrics.requestHeadersEndMs);
                long send_body = RequestMetrics.elapsed(metrics.requestBodyStartMs, metrics.requestBodyEndMs);
                long send = send_header + send_body;
                detailed_duration.put("send", send);
                long ttfb = RequestMetrics.elapsed(metrics.responseHeadersStartMs, metrics.requestHeadersStartMs);
                detailed_duration.put("ttfb", ttfb);
                long header_recv = RequestMetrics.elapsed(metrics.responseHeadersStartMs, metrics.responseHeadersEndMs);
                detailed_duration.put("header_recv", header_recv);
                long body_recv = RequestMetrics.elapsed(metrics.responseBodyStartMs, metrics.responseBodyEndMs);
                detailed_duration.put("body_recv", body_recv);

                // `addDetails` receives the `server-timing` value, the duration object and the
                // `ttfb` value while the object is still being filled, before it is attached under
                // `timing`.
                metrics.addDetails(serverTiming, detailed_duration, ttfb);
                timing.put("detailed_duration", detailed_duration);

                JSONObject request = new JSONObject();
                request.put("start_time", metrics.callStartMs);
                long duration = RequestMetrics.elapsed(metrics.callEndMs, metrics.callStartMs);
                request.put("duration", duration);
                request.put("request_sent_time", metrics.requestHeadersEndMs);
                request.put("response_recv_time", metrics.responseHeadersEndMs);
                timing.put("request", request);
                jsonObject.put("timing", timing);

                JSONObject socket = new JSONObject();
                if (metrics.socket != null) {
                    InetAddress address = metrics.socket.getInetAddress();
                    String remote_address;
                    // When the registered patch handles the lookup, its result is used. Otherwise
                    // the address is read only after the privacy policy is agreed. The
                    // `IllegalArgumentException` thrown without agreement is not a
                    // `JSONException`, so it escapes this method and the request log is never
                    // stored.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], address, PatchRegistry.changeQuickRedirect, false, 19166);
                    if (result.isSupported) {
                        remote_address = (String) result.result;
                    } else {
                        if (!PrivacyPolicy.agreed) {
                            throw new IllegalArgumentException("getHostAddress Privacy policy has not been agreed!");
                        }
                        remote_address = address.getHostAddress();
                    }
                    socket.put("remote", remote_address);
                    InetAddress inetAddress = metrics.socket.getInetAddress();
                    // The family comes from the address subclass and stays unspecified for
                    // anything other than IPv4 or IPv6.
                    AddressFamily addrFamily = AddressFamily.ADDRESS_FAMILY_UNSPECIFIED;
                    if (inetAddress instanceof Inet4Address) {
                        addrFamily = AddressFamily.ADDRESS_FAMILY_IPV4;
                    } else if (inetAddress instanceof Inet6Address) {
                        addrFamily = AddressFamily.ADDRESS_FAMILY_IPV6;
                    }
                    socket.put("address_family", addrFamily.ordinal());
                    socket.put("socket_reused", metrics.connectEndMs == -1 && metrics.connectionAcquiredMs != -1);

                    JSONArray attempts = new JSONArray();
                    // Each recorded connect failure becomes an address/result entry in
                    // `connection_attempts`.
                    for (Pair attempt : metrics.connectFailures) {
                        JSONObject attemptJson = new JSONObject();
                        InetSocketAddress address_connect = (InetSocketAddress) attempt.first;
                        attemptJson.put("address", address_connect.toString().substring(1));
                        attemptJson.put("result", attempt.second);
                        attempts.put(attemptJson);
                    }
                    socket.put("connection_attempts", attempts);
                }
                jsonObject.put("socket", socket);

                JSONObject sslInfo = new JSONObject();
                sslInfo.put("handshake_type", metrics.handshakeType.ordinal());
                sslInfo.put("cipher_suite", metrics.cipherSuite);
                sslInfo.put("ssl_version", metrics.tlsVersion);
                jsonObject.put("ssl", sslInfo);

                // The etag is read from the process-wide field at the start of this method and is
                // added only when non-empty.
                if (!TextUtils.isEmpty(etag))
                    jsonObject.put("tt_tnc_etag", etag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stored even after a `JSONException`, so the log then holds whatever sections were
            // built before the error.
            trace.requestLog = jsonObject.toString();

            // Replaces the header text set in `execute` with the headers the listener saw, and
            // adds their byte counts. For example, `sentBytes` of 100 plus 250 header bytes
            // becomes 350.
            if (metrics.requestHeaders != null) {
                trace.requestHeaders = metrics.requestHeaders.toString();
                trace.sentBytes += metrics.requestHeaders.byteCount();
            }
            if (metrics.responseHeaders != null) {
                trace.responseHeaders = metrics.responseHeaders.toString();
                trace.receivedBytes += metrics.responseHeaders.byteCount();
            }
            trace.callInfo = metrics.callInfo;
        }
    }

}
