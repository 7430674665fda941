/*
 * Stand-in for the location SDK's position fix (a device, outside code): latitude and longitude
 * in degrees.
 */
package com.bytedance.bdlocation;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 0: the platform's own fix, from none of the SDK's locators (1 third-party, 2 and 3 its server). */
    public int getLocationType() {
        return 0;
    }
}
