package com.bytedance.bdlocation.store.db.entity;

/** One collected Wi-Fi scan stamped with when it was stored. */
public class WifiEntity {
    public String uniqueId;
    public String wifiInfos;
    public long collectTime;

    public WifiEntity(String uniqueId, String wifiInfos) {
        this.uniqueId = uniqueId;
        this.wifiInfos = wifiInfos;
        this.collectTime = System.currentTimeMillis();
    }
}
