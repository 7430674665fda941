/*
 * Reads stored log rows for one app from LogDatabase on timer ticks, sends them as one JSON
 * payload through LogSenderRegistry, and deletes the sent rows when the send succeeds. register
 * joins the shared TimerScheduler and stores a LogSendState for the app; refreshConfig pulls
 * interval, batch size and header from ConfigRegistry. The header starts null and onTick sends
 * nothing without it, so refreshConfig must run before any batch goes out. enabled, paused and
 * quietMillis decide whether a tick does any work.
 */
package app.monitor.log;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.CollectionUtils;
import app.monitor.config.ConfigRegistry;
import app.monitor.log.record.LogRecord;
import app.monitor.log.send.LogSendState;
import app.monitor.log.send.LogSenderRegistry;
import app.monitor.log.send.LogSink;
import app.monitor.log.timer.TickListener;
import app.monitor.log.timer.TimerScheduler;

public class LogUploader implements TickListener {
    public String appId;
    public Context context;
    public LogDatabase database;
    public long lastSentTime = 0;
    /**
     * Same values as DefaultConfig, kept unless refreshConfig reads a positive replacement.
     */
    public int maxIntervalSeconds = 120;
    public int maxBatchSize = 100;
    public JSONObject header;
    public long lastEventTime;
    /**
     * When positive, a tick more than this many milliseconds after lastEventTime turns enabled
     * back on and resets this to 0.
     */
    public long quietMillis;
    public volatile boolean enabled = true;
    public volatile boolean paused = false;

    public LogUploader(Context ctx, String appId) {
        this.context = ctx;
        this.database = LogDatabase.getInstance(this.context);
        this.appId = appId;
    }

    /**
     * Removes this app's rows with _id up to max and lowers the cached count by the number
     * removed. Returns -1 without deleting when the database handle is null or max is negative, so
     * the -1 maxId of a batch with no rows deletes nothing.
     */
    public final int deleteUpTo(long max) {
        LogDatabase database = this.database;
        String appId = this.appId;
        int deleted;
        synchronized (database) {
            if (database.db != null && max >= 0L) {
                String[] args = {appId, String.valueOf(max)};
                deleted = database.db.delete("monitor_log", "aid = ? AND _id<= ? ", args);
                database.updateCount(appId, deleted * -1);
            } else {
                deleted = -1;
            }
        }
        return deleted;
    }

    public void register() {
        TimerScheduler scheduler = TimerScheduler.Holder.instance;
        try {
            scheduler.listeners.add(this);
            if (scheduler.running) {
                // reschedule the pending tick
                scheduler.handler.cancel(scheduler.tickTask);
                scheduler.handler.schedule(scheduler.tickTask, 5000L);
            }
        } catch (Throwable throwable) {
        }
        String appId = this.appId;
        LogSendState sendState = new LogSendState(this.context, appId);
        // Replaces any sender already stored for this app id.
        LogSenderRegistry.senders.put(appId, sendState);
    }

    @Override
    public void onTick(long tick) {
        if (this.quietMillis > 0L && tick - this.lastEventTime > this.quietMillis) {
            this.enabled = true;
            this.quietMillis = 0L;
        }
        if (this.enabled && !this.paused) {
            long now = System.currentTimeMillis();
            LogDatabase database = this.database;
            String appId = this.appId;
            int cachedCount;
            synchronized (database) {
                // the cached count is reused up to ten times before it is queried again
                if (database.cacheHits <= 10 && database.countCache.containsKey(appId)) {
                    cachedCount = database.countCache.get(appId).intValue();
                    database.cacheHits++;
                } else {
                    // cacheHits is one counter on the shared database, not per app, and a query
                    // resets it to 0; the cached value then serves while it runs from 0 through
                    // 10.
                    cachedCount = database.queryCount(appId);
                    database.countCache.put(appId, cachedCount);
                    database.cacheHits = 0;
                }
            }
            long count = cachedCount;
            // Example with maxBatchSize 100: 150 rows send at once; 30 rows send only when more
            // than 120 seconds have passed since the last send. lastSentTime starts at 0, so the
            // first tick that finds rows sends.
            if (count > 0L && (count > this.maxBatchSize || (now - this.lastSentTime) / 1000L > this.maxIntervalSeconds)) {
                this.lastSentTime = now;
                int limit = this.maxBatchSize;
                // The app id must be numeric; parseInt throws outside the try below, ending the
                // tick.
                int aid = Integer.parseInt(this.appId);
                Cursor cursor = null;
                List<LogRecord> list = null;
                try {
                    // Loads at most maxBatchSize rows, oldest _id first, so deleteUpTo removes
                    // exactly the rows read.
                    cursor = this.database.db.query("monitor_log", LogDatabase.QUERY_COLUMNS, "aid= ?",
                            new String[]{String.valueOf(aid)}, null, null, "_id ASC ", "" + limit);
                    if (cursor.getCount() != 0) {
                        LinkedList<LogRecord> loaded = new LinkedList<LogRecord>();
                        list = loaded;
                        while (cursor.moveToNext()) {
                            long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                            String rowData = cursor.getString(cursor.getColumnIndex("data"));
                            loaded.add(new LogRecord(rowId, rowData));
                        }
                    }
                } catch (Throwable throwable) {
                    // Any query failure counts as an empty batch, so the tick ends and the rows
                    // stay stored.
                    list = Collections.emptyList();
                } finally {
                    LogDatabase.closeCursor(cursor);
                }
                if (CollectionUtils.isEmpty(list)) return;
                try {
                    // maxId is raised before the data is parsed, so rows whose JSON fails to parse
                    // are left out of the payload but still deleted after a successful send.
                    long maxId = -1L;
                    JSONArray logs = new JSONArray();
                    LinkedList<LogRecord> sentRecords = new LinkedList<LogRecord>();
                    Iterator<LogRecord> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        LogRecord logRecord = iterator.next();
                        long id = logRecord.id;
                        if (id > maxId) {
                            maxId = id;
                        }
                        String data = logRecord.data;
                        sentRecords.add(logRecord);
                        try {
                            JSONObject item = new JSONObject(data);
                            // Each item carries its row id and the current send time.
                            item.put("log_id", id);
                            item.put("d_s_t", System.currentTimeMillis());
                            logs.put(item);
                        } catch (Throwable throwable) {
                        }
                    }
                    boolean success = true;
                    try {
                        JSONObject payload = new JSONObject();
                        if (logs.length() != 0) {
                            payload.put("data", logs);
                            // Without a header, nothing is sent and the batch is kept.
                            if (this.header != null) {
                                payload.put("header", this.header);
                                success = LogSenderRegistry.send(this.appId, payload.toString());
                            } else {
                                success = false;
                            }
                        } else {
                            success = false;
                        }
                    } catch (Throwable throwable) {
                        success = false;
                    }
                    // A failed send keeps the rows; lastSentTime has already moved, so a retry
                    // waits for the interval or for the count to pass the batch size.
                    if (!success) return;
                    this.deleteUpTo(maxId);
                    return;
                } catch (Throwable throwable) {
                    return;
                }
            }
        }
    }

    /**
     * Non-positive values keep the current setting; an unregistered or empty id yields 120 and
     * 100, and a null header, which blocks sending.
     */
    public void refreshConfig() {
        int value = ConfigRegistry.getMaxIntervalSeconds(this.appId);
        if (value > 0) {
            this.maxIntervalSeconds = value;
        }
        value = TextUtils.isEmpty(this.appId) ? 100 : (ConfigRegistry.configs.get(this.appId) != null ? ConfigRegistry.configs.get(this.appId).getMaxBatchSize() : 100);
        if (value > 0) {
            this.maxBatchSize = value;
        }
        this.header = TextUtils.isEmpty(this.appId) ? null : (ConfigRegistry.configs.get(this.appId) != null ? ConfigRegistry.configs.get(this.appId).getHeader() : null);
        LogSink logSink = LogSenderRegistry.senders.get(this.appId);
        // The instanceof check skips a missing entry and any other LogSink kind.
        if (logSink instanceof LogSendState) {
            LogSendState logSendState = (LogSendState)logSink;
            logSendState.buffer.appId = null;
        }
    }
}
