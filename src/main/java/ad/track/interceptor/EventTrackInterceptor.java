/*
 * Rewrites and reports ad-tracking requests as one step in an interceptor chain. intercept first
 * runs prepareRequest, which replaces url macros (using values from resolveMacros) and sets a
 * User-Agent header without control characters. It then lets the chain proceed and passes the
 * result to reportResponse, which sends a "track_url" event to the app's listener. When the
 * response is not null, intercept finally records the status code, elapsed time and request
 * details with the SDK monitor. The macro lists, the callback and the skip-host list are read from
 * the shared sdkConfig.trackConfig, and prepareRequest may create that skip-host list.
 */
package ad.track.interceptor;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import sdk.ads.track.core.common.AdSdk;
import sdk.ads.track.core.common.SdkSettings;

import app.track.listener.EventListener;
import app.track.event.AdEventDetail;
import app.track.event.TrackEvent;
import app.track.monitor.Monitor;
import app.track.net.LogUtil;

import sdk.ads.track.core.tracker.SdkConfig;
import sdk.ads.track.core.tracker.SdkContext;
import sdk.ads.track.core.tracker.macro.MacroCallback;
import sdk.ads.track.core.tracker.net.NetworkRequest;
import sdk.ads.track.core.tracker.net.NetworkResponse;
import sdk.ads.track.core.tracker.config.TrackConfig;

import shared.util.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件埋点服务端上报拦截
 */
public final class EventTrackInterceptor extends BaseInterceptor {

    /**
     * The config goes to the superclass; prepareRequest and resolveMacros later read its
     * trackConfig through the inherited sdkConfig field.
     */
    public EventTrackInterceptor(SdkConfig sdkConfig) {
        super(sdkConfig);
    }

    /**
     * The response from the chain is returned as it is, including null; monitoring only reads it.
     */
    @Override
    public NetworkResponse intercept(CallState.Chain chain) {
        // uptimeMillis is monotonic, so wall-clock changes don't skew the cost, which covers
        // preparing, proceeding and reporting.
        long startMs = SystemClock.uptimeMillis();

        // The cast requires every chain passed here to be a RealChain; any other type raises
        // ClassCastException.
        BaseInterceptor.RealChain realChain = (BaseInterceptor.RealChain) chain;
        // The request is rewritten before proceeding, so later links in the chain see the
        // macro-replaced url and the new User-Agent header.
        NetworkResponse response = reportResponse(realChain.proceed(prepareRequest(realChain.request)));

        Monitor monitor = SdkContext.getMonitor();
        // For example, a start at 10,000 ms uptime and an end at 10,150 ms give a cost of 150.
        long cost = SystemClock.uptimeMillis() - startMs;
        JSONObject adExtraData = null;

        // A null response skips monitoring entirely.
        if (response != null) {
            int status = response.statusCode;

            // Any exception from put is swallowed, so monitoring still runs even if the metric
            // ends up empty.
            JSONObject metric = new JSONObject();
            try {
                metric.put("cost", cost);
            } catch (Throwable ignored) {
            }

            JSONObject category = new JSONObject();
            // -1 remains as the cid when the request carries no event.
            long cid = -1L;
            NetworkRequest request = response.request;
            AdEventDetail event;
            String logExtra;
            if (request != null && (event = request.event) != null) {
                // Sampled events report value as cid and others report nonStdAdId; for example,
                // sampled=false with nonStdAdId 42 gives cid 42.
                cid = event.sampled ? event.value : event.nonStdAdId;
                // Without an event, adExtraData and logExtra stay null, and putOpt below leaves
                // both keys out.
                adExtraData = event.properties;
                logExtra = event.logExtra;
            } else {
                logExtra = null;
            }

            // Everything is built inside one try, so a failure keeps the fields already added and
            // drops the rest.
            try {
                category.put("cid", cid);
                category.putOpt("ad_extra_data", adExtraData);
                category.putOpt("log_extra", logExtra);
                // withError's return value replaces category, so the fields added after this point
                // go into whatever object it returns.
                category = AdUtils.withError(response.error, category);
                if (request != null) {
                    category.put("method", request.method);
                }

                int code = response.statusCode;
                // Any status outside 200–299 counts as unsuccessful, including 302 and 0.
                boolean successful = code >= 200 && code < 300;
                if (!successful) {
                    if (request != null) {
                        // The full url is added only on failure, while host below is added for
                        // every response that has a request.
                        category.put("url", request.url);
                    }
                    // For a 302, the first value under the exact key "Location" is recorded as
                    // url_302.
                    if (status == 302) {
                        Map<String, List<String>> headers = response.headers;
                        if (headers != null && headers.containsKey("Location")) {
                            List<String> locations = headers.get("Location");
                            if (locations != null && !locations.isEmpty()) {
                                category.putOpt("url_302", locations.get(0));
                            }
                        }
                    }
                }

                if (request != null) {
                    // If Uri.parse throws here, the catch drops only host; fields added earlier
                    // remain.
                    category.put("host", Uri.parse(request.url).getHost());
                }
            } catch (Throwable ignored) {
            }

            // The status is reported even when building category stopped partway, using the fields
            // added so far.
            monitor.monitorStatus("c2s_network_response_status", status, metric, category);
        }

        return response;
    }

    /**
     * The builder taken from the request is changed in place: the url is replaced, then the header
     * map may be created or updated before build() runs.
     */
    @Override
    public NetworkRequest prepareRequest(NetworkRequest request) {
        // event is read only inside the try below, so a null event there is caught and logged, and
        // the url is left unreplaced.
        AdEventDetail event = request.event;
        String url = request.url;

        String host = null;
        // A url that can't be parsed leaves host null, which skips macro replacement.
        try {
            host = Uri.parse(url).getHost();
        } catch (Throwable ignored) {
        }

        try {
            if (!TextUtils.isEmpty(host)) {
                TrackConfig trackConfig = this.sdkConfig.trackConfig;
                // The list is created on the shared TrackConfig, so later callers find an empty
                // list instead of null.
                if (trackConfig.skipMacroHosts == null) {
                    trackConfig.skipMacroHosts = new ArrayList<>();
                }
                // 列表中的域名不替换宏
                if (!trackConfig.skipMacroHosts.contains(host)) {
                    Pair<List<String>, Map<String, String>> macros = resolveMacros(url, event.sampled);

                    List<String> unusedMacros = macros.first;
                    Map<String, String> values = macros.second;
                    // Each resolved key is replaced at every occurrence; empty values are skipped,
                    // so the macro text stays in the url. For example, "a?t=__TS__" with {__TS__:
                    // "123"} becomes "a?t=123".
                    for (String key : values.keySet()) {
                        String value = values.get(key);
                        if (!TextUtils.isEmpty(value)) {
                            url = url.replace(key, value);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // On failure, url keeps whatever replacements were made before the exception.
            LogUtil.logException("MacroAndLogInterceptor", throwable.getMessage(), throwable);
        }

        SdkSettings settings = AdSdk.getInstance().settings;

        // 自定义UA
        NetworkRequest.RequestBuilder builder = request.builder;
        String userAgent = AdUtils.getUserAgent("");
        if (!TextUtils.isEmpty(userAgent)) {
            // Characters below 0x20 and 0x7F are dropped, so line breaks can't enter the header;
            // for example, "Agent\r\nX" becomes "AgentX".
            StringBuilder stringBuilder = new StringBuilder();
            for (char item : userAgent.toCharArray()) {
                if (item >= 0x20 && item != 0x7F) {
                    stringBuilder.append(item);
                }
            }
            userAgent = stringBuilder.toString();
        }
        // The check is repeated because filtering can leave an empty string, as with a UA made
        // only of control characters, and then no header is set.
        if (!TextUtils.isEmpty(userAgent)) {
            if (builder.headers == null) {
                builder.headers = new HashMap<>();
            }
            // This replaces any User-Agent already in the builder's headers with this single
            // value.
            builder.headers.put("User-Agent", Collections.singletonList(userAgent));
        }

        // build() runs after both the url and the header changes, so the request the chain
        // proceeds with carries both.
        builder.url = url;
        return builder.build();
    }

    /**
     * Sends a "track_url" event through the app's listener, describing the url, status, timing and
     * retry flag of this request. It returns the response unchanged, and nothing is sent when the
     * response, its request, its event or the listener is missing.
     */
    @Override
    public NetworkResponse reportResponse(NetworkResponse response) {
        if (response == null || response.request == null || response.request.event == null) {
            return response;
        }

        TrackEvent event = response.request.event;

        int status = response.statusCode;
        String url = response.request.url;
        long startTs = response.timeMs;
        // putOpt below leaves ad_extra_data out when this is null.
        JSONObject extra = AdUtils.withError(response.error, null);

        JSONObject jsonObject = new JSONObject();

        // A JSONException here only prints a stack trace; the keys put before it remain.
        try {
            jsonObject
                    .put("track_url_list", url)
                    .put("track_status", status)
                    .put("local_time_ms", startTs)
                    .put("is_retry", event.retry)
                    .putOpt("ad_extra_data", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdUtils.putValue(jsonObject, "track_url_list", "");
        AdUtils.putValue(jsonObject, "track_status", -1);
        AdUtils.putValue(jsonObject, "ts", event.timestamp);
        AdUtils.putValue(jsonObject, "local_time_ms", String.valueOf(System.currentTimeMillis()));
        AdUtils.putValue(jsonObject, "is_retry", 0);

        // The json is built before this check, so that work happens even when no listener is set;
        // the response is returned either way.
        EventListener listener = AdSdk.getInstance().eventListener;
        if (listener == null) {
            LogUtil.error("EventV3Util", "EventCallback not initialized.....");
            return response;
        }

        long currentTime = System.currentTimeMillis();

        String label = event.trackLabel;
        // Unlike cid in intercept, value is always event.value; a non-sampled id is sent
        // separately as non_std_ad_id.
        long creativeId = event.value;
        String logExtra = event.logExtra;
        long eventTime = event.timestamp;

        try {
            AdUtils.putValue(jsonObject, "ts", eventTime);
            // JSONObject.put with a null value removes the key, so a null label or logExtra leaves
            // track_label or log_extra out.
            jsonObject.put("tag", "track_ad")
                    .put("value", creativeId)
                    .put("track_label", label)
                    .put("log_extra", logExtra)
                    .put("category", "event_v3")
                    .put("is_ad_event", "1")
                    .put("ad_event_type", "monitor");

            // user_agent is added only when settings exist, and unlike the header in
            // prepareRequest, this value is not filtered for control characters.
            if (AdSdk.getInstance().settings != null) {
                jsonObject.put("user_agent", AdUtils.getUserAgent(""));
            }

            JSONObject adExtraData = null;
            // An existing ad_extra_data object is reused so event properties merge into it; a
            // value that isn't a JSON object is replaced by a fresh one.
            if (jsonObject.has("ad_extra_data")) {
                adExtraData = jsonObject.optJSONObject("ad_extra_data");
            }
            if (adExtraData == null) {
                adExtraData = new JSONObject();
            }

            // adExtraData is written back only when something was merged, so an empty new object
            // is never added and an untouched existing one stays as it was.
            boolean put = false;

            if (event.properties != null) {
                // Empty keys and null values are skipped, and put becomes true only when
                // AdUtils.putValue returns true.
                for (Iterator i = event.properties.keys(); i.hasNext(); ) {
                    String key = (String) i.next();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    Object value = event.properties.opt(key);
                    if (value != null && AdUtils.putValue(adExtraData, key, value)) {
                        put = true;
                    }
                }
            }

            // Only non-sampled events with a positive id add non_std_ad_id; for example,
            // nonStdAdId 0 adds nothing.
            if (!event.sampled && event.nonStdAdId > 0) {
                adExtraData.put("non_std_ad_id", event.nonStdAdId);
                put = true;
            }

            if (put) {
                jsonObject.put("ad_extra_data", adExtraData);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        listener.onEvent("track_url", jsonObject);

        return response;
    }

    /**
     * 解析url宏定义，将宏与值配对
     *
     * @return left=unresolvedMacros; right=resolvedValues
     */
    public final Pair<List<String>, Map<String, String>> resolveMacros(final String url, final boolean isSampledEvent) {
        // Macros are found by substring search of the url, then filled from built-in values and
        // the callback. A found macro that gets no value is returned in the first list.
        TrackConfig trackConfig = sdkConfig.trackConfig;
        MacroCallback callback = trackConfig.macroCallback;

        List<String> knownMacros = new ArrayList<>();
        // Sampled events draw on sampledMacros and others on macros; a null list behaves as an
        // empty one.
        List<String> candidates = isSampledEvent ? trackConfig.sampledMacros : trackConfig.macros;
        if (candidates == null) {
            candidates = Collections.emptyList();
        }

        // Only macros that appear literally in the url are kept; for example, "a?t=__TS__" with
        // candidates [__TS__, {IP}] yields [__TS__].
        for (String item : candidates) {
            if (url.contains(item)) {
                knownMacros.add(item);
            }
        }

        // Without a callback the map stays empty and immutable, so every found macro comes back as
        // unresolved.
        Map<String, String> properties = Collections.emptyMap();

        if (callback != null) {
            // One token serves both TS spellings and is also given to the callback, so every time
            // value for this url is the same.
            String token = String.valueOf(System.currentTimeMillis());
            properties = new HashMap<>();

            // With no found macros, the callback alone fills the map; otherwise it runs after the
            // built-in entries and receives the same map.
            if (knownMacros.isEmpty()) {
                callback.fill(properties, token);
            } else {
                // Each macro has its own try, so one failure doesn't stop the rest; a macro not
                // handled below can get a value only from the callback.
                for (String macro : knownMacros) {
                    try {
                        // Each built-in value accepts both the "__X__" and the "{X}" spelling.
                        if (TextUtils.equals("__TS__", macro) || TextUtils.equals("{TS}", macro)) {
                            properties.put(macro, token);
                            continue;
                        }

                        if (TextUtils.equals("__MAC__", macro) || TextUtils.equals("{MAC}", macro)) {
                            // When a MAC value is present, colons are removed and it is
                            // upper-cased before hashing, so "aa:bb" is hashed as "AABB".
                            String mac = "";
                            if (!TextUtils.isEmpty(mac)) {
                                String hash = AdUtils.hash(mac.replace(":", "").toUpperCase());
                                if (!TextUtils.isEmpty(hash)) {
                                    properties.put(macro, hash);
                                }
                            }
                            continue;
                        }

                        // The MAC1 form keeps colons and is only upper-cased before hashing.
                        if (TextUtils.equals("__MAC1__", macro) || TextUtils.equals("{MAC1}", macro)) {
                            String mac = "";
                            if (!TextUtils.isEmpty(mac)) {
                                String hash = AdUtils.hash(mac.toUpperCase());
                                if (!TextUtils.isEmpty(hash)) {
                                    properties.put(macro, hash);
                                }
                            }
                            continue;
                        }

                        if (TextUtils.equals("__ANDROIDID__", macro) || TextUtils.equals("{ANDROIDID}", macro)) {
                            String androidId = "";
                            if (!TextUtils.isEmpty(androidId)) {
                                String hash = AdUtils.hash(androidId);
                                if (!TextUtils.isEmpty(hash)) {
                                    properties.put(macro, hash);
                                }
                            }
                            continue;
                        }

                        // The ANDROIDID1 form puts the id as it is, while ANDROIDID puts its hash.
                        if (TextUtils.equals("__ANDROIDID1__", macro) || TextUtils.equals("{ANDROIDID1}", macro)) {
                            String androidId = "";
                            if (!TextUtils.isEmpty(androidId)) {
                                properties.put(macro, androidId);
                            }
                            continue;
                        }

                        if (TextUtils.equals("__IMEI__", macro) || TextUtils.equals("{IMEI}", macro)) {
                            String imei = "";
                            if (!TextUtils.isEmpty(imei)) {
                                String hash = AdUtils.hash(imei);
                                if (!TextUtils.isEmpty(hash)) {
                                    properties.put(macro, hash);
                                }
                            }
                            continue;
                        }

                        // 下划线形式不检查值是否为空
                        String oaid = "";
                        // && binds tighter than ||, so the emptiness test applies only to {OAID},
                        // and __OAID__ matches on its name alone.
                        if (TextUtils.equals("__OAID__", macro)
                                || TextUtils.equals("{OAID}", macro) && !TextUtils.isEmpty(oaid)) {
                            properties.put(macro, oaid);
                            continue;
                        }

                        // The same precedence holds here; the hash is put only when AdUtils.hash
                        // returns a non-empty string.
                        if (TextUtils.equals("__OAID_MD5__", macro)
                                || TextUtils.equals("{OAID_MD5}", macro) && !TextUtils.isEmpty(oaid)) {
                            String hash = AdUtils.hash(oaid);
                            if (!TextUtils.isEmpty(hash)) {
                                properties.put(macro, hash);
                            }
                            continue;
                        }

                        if (TextUtils.equals("__AAID__", macro) || TextUtils.equals("{AAID}", macro)) {
                            String aaid = "";
                            if (!TextUtils.isEmpty(aaid)) {
                                properties.put(macro, aaid);
                            }
                            continue;
                        }

                        if (TextUtils.equals("__OPENUDID__", macro) || TextUtils.equals("{OPENUDID}", macro)) {
                            String udId = "";
                            if (!TextUtils.isEmpty(udId)) {
                                properties.put(macro, udId);
                            }
                            continue;
                        }

                        if (TextUtils.equals("__OS__", macro) || TextUtils.equals("{OS}", macro)) {
                            // The OS macros put fixed values: "0" here and "Android" for OS_STR.
                            String os = "0";
                            if (!TextUtils.isEmpty(os)) {
                                properties.put(macro, os);
                            }
                            continue;
                        }

                        if (TextUtils.equals("__IP__", macro) || TextUtils.equals("{IP}", macro)) {
                            String ip = "";
                            if (!TextUtils.isEmpty(ip)) {
                                properties.put(macro, ip);
                            }
                            continue;
                        }

                        // When present, the UA is put as a hash from AdUtils.hashUserAgent rather
                        // than as plain text.
                        if (TextUtils.equals("__UA__", macro) || TextUtils.equals("{UA}", macro)) {
                            SdkSettings settings = AdSdk.getInstance().settings;
                            String ua = "";
                            if (!TextUtils.isEmpty(ua)) {
                                settings = AdSdk.getInstance().settings;
                                String hash = AdUtils.hashUserAgent(AdUtils.getUserAgent(""));
                                if (!TextUtils.isEmpty(hash)) {
                                    properties.put(macro, hash);
                                }
                            }
                            continue;
                        }

                        if (TextUtils.equals("__UOO__", macro) || TextUtils.equals("{UOO}", macro)) {
                            String oo = "";
                            if (!TextUtils.isEmpty(oo)) {
                                properties.put(macro, oo);
                            }
                            continue;
                        }

                        if (TextUtils.equals("__DEVICE_ID__", macro) || TextUtils.equals("{DEVICE_ID}", macro)) {
                            String deviceId = "";
                            if (!TextUtils.isEmpty(deviceId)) {
                                properties.put(macro, deviceId);
                            }
                            continue;
                        }

                        if (TextUtils.equals("__OS_STR__", macro) || TextUtils.equals("{OS_STR}", macro)) {
                            String os = "Android";
                            if (!TextUtils.isEmpty(os)) {
                                properties.put(macro, os);
                            }
                            continue;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                // The callback sees the map after the built-in entries are added.
                callback.fill(properties, token);
            }
        }

        // Found macros that now have a key are removed, leaving the unresolved ones; for example,
        // [__TS__, {IP}] with only __TS__ filled leaves [{IP}]. A key with an empty value counts
        // as resolved here, though prepareRequest won't replace it.
        knownMacros.removeAll(properties.keySet());
        return new Pair<>(knownMacros, properties);
    }
}
