package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.ActivityMonitor;

import app.concurrent.ActivityTracker;
import app.flavor.Flavor;
import app.flavor.FlavorNames;
import app.flavor.ServiceLocator;
import app.flavor.StartupPhase;
import app.flavor.FrescoInitComponent;
import app.startup.manager.ComponentCache;
import app.startup.manager.TaskScheduler;
import app.carplay.config.CarPlayBaseContent;
import app.carplay.config.CarPlayFeed;
import app.carplay.config.CarPlayFeedChange;
import app.carplay.config.CarPlayFeedItem;
import app.carplay.config.CarPlayLoading;
import app.carplay.config.CarPlayMain;
import app.carplay.config.CarPlayMenu;
import app.carplay.config.CarPlayVideoTag;
import app.carplay.config.LayoutProvider;
import app.startup.tasks.AppInitTask;
import app.startup.tasks.ApiMonitorTask;
import app.startup.tasks.AudioFocusInitTask;
import app.startup.tasks.CarplayCheckTask;
import app.startup.tasks.ColdBootLoadTask;
import app.startup.tasks.AotTask;
import app.startup.tasks.CrashCatchPlugin;
import app.startup.tasks.DeviceInfoInitTask;
import app.startup.tasks.EmojiRefreshTask;
import app.startup.tasks.ExecutorInitTask;
import app.startup.tasks.FirstLaunchTask;
import app.startup.tasks.FrescoInitTask;
import app.startup.tasks.JatoStartupTask;
import app.startup.tasks.LocationInitTask;
import app.startup.tasks.LogInitTask;
import app.startup.tasks.MonitorInitTask;
import sdk.aweme.carplay.platform.core.boot.task.ModuleInitTask;
import app.startup.tasks.NetInitTask;
import app.startup.tasks.NetworkMonitorTask;
import app.startup.tasks.RifleInitTask;
import app.startup.tasks.UserCheckInTask;
import app.startup.tasks.FeedCacheClearTask;
import sdk.aweme.carplay.platform.core.boot.task.ConfigInitTask;
import app.startup.tasks.ServerTimeSyncTask;
import sdk.aweme.carplay.platform.core.boot.task.ProcessInitTask;
import sdk.aweme.carplay.platform.core.boot.task.LoggerInitTask;
import sdk.aweme.carplay.platform.core.boot.task.DebugInitTask;
import sdk.aweme.carplay.platform.core.boot.task.PrivacyInitTask;
import app.startup.tasks.CacheInitTask;
import app.launch.ActivityHelper;
import app.launch.DebugFlags;
import app.launch.LogHandler;
import video.player.bandwidth.BackgroundVideoInitTask;
import app.context.AppContext;
import d.s.a.tasks.ActivityUtils;
import oaid.DeviceRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton that is created eagerly and filled in by init(). Its AppContext getters
 * either return fixed values or delegate to the host Application passed to init(), so the
 * delegating getters throw NullPointerException until init() has run.
 */
public class AwemeApplication implements AppContext, DeviceRegistrar.DeviceRegistrationListener {
    public static final String CARPLAY_COMMENT_DIALOG_KEY = "carplay_comment_dialog";
    public static final String CARPLAY_ITEM_FEED_KEY = "carplay_item_feed";
    public static final String FEED_CHANGE_LAYOUT_KEY = "fragment_car_play_feed_change";
    public static final String FRAGMENT_DETAIL_KEY = "fragment_detail";
    public static final String FRAGMENT_FEED_KEY = "fragment_feed";
    public static final String MAIN_ACTIVITY_LAYOUT_KEY = "activity_car_play_main";
    public static final String TAG = "AwemeApplication";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Application hostApplication;
    /**
     * Created at class load, so getInstance() never returns null, even though most fields stay
     * unset until init() is called.
     */
    public static AwemeApplication instance = new AwemeApplication();
    public static boolean vertical = true;
    public AppContext appContext;
    public HashMap<String, Integer> customResMap;
    /**
     * A CopyOnWriteArrayList lets invokeDidListeners remove entries while iterating, and lets
     * registration happen from another thread without a ConcurrentModificationException. The
     * iterator works on a snapshot, so a listener added during a dispatch is not called in that
     * pass.
     */
    public CopyOnWriteArrayList<DidAvailableListener> didAvailableListeners = new CopyOnWriteArrayList<>();
    public FrescoInitComponent frescoInitTask = new FrescoInitTask();
    public boolean isInitialized;
    public int mAid;
    public FrescoInitComponent routerInitTask = new CacheInitTask();
    public FrescoInitComponent coldBootTask = new ColdBootLoadTask();
    public FrescoInitComponent videoCacheClearTask = new FeedCacheClearTask();

    public interface DidAvailableListener {
        void onDidAvailable(String did, String iid);
    }

    @Override
    public String getTweakedChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10933);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getChannel();
    }

    /**
     * Every pending listener is called once and then removed, so each one fires at most once even
     * when a did arrives from both the local load and the registration callback.
     */
    private void invokeDidListeners(String did, String iid) {
        if (!PatchProxy.proxy(new Object[]{did, iid}, this, changeQuickRedirect, false, 10945).isSupported) {
            DebugFlags.ensureLoaded();
            Iterator<DidAvailableListener> it = this.didAvailableListeners.iterator();
            while (it.hasNext()) {
                DidAvailableListener next = it.next();
                next.onDidAvailable(did, iid);
                Logger.i("did_check", "did listener called, and then remove");
                this.didAvailableListeners.remove(next);
            }
        }
    }

    public FrescoInitComponent getColdBootComponent() {
        return this.coldBootTask;
    }

    public FrescoInitComponent getVideoCacheClearComponent() {
        return this.videoCacheClearTask;
    }

    public static AwemeApplication with(Application application, int aid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application, new Integer(aid)}, null, changeQuickRedirect, true, 10931);
        // Patch-proxy early exit: when a redirect is installed, its result is returned and init()
        // is skipped entirely.
        return proxy.isSupported ? (AwemeApplication) proxy.result : getInstance().init(application, aid);
    }

    public boolean isInitialized() {
        return this.isInitialized;
    }

    @Override
    public int getAid() {
        return this.mAid;
    }

    /**
     * Host startup entry point. It stores the host, sets the log level, wires the ServiceLocator,
     * and then starts two task batches. Calling it twice registers the lifecycle callbacks twice
     * and queues every task again, because nothing checks isInitialized first.
     */
    public AwemeApplication init(Application application, int aid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application, new Integer(aid)}, this, changeQuickRedirect, false, 10942);
        if (proxy.isSupported) {
            return (AwemeApplication) proxy.result;
        }
        hostApplication = application;
        // This cast throws ClassCastException unless the host Application also implements
        // AppContext. The version, name and feedback getters all read from this field.
        this.appContext = (AppContext) application;
        this.mAid = aid;
        GlobalContext.setContext(application);
        if (!PatchProxy.proxy(new Object[0], null, DebugFlags.changeQuickRedirect, true, 22322).isSupported) {
            if (DebugFlags.isDebugEnabled()) {
                Log.d("setlog", "enable debug");
                // Debug builds log from level 1 upward, and other builds only at level 7, which
                // cuts almost all logging.
                Logger.setLogLevel(1);
            } else {
                Log.d("setlog", "disable debug");
                Logger.setLogLevel(7);
            }
            if (!PatchProxy.proxy(new Object[0], null, DebugFlags.changeQuickRedirect, true, 22323).isSupported) {
                Logger.registerLogHandler(new LogHandler());
            }
        }
        ActivityHelper activityHelper = ActivityHelper.instance;
        // Registered before any startup task runs, so activity tracking is in place for any
        // activity the tasks launch.
        application.registerActivityLifecycleCallbacks(ActivityHelper.lifecycleCallbacks);
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        Flavor app = new Flavor("xiaoai");
        Flavor platform = new Flavor("plat");
        Flavor project = new Flavor("proj");
        FlavorNames channel = new FlavorNames("carplay_xiaoai_2955");
        // The flavor and channel must be set on the ServiceLocator before its recorders and the
        // task batches below run.
        if (!PatchProxy.proxy(new Object[]{application, app, platform, project, channel}, serviceLocator, ServiceLocator.changeQuickRedirect, false, 17390).isSupported) {
            ServiceLocator.app = app;
            ServiceLocator.platform = platform;
            ServiceLocator.project = project;
            ServiceLocator.channel = channel;
            (ServiceLocator.timeoutHandler = new ServiceLocator.TimeoutHandler()).schedule(1205, 15000L);
            TaskScheduler taskRecorder = ServiceLocator.taskRecorder;
            if (!PatchProxy.proxy(new Object[]{application}, taskRecorder, TaskScheduler.changeQuickRedirect, false, 17421).isSupported) {
                taskRecorder.context = application;
                // one empty task list per startup phase
                for (StartupPhase phase : StartupPhase.values()) {
                    // Every StartupPhase needs both list entries before any task is added, so that
                    // recording a task never finds a missing phase.
                    taskRecorder.pendingTasks.put(phase, new ArrayList<>());
                    taskRecorder.finishedTasks.put(phase, new ArrayList<>());
                }
            }
            ComponentCache activityRecorder = ServiceLocator.activityRecorder;
            if (!PatchProxy.proxy(new Object[]{application}, activityRecorder, ComponentCache.changeQuickRedirect, false, 17414).isSupported) {
                activityRecorder.context = application;
                application.registerActivityLifecycleCallbacks(activityRecorder.new ActivityTracker());
            }
            if (!PatchProxy.proxy(new Object[0], serviceLocator, ServiceLocator.changeQuickRedirect, false, 17392).isSupported) {
                // Attached to the calling thread's queue, so init is expected to run on the main
                // thread for idle-time work to happen after launch.
                Looper.myQueue().addIdleHandler(ServiceLocator.idleHandler);
            }
        }
        // First batch, including image loading and crash catching, is started before layouts are
        // registered and views are preloaded.
        ServiceLocator.INSTANCE.startupTasks().add(new ProcessInitTask()).add(new JatoStartupTask()).add(this.frescoInitTask).add(new d.h.l.d.d_2()).add(new CrashCatchPlugin()).add(new DeviceInfoInitTask()).start();
        // The layout and config providers must be registered before viewPreloads() runs on the
        // next line.
        ServiceLocator.INSTANCE.register(CarPlayFeed.class, new CarPlayFeed()).register(CarPlayMain.class, new CarPlayMain()).register(CarPlayMenu.class, new CarPlayMenu()).register(CarPlayBaseContent.class, new CarPlayBaseContent()).register(CarPlayFeedItem.class, new CarPlayFeedItem()).register(CarPlayVideoTag.class, new CarPlayVideoTag()).register(CarPlayLoading.class, new CarPlayLoading()).register(CarPlayFeedChange.class, new CarPlayFeedChange()).register(LayoutProvider.class, new LayoutProvider());
        ServiceLocator.INSTANCE.viewPreloads().preload();
        // Second batch is started after view preload. Order in the chain is the add order, and
        // several of these tasks are held in fields so other code can reach them through the
        // get...Component methods.
        ServiceLocator.INSTANCE.startupTasks().add(new ConfigInitTask()).add(new NetInitTask()).add(new NetworkMonitorTask()).add(new MonitorInitTask()).add(ModuleInitTask.getInstance()).add(this.videoCacheClearTask).add(new LoggerInitTask()).add(new AppInitTask()).add(new PrivacyInitTask()).add(new ServerTimeSyncTask()).add(new ApiMonitorTask()).add(this.routerInitTask).add(new DebugInitTask()).add(new UserCheckInTask()).add(new AotTask()).add(new LogInitTask()).add(new LocationInitTask()).add(this.coldBootTask).add(new CarplayCheckTask()).add(new RifleInitTask()).add(new ExecutorInitTask()).add(new AudioFocusInitTask()).add(new BackgroundVideoInitTask()).add(new FirstLaunchTask()).add(new EmojiRefreshTask()).start();
        // Set only after both batches have been started, not after they finish, so it does not
        // mean the startup tasks are complete.
        this.isInitialized = true;
        return instance;
    }

    public static boolean isVertical() {
        return vertical;
    }

    public static AwemeApplication getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return hostApplication;
    }

    public boolean isAppBackground() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10929);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ActivityMonitor.getInstance().isAppBackground();
    }

    @Override
    public int getUpdateVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10930);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.appContext.getUpdateVersionCode();
    }

    @Override
    public int getManifestVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10932);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.appContext.getManifestVersionCode();
    }

    @Override
    public String getManifestVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10935);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getManifestVersion();
    }

    @Override
    public String getStringAppName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10936);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getStringAppName();
    }

    @Override
    public String getAppName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10944);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getAppName();
    }

    @Override
    public String getFeedbackAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10937);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getFeedbackAppKey();
    }

    /**
     * Returns 0 when no provider has been set or the key is absent. Callers must treat 0 as "no
     * custom resource".
     */
    public int getCustomResource(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10939);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        HashMap<String, Integer> hashMap = this.customResMap;
        if (hashMap != null) {
            Integer resId = hashMap.get(key);
            if (resId != null) {
                return resId.intValue();
            }
        }
        return 0;
    }

    @Override
    public String getChannel() {
        // Fixed channel that matches the FlavorNames passed to the ServiceLocator in init().
        // Change both together.
        return "carplay_xiaoai_2955";
    }

    @Override
    public String getAbVersion() {
        // The A/B getters give null, and 0 for the flag, so callers must handle those empty
        // values.
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0L;
    }

    public void setCustomResourceProvider(HashMap<String, Integer> hashMap) {
        this.customResMap = hashMap;
    }

    @Override
    public int getVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10946);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.appContext.getVersionCode();
    }

    @Override
    public String getVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10938);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getVersion();
    }

    @Override
    public Context getContext() {
        return hostApplication;
    }

    public Activity getCurrentActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10941);
        return proxy.isSupported ? (Activity) proxy.result : ActivityTracker.getCurrentActivity();
    }

    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10934);
        return proxy.isSupported ? (String) proxy.result : ActivityUtils.getDid();
    }

    @Override
    public void onRemoteConfigUpdate(boolean success, boolean noPreviousDid) {
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : 0), new Byte(noPreviousDid ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10940).isSupported) {
            Logger.d(TAG, "onRemoteConfigUpdate() called with: success = [" + success + "], noPreviousDid = [" + noPreviousDid + "]");
        }
    }

    @Override
    public void onDidLoadLocally(boolean loaded) {
        if (!PatchProxy.proxy(new Object[]{new Byte(loaded ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10947).isSupported) {
            Logger.i(TAG, "onDidLoadLocally : " + loaded + " did : " + ActivityUtils.getDid());
            if (loaded) {
                // Listeners fire only when the did was actually loaded. A failed load leaves them
                // queued for the registration callback.
                invokeDidListeners(ActivityUtils.getDid(), ActivityUtils.getIid());
            }
        }
    }

    @Override
    public void onDeviceRegistrationInfoChanged(String did, String iid) {
        if (!PatchProxy.proxy(new Object[]{did, iid}, this, changeQuickRedirect, false, 10943).isSupported) {
            Logger.i(TAG, "onDeviceRegistrationInfoChanged did: " + did + "  iid: " + iid);
            // An empty did is ignored, so listeners stay registered until a non-empty one arrives.
            if (!TextUtils.isEmpty(did)) {
                invokeDidListeners(did, iid);
            }
        }
    }

    /**
     * Null listeners are dropped. If a did already exists, the listener is called at once on the
     * calling thread and never stored.
     */
    public void registerDidAvailableListener(DidAvailableListener didAvailableListener) {
        if (!PatchProxy.proxy(new Object[]{didAvailableListener}, this, changeQuickRedirect, false, 10948).isSupported && didAvailableListener != null) {
            if (!TextUtils.isEmpty(ActivityUtils.getDid())) {
                Logger.i("did_check", "already has did, called directly");
                didAvailableListener.onDidAvailable(ActivityUtils.getDid(), ActivityUtils.getIid());
                return;
            }
            Logger.i("did_check", "no did, add listener");
            this.didAvailableListeners.add(didAvailableListener);
        }
    }

    public FrescoInitComponent getFrescoInitComponent() {
        return this.frescoInitTask;
    }

    public FrescoInitComponent getRouterInitComponent() {
        return this.routerInitTask;
    }
}
