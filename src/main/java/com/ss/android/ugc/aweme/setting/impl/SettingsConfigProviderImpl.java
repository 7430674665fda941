/*
 * Builds the configuration objects the settings framework asks for. getConfig assembles a Config
 * from a fresh Store, a cached thread pool, fixed update and retry intervals, and the current
 * process type. getLazyConfig wraps the app's update version code in a LazyConfig. The constructor
 * creates the request and version services that getConfig hands on, so both fields are in place
 * before any getConfig call. Each public method first lets PatchProxy answer the call, and when it
 * reports isSupported, that result is returned and the body never runs.
 */
package com.ss.android.ugc.aweme.setting.impl;

import android.app.Application;
import android.content.Context;

import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.services.apm.api.IEnsure;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.network.settings.SettingsConstants;
import app.network.settings.SettingsManager;
import app.common.util.ContextUtils;
import app.service.locator.ServiceLocator;
import app.settings.core.Config;
import app.common.framework.core.settings.LazyConfig;
import app.common.framework.core.settings.store.Store;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingsConfigProviderImpl implements SettingsConfigProvider {
    public static final String TAG = "SettingsConfigProviderImpl";
    public static ChangeQuickRedirect changeQuickRedirect;
    public SettingsManager settingsRequestService;
    public SettingsConstants settingsAbVersionService;
    public boolean isMainProcess = false;

    public SettingsConfigProviderImpl() {
        settingsRequestService = new SettingsManager();
        settingsAbVersionService = new SettingsConstants();
        Context app = AwemeApplication.getApplication();
        isMainProcess = ContextUtils.isMainProcess(app);
    }


    @Override
    public Config getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21052);
        if (result.isSupported) {
            return (Config) result.result;
        }
        // The process type is checked again on each call, and this local value is what ends up in
        // builder.mainProcess.
        final boolean isMainProcess = ContextUtils.isMainProcess(AwemeApplication.getApplication());
        long unsetInterval = -1L;
        Context context = AwemeApplication.getApplication();
        SettingsManager requestService = this.settingsRequestService;
        SettingsConstants abVersionService = this.settingsAbVersionService;
        // Both checks throw IllegalArgumentException rather than building a Config without a
        // context or request service; the version service is not checked and is passed on even if
        // null.
        if (context == null) {
            throw new IllegalArgumentException("context\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (requestService == null) {
            throw new IllegalArgumentException("requestService\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Each call creates its own Store and cached thread pool, so two calls yield Configs that
        // share neither.
        Store store = new Store();
        ExecutorService executor = Executors.newCachedThreadPool();
        // 单个setting更新的间隔
        long updateInterval = -1L < 0L ? 3600000L : -1L;
        // 请求错误之后的重试间隔
        long retryInterval = -1L < 0L ? 120000L : unsetInterval;
        Config.Builder builder = new Config.Builder(null);
        builder.store = store;
        builder.executor = executor;
        // The -1 sentinel is below zero, so the default of 3600000 ms, one hour, is what gets set.
        builder.updateInterval = updateInterval;
        // Likewise the retry interval resolves to 120000 ms, two minutes.
        builder.retryInterval = retryInterval;
        builder.updateListener = null;
        builder.reportHandler = null;
        // 进程类型
        builder.mainProcess = isMainProcess;
        builder.cacheEnabled = true;
        builder.debugEnabled = false;
        builder.abVersionService = abVersionService;
        builder.logLevel = 0;
        builder.strictMode = false;
        builder.dataStoreFactory = null;
        // An Application context is passed as it is, while any other context is replaced by its
        // application context, so the Config always receives an application-level one.
        return context instanceof Application ? new Config(context, requestService, builder, null)
                : new Config(context.getApplicationContext(), requestService, builder, null);
    }


    @Override
    public LazyConfig getLazyConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21051);
        if (result.isSupported) {
            return (LazyConfig) result.result;
        }
        // Stays "0" when reading the version code throws, so a LazyConfig is still returned.
        String mName = "0";
        try {
            mName = String.valueOf(AwemeApplication.getInstance().getUpdateVersionCode());
        } catch (Exception e) {
            // The failure is reported through IEnsure only when that service is registered, and
            // printed either way.
            IEnsure iEnsure = ServiceLocator.getService(IEnsure.class);
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(e, "getLazyConfig");
            }
            e.printStackTrace();
        }
        LazyConfig.Builder builder = new LazyConfig.Builder(null);
        builder.updateVersionCode = mName;
        return new LazyConfig(builder, null);

    }

}
