/*
 * Stores Wi-Fi records in wifi_data, each with a unique_id, a wifi_list string and a collect_time.
 * Records can be listed, counted, deleted singly or as a batch, or all cleared at once. An insert
 * adapter and a delete adapter handle per-entity writes. A shared precompiled statement handles
 * the full clear and must be released after each use. Every write runs inside a transaction that
 * commits only when the operation completes without throwing.
 */
package com.bytedance.bdlocation.store.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.bdlocation.store.db.entity.WifiEntity;

import java.util.ArrayList;
import java.util.List;

public class WifiDao_Impl implements WifiDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfWifiEntity;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfWifiEntity;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public WifiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiEntity = new EntityInsertionAdapter<WifiEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clash on a uniqueness constraint throw rather than overwrite the
        // existing row, and the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `wifi_data`(`unique_id`,`wifi_list`,`collect_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WifiEntity value) {
        String _tmp_;
        _tmp_ = value.uniqueId;
        if (_tmp_ == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_);
        }
        String _tmp_1;
        _tmp_1 = value.wifiInfos;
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
    // Both deleteWifiInfos and deleteWifiInfo use this adapter, and it matches rows on unique_id
    // only.
    this.__deletionAdapterOfWifiEntity = new EntityDeletionOrUpdateAdapter<WifiEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wifi_data` WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WifiEntity value) {
        String _tmp_;
        _tmp_ = value.uniqueId;
        if (_tmp_ == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_);
        }
      }
    };
    // The DELETE FROM is compiled once and reused. Each acquire in delete() must be paired with a
    // release so that the statement can be handed out again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wifi_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(WifiEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWifiEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWifiInfos(List<WifiEntity> entities) {
    __db.beginTransaction();
    try {
      // Each entity in the list is deleted by its own statement run within one transaction, so a
      // failure partway through undoes the earlier deletions.
      __deletionAdapterOfWifiEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WifiEntity> getAllWifiInfos() {
    // The query has no ORDER BY, so the row order is whatever SQLite returns and callers should
    // not depend on it. An empty table gives an empty list.
    final String _sql = "select * from wifi_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("unique_id");
      final int _cursorIndexOfWifiInfos = _cursor.getColumnIndexOrThrow("wifi_list");
      final int _cursorIndexOfCollectTime = _cursor.getColumnIndexOrThrow("collect_time");
      final List<WifiEntity> _result = new ArrayList<WifiEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiEntity _item;
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final String _tmpWifiInfos;
        _tmpWifiInfos = _cursor.getString(_cursorIndexOfWifiInfos);
        _item = new WifiEntity(_tmpUniqueId,_tmpWifiInfos);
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
  public void deleteWifiInfo(WifiEntity entity) {
    __db.beginTransaction();
    try {
      // Deletes one row by unique_id in its own transaction. A missing key leaves the table
      // unchanged.
      __deletionAdapterOfWifiEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getSize() {
    // count(*) returns one row even for an empty table, giving 0.
    final String _sql = "select count(*) from wifi_data";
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

  @Override
  public void delete() {
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after endTransaction, so it returns to reuse even when the delete throws. The affected-row
    // count from executeUpdateDelete is discarded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
