/*
 * Sets up monitoring in the main startup phase. It sets the monitor aid, installs the minor-status
 * provider if none exists, and defers AwemeMonitor start until the device id is available. It
 * fills the BaseApplication version fields from manifest metadata with package-info fallbacks and
 * installs a network requester and the release-build flag. A launch/terminate callback toggles
 * monitorActive, and ActivityUtils starts with a Tea config at once when the privacy policy is
 * agreed, or later through the deferred executor.
 */
package app.startup.tasks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.AwemeMonitor;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import logging.AppLogger;
import app.net.HttpClient;
import app.network2.NetworkRequester;
import app.widget.ConfigProperties;
import common.util.AdUtils;
import app.context.AppContext;
import monitoring.util.LogUtils;
import oaid.heytap.HeytapOaid;
import monitoring.core.MonitorConfig;
import d.s.a.tasks.ActivityUtils;
import d.s.a.tasks.MonitorParams;
import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.patch4.PrivacyPolicy;
import app.patch4.TeaConfigFactory;
import app.channel.BaseApplication;
import app.settings.SettingsCenter;

import org.json.JSONObject;

public class MonitorInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True between an onLaunch and the next onTerminate; it keeps repeated launches from logging
     * again.
     */
    public boolean monitorActive = false;

    @Override
    public void run(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17464).isSupported) {
            MonitorConfig.setAid(2955);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17466).isSupported) {
                MinorStatusProvider minorStatusProvider = new MinorStatusProvider(this);
                // An existing provider is kept; this one is installed only when none is set.
                if (MonitorParams.statusProvider == null) {
                    MonitorParams.statusProvider = minorStatusProvider;
                }
            }
            AwemeApplication.getInstance().registerDidAvailableListener(this::initMonitor);
            // The context must implement AppContext and, below, extend BaseApplication, or the
            // casts throw.
            MonitorConfig.setAppContext((AppContext) context);
            if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17467).isSupported) {
                BaseApplication baseApplication = (BaseApplication) context;
                PackageInfo packageInfo = null;
                try {
                    // If the lookup fails, packageInfo stays null and every later fallback that
                    // needs it is skipped.
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    baseApplication.version = AdUtils.getMetaString(context, "SS_VERSION_NAME");
                } catch (Exception unused) {
                }
                // Metadata wins; the package versionName is used only when the metadata value is
                // empty.
                if (AdUtils.isEmpty(baseApplication.version) && packageInfo != null) {
                    baseApplication.version = packageInfo.versionName;
                }
                try {
                    baseApplication.versionCode = AdUtils.getMetaInt(context, "SS_VERSION_CODE");
                } catch (Exception unused2) {
                }
                // -1 and 0 count as missing, e.g. metadata 0 with package versionCode 250 gives
                // 250, and with no package info gives 1.
                if (baseApplication.versionCode == -1 || baseApplication.versionCode == 0) {
                    baseApplication.versionCode = packageInfo != null ? packageInfo.versionCode : 1;
                }
                try {
                    baseApplication.updateVersionCode = AdUtils.getMetaInt(context, "UPDATE_VERSION_CODE");
                } catch (Exception unused3) {
                }
                if (packageInfo != null) {
                    baseApplication.manifestVersionCode = packageInfo.versionCode;
                    baseApplication.manifestVersion = packageInfo.versionName;
                }
                // Guarantees a non-null version string, "-1" when every source failed.
                if (baseApplication.version == null) {
                    baseApplication.version = "-1";
                }
                NetworkUtils.setAppContext(context);
                NetworkRequester networkRequester = new NetworkRequester();
                if (networkRequester != HttpClient.DEFAULT) {
                    HttpClient.DEFAULT = networkRequester;
                }
                try {
                    // A missing "release_build" property passes "", and any exception is ignored.
                    MonitorConfig.setReleaseBuild(ConfigProperties.getInstance(context).getProperty("release_build", ""));
                } catch (Exception unused4) {
                }
            }
            MonitorConfig.MonitorCallback monitorCallback = new MonitorConfig.MonitorCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEvent(long j, String str, JSONObject jSONObject) {
                }

                @Override
                public void onTerminate(long j, String str, JSONObject jSONObject) {
                    // Logs the terminate and clears the flag so the next launch is logged again.
                    if (!PatchProxy.proxy(new Object[]{new Long(j), str, jSONObject}, this, changeQuickRedirect, false, 17461).isSupported) {
                        LogUtils.log(context, "monitor", "terminate");
                        MonitorInitTask.this.monitorActive = false;
                    }
                }

                @Override
                public void onLaunch(long j) {
                    if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 17462).isSupported) {
                        // Only the first launch after start or after a terminate is logged.
                        if (!MonitorInitTask.this.monitorActive) {
                            MonitorInitTask.this.monitorActive = true;
                            LogUtils.log(context, "monitor", "launch");
                        }
                    }
                }
            };
            if (!PatchProxy.proxy(new Object[]{monitorCallback}, null, ActivityUtils.changeQuickRedirect, true, 5760).isSupported) {
                MonitorConfig.setMonitorCallback(monitorCallback);
            }
            // Set before the Tea config is created and started below.
            HeytapOaid.enabled = true;
            // Without agreement, the start is queued on PrivacyPolicy.deferred instead of running
            // now.
            if (PrivacyPolicy.agreed) {
                ActivityUtils.start(TeaConfigFactory.createTeaConfig());
            } else {
                PrivacyPolicy.deferred.execute(() -> {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17468).isSupported) {
                        ActivityUtils.start(TeaConfigFactory.createTeaConfig());
                    }
                });
            }
        }
    }

    @Override
    public StartupPhase getStage() {
        return StartupPhase.MAIN;
    }

    /**
     * Called with the device id as the first argument; it stores that id, then initializes and
     * starts AwemeMonitor. When APM monitoring is disabled in settings, the main looper's message
     * logging printer is removed.
     */
    public final void initMonitor(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 17465).isSupported) {
            AppLogger.setParam("device_id", str);
            AwemeMonitor.init(GlobalContext.getContext());
            AwemeMonitor.start();
            if (!SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).isApmMonitorEnable()) {
                Looper.getMainLooper().setMessageLogging(null);
            }
        }
    }
}
