/*
 * Fetches remote settings and applies them, gated in order by a main-process flag, the update
 * interval since the last success, network connectivity and the retry interval since the last
 * attempt. Only the main-process gate holds when force is set. A request goes either through a
 * patch hook or an inline POST whose JSON reply becomes a FetchResult. On success the data is
 * pushed into every registered ISettings, and the token, data, vid info and ctx_infos are
 * persisted. Listeners are then notified with the settings re-read from storage. Timing and
 * fetching state live in static SettingsRuntime fields shared between runs.
 */
package app.settings.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.network.api.ApiResponses;
import app.settings.core.model.FetchResult;
import app.settings.core.model.SettingsData;
import app.settings.core.model.SettingsLog;
import app.settings.core.model.context.ContextStore;
import app.settings.core.model.exposed.ExposedSettingsManager;
import app.settings.core.AppContext;
import app.settings.core.service.PreferenceStore;
import app.settings.core.service.SettingsFetcher;
import app.settings.core.service.SettingsRegistry;

import com.bytedance.common.utility.Logger;
import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.service.locator.ServiceLocator;

import app.util.TextUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取线上配置的task
 */
public final class SettingsFetchTask implements Runnable {

    /**
     * When true, the update interval, network check and retry interval are skipped; the
     * main-process check still applies.
     */
    public final boolean force;

    public SettingsFetchTask(final boolean force) {
        this.force = force;
    }

    @Override
    public void run() {
        // 先检查要不要执行
        // 传递过来的force参数建议强制执行
        final boolean force = this.force;


        // Defaults to true, so without a config provider or config the fetch is allowed.
        boolean runInMainProcess = true;
        SettingsConfigProvider configProvider = ServiceLocator.getService(SettingsConfigProvider.class);
        if(configProvider != null && configProvider.getConfig() != null){
            runInMainProcess = configProvider.getConfig().config.mainProcess;
            SettingsLog log = configProvider.getConfig().config.entryNotifier;
            if(log!=null) {
                log.info("SettingsManager", "isMainProcess = " + runInMainProcess);
            }
        }

        if(!runInMainProcess){
            if(configProvider != null && configProvider.getConfig() != null){
                SettingsLog log = configProvider.getConfig().config.entryNotifier;
                if(log!=null){
                    log.warn("SettingsManager", "settings 请求不可以在非主进程请求，否则会出现子进程请求覆盖主进程的结果");
                    if(log.isDebug()){
                        // Throws only when the log reports debug; otherwise the run just warns and
                        // returns.
                        throw new IllegalStateException("settings 请求不可以在非主进程请求，否则会出现子进程请求覆盖主进程的结果");
                    }
                }
            }

            return;
        }

        // Example: with updateIntervalMs 3,600,000 and the last success 2,990,000 ms before now,
        // the difference is at most the interval, so a non-forced run returns here.
        final long now = System.currentTimeMillis();
        // 只要不强制更新，就判定更新间隔
        if (!force && now - SettingsRuntime.lastSuccessTime <= SettingsRuntime.manager.config.updateIntervalMs) {
            // 距离上次成功拉取不足更新间隔，且不是强制请求，不继续执行
            return;
        }

        // 网络判定
        // 没有网不需要更新
        if (!force) {
            boolean connected;
            try {
                // Any exception while looking up the connectivity service or the active network
                // counts as offline.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) SettingsRuntime.manager.context
                        .getSystemService("connectivity")).getActiveNetworkInfo();
                connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            } catch (Exception e) {
                connected = false;
            }
            if (!connected) {
                // 正常网络条件下才继续
                // 强制不考虑网络条件
                return;
            }
        }

        // Example: with retryIntervalMs 60,000 and the last attempt 50,000 ms ago, 50,000 is not
        // greater than 60,000, so a non-forced run ends silently with no request and fetching left
        // untouched.
        if (force || now - SettingsRuntime.lastAttemptTime > SettingsRuntime.manager.config.retryIntervalMs) {
            SettingsRuntime.fetching = true;
            // The attempt time is stamped before the request, so a failed fetch still throttles
            // the next attempts.
            SettingsRuntime.lastAttemptTime = now;

            final app.network.settings.SettingsManager requester = SettingsRuntime.manager.settingsRequester;
            if (requester == null) {
                throw new NullPointerException();
            }
            // When the hook reports isSupported, its result replaces the inline request entirely.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], requester,
                    app.network.settings.SettingsManager.changeQuickRedirect, false, 21054);
            FetchResult result;
            if (proxyResult.isSupported) {
                result = (FetchResult) proxyResult.result;
            } else {
                // This default result stays in place unless a non-empty response parses and passes
                // the API success check.
                result = new FetchResult();
                try {
                    if (NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                        // ctx_infos carries the value saved from the previous successful fetch,
                        // and is empty if none was saved.
                        String url = "https://settings.example/service/settings/v3/?ctx_infos="
                                + ContextStore.getInstance(AwemeApplication.getApplication()).preferences
                                .getString("key_ctx_info", "") + "&flavor="
                                + "partner_plat_proj_release".toLowerCase();
                        // 只把 http 开头的地址升级为 https
                        String response = requester.postSettings(!TextUtil.isEmpty(url) && !url.startsWith("https")
                                && url.startsWith("http") ? url.replaceFirst("http", "https") : url);
                        // An empty response keeps the default result.
                        if (!TextUtil.isEmpty(response)) {
                            JSONObject json = new JSONObject(response);
                            if (!ApiResponses.isSuccess(json)) {
                                Logger.d("SettingsRequestServiceImpl", "Api Failure");
                            } else {
                                JSONObject responseData = json.optJSONObject("data");
                                // Only the "settings" object under "data" becomes the
                                // SettingsData.
                                SettingsData settingsData = new SettingsData(responseData.optJSONObject("settings"), null);
                                FetchResult fetched = new FetchResult();
                                fetched.data = settingsData;
                                fetched.vidInfo = responseData.optJSONObject("vid_info");
                                fetched.ctxInfos = responseData.optString("ctx_infos");
                                fetched.success = true;
                                result = fetched;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON or other error is logged, and the default result is kept.
                    Logger.e("SettingsRequestServiceImpl", "Cannot approach here" + e.toString());
                } catch (Throwable e) {
                    Logger.e("SettingsRequestServiceImpl", "Cannot approach here" + e.toString());
                }
            }

            // On failure lastSuccessTime stays unchanged, so later non-forced runs are limited
            // only by the retry interval.
            if (result != null && result.success) {
                final SettingsData data = result.data;
                if (data != null) {
                    SettingsRegistry registry = SettingsRuntime.registry;
                    SettingsManager manager = SettingsRuntime.manager;
                    // ISettings updates and persistence of the token and data happen together
                    // under the registry's lock.
                    synchronized (registry) {
                        for (ISettings settings : registry.settingsMap.values()) {
                            settings.updateSettings(data);
                        }
                        Context context = AppContext.get();
                        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
                        String token = data.token;
                        String name = manager.config.name;
                        preferenceStore.preferences.edit()
                                .putString(PreferenceStore.buildKey("key_latest_update_token", name), token).apply();
                        SettingsFetcher.getInstance(context).save(data, manager.config.name);
                    }
                }

                if (result.vidInfo != null) {
                    try {
                        // A RuntimeException here is printed and swallowed, so ctx info storage
                        // and listener notification still run.
                        ExposedSettingsManager.getInstance(AppContext.get()).update(result.vidInfo);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }

                ContextStore contextStore = ContextStore.getInstance(AppContext.get());
                String ctxInfos = result.ctxInfos;
                synchronized (contextStore) {
                    // Overwrites the saved value with this reply's ctx_infos; org.json's optString
                    // yields "" when the field is absent, so a missing field clears it.
                    contextStore.preferences.edit().putString("key_ctx_info", ctxInfos).apply();
                }

                // Listeners get settings re-read from SettingsFetcher under the config name, not
                // the raw reply; if that read returns null, no listener is notified.
                final SettingsData settings = SettingsFetcher.getInstance(AppContext.get()).fetch(SettingsRuntime.manager.config.name);
                if (settings != null) {
                    for (final Map.Entry<SettingsListener, Boolean> entry : SettingsRuntime.listeners.entrySet()) {
                        if (entry != null) {
                            // The entry's Boolean picks delivery: true posts an EntryNotifier to
                            // the handler, and false calls the listener on this thread.
                            if (entry.getValue()) {
                                SettingsRuntime.handler.post(new EntryNotifier(entry, settings));
                            } else {
                                entry.getKey().onSettingsUpdated(settings);
                            }
                        }
                    }
                }

                // Set only after a successful fetch, and it feeds the update-interval gate of
                // later runs.
                SettingsRuntime.lastSuccessTime = now;
            }

            // Cleared after both success and failure, but only on runs that passed the retry gate.
            SettingsRuntime.fetching = false;
        }
    }
}
