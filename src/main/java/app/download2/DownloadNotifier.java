/*
 * Builds and wires up the download stack once per process and then keeps a pool of DownloadTask
 * objects. The constructor configures AppSettings, DownloadFacade, DownloadManager and the shared
 * DownloadController with its data source, network resolver, scheduler, listeners and thread pool.
 * It runs the controller's one-time setup and posts deferred work five seconds later. The task
 * methods share taskPool: activeTasks maps a key to its running task, and idleTasks holds released
 * tasks for reuse. Released tasks that stay idle too long are pruned. Every public method first
 * asks PatchProxy.proxy whether a substitute implementation handles the call, and when isSupported
 * is true it returns that result instead of running its own body.
 */
package app.download2;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.event.CompleteListener;
import app.download.event.DownloadEventConfig;
import app.download.event.DownloadEventModel;
import app.download.event.InstallListener;
import app.sdk.download.cache.store.CacheStore;
import app.sdk.download.core.callback.DataSource;
import app.sdk.download.core.callback.NetworkResolver;
import app.sdk.download.core.callback.ReportListener;
import app.sdk.download.core.callback.Tracker;
import app.sdk.download.core.executor.ThreadPool;
import app.download.install.AppSettings;
import app.download.install.DownloadCallback;
import app.download.install.DownloadTask;
import app.sdk.download.core.install.manager.DownloadManager;
import app.sdk.download.downloader.control.ChangeReceiver;
import app.sdk.download.downloader.control.ConnectivityListener;
import app.sdk.download.downloader.control.DownloadController;
import app.sdk.download.downloader.control.status.StatusTracker;
import app.download.install2.VersionChecker;
import downloader.engine.AnalyticsLogger;
import downloader.engine.DownloadFacade;
import downloader.engine.EngineRouter;
import app.sdk.download.downloader.engine.mime.MimeRegistry;
import downloader.model.Context2;
import app.sdk.download.downloader.engine.task.EventHandler;
import app.sdk.download.downloader.engine.task.TaskManager;

import java.util.ArrayList;

/**
 * 下载管理：单例模式：{@link DownloadTask}对象池。
 */
public class DownloadNotifier {//通常负责管理和调度下载任务

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile DownloadNotifier instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public CacheStore cache;
    /**
     * Shared registry of tasks; every task method below reads and writes its activeTasks,
     * idleTasks and lastCleanTime.
     */
    public final DownloadRegistry taskPool = DownloadRegistry.getInstance();//任务对象池

    public DownloadNotifier(Context context) {
        System.currentTimeMillis();
        // The whole setup below runs only when the proxy does not take over the call, but
        // Logger2.recordStart at the end runs in both cases.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6929).isSupported) {
            AppSettings.init(context);
            DownloadFacade.getInstance(AppSettings.getContext());
            DownloadManager.getInstance().init();
            DownloadController controller = DownloadController.getInstance();
            Context appContext = AppSettings.getContext();
            DataSource dataSource = new DataSource();
            NetworkResolver networkResolver = new NetworkResolver(context);
            Scheduler scheduler = new Scheduler();

            controller.dataSource = dataSource;
            controller.networkResolver = networkResolver;
            controller.scheduler = scheduler;

            // Static one-time setup of the controller, skipped when appContext is null or when
            // DownloadController.initialized is already true.
            if ((!PatchProxy.proxy(new Object[]{appContext}, controller, DownloadController.changeQuickRedirect, false, 8411).isSupported) && (appContext != null && !DownloadController.initialized)) {
                // The version flag comes from the proxy result when one is supplied; otherwise
                // loadVersion fills VersionChecker.versionName and it is compared with "V12".
                PatchProxyResult versionResult = PatchProxy.proxy(new Object[0], null, VersionChecker.changeQuickRedirect, true, 8592);
                boolean isV12;
                if (versionResult.isSupported) {
                    isV12 = (Boolean) versionResult.result;
                } else {
                    VersionChecker.loadVersion();
                    isV12 = "V12".equals(VersionChecker.versionName);
                }
                if (isV12) {
                    AnalyticsLogger.v12Enabled = true;
                }
                // Registers the APK MIME type so the engine can recognise package downloads.
                MimeRegistry.register("application/vnd.android.package-archive");
                AnalyticsLogger.init(appContext);
                StatusTracker statusTracker = new StatusTracker();
                // The status tracker is swapped while holding the AnalyticsLogger class lock, and
                // a TaskManager handler is told to refresh so it picks up the new tracker.
                synchronized (AnalyticsLogger.class) {
                    if (!PatchProxy.proxy(new Object[]{statusTracker}, null, AnalyticsLogger.changeQuickRedirect, true, 9064).isSupported) {
                        AnalyticsLogger.statusTracker = statusTracker;
                        if (AnalyticsLogger.taskHandler instanceof TaskManager) {
                            ((TaskManager) AnalyticsLogger.taskHandler).refreshStatusTracker();
                        }
                    }
                }
                //注册网络变化、开机、下载完成、应用安装和存储挂载广播
                if (!PatchProxy.proxy(new Object[0], controller, DownloadController.changeQuickRedirect, false, 8433).isSupported
                        && !DownloadController.receiversRegistered) {
                    // One receiver instance is created lazily and is registered for all three
                    // filters.
                    if (controller.changeReceiver == null) {
                        controller.changeReceiver = new ChangeReceiver();
                    }
                    // Any failure during registration is only printed, and receiversRegistered
                    // then stays false.
                    try {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        filter.addAction("android.intent.action.BOOT_COMPLETED");
                        filter.addAction("android.ss.intent.action.DOWNLOAD_COMPLETE");
                        IntentFilter packageFilter = new IntentFilter();
                        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
                        packageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                        // Package broadcasts carry a package: data URI, so this filter matches
                        // them only with the "package" scheme declared.
                        packageFilter.addDataScheme("package");
                        IntentFilter mediaFilter = new IntentFilter();
                        mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
                        // Media-mount broadcasts carry a file: URI, which is why this filter
                        // declares the "file" scheme.
                        mediaFilter.addDataScheme("file");
                        DownloadController.registerReceiver(AnalyticsLogger.getContext(), controller.changeReceiver, filter);
                        DownloadController.registerReceiver(AnalyticsLogger.getContext(), controller.changeReceiver, packageFilter);
                        DownloadController.registerReceiver(AnalyticsLogger.getContext(), controller.changeReceiver, mediaFilter);
                        DownloadController.receiversRegistered = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!PatchProxy.proxy(new Object[0], controller, DownloadController.changeQuickRedirect, false, 8412).isSupported) {
                    // Routes engine connectivity events back to this controller through a static
                    // listener.
                    EventHandler.listener = new ConnectivityListener(controller);
                }
                // Set even when receiver registration failed, so this block does not run again in
                // the process.
                DownloadController.initialized = true;
            }
            // The report listener is kept on the controller and also reaches AnalyticsLogger, but
            // only when neither the facade proxy nor the router proxy takes over the call.
            ReportListener reportListener = new ReportListener();
            DownloadController.getInstance().reportListener = reportListener;
            DownloadFacade facade = DownloadFacade.getInstance(context);
            if (!PatchProxy.proxy(new Object[]{reportListener}, facade, DownloadFacade.changeQuickRedirect, false, 9179).isSupported) {
                EngineRouter router = EngineRouter.getInstance();
                if (!PatchProxy.proxy(new Object[]{reportListener}, router, EngineRouter.changeQuickRedirect, false, 9077).isSupported) {
                    AnalyticsLogger.setReportListener(reportListener);
                }
            }

            DownloadController callbackController = DownloadController.getInstance();
            DownloadCallback downloadCallback = new DownloadCallback();
            // The download callback follows the same two-level route as the report listener and
            // ends in AnalyticsLogger.setDownloadCallback.
            if (!PatchProxy.proxy(new Object[]{downloadCallback}, callbackController, DownloadController.changeQuickRedirect, false, 8417).isSupported) {
                DownloadFacade engineFacade = DownloadFacade.getInstance(AnalyticsLogger.getContext());
                if (!PatchProxy.proxy(new Object[]{downloadCallback}, engineFacade, DownloadFacade.changeQuickRedirect, false, 9202).isSupported) {
                    AnalyticsLogger.setDownloadCallback(downloadCallback);
                }
            }
            // Set on every construction, outside the proxy checks used just above.
            AnalyticsLogger.tracker = new Tracker();

            DownloadController poolController = DownloadController.getInstance();
            // Gets the ThreadPool singleton from the proxy or by double-checked locking, then
            // hands it to the controller.
            PatchProxyResult poolResult = PatchProxy.proxy(new Object[0], null, ThreadPool.changeQuickRedirect, true, 7572);
            ThreadPool threadPool;
            if (poolResult.isSupported) {
                threadPool = (ThreadPool) poolResult.result;
            } else {
                if (ThreadPool.instance == null) {
                    synchronized (ThreadPool.class) {
                        if (ThreadPool.instance == null) {
                            ThreadPool.instance = new ThreadPool();
                        }
                    }
                }
                threadPool = ThreadPool.instance;
            }
            poolController.threadPool = threadPool;
            // Defers further work for 5000 ms, so DelayedInit runs about five seconds after
            // construction, holding a reference to this instance.
            TaskExecutor.getInstance().postDelayed(new DelayedInit(this), 5000L);
        }
        Logger2.recordStart();
    }

    /**
     * Lazily creates the singleton. The context is used only by the first successful call, and
     * later calls return the existing instance whatever context they pass.
     */
    public static DownloadNotifier getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6935);
        if (result.isSupported) {
            return (DownloadNotifier) result.result;
        }
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reconfigures only a task that is already active under this url. An empty url, or a url with
     * no active task, changes nothing.
     */
    public void configureTask(String url, long length, int eventType, DownloadEventConfig downloadEventModel, CompleteListener completeListener) {
        if (PatchProxy.proxy(new Object[]{url, new Long(length), new Integer(eventType), downloadEventModel, completeListener}, this, changeQuickRedirect, false, 6936).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{url, new Long(length), new Integer(eventType), downloadEventModel, completeListener}, taskPool, DownloadRegistry.changeQuickRedirect, false, 6866).isSupported
                && !PatchProxy.proxy(new Object[]{url, new Long(length), new Integer(eventType), downloadEventModel, completeListener, null, null}, taskPool, DownloadRegistry.changeQuickRedirect, false, 6854).isSupported
                && !TextUtils.isEmpty(url)) {
            DownloadTask task = taskPool.activeTasks.get(url);
            if (task != null) {
                // Sets length, event model, completion listener and event type, and clears the
                // extra listener and extra config to null.
                task.setLength(length).setEventModel(downloadEventModel).setCompleteListener(completeListener).setExtraListener(null).setExtraConfig(null).setEventType(eventType);
            }
        }
    }

    /**
     * Starts a download keyed by model.getKey(). An active task for that key is restarted with the
     * new listener, otherwise an idle task is reused, and otherwise a new one is created. A null
     * model or an empty key does nothing.
     */
    public void startDownload(Context context, int eventType, InstallListener installListener, DownloadEventModel model) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(eventType), installListener, model}, this, changeQuickRedirect, false, 6917).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, new Integer(eventType), installListener, model}, taskPool, DownloadRegistry.changeQuickRedirect, false, 6861).isSupported
                && (model != null && !TextUtils.isEmpty(model.getKey()))) {
            DownloadTask task = taskPool.activeTasks.get(model.getKey());
            if (task != null) {
                task.setContext(context).addInstallListener(eventType, installListener).setModel(model).start();
            } else if (!taskPool.idleTasks.isEmpty()) {
                //优先复用空闲的任务
                synchronized (taskPool) {
                    if (!PatchProxy.proxy(new Object[]{context, new Integer(eventType), installListener, model}, taskPool, DownloadRegistry.changeQuickRedirect, false, 6863).isSupported) {
                        // The size is checked again under the pool lock because another thread may
                        // have taken the last idle task after the unlocked isEmpty check.
                        if (taskPool.idleTasks.size() <= 0) {
                            taskPool.createTask(context, eventType, installListener, model);
                        } else {
                            // Takes the oldest idle task, restarts it for this model and records
                            // it as active under the model key.
                            DownloadTask reusedTask = taskPool.idleTasks.remove(0);
                            reusedTask.setContext(context).addInstallListener(eventType, installListener).setModel(model).start();
                            taskPool.activeTasks.put(model.getKey(), reusedTask);
                        }
                    }
                }
            } else {
                taskPool.createTask(context, eventType, installListener, model);
            }
        }
    }

    /**
     * Returns the cache, filling the field on first use with the DefaultCache singleton obtained
     * from the proxy or by double-checked locking.
     */
    public CacheStore getCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6911);
        if (result.isSupported) {
            return (CacheStore) result.result;
        }
        if (this.cache == null) {
            PatchProxyResult cacheResult = PatchProxy.proxy(new Object[0], null, DefaultCache.changeQuickRedirect, true, 6789);
            DefaultCache defaultCache;
            if (cacheResult.isSupported) {
                defaultCache = (DefaultCache) cacheResult.result;
            } else {
                if (DefaultCache.instance == null) {
                    synchronized (DefaultCache.class) {
                        if (DefaultCache.instance == null) {
                            DefaultCache.instance = new DefaultCache();
                        }
                    }
                }
                defaultCache = DefaultCache.instance;
            }
            this.cache = defaultCache;
        }
        return this.cache;
    }

    /**
     * Returns null for a null or empty key; otherwise the controller looks up the task info using
     * the application context.
     */
    public Context2 getTaskInfo(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 6933);
        if (result.isSupported) {
            return (Context2) result.result;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return DownloadController.getInstance().getTaskInfo(AppSettings.getContext(), key);
    }

    /**
     * Releases the eventType's interest in the task stored under this key, then may prune the idle
     * pool. Pruning is reached only when an active task exists for the key.
     */
    public void releaseTask(String model, int eventType) {
        if (PatchProxy.proxy(new Object[]{model, new Integer(eventType)}, this, changeQuickRedirect, false, 6939).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{model, new Integer(eventType)}, taskPool, DownloadRegistry.changeQuickRedirect, false, 6870).isSupported
                && !TextUtils.isEmpty(model)) {
            DownloadTask task = taskPool.activeTasks.get(model);
            if (task != null) {
                // When release returns true the task moves from activeTasks to idleTasks, where
                // startDownload can reuse it.
                if (task.release(eventType)) {
                    taskPool.idleTasks.add(task);
                    taskPool.activeTasks.remove(model);
                }
                if (!PatchProxy.proxy(new Object[0], taskPool, DownloadRegistry.changeQuickRedirect, false, 6867).isSupported) {
                    long currentTimeMillis = System.currentTimeMillis();
                    //每5分钟最多清理一次，回收空闲超过5分钟的任务
                    if (currentTimeMillis - taskPool.lastCleanTime >= 300000L) {
                        taskPool.lastCleanTime = currentTimeMillis;
                        if (!taskPool.idleTasks.isEmpty() && !PatchProxy.proxy(new Object[0], taskPool, DownloadRegistry.changeQuickRedirect, false, 6864).isSupported) {
                            long now = System.currentTimeMillis();
                            ArrayList<DownloadTask> expiredTasks = new ArrayList<>();
                            for (DownloadTask idleTask : taskPool.idleTasks) {
                                // Keeps tasks that are still active or were used within the last
                                // five minutes. An inactive task last used 400,000 ms ago is
                                // recycled.
                                if (idleTask.isActive() || now - idleTask.getLastUseTime() <= 300000L) {
                                    continue;
                                }
                                idleTask.recycle();
                                expiredTasks.add(idleTask);
                            }
                            if (!expiredTasks.isEmpty()) {
                                // Expired tasks are collected first and removed after the loop,
                                // because removing them from idleTasks while iterating over it
                                // would throw ConcurrentModificationException.
                                taskPool.idleTasks.removeAll(expiredTasks);
                            }
                        }
                    }
                }
            }
        }
    }
}
