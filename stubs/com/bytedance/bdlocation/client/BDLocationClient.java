/*
 * Stand-in for the location SDK's client (a device, outside code): takes the request options and
 * answers getLocation() with the device's last known position from the platform's
 * LocationManager, or null when there is none.
 */
package com.bytedance.bdlocation.client;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bytedance.bdlocation.BDLocation;

public class BDLocationClient {
    /** Told the position, or why there is none. */
    public interface Callback {
        void onLocationChanged(BDLocation location);

        void onError(BDLocationException e);
    }

    private final String business;
    private int locationMode;
    private int locateAccuracy;
    private long locationTimeOut;
    private long maxCacheTime;

    public BDLocationClient(String business) {
        this.business = business;
    }

    public BDLocationClient setLocationMode(int mode) {
        this.locationMode = mode;
        return this;
    }

    public BDLocationClient setLocateAccuracy(int accuracy) {
        this.locateAccuracy = accuracy;
        return this;
    }

    public BDLocationClient setLocationTimeOut(long timeOutMs) {
        this.locationTimeOut = timeOutMs;
        return this;
    }

    public BDLocationClient setMaxCacheTime(long maxCacheMs) {
        this.maxCacheTime = maxCacheMs;
        return this;
    }

    public BDLocationClient reset() {
        locationMode = 0;
        locateAccuracy = 0;
        locationTimeOut = 0;
        maxCacheTime = 0;
        return this;
    }

    /** Kept for the real client's repeated and geocoded requests and its fallback cache; one fix is all this one gives. */
    public BDLocationClient setLocationInterval(long intervalMs) {
        return this;
    }

    public BDLocationClient setGeocodeMode(int mode) {
        return this;
    }

    public BDLocationClient setMaxCacheTimeForLocateFail(long maxCacheMs) {
        return this;
    }

    public BDLocationClient setTimeStamp(String timeStamp) {
        return this;
    }

    /** Tells the callback the position, or an error when there is none. */
    public void getLocation(Callback callback) {
        BDLocation location = getLocation();
        if (location != null) {
            callback.onLocationChanged(location);
        } else {
            callback.onError(new BDLocationException("No location.", "Unknown", "0"));
        }
    }

    public BDLocation getLocation() {
        Context context = currentApplication();
        if (context == null) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && System.currentTimeMillis() - location.getTime() <= maxCacheTime) {
                    return new BDLocation(location.getLatitude(), location.getLongitude());
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
