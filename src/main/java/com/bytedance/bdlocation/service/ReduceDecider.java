package com.bytedance.bdlocation.service;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.BaseLocate;
import com.bytedance.bdlocation.ILocate;
import com.bytedance.bdlocation.callback.TimeoutCallback;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.indoor.IndoorLocManager;
import com.bytedance.bdlocation.interception.LocationFailureInterceptor;
import com.bytedance.bdlocation.log.Logger;

/**
 * Picks the location source for a request, and on failure switches to a fallback source. Its own
 * error and success callbacks feed this logic before forwarding.
 */
public class ReduceDecider implements BDLocationClient.Callback {

    public final BDLocationClient.Callback innerCallback;
    public final ILocate thirdPartLocation;
    public final ILocate baseLocation;
    public final LocationScheduler scheduler;
    public ILocate location;
    public ILocate amapLocation;
    public ILocate googleLocation;
    public ILocate byteLocation;
    public LocationOption option;
    public Looper looper;
    public Handler handler;
    public boolean isOnceLocation;
    public int errorCount;
    public LocationFailureInterceptor mInterceptor;

    public ReduceDecider(BDLocationClient.Callback callback, ILocate thirdPartLocation, ILocate baseLocation, LocationScheduler scheduler) {
        this.innerCallback = callback;
        this.thirdPartLocation = thirdPartLocation;
        this.baseLocation = baseLocation;
        this.scheduler = scheduler;
        if(BDLocationConfig.isAllowLocateFallback()) {
            mInterceptor = new LocationFailureInterceptor();
        }
    }

    public void attachAndStart(LocationOption option, Looper looper) {
        // An interval of 0 means a single fix. That mode falls back on the first error, while
        // continuous mode waits for repeated errors.
        isOnceLocation = option.getInterval() == 0;
        errorCount = 0;
        this.option = option;
        this.looper = looper;
        this.handler = new Handler(looper);
        // decideLocation may change the option's mode and indoor flag as a side effect.
        location = decideLocation(option);
        locationStart(this, option, looper);
    }

    /**
     * Error code "52" reports a missing byte source through the timeout callback instead of
     * throwing.
     */
    public void forceByteLocate(LocationOption option, Looper looper, TimeoutCallback callback) {
        if (byteLocation != null) {
            byteLocation.startLocationOnce(option, looper, callback);
        } else {
            callback.onError(new BDLocationException("Byte Location impl is null", "ByteLocation", "52"));
        }
    }

    public void detachAndEnd() {
        if (location != null) {
            location.stopLocation();
        }
    }

    public void detachAndEnd(boolean isTimeout) {
        if (location != null) {
            if (isTimeout) {
                ((BaseLocate) location).onLocateError(location.getLocateName(), new BDLocationException("Timeout.", location.getLocateName(), "0"));
            }
            location.stopLocation();
        }
    }

    @Override
    public void onError(BDLocationException e) {
        // Counts errors since the last success. onLocationChanged resets it to 0.
        errorCount++;
        // Indoor errors go straight to the caller and never cause a fallback.
        if (IndoorLocManager.isIndoorException(e)) {
            innerCallback.onError(e);
            return;
        }
        if(isOnceLocation){
            // A single-fix request that switches sources keeps the error from the caller, so the
            // new source can still answer.
            if (reduceLocationSDK(baseLocation, e)) {
                return;
            }
        }else {
            //连续三次定位失败则进行降级。
            if(errorCount > 2) {
                // Fires on the third error in a row and on every one after until a success. The
                // error still reaches the caller.
                reduceLocationSDK(baseLocation, e);
            }
        }
        innerCallback.onError(e);
    }

    public void setLocation(ILocate amapLocation, ILocate googleLocation, ILocate byteLocation) {
        this.amapLocation = amapLocation;
        this.googleLocation = googleLocation;
        this.byteLocation = byteLocation;
    }

    /**
     * Returns false when the current source is already newLocation, so there is nothing to fall
     * back to. On a switch, the trace records why and the restart is posted to run after this
     * callback returns.
     */
    public boolean reduceLocationSDK(ILocate newLocation, BDLocationException e) {
        if (location != newLocation) {
            location.stopLocation();
            option.getTrace().reduce(e);
            if (innerCallback instanceof ConnectManager) {
                ((ConnectManager) innerCallback).clear();
            }
            // The interceptor can send the request to the byte source first. In accuracy mode 0,
            // leaving the byte source goes to amap when amap is set.
            location = decideDownGradeLocation(newLocation, e);
            handler.post(() -> locationStart(ReduceDecider.this, option, looper));
            return true;
        }
        return false;
    }

    public ILocate decideLocation(LocationOption option) {
        Logger.d("IndoorLoc", "The method decideLocation is executed");
        if (IndoorLocManager.checkIndoorStatus() && this.byteLocation != null) {
            Logger.d("IndoorLoc", "The method decideLocation is executed and decide the byteLocation");
            // Indoor mode forces mode 0 on the caller's option object, not on a copy.
            option.setMode(0);
            option.setIndoor(true);
            return this.byteLocation;
        }
        // Accuracy 0 prefers byte, then amap, then google, then the base source. Accuracy 1 uses
        // the third-party source if present. Anything else uses the base source.
        if (option.getLocateAccuracy() == 0) {
            if (byteLocation != null) {
                return byteLocation;
            }
            if (amapLocation != null) {
                return amapLocation;
            }
            if (googleLocation != null) {
                return googleLocation;
            }
            return baseLocation;
        } else if (option.getLocateAccuracy() == 1) {
            return decideLocation(thirdPartLocation, baseLocation);
        } else {
            return baseLocation;
        }
    }

    public ILocate decideDownGradeLocation(ILocate newLocate, BDLocationException e) {
        if(mInterceptor != null && mInterceptor.needLocateWithByteLocation(e)) {
            Logger.d("LocationFailureInterceptor", "com.bytedance.bdlocation.service.ReduceDecider.decideDownGradeLocation is executed!");
            if (byteLocation != null && this.location != byteLocation) {
                return byteLocation;
            }
        }
        if(option.getLocateAccuracy() == 0 && location == byteLocation) {
            if (amapLocation != null) return amapLocation ;
        }
        return newLocate;
    }

    public ILocate decideLocation(ILocate location1, ILocate location2) {
        return location1 == null? location2 : location1;
    }

    /**
     * Any startup exception is reported with code "28", counted as an error (which may switch
     * sources), and then ends the request through the scheduler.
     */
    public void locationStart(BDLocationClient.Callback callback, LocationOption option, Looper looper) {
        try {
            ((BaseLocate) location).setLocateCallback(option.getTrace());
            location.startLocation(callback, option, looper);
        } catch (Exception e) {
            BDLocationException exception = new BDLocationException(e, location.getLocateName(), "28");
            onError(exception);
            ((BaseLocate) location).onLocateError(location.getLocateName(), exception);
            scheduler.requestStopLocation();
        }
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        errorCount = 0;
        innerCallback.onLocationChanged(location);
    }
}
