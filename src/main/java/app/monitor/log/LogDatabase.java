package app.monitor.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.monitor.log.record.LogRecord;

/**
 * The stored monitor logs (table monitor_log), with a per-app row count kept in memory.
 */
public class LogDatabase extends SQLiteOpenHelper {
    public static final String[] QUERY_COLUMNS = {"_id", "data"};
    private static volatile LogDatabase instance;

    public SQLiteDatabase db;
    public final Map<String, Integer> countCache = new HashMap<>();
    public int cacheHits;

    private LogDatabase(Context context) {
        super(context, "monitor_log.db", null, 1);
        try {
            db = getWritableDatabase();
        } catch (Throwable ignored) {
        }
    }

    public static LogDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LogDatabase.class) {
                if (instance == null) {
                    instance = new LogDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE monitor_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT, type TEXT, "
                + "type2 TEXT, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public synchronized void insert(String appId, List<LogRecord> records) {
        if (db == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (LogRecord record : records) {
                ContentValues values = new ContentValues();
                values.put("aid", appId);
                values.put("type", record.monitor);
                values.put("type2", record.state);
                values.put("data", record.data);
                values.put("time", record.time);
                db.insert("monitor_log", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        updateCount(appId, records.size());
    }

    public synchronized int queryCount(String appId) {
        if (db == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT count(*) FROM monitor_log WHERE aid = ?", new String[]{appId});
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Throwable t) {
            return 0;
        } finally {
            closeCursor(cursor);
        }
    }

    public synchronized void updateCount(String appId, int delta) {
        Integer count = countCache.get(appId);
        if (count != null) {
            countCache.put(appId, Math.max(0, count + delta));
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
