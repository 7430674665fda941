/*
 * Holds the device location and status captured when an index evaluation starts, so
 * IndexEvaluateUtils can hand them back when the matching result arrives. The constructor sets
 * only those two fields.
 */
package com.bytedance.bdlocation.evaluate;

import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.netwok.model.DeviceLocation;
import com.bytedance.bdlocation.netwok.model.DeviceStatus;

public class SubmitDataCache {
    public DeviceLocation mDeviceLocation;

    public DeviceStatus mDeviceStatus;

    /**
     * Not set by the constructor; stays null until setLocationOption is called.
     */
    public LocationOption mLocationOption;

    public SubmitDataCache(DeviceLocation deviceLocation, DeviceStatus deviceStatus) {
        mDeviceLocation = deviceLocation;
        mDeviceStatus = deviceStatus;
    }

    public DeviceLocation getDeviceLocation() {
        return mDeviceLocation;
    }

    public DeviceStatus getDeviceStatus() {
        return mDeviceStatus;
    }

    public void setDeviceLocation(DeviceLocation deviceLocation) {
        mDeviceLocation = deviceLocation;
    }

    public void setDeviceStatus(DeviceStatus deviceStatus) {
        mDeviceStatus = deviceStatus;
    }

    public LocationOption getLocationOption() {
        return mLocationOption;
    }

    public void setLocationOption(LocationOption option) {
        mLocationOption = option;
    }


}
