package com.bytedance.bdlocation.store.db.dao;

import com.bytedance.bdlocation.store.db.entity.LocationEntity;

import java.util.List;

/** The collected positions (table location_data). */
public interface LocationDao {
    void insert(LocationEntity entity);

    void delete(List<LocationEntity> entities);

    LocationEntity getLatestLocationData();

    List<LocationEntity> getLocationData(long count);

    int getSize();
}
