package com.bytedance.bdlocation.store.db.entity;

/** The GNSS settings as the server sent them, stamped with when they were stored. */
public class GnssSettingEntity {
    public String uniqueId;
    public String setting;
    public long updateTime;

    public GnssSettingEntity(String uniqueId, String setting) {
        this.uniqueId = uniqueId;
        this.setting = setting;
        this.updateTime = System.currentTimeMillis();
    }
}
