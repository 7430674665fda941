package com.bytedance.bdlocation.store.db.dao;

import com.bytedance.bdlocation.store.db.entity.WifiEntity;

import java.util.List;

/** The collected Wi-Fi scans (table wifi_data). */
public interface WifiDao {
    void insert(WifiEntity entity);

    void deleteWifiInfos(List<WifiEntity> entities);

    List<WifiEntity> getAllWifiInfos();

    void deleteWifiInfo(WifiEntity entity);

    int getSize();

    void delete();
}
