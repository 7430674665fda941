package com.bytedance.bdlocation.service;

import android.content.Context;

import com.bytedance.bdlocation.BaseLocate;
import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.indoor.IndoorLocManager;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.trace.LocationTrace;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide poller that uploads the location or the device status at the upload interval, off
 * the main thread on a single worker.
 */
public class UploadScheduleController implements IScheduleController {
    public static final String TAG = "bdlocation_upload_internal_polling";
    public static final String INDOOE_TAG = "bdlocation_upload_internal_polling_indoor";
    public volatile static UploadScheduleController sInstance;
    public volatile static boolean sIsRegister = false;
    public BDLocationClient mClient;
    public Context mContext;
    public volatile boolean isCanceled;
    public long lastUploadInterval = 0L;
    public long lastIndoorUploadInterval = 0L;
    public ExecutorService mWorker;
    public boolean isFirst = true;

    /**
     * Double-checked locking. sInstance is volatile, so other threads never see a half-built
     * instance. The first context passed is the one kept.
     */
    public static UploadScheduleController getUploadScheduleController(Context context) {
        if (sInstance == null) {
            synchronized (UploadScheduleController.class) {
                if (sInstance == null) {
                    sInstance = new UploadScheduleController(context);
                }
            }
        }
        return sInstance;
    }

    public static boolean isRegister() {
        return sIsRegister;
    }

    public static synchronized void setIsRegister(boolean isRegister) {
        UploadScheduleController.sIsRegister = isRegister;
    }

    public UploadScheduleController(Context context) {
        mWorker = Executors.newSingleThreadExecutor();
        mContext = context;
        mClient = new BDLocationClient(TAG);
        if (IndoorLocManager.checkIndoorStatus()) {
            mClient.setUploadSource(INDOOE_TAG);
        }
        // Mode 2 with a max cache age of 0 means each poll asks for a fresh fix, not a cached one.
        mClient.setLocationMode(2);
        mClient.setMaxCacheTime(0);
    }

    private void requestUploadLocation() {
        if (isCanceled) {
            return;
        }
        if (!BDLocationConfig.isUpload() || !BDLocationConfig.isPollingUpload()) {
            return;
        }
     
        try {
            // In restricted mode, or with location upload off, only the device status is sent.
            if (BDLocationConfig.isRestrictedModeOn() || !BDLocationConfig.isUploadLocation()) {
                BaseLocate.uploadDeviceStatus(mContext);
                return;
            }
            if (Util.needLocate()) {
                try {
                    // getLocation is called on the worker thread, so a blocking lookup does not
                    // stall the main looper.
                    mClient.getLocation();
                } catch (BDLocationException e) {
                    Logger.e("UploadSchedule: getLocation error", e);
                }
            } else {
                BaseLocate.uploadDeviceStatus(mContext);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * A polling bundle with the same interval changes nothing. Any other bundle always reschedules
     * the controllers.
     */
    private void setUploadInterval(long intervalMs, boolean isPollingBundle) {
        if (intervalMs != lastUploadInterval || !isPollingBundle) {
            lastUploadInterval = intervalMs;
            BDLocationService.getInstance().resetControllerIntervalMs();
        }
    }

    public void resetPollUploadSchedule(String bundleName) {
        long indoorUploadInterval = IndoorLocManager.getIndoorInterval();
        boolean indoorStatus = IndoorLocManager.checkIndoorStatus();
        if (indoorUploadInterval <= 0L) {
            // Indoor polling falls back to 60*1000 = 60000 ms when the configured value is zero or
            // negative.
            indoorUploadInterval = 60*1000;
        }
        boolean isPollingBundle = false;
        if (TAG.equals(bundleName) || INDOOE_TAG.equals(bundleName)) {
            isPollingBundle = true;
            if (indoorStatus) {
                mClient.getOption().setUploadSource(INDOOE_TAG);
            } else {
                mClient.getOption().setUploadSource(TAG);
            }
        }
        if (indoorStatus) {
            setUploadInterval(indoorUploadInterval, isPollingBundle);
        } else {
            setUploadInterval(BDLocationConfig.getUploadInterval(), isPollingBundle);
        }
    }

    @Override
    public long getIntervalMs() {
        if (IndoorLocManager.checkIndoorStatus()) {
            // No fallback to 60000 here, so the task re-posts at the raw indoor interval even when
            // it is 0 or negative.
            return IndoorLocManager.getIndoorInterval();
        } else {
            return BDLocationConfig.getUploadInterval();
        }
    }

    @Override
    public void onStart() {
        isCanceled = false;
        // When report-at-start is off, the first tick is skipped, so the first upload waits one
        // full interval.
        if(isFirst && !BDLocationConfig.isReportAtStart()) {
            isFirst = false;
            return;
        }
        isFirst = false;
        try {
            // Skips submission once the worker is shut down. A rejected or failed submit is
            // swallowed.
            if (!mWorker.isShutdown()) {
                mWorker.submit(new Runnable() {
                    @Override
                    public void run() {
                        requestUploadLocation();
                    }
                });
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onCancel() {
        isCanceled = true;
    }

    @Override
    public void onTrace(LocationTrace trace) {
    }
}
