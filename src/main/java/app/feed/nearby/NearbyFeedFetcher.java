/*
 * Fetches the nearby feed with a blocking call on the given RetrofitApi, sending latitude and
 * longitude strings, a city code and a 0/1 location-services flag. Only on the first call in the
 * process, and only if settings give a positive time limit and there is no fix yet, the fetch
 * waits on locationLock. The wait ends when notifyReadyToLoadData wakes it or the limit passes,
 * and a timeout toast is posted if there is still no fix. Except notifyReadyToLoadData, each
 * method returns the PatchProxy result instead of running its body when the proxy reports that
 * result as supported.
 */
package app.feed.nearby;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.concurrent.ActivityTracker;
import d.s.a.executor.MainExecutor;
import app.video.model.FeedCacheHolder;
import app.location.BDLocationHelper;
import app.location.NearbyCityUtils;
import app.net.ToastUtils;
import app.net.json.RetrofitFactory;
import app.settings.SettingsCenter;
import app.util2.AppContextHolder;
import kotlin.Pair;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class NearbyFeedFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Only the first fetch may block while waiting for a location fix
    public static AtomicBoolean locationRequested = new AtomicBoolean(true);
    public static Object locationLock = new Object();

    /**
     * Called once a location request has finished, fix or not, to end the fetch's wait early.
     */
    public static void notifyReadyToLoadData() {
        synchronized (locationLock) {
            // Wakes every fetch blocked in locationLock.wait; with no waiter it has no lasting
            // effect.
            locationLock.notifyAll();
        }
    }

    public static boolean isLocationMissing(Pair<String, String> loc) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{loc}, null, changeQuickRedirect, true, 12808);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Missing only when both values are empty strings; a pair with one empty value, or with
        // null values, counts as present.
        return "".equals(loc.getFirst()) && "".equals(loc.getSecond());
    }

    public static FeedCacheHolder fetchNearbyFeed(
            FeedApi.RetrofitApi api,
            long minTime,
            long maxTime,
            int count,
            Integer pull_type,
            String homeType) throws InterruptedException {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{api, new Long(minTime), new Long(maxTime), new Integer(count), pull_type, homeType},
                null, changeQuickRedirect, true, 12809);
        if (result.isSupported) {
            return (FeedCacheHolder) result.result;
        }
        try {
            BDLocationHelper.instance.requestSingleLocation();
            // Used as the Object.wait timeout in milliseconds; the > 0 test below matters since
            // wait(0) has no time limit.
            int locationTimeLimit = SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).getLocationTimeLimit();
            Pair<String, String> latLngStrings = BDLocationHelper.instance.getLatLngStrings();
            // getAndSet runs first, so the first call clears the flag even when it then skips
            // waiting because the limit is 0 or a fix already exists; later calls never wait.
            if (locationRequested.getAndSet(false) && locationTimeLimit > 0 && isLocationMissing(latLngStrings)) {
                synchronized (locationLock) {
                    // Rechecked under the lock: notifyReadyToLoadData needs this lock too, so it
                    // cannot fire between this check and wait releasing the lock.
                    if (isLocationMissing(BDLocationHelper.instance.getLatLngStrings())) {
                        Logger.i(
                                "NearbyFeedApi",
                                "begin wait for BDLocation for " + locationTimeLimit);
                        // Not looped: a notify, the timeout or a spurious wakeup each end it once;
                        // an interrupt throws InterruptedException out of this method.
                        locationLock.wait(locationTimeLimit);
                    }
                }
                latLngStrings = BDLocationHelper.instance.getLatLngStrings();
                if (isLocationMissing(latLngStrings)) {
                    // The request still goes ahead with the unresolved strings; only the toast is
                    // moved to the main thread.
                    MainExecutor.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12807).isSupported) {
                                return;
                            }
                            ToastUtils.show(ActivityTracker.getCurrentActivity(), R.string.location_pop_timeout);
                        }
                    });
                }
            }
            String latitude = latLngStrings.getFirst();
            String longitude = latLngStrings.getSecond();
            Logger.d("NearbyFeedApi", "fetchFeedList: latitude=" + latitude + " longitute=" + longitude);
            int i = 0;
            // i becomes the last request argument: 1 when location services are on, else 0.
            if (BDLocationHelper.instance.isLocationEnabled(AppContextHolder.getApplicationContext())) {
                i = 1;
            }
            Logger.d("NearbyFeedApi", "locationOn = " + i);
            // The saved city code wins; the local one is used when the saved one is null or empty.
            String cityCode2 = TextUtils.isEmpty(NearbyCityUtils.getSavedCityCode()) ?
                    NearbyCityUtils.getLocalCityCode() : NearbyCityUtils.getSavedCityCode();
            Logger.d(
                    "NearbyFeedApi",
                    "cityCode = " + cityCode2 + " fetch count : " + count);
            // .get() blocks this thread until the response arrives.
            FeedCacheHolder feedCacheHolder = (FeedCacheHolder) api.fetchNearbyFeed(
                    minTime,
                    maxTime,
                    count,
                    pull_type,
                    homeType,
                    cityCode2,
                    latitude,
                    longitude,
                    0,
                    i).get();
            Logger.d("NearbyFeedApi", "fetchFeedList: " + feedCacheHolder.toString());
            return feedCacheHolder;
        } catch (ExecutionException e) {
            // Callers get whatever unwrapExecutionException returns for the failure, thrown in
            // place of the ExecutionException wrapper.
            throw RetrofitFactory.unwrapExecutionException(e);
        }
    }
}
