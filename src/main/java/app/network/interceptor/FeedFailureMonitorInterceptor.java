/*
 * Logs each request URL, sends the request on, and reports failures of selected feed, social,
 * search and login calls to QrLoginMonitor. A returned response that is not successful is matched
 * against a list of path fragments, and each match reports an event name with fail and the raw
 * HTTP status. The response itself is returned untouched, whatever the outcome.
 */
package app.network.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.http.call.Response;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import app.qrlogin.monitor.QrLoginMonitor;
import app.log.ErrorLogger;

public class FeedFailureMonitorInterceptor implements RequestFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.http.call.intercept.RequestFilter
    public Response intercept(RequestFilter.Chain chain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 18146);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        RealChain realChain = (RealChain) chain;
        String str = realChain.request.url;
        // Logged before proceeding, so the URL appears even when the call throws.
        ErrorLogger.logPair("request url : ", str, "SloCollectInterceptor");
        // Exceptions from proceed are not caught here and pass to the caller with no report; only
        // returned responses are checked.
        Response proceed = realChain.proceed(realChain.request);
        // Each fragment is tested by its own if, not else-if, so a URL holding several fragments
        // reports every matching event.
        if (!proceed.isSuccessful()) {
            if (str.contains("/aweme/v1/external_feed/")) {
                QrLoginMonitor.reportServiceResultError("fetch_recommend_feed", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/nearby/feed/")) {
                QrLoginMonitor.reportServiceResultError("fetch_nearby_feed", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v2/follow/feed/")) {
                QrLoginMonitor.reportServiceResultError("fetch_follow_feed", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/commit/item/digg/")) {
                QrLoginMonitor.reportServiceResultError("like_feed", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/aweme/collect/")) {
                QrLoginMonitor.reportServiceResultError("favorite_feed", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v2/comment/list/")) {
                QrLoginMonitor.reportServiceResultError("fetch_comment", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/search/item/")) {
                QrLoginMonitor.reportServiceResultError("monitor_search_video_v2", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/discover/search/")) {
                QrLoginMonitor.reportServiceResultError("monitor_search_user_v2", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/music/search/")) {
                QrLoginMonitor.reportServiceResultError("monitor_search_music_v2", "fail", String.valueOf(proceed.rawResponse.status));
            }
            // The follow call is split by a type substring: type=1 is tried first and reports a
            // follow, type=0 reports an unfollow, and a URL with neither reports nothing.
            if (str.contains("/aweme/v1/commit/follow/user/")) {
                if (str.contains("type=1")) {
                    QrLoginMonitor.reportServiceResultError("monitor_follow_user_v2", "fail", String.valueOf(proceed.rawResponse.status));
                } else if (str.contains("type=0")) {
                    QrLoginMonitor.reportServiceResultError("monitor_unfollow_user_v2", "fail", String.valueOf(proceed.rawResponse.status));
                }
            }
            if (str.contains("/passport/auth/mobile_auth_login/")) {
                QrLoginMonitor.reportServiceResultError("xiaodu_onekey_login", "fail", String.valueOf(proceed.rawResponse.status));
            }
            // These two fragments have no leading slash, so they match wherever the text occurs in
            // the URL.
            if (str.contains("aweme/v1/web/channel/hotspot")) {
                QrLoginMonitor.reportServiceResultError("discovery_hotspot", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("aweme/v1/web/channel/feed/")) {
                QrLoginMonitor.reportServiceResultError("discovery_channels", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/learn/feed/")) {
                QrLoginMonitor.reportServiceResultError("discovery_learn", "fail", String.valueOf(proceed.rawResponse.status));
            }
            if (str.contains("/aweme/v1/aweme/feedback/")) {
                QrLoginMonitor.reportServiceResultError("feed_report", "fail", String.valueOf(proceed.rawResponse.status));
            }
        }
        // Returned whether or not it was successful; reporting never replaces or alters it.
        return proceed;
    }
}
