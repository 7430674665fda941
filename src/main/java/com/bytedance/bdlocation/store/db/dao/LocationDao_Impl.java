/*
 * Stores location records in location_data, each with a unique_id, a location_info string and a
 * collect_time. Records can be read back as the newest one, as a batch of the oldest, or as a row
 * count, and a given batch can be deleted. Writes go through an insert adapter and a delete
 * adapter inside transactions. Reads acquire a pooled query, map cursor rows to entities, and
 * close the cursor and release the query in finally.
 */
package com.bytedance.bdlocation.store.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.bdlocation.store.db.entity.LocationEntity;

import java.util.ArrayList;
import java.util.List;

public class LocationDao_Impl implements LocationDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfLocationEntity;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocationEntity;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw instead of replacing the row. Inside insert the
        // exception propagates and endTransaction rolls the write back.
        return "INSERT OR ABORT INTO `location_data`(`unique_id`,`location_info`,`collect_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationEntity value) {
        String _tmp_;
        _tmp_ = value.uniqueId;
        if (_tmp_ == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_);
        }
        String _tmp_1;
        _tmp_1 = value.locationData;
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        long _tmp_2;
        _tmp_2 = value.collectTime;
        statement.bindLong(3, _tmp_2);
      }
    };
    this.__deletionAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `location_data` WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationEntity value) {
        String _tmp_;
        _tmp_ = value.uniqueId;
        if (_tmp_ == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_);
        }
      }
    };
  }

  @Override
  public void insert(LocationEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<LocationEntity> entities) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, all inside this one transaction. Either
      // every deletion commits or, if one throws, none do. An empty list deletes nothing.
      __deletionAdapterOfLocationEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocationEntity getLatestLocationData() {
    // Sorting descending and taking one row gives the largest collect_time. An empty table makes
    // the method return null.
    final String _sql = "select * from location_data order by collect_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("unique_id");
      final int _cursorIndexOfLocationData = _cursor.getColumnIndexOrThrow("location_info");
      final int _cursorIndexOfCollectTime = _cursor.getColumnIndexOrThrow("collect_time");
      final LocationEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final String _tmpLocationData;
        _tmpLocationData = _cursor.getString(_cursorIndexOfLocationData);
        _result = new LocationEntity(_tmpUniqueId,_tmpLocationData);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _result.collectTime = _tmpCollectTime;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocationEntity> getLocationData(long count) {
    // Ascending order with a bound limit returns the oldest rows first. For example, with rows
    // collected at 10, 20 and 30 and a count of 2, the result holds 10 and 20 in that order. A
    // count of 0 returns an empty list. In SQLite a negative limit means no bound, so it returns
    // every row.
    final String _sql = "select * from location_data order by collect_time asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("unique_id");
      final int _cursorIndexOfLocationData = _cursor.getColumnIndexOrThrow("location_info");
      final int _cursorIndexOfCollectTime = _cursor.getColumnIndexOrThrow("collect_time");
      // The list is presized to the cursor's row count. An empty result is an empty list, never
      // null.
      final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationEntity _item;
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final String _tmpLocationData;
        _tmpLocationData = _cursor.getString(_cursorIndexOfLocationData);
        _item = new LocationEntity(_tmpUniqueId,_tmpLocationData);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.collectTime = _tmpCollectTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSize() {
    // count(*) always yields exactly one row, so the 0 fallback applies only if the cursor
    // unexpectedly has none.
    final String _sql = "select count(*) from location_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
