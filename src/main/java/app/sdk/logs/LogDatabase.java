package app.sdk.logs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The log queue's records (table queue): stored until sent, tried again after a failure until
 * they are too old or tried too often.
 */
public class LogDatabase extends SQLiteOpenHelper {
    public static final String[] COLUMNS = {"_id", "value", "type", "create_time", "retry_count", "retry_time"};
    public static volatile LogDatabase instance;

    public SQLiteDatabase database;

    public LogDatabase(Context context) {
        super(context, "log_queue.db", null, 1);
        try {
            database = getWritableDatabase();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, value BLOB, type TEXT, "
                + "create_time INTEGER, retry_count INTEGER, retry_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    public synchronized long insert(String type, byte[] data) {
        if (!isOpen()) {
            return -1L;
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("value", data);
        values.put("type", type);
        values.put("create_time", now);
        values.put("retry_count", 0);
        values.put("retry_time", now);
        return database.insert("queue", null, values);
    }

    /** The disk is full: the stored records are given up so that new ones fit. */
    public synchronized void onStorageFull() {
        if (isOpen()) {
            database.delete("queue", null, null);
        }
    }

    /**
     * Deletes the records (of type, or of all types when null) older than maxAgeMillis or, when
     * maxRetries is not negative, tried more often than that.
     */
    public synchronized void deleteExpired(String type, int maxRetries, long maxAgeMillis) {
        if (!isOpen()) {
            return;
        }
        String where = "(create_time < ?" + (maxRetries >= 0 ? " OR retry_count > ?)" : ")");
        String before = String.valueOf(System.currentTimeMillis() - maxAgeMillis);
        String[] args = maxRetries >= 0 ? new String[]{before, String.valueOf(maxRetries)} : new String[]{before};
        if (type != null) {
            where += " AND type = ?";
            String[] typed = new String[args.length + 1];
            System.arraycopy(args, 0, typed, 0, args.length);
            typed[args.length] = type;
            args = typed;
        }
        database.delete("queue", where, args);
    }

    /**
     * A sent record is deleted; a failed one counts a try and stays unless it is now too old or
     * tried more than maxRetries times. True when it stays to be tried again.
     */
    public synchronized boolean onSendResult(long id, boolean sent, long maxAgeMillis, int maxRetries) {
        if (!isOpen()) {
            return false;
        }
        String[] args = {String.valueOf(id)};
        if (sent) {
            database.delete("queue", "_id = ?", args);
            return false;
        }
        long now = System.currentTimeMillis();
        database.execSQL("UPDATE queue SET retry_count = retry_count + 1, retry_time = ? WHERE _id = ?",
                new Object[]{now, id});
        int deleted = database.delete("queue", "_id = ? AND (retry_count > ? OR create_time < ?)",
                new String[]{String.valueOf(id), String.valueOf(maxRetries), String.valueOf(now - maxAgeMillis)});
        return deleted == 0;
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
