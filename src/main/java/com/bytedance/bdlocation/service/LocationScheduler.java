package com.bytedance.bdlocation.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.ILocate;
import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.callback.TimeoutCallback;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.gnss.GnssSettingManager;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.module.gps.GpsCollectionManager;
import com.bytedance.bdlocation.module.listener.ICollectManager;
import com.bytedance.bdlocation.module.wifi.WifiCollectionManager;
import com.bytedance.bdlocation.store.LocationCache;

import dep.host.infra.app.base.common.lib.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the periodic controller tasks and the collect managers, and routes each start or stop
 * request through one ReduceDecider on the handler's looper.
 */
public class LocationScheduler {

    public final String POLL_LOCATION_UPLOAD_SEND_MESSAGE_TOKEN = "poll_location_upload_send_message_token";
    public final List<ControllerTask> mControllers;

    public final ILocate mThirdPartLocation;
    public final ILocate mBaseLocation;
    public ReduceDecider mReduceDecider;
    public LocateState mState;
    public Handler mHandler;
    public GnssSettingManager mGnssSettingManager;
    public final List<ICollectManager> mCollectManagers;
    public ICollectManager mWifiCollectionManager;
    public ICollectManager mGpsCollectionManager;
    public Context mContext;
    public boolean isControllerPause;

    /**
     * Constructor order counts: the collect managers must be in the list before startUploadTask's
     * delayed job calls startCollectTasks, and mHandler must exist before the background callback
     * posts to it.
     */
    public LocationScheduler(Context context, ILocate thirdPartLocation, ILocate base, Looper looper) {
        mThirdPartLocation = thirdPartLocation;
        mBaseLocation = base;
        mControllers = new ArrayList<>();
        mCollectManagers =  new ArrayList<>();
        mHandler = new Handler(looper);
        mContext = context;
        registerCollectManager(context);
        registerBackgroundCallback();
        fetchSettings(context);
        startUploadTask(context);
    }

    /**
     * Marks the controllers paused and removes each task's pending callbacks. Tasks stay
     * registered, so startController can resume them when the app returns to the foreground.
     */
    private void cancelScheduler() {
        isControllerPause = true;
        if (!mControllers.isEmpty()) {
            for (ControllerTask task : mControllers) {
                task.onCancel();
            }
        }
    }

    /**
     * If either constructor throws, the list keeps only the managers added so far, and start and
     * stop then run on that partial list.
     */
    private void registerCollectManager(Context context) {
        try {
            mWifiCollectionManager = new WifiCollectionManager(context);
            mGpsCollectionManager = new GpsCollectionManager(context);
            mCollectManagers.add(mWifiCollectionManager);
            mCollectManagers.add(mGpsCollectionManager);
        } catch (Exception e) {
            Logger.e("register collect manager error", e);
        }
    }

    /**
     * Nothing is scheduled when the context cannot start an upload, so collection never starts
     * from here. It can still start later from the foreground callback.
     */
    private void startUploadTask(Context context) {
        if (!ContextUtils.canStartUpload(context)) {
            return;
        }
        // Upload registration and collection both wait getUploadDelayTime() milliseconds on
        // mHandler. Registration goes through the service, not this class, and is skipped unless
        // both upload flags are on at that time.
        mHandler.postDelayed(() -> {
            if (BDLocationConfig.isUpload() && BDLocationConfig.isPollingUpload()) {
                BDLocationService.getInstance().registerController(UploadScheduleController.getUploadScheduleController(context));
            }
            startCollectTasks();
        }, BDLocationConfig.getUploadDelayTime());
    }

    private void fetchSettings(Context context) {
        try {
            mGnssSettingManager = new GnssSettingManager(context);
            mGnssSettingManager.fetchSettings();
        } catch (Exception e) {
            Logger.e("fetch settings error", e);
        }
    }

    /**
     * The provider's callback may fire on any thread, so the state change is posted to mHandler.
     * That keeps the controller list and collect managers on one looper.
     */
    private void registerBackgroundCallback() {
        try {
            BDLocationConfig.getAppBackgroundProvider().setCallback(inBackground -> {
                mHandler.post(() -> {
                    if (inBackground) {
                        Logger.i("enter background");
                        cancelScheduler();
                        stopCollectTasks();
                    } else {
                        Logger.i("enter foreground");
                        // In restricted mode, returning to the foreground resumes neither
                        // controllers nor collection, and they stay paused.
                        if (!BDLocationConfig.isRestrictedModeOn()) {
                            startController();
                            startCollectTasks();
                        }
                    }
                });
            });
        } catch (Exception e) {
            Logger.e("",e);
        }
    }

    private void stopCollectTasks() {
        for (ICollectManager manager : mCollectManagers) {
            manager.stop();
        }
    }

    private void startCollectTasks() {
        for (ICollectManager manager : mCollectManagers) {
            manager.startCollect();
        }
    }

    /**
     * Registration is by identity. Registering the same controller twice is ignored, so it never
     * ends up with two tasks.
     */
    public void registerController(IScheduleController controller) {
        if (getTask(controller) != null) {
            Logger.i("Schedule controller has been registered");
            return;
        }
        ControllerTask task = new ControllerTask(controller);
        mControllers.add(task);
        task.start();
    }

    /**
     * Matches by reference equality. Errors during iteration are logged and treated as not found.
     */
    private ControllerTask getTask(IScheduleController controller) {
        try {
            for (ControllerTask task : mControllers) {
                if (task != null && task.getController() == controller) {
                    return task;
                }
            }
        } catch (Exception e) {
            Logger.e("getTask error", e);
        }
        return null;
    }

    /**
     * Cancels pending runs before removing the task, so a callback already posted cannot fire for
     * a controller that has left the list.
     */
    public void unRegisterController(IScheduleController controller) {
        ControllerTask task = getTask(controller);
        if (task == null) {
            return;
        }
        task.onCancel();
        mControllers.remove(task);
    }

    /**
     * Runs one controller on the main looper. It re-posts itself every getIntervalMs() and calls
     * onStart at most once per interval, unless the device status changed.
     */
    public class ControllerTask implements Runnable {

        public IScheduleController mController;
        /**
         * volatile because start and resetIntervalMs may read it from threads other than the main
         * looper.
         */
        public volatile boolean isRun;
        public long lastScheduleTimeMs = 0L;
        public Handler controllerTaskHandler = new Handler(Looper.getMainLooper());

        public ControllerTask(IScheduleController controller) {
            mController = controller;
        }

        public IScheduleController getController() {
            return mController;
        }

        /**
         * Guarded by isRun, so a second start while running does not post a second self-chain.
         */
        public synchronized void start() {
            if (isRun) {
                return;
            }
            isRun = true;
            run();
        }

        public void onCancel() {
            controllerTaskHandler.removeCallbacksAndMessages(null);
            isRun = false;
        }

        /**
         * Replaces the pending run with one at the controller's current interval. A stopped task
         * is left unscheduled.
         */
        public void resetIntervalMs() {
            if (isRun) {
                controllerTaskHandler.removeCallbacksAndMessages(null);
                long intervalMs = mController.getIntervalMs();
                controllerTaskHandler.postDelayed(this, intervalMs);
            }
        }

        @Override
        public void run() {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // the interval check stays monotonic.
            long now = SystemClock.elapsedRealtime();
            long intervalMs = mController.getIntervalMs();
            // A permission or location-mode change fires onStart right away, even while paused or
            // mid-interval.
            if (isDeviceStatusChange(mContext)) {
                mController.onStart();
                lastScheduleTimeMs = now;
            } else if (isControllerPause || now - lastScheduleTimeMs < intervalMs) {
            } else {
                mController.onStart();
                lastScheduleTimeMs = now;
            }

            // Drops any other pending run before this task re-posts itself, so only one post stays
            // queued.
            if (now - lastScheduleTimeMs < intervalMs) {
                controllerTaskHandler.removeCallbacksAndMessages(null);
            }

            controllerTaskHandler.postDelayed(this, intervalMs);
        }
    }

    // Syncs the cached location mode and permission with the device, clearing the local cache on some changes.
    private boolean isDeviceStatusChange(Context context) {
        // Compares the device state with the cached state and writes the new values back, so each
        // change is reported only once.
        LocationCache caches = BDLocationService.getInstance().getCaches();
        boolean changed = false;

        int currentPermission = Util.checkLocationPermissions(context);
        int cachePermission = caches.getLocationPermission();

        int currentMode = Util.getLocationMode(context);
        int cacheMode = caches.getLocationMode();

        // The cached local location is cleared only when the mode changes to 1. Other mode changes
        // only update the cached value.
        if (cacheMode != currentMode) {
            changed = true;
            if (currentMode == 1) {
                caches.clearLocalLocationCache();
            }
            caches.setLocationMode(currentMode);
        }

        // The cached local location is cleared only when the new permission value is 71.
        if (currentPermission != cachePermission) {
            changed = true;
            if (currentPermission == 71) {
                caches.clearLocalLocationCache();
            }
            caches.setLocationPermission(currentPermission);
        }
        return changed;
    }

    /**
     * All start and stop work is posted to mHandler, so mState and the decider are only touched on
     * its looper.
     */
    public void requestStartLocation(LocationOption option) {
        mHandler.post(() -> {
            doStartLocation(option);
        });
    }

    public void requestStopLocation() {
        requestStopLocation(false);
    }

    public void requestStopLocation(boolean isTimeout) {
        mHandler.post(()->{
            Logger.d("StopLocation");
            // Throws if setCallback or setReduceDecider has not run yet. The same holds for every
            // other mReduceDecider use here.
            mReduceDecider.detachAndEnd(isTimeout);
            mState = null;
        });
    }

    public void forceByteLocate(LocationOption option, BDLocationClient.Callback callback) {
        Logger.d("LocationScheduler:forceByteLocate: " + option.toString());
        mHandler.post(() -> {
            // Wraps the caller's callback so each successful result also reaches the decider and
            // resets its error count.
            BDLocationClient.Callback cb = new BDLocationClient.Callback() {
                @Override
                public void onLocationChanged(BDLocation location) {
                    callback.onLocationChanged(location);
                    mReduceDecider.onLocationChanged(location);
                }
                @Override
                public void onError(BDLocationException e) {
                    callback.onError(e);
                }
            };
            mReduceDecider.forceByteLocate(option, mHandler.getLooper(), new TimeoutCallback(cb, option));
        });
    }

    /**
     * With no active request, the decider starts directly. With one running, the two options are
     * merged, and the location source restarts only if mode or interval differs.
     */
    private void doStartLocation(LocationOption option) {
        Logger.d("LocationScheduler:StartLocation: " + option.toString());
        if (mState == null) {
            Logger.d("LocationScheduler:StartLocation: state is ready");
            mState = new LocateState(option, System.currentTimeMillis());
            mReduceDecider.attachAndStart(option, mHandler.getLooper());
        } else {
            Logger.d("LocationScheduler:StartLocation: state is running");
            LocationOption newOption = composeLocationOption(mState.option, option);
            if (newOption != null) {
                // Keeps the original startTime, so the merged request is timed from the first
                // start.
                mState = new LocateState(newOption, mState.startTime);
                mReduceDecider.detachAndEnd();
                mReduceDecider.attachAndStart(newOption, mHandler.getLooper());
            }
        }
    }

    /**
     * Returns null when mode and interval match, meaning no restart is needed. Otherwise it copies
     * src and merges into it. With src interval 0 the dst interval is used; otherwise the smaller
     * one. For example, 5000 and 2000 give 2000.
     */
    public static LocationOption composeLocationOption(LocationOption src, LocationOption dst) {
        if (equalsWithScheduleInfo(src, dst)) {
            return null;
        }
        LocationOption newOption = new LocationOption(src);
        if (src.getInterval() > 0) {
            newOption.setInterval(Math.min(src.getInterval(), dst.getInterval()));
        } else {
            newOption.setInterval(dst.getInterval());
        }
        if (TextUtils.isEmpty(dst.getTimeStamp())) {
            newOption.setMode(src.getMode() != dst.getMode() ? 2 : src.getMode());
        } else {
            newOption.setMode(dst.getMode());
            newOption.setTimeStamp(dst.getTimeStamp());
        }
        // This overrides the mode chosen above: the same mode is kept, and differing modes become
        // 2.
        newOption.setMode(src.getMode() == dst.getMode() ? src.getMode() : 2);
        // The stricter value wins for cache age and timeout. For example, 10000 and 3000 give
        // 3000.
        newOption.setMaxCacheTime(Math.min(src.getMaxCacheTime(), dst.getMaxCacheTime()));
        newOption.setLocationTimeOutMs(Math.min(src.getLocationTimeOutMs(), dst.getLocationTimeOutMs()));
        return newOption;
    }

    /**
     * Only mode and interval count here. Other option fields differing still count as equal.
     */
    public static boolean equalsWithScheduleInfo(LocationOption src, LocationOption dst) {
        if (src == dst) {
            return true;
        }
        if (src.getMode() != dst.getMode()) {
            return false;
        }
        if (src.getInterval() != dst.getInterval()) {
            return false;
        }
        return true;
    }

    public void setReduceDecider(ReduceDecider decider) {
        mReduceDecider = decider;
    }

    public void setCallback(BDLocationClient.Callback callback) {
        // Rebuilds the decider and drops any sources set earlier through setLocation. Call
        // setLocation again after this.
        mReduceDecider = new ReduceDecider(callback, mThirdPartLocation, mBaseLocation, LocationScheduler.this);
    }

    public void setLocation(ILocate amapLocation, ILocate googleLocation, ILocate byteLocation) {
        if(mReduceDecider != null) {
            mReduceDecider.setLocation(amapLocation, googleLocation, byteLocation);
        }
    }

    public LocateState getState() {
        return mState;
    }

    public void setState(LocateState state) {
        mState = state;
    }

    public void resetControllerIntervalMs() {
        if (!mControllers.isEmpty()) {
            for (ControllerTask task : mControllers) {
                if (task != null) {
                    task.resetIntervalMs();
                }
            }
        }
    }

    private void startController() {
        isControllerPause = false;
        for (ControllerTask task : mControllers) {
            task.start();
        }
    }

    /**
     * Fixed snapshot of the active request. Changes replace the whole object.
     */
    public static class LocateState {
        public final LocationOption option;
        public final long startTime;

        public LocateState(LocationOption option, long startTime) {
            this.option = option;
            this.startTime = startTime;
        }
    }
}
