/*
 * Stores GNSS setting rows in the gnss_setting_data table, deletes them by unique_id, and reads
 * back the one with the latest update_time. The constructor builds an insert adapter and a delete
 * adapter over the shared RoomDatabase. insert and delete each run their adapter inside a
 * transaction. getLastSetting runs a one-off query and maps the single row, if any, back into an
 * entity.
 */
package com.bytedance.bdlocation.store.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.bdlocation.store.db.entity.GnssSettingEntity;

public class GnssSettingDao_Impl implements GnssSettingDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfGnssSettingEntity;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfGnssSettingEntity;

  public GnssSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means that when the new row clashes with a uniqueness constraint, the old row is
    // removed and the new one written, instead of the insert failing.
    this.__insertionAdapterOfGnssSettingEntity = new EntityInsertionAdapter<GnssSettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `gnss_setting_data`(`unique_id`,`setting`,`update_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GnssSettingEntity value) {
        String _tmp_1 = value.uniqueId;
        if (_tmp_1 == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_1);
        }
        String _tmp_;
        _tmp_ = value.setting;
        if (_tmp_ == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_);
        }
        long _tmp_2;
        _tmp_2 = value.updateTime;
        statement.bindLong(3, _tmp_2);
      }
    };
    this.__deletionAdapterOfGnssSettingEntity = new EntityDeletionOrUpdateAdapter<GnssSettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `gnss_setting_data` WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GnssSettingEntity value) {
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
  public void insert(GnssSettingEntity entity) {
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the insert rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGnssSettingEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GnssSettingEntity entity) {
    __db.beginTransaction();
    try {
      // Only uniqueId is bound, so the entity's other fields play no part in matching. A key with
      // no matching row deletes nothing and raises no error.
      __deletionAdapterOfGnssSettingEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GnssSettingEntity getLastSetting() {
    // Descending order with limit 1 returns the row with the largest update_time, the most
    // recent one.
    final String _sql = "select * from gnss_setting_data order by update_time desc limit 1";
    // The query has no placeholders, so it is acquired with zero arguments. It is released in the
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("unique_id");
      final int _cursorIndexOfSetting = _cursor.getColumnIndexOrThrow("setting");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final GnssSettingEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final String _tmpSetting;
        _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
        // The constructor takes only the id and the setting, so updateTime is copied from its
        // column separately afterwards.
        _result = new GnssSettingEntity(_tmpUniqueId,_tmpSetting);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.updateTime = _tmpUpdateTime;
      } else {
        // An empty table yields null, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
