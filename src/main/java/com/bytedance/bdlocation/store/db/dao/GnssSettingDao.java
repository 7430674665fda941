package com.bytedance.bdlocation.store.db.dao;

import com.bytedance.bdlocation.store.db.entity.GnssSettingEntity;

/** The stored GNSS settings (table gnss_setting_data). */
public interface GnssSettingDao {
    void insert(GnssSettingEntity entity);

    void delete(GnssSettingEntity entity);

    GnssSettingEntity getLastSetting();
}
