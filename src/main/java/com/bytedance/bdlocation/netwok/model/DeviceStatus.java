package com.bytedance.bdlocation.netwok.model;

/** The device's state (permission, location mode, locale) as the SDK reports it beside a position. */
public class DeviceStatus {
}
