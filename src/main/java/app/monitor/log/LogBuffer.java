/*
 * Collects log records for one app in memory and moves them into LogDatabase in batches. append
 * adds a record and forces a flush once 200 are held; timer ticks call flush, which writes when
 * forced, at 5 or more records, or after more than 120 seconds since the last flush. The list is
 * copied and cleared under its own lock, so the database insert runs outside it. Setting disabled
 * stops both appending and tick flushes.
 */
package app.monitor.log;

import android.content.Context;

import java.util.LinkedList;

import org.json.JSONObject;

import app.util2.CollectionUtils;
import app.monitor.log.record.LogRecord;
import app.monitor.log.timer.TickListener;

public class LogBuffer implements TickListener {
    public String appId;
    public final LinkedList<LogRecord> entries = new LinkedList<LogRecord>();
    public long lastFlushTime = 0;
    public LogDatabase database;
    public boolean disabled = false;

    public LogBuffer(Context ctx, String appId) {
        this.database = LogDatabase.getInstance(ctx);
        this.appId = appId;
    }

    /**
     * metrics must not be null, since its toString is called to build the stored data.
     */
    public void append(String monitor, String state, JSONObject metrics) {
        if (this.disabled) {
            return;
        }
        LogRecord record = new LogRecord(this.appId, monitor, state,
                                         metrics.toString(),
                                         System.currentTimeMillis());
        if (this.entries.size() >= 200) {
            flush(System.currentTimeMillis(), true);
        }
        synchronized (entries) {
            this.entries.add(record);
        }
    }

    public boolean flush(long now, boolean force) {
        int size = this.entries.size();
        if (size <= 0) {
            return false;
        }
        // Example: 3 records with the last flush 130 seconds ago gives 130000 > 120000 and writes;
        // 3 records 60 seconds later write nothing. lastFlushTime starts at 0, so the first tick
        // holding any record writes.
        if (force || size >= 5 || (now - this.lastFlushTime) > 120000L) {
            this.lastFlushTime = now;
            LinkedList<LogRecord> copy;
            synchronized (entries) {
                copy = new LinkedList<LogRecord>(this.entries);
                entries.clear();
            }
            if (!CollectionUtils.isEmpty(copy)) {
                try {
                    // Insert failures are ignored, and the copied records are not put back into
                    // the buffer.
                    this.database.insert(this.appId, copy);
                } catch (Exception e) {
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTick(long tick) {
        if (this.disabled) {
            return;
        }
        flush(tick, false);
    }
}
