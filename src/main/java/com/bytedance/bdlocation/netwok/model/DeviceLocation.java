package com.bytedance.bdlocation.netwok.model;

/** The device's position as the SDK reports it; kept with the device status for an evaluation. */
public class DeviceLocation {
}
