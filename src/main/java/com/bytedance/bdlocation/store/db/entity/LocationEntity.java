package com.bytedance.bdlocation.store.db.entity;

/** One collected position stamped with when it was stored. */
public class LocationEntity {
    public String uniqueId;
    public String locationData;
    public long collectTime;

    public LocationEntity(String uniqueId, String locationData) {
        this.uniqueId = uniqueId;
        this.locationData = locationData;
        this.collectTime = System.currentTimeMillis();
    }
}
