/*
 * Runs as a background thread that moves queued log records into a local database table named
 * "queue" and uploads stored rows one at a time to the service named by each row's type. Each loop
 * pass does several steps in order: take at most one record from the shared in-memory list and
 * insert it, sometimes purge expired rows, read the next row after lastRecordId, send it through
 * sendLogData, then store the outcome with onSendResult. sendLogData reads the server reply and
 * updates the shared per-service LogSendState: backoff, redirect, delay and the enable flags that
 * the next pass reads to throttle sends. Between passes the thread waits on lock for waitTime
 * unless more work is pending, and the shared stopped flag ends the loop.
 */
package app.sdk.logs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import app.monitor.config.ConfigRegistry;
import app.monitor.core.SdkMonitorCore;
import app.monitor.log.LogBuffer;
import app.monitor.log.LogUploader;
import app.monitor.log.send.LogSendResult;
import app.monitor.log.send.LogSendState;
import app.monitor.log.send.LogSenderRegistry;
import app.net.NetworkUtils2;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class LogSender extends Thread {
    public final Context context;
    public LogStore logStore;
    /**
     * Shared with the creator; run checks it before and after each step, so setting it ends the
     * thread at the next check rather than after a full pass.
     */
    public final AtomicBoolean stopped;
    /**
     * Shared with producers and guarded by its own monitor; run polls at most one element per
     * pass.
     */
    public final LinkedList<LogRecord> logQueue;
    /**
     * Monitor used only for waiting between passes; a notify on it ends a wait early, including
     * the untimed wait used when waitTime is 0.
     */
    public final Object lock = new Object();
    public final LogDatabase logDatabase;
    /**
     * Scan cursor over the queue table: -1 means a new pass may start (and may purge), 0 means
     * read from the first row, and a positive value is the id of the last row read.
     */
    public long lastRecordId = -1L;
    /**
     * Position in the report URL list; it moves forward after a failed send and wraps to 0 when
     * out of range.
     */
    public int sendIndex;
    /**
     * Time of the last purge, so purges run at most once every 600000 ms (10 minutes).
     */
    public long lastSyncTime = 0L;
    /**
     * Milliseconds to wait between passes; 0 means wait until notified.
     */
    public long waitTime = 120000L;

    public LogSender(Context context, LogStore logStore, LinkedList<LogRecord> logQueue, AtomicBoolean stopped) {
        super("LogSender");
        this.logStore = logStore;
        this.context = context;
        this.logQueue = logQueue;
        this.stopped = stopped;
        // Double-checked lazy creation of the shared LogDatabase singleton; run synchronizes on
        // this one instance for every query.
        if (LogDatabase.instance == null) {
            synchronized (LogDatabase.class) {
                if (LogDatabase.instance == null) {
                    LogDatabase.instance = new LogDatabase(context);
                }
            }
        }
        this.logDatabase = LogDatabase.instance;
    }

    public final boolean isStopped() {
        return stopped.get();
    }

    /**
     * Returns true only when the registered sender for the target's service answers 200 with body
     * message "success". Empty data, an empty url or no registered sender return false before any
     * state is touched.
     */
    public final boolean sendLogData(SyncTarget syncTarget, String url, byte[] log) {
        if (log == null || log.length <= 0 || TextUtils.isEmpty(url)) {
            return false;
        }
        // The target must be a LogSendState.UploadTarget, otherwise this cast throws
        // ClassCastException.
        LogSendState.UploadTarget target = (LogSendState.UploadTarget) syncTarget;
        if (LogSenderRegistry.senders.get(target.serviceName) == null) {
            return false;
        }
        LogSendResult result = LogSenderRegistry.senders.get(target.serviceName).send(url, log);
        // Clears the redirect before the reply is read, so a redirect lasts only while each reply
        // sets it again.
        LogSendState.setRedirectUrl(target.owner, null);
        // A positive status means the server answered, so the failed flag, which run uses to
        // rotate endpoints, is cleared.
        if (result != null && result.statusCode > 0) {
            target.owner.failed = false;
            if (result.statusCode == 200) {
                JSONObject body = result.body;
                if (body != null) {
                    if ("success".equals(body.opt("message"))) {
                        LogSendState owner = target.owner;
                        // On success for an enabled owner, every failure and backoff counter is
                        // reset and the buffer and collector are re-enabled, so the next throttle
                        // check in run computes a wait of zero.
                        if (owner.enabled) {
                            LogUploader logBuffer = SDKMonitorUtils.b(owner.appId).logBuffer;
                            logBuffer.enabled = true;
                            logBuffer.quietMillis = 0L;
                            SDKMonitorUtils.b(owner.appId).logCollector.disabled = false;
                            owner.serverFailureCount = 0;
                            owner.lastFailureTime = 0L;
                            owner.failureCount = 0;
                            owner.backoffMillis = 0L;
                            owner.minIntervalMillis = 0L;
                        }
                        // Redirect and delay from the reply apply whether or not the owner is
                        // enabled.
                        String optString = result.body.optString("redirect");
                        long optLong = result.body.optLong("delay");
                        if (!TextUtils.isEmpty(optString)) {
                            LogSendState.setRedirectUrl(target.owner, optString);
                        }
                        if (optLong > 0L) {
                            LogSendState.setDelay(target.owner, optLong);
                        }
                        return true;
                    }
                    // Any other message on a 200 reply counts as a failed send; the redirect and
                    // delay fields are still applied.
                    boolean equals = "drop data".equals(result.body.opt("message"));
                    boolean equals2 = "drop all data".equals(result.body.opt("message"));
                    String optString2 = result.body.optString("redirect");
                    long optLong2 = result.body.optLong("delay");
                    if (!TextUtils.isEmpty(optString2)) {
                        LogSendState.setRedirectUrl(target.owner, optString2);
                    }
                    if (optLong2 > 0L) {
                        LogSendState.setDelay(target.owner, optLong2);
                    }
                    LogSendState owner = target.owner;
                    // "drop data" records a server failure and disables collection, while any
                    // other message, including "drop all data", re-enables the collector here.
                    if (equals) {
                        if (owner.enabled) {
                            owner.onServerFailure();
                            SDKMonitorUtils.b(owner.appId).logCollector.disabled = true;
                        }
                    } else {
                        if (owner.enabled) {
                            SDKMonitorUtils.b(owner.appId).logCollector.disabled = false;
                        }
                    }
                    // For "drop all data" the collector re-enabled just above is disabled again,
                    // and stored entries are cleared before the buffer is paused.
                    if (equals2 && owner.enabled) {
                        owner.onServerFailure();
                        SDKMonitorUtils.b(owner.appId).logCollector.disabled = true;
                        SdkMonitorCore core = SDKMonitorUtils.b(owner.appId);
                        // Errors while clearing are ignored so that the paused and dataCleared
                        // flags below are still set.
                        try {
                            LogBuffer logCollector = core.logCollector;
                            synchronized (logCollector.entries) {
                                logCollector.entries.clear();
                            }
                            // 2147483647 is Integer.MAX_VALUE, passed as the upper bound for
                            // deletion.
                            core.logBuffer.deleteUpTo(2147483647L);
                        } catch (Throwable th) {
                        }
                        SdkMonitorCore core2 = SDKMonitorUtils.b(owner.appId);
                        core2.logBuffer.paused = true;
                        core2.dataCleared = true;
                    }
                    return false;
                }
            }
            // Reached for non-200 replies and for 200 replies with no body; only statuses 500
            // through 600 inclusive count as server failures, and other codes change no backoff
            // state.
            int statusCode = result.statusCode;
            if (500 <= statusCode && statusCode <= 600) {
                target.owner.onServerFailure();
            }
            return false;
        }
        // No usable response: step up the retry backoff
        LogSendState owner = target.owner;
        if (owner.enabled) {
            // Backoff steps by failure count: 0 gives 30000 ms, 1 gives 60000, 2 gives 120000, 3
            // gives 240000 and 4 or more gives 300000, and the count grows each time. For example,
            // a third reply in a row with no usable status finds count 2, so backoff becomes
            // 120000 and count 3.
            int failureCount = owner.failureCount;
            if (failureCount == 0) {
                owner.backoffMillis = 30000L;
                owner.failureCount++;
            } else if (failureCount == 1) {
                owner.backoffMillis = 60000L;
                owner.failureCount++;
            } else if (failureCount == 2) {
                owner.backoffMillis = 120000L;
                owner.failureCount++;
            } else if (failureCount == 3) {
                owner.backoffMillis = 240000L;
                owner.failureCount++;
            } else {
                owner.backoffMillis = 300000L;
                owner.failureCount++;
            }
            SDKMonitorUtils.b(owner.appId).setRetryDelay(owner.backoffMillis);
        }
        // Set even for a disabled owner; run reads it to move on to the next endpoint.
        target.owner.failed = true;
        return false;
    }

    @Override
    public void run() {
        while (!isStopped()) {
            LogRecord logRecord;
            boolean hasMore = false;
            if (!isStopped()) {
                // Polls under the list's monitor and checks stop again inside it. hasMore makes
                // the pass skip its wait, so a backlog drains one record per pass.
                synchronized (logQueue) {
                    if (isStopped()) {
                        logRecord = null;
                    } else {
                        logRecord = logQueue.isEmpty() ? null : logQueue.poll();
                        hasMore = !logQueue.isEmpty();
                    }
                }
                try {
                    // The record is already off the in-memory list, so a failed insert is only
                    // reported through onStorageFull.
                    if (logRecord != null && logDatabase.insert(logRecord.type, logRecord.data) >= Long.MAX_VALUE) {
                        logDatabase.onStorageFull();
                    }
                } catch (SQLiteFullException e) {
                    logDatabase.onStorageFull();
                }
            }
            if (isStopped()) {
                return;
            }
            boolean processed = false;
            if (!isStopped()) {
                // A purge runs only when a new pass starts (cursor below 0) and 10 minutes have
                // passed; setting the cursor to 0 makes the pass read from the first row.
                if (lastRecordId < 0 && System.currentTimeMillis() - lastSyncTime > 600000L) {
                    lastRecordId = 0L;
                    if (!isStopped()) {
                        Map<String, SyncTarget> targets = logStore.targets;
                        if (targets != null && !targets.isEmpty()) {
                            for (String str : targets.keySet()) {
                                if (isStopped()) {
                                    break;
                                }
                                SyncTarget syncTarget = targets.get(str);
                                if (syncTarget == null) {
                                    continue;
                                }
                                SyncTarget.Message message = syncTarget.message;
                                if (message == null) {
                                    continue;
                                }
                                // Calls deleteExpired for each configured type with that service's
                                // retry count and 604800000 ms (7 days), then once below with a
                                // null type, -1 and 864000000 ms (10 days).
                                logDatabase.deleteExpired(str,
                                        ConfigRegistry.getRetryCount(((LogSendState.Task) message).config), 604800000L);
                            }
                        }
                        logDatabase.deleteExpired(null, -1, 864000000L);
                    }
                    lastSyncTime = System.currentTimeMillis();
                }
                // With no network nothing is read and the cursor stays put, so the pass resumes at
                // the same row after a wait of up to 2 minutes.
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    waitTime = 120000L;
                } else {
                    long afterId = lastRecordId;
                    LogRecord a = null;
                    synchronized (logDatabase) {
                        if (logDatabase.isOpen()) {
                            Cursor queueCursor = null;
                            try {
                                String[] args = {String.valueOf(afterId)};
                                // Fetches at most one row whose id is greater than the cursor, in
                                // ascending id order, so each pass reads rows in id order, one per
                                // loop.
                                queueCursor = logDatabase.database.query("queue", LogDatabase.COLUMNS, "_id > ?", args,
                                        null, null, "_id ASC", "1");
                                if (queueCursor.moveToNext()) {
                                    a = new LogRecord();
                                    a.id = queueCursor.getLong(0);
                                    a.data = queueCursor.getBlob(1);
                                    a.type = queueCursor.getString(2);
                                    queueCursor.getLong(3);
                                    a.retryCount = queueCursor.getInt(4);
                                    a.timestamp = queueCursor.getLong(5);
                                }
                            } catch (Exception e) {
                                String message = "getLog exception " + e;
                            } finally {
                                LogDatabase.closeQuietly(queueCursor);
                            }
                        }
                    }
                    if (a != null) {
                        // If the row id is not ahead of the cursor, the cursor still steps by one
                        // so the scan always moves forward.
                        if (lastRecordId < a.id) {
                            lastRecordId = a.id;
                        } else {
                            lastRecordId++;
                        }
                        // removeRecord: the record has no data and is only deleted;
                        // updateRecord: a send was attempted (or skipped as disabled) and its outcome is stored
                        boolean removeRecord = false;
                        boolean updateRecord = false;
                        boolean z = false;
                        LogSendState.Task task = null;
                        // A row whose type has no target sets neither flag, so it is left as it is
                        // and read again on a later pass.
                        if (a.data != null && a.data.length > 0) {
                            SyncTarget syncTarget2 = logStore.targets.get(a.type);
                            if (syncTarget2 != null) {
                                SyncTarget.Listener listener = syncTarget2.listener;
                                long currentTimeMillis = System.currentTimeMillis();
                                task = (LogSendState.Task) syncTarget2.message;
                                long timeoutMillis = ConfigRegistry.getTimeoutMillis(task.config);
                                // A break from this block skips the send; the flags set when it
                                // breaks decide whether the row is updated.
                                attempt:
                                {
                                    if (listener != null) {
                                        LogSendState.Retry retry = (LogSendState.Retry) listener;
                                        // With reporting disabled the row is recorded as sent (z
                                        // is true) without any request.
                                        if (ConfigRegistry.isReportDisabled(retry.config)) {
                                            z = true;
                                            updateRecord = true;
                                            break attempt;
                                        }
                                        LogSendState logSendState = retry.owner;
                                        long j;
                                        // The required gap is 0 for a disabled owner, otherwise
                                        // the larger of lastFailureTime and backoffMillis, raised
                                        // to minIntervalMillis. For example, backoff 60000,
                                        // lastFailureTime 0 and min 30000 give 60000; a send to
                                        // this target 20 s ago breaks out and leaves the row
                                        // unchanged.
                                        if (!logSendState.enabled) {
                                            j = 0L;
                                        } else {
                                            if (logSendState.lastFailureTime > logSendState.backoffMillis) {
                                                j = logSendState.lastFailureTime;
                                            } else {
                                                j = logSendState.backoffMillis;
                                            }
                                            if (j <= logSendState.minIntervalMillis) {
                                                j = logSendState.minIntervalMillis;
                                            }
                                        }
                                        if (j > 0L && currentTimeMillis - syncTarget2.lastSendTime < j) {
                                            break attempt;
                                        }
                                        // The time is stamped before sending, so the gap is
                                        // measured from attempts, not successes.
                                        syncTarget2.lastSendTime = System.currentTimeMillis();
                                    }
                                    // A row retried n times waits timeoutMillis × n after its
                                    // timestamp; for example, timeout 5000 and retryCount 3 skip
                                    // it until 15000 ms have passed.
                                    if (timeoutMillis > 0L) {
                                        int retryCount = a.retryCount;
                                        if (retryCount > 0 && currentTimeMillis - a.timestamp < timeoutMillis * retryCount) {
                                            break attempt;
                                        }
                                    }
                                    String str2 = syncTarget2.lastUrl;
                                    // With no report URLs nothing is sent and updateRecord stays
                                    // false, so the row is left unchanged.
                                    List<String> reportEndpoints = ConfigRegistry.getReportUrls(task.config, "sdk_monitor");
                                    if (reportEndpoints != null) {
                                        try {
                                            // URL order: the task's upload URL, then lastUrl
                                            // (cleared when a send to it fails), then an entry
                                            // from the rotating list.
                                            String uploadUrl = task.getUploadUrl();
                                            if (!TextUtils.isEmpty(uploadUrl)) {
                                                z = sendLogData(syncTarget2, uploadUrl, a.data);
                                            } else if (!TextUtils.isEmpty(str2)) {
                                                boolean sendLogData = sendLogData(syncTarget2, str2, a.data);
                                                if (!sendLogData) {
                                                    syncTarget2.lastUrl = "";
                                                }
                                                z = sendLogData;
                                            } else {
                                                // After a failed send the index moves on; an index
                                                // out of range resets to 0. For example, with 2 URLs
                                                // and index 1, a failure makes it 2, which wraps to
                                                // 0.
                                                if (((LogSendState.UploadTarget) syncTarget2).owner.failed) {
                                                    sendIndex++;
                                                }
                                                String endpoint;
                                                if (reportEndpoints.size() > sendIndex && sendIndex >= 0) {
                                                    endpoint = reportEndpoints.get(sendIndex);
                                                } else {
                                                    sendIndex = 0;
                                                    endpoint = reportEndpoints.get(0);
                                                }
                                                z = sendLogData(syncTarget2, endpoint, a.data);
                                                if (z) {
                                                    syncTarget2.lastUrl = endpoint;
                                                }
                                            }
                                        } catch (Throwable th) {
                                            String message = "send log exception: " + th;
                                        }
                                        // Set even when the send threw, in which case z stays
                                        // false and the failure is recorded.
                                        updateRecord = true;
                                    }
                                }
                            }
                        } else {
                            removeRecord = true;
                        }
                        if ((removeRecord || updateRecord) && !isStopped()) {
                            if (removeRecord) {
                                // Rows without data are passed as successful with zero age and
                                // retry limits.
                                logDatabase.onSendResult(a.id, true, 0L, 0);
                            } else {
                                // When onSendResult returns true, the next wait is timeout ×
                                // (retryCount + 1) if positive, always capped at 120000. For
                                // example, timeout 10000 and retryCount 2 give 30000; a result of
                                // false sets 2 minutes.
                                if (logDatabase.onSendResult(a.id, z, 604800000L, ConfigRegistry.getRetryCount(task.config))) {
                                    long nextWait = (long) ConfigRegistry.getTimeoutMillis(task.config) * (a.retryCount + 1);
                                    if (nextWait > 0L) {
                                        waitTime = nextWait;
                                    }
                                    waitTime = Math.min(120000L, waitTime);
                                } else {
                                    waitTime = 120000L;
                                }
                            }
                        }
                        processed = true;
                    } else {
                        boolean queueEmpty = false;
                        // No row lies after the cursor. If the pass started from 0 and the table
                        // has no rows, waitTime 0 makes the thread wait until notified, and the
                        // cursor stays at 0.
                        if (lastRecordId == 0L) {
                            long count;
                            synchronized (logDatabase) {
                                if (!logDatabase.isOpen()) {
                                    count = 0L;
                                } else {
                                    Cursor countCursor = null;
                                    try {
                                        String sql = "select count(*) from queue";
                                        if (!TextUtils.isEmpty(null)) {
                                            sql = "select count(*) from queue null";
                                        }
                                        // Any error counts as 0 rows, which is handled as an empty
                                        // table.
                                        countCursor = logDatabase.database.rawQuery(sql, null);
                                        if (countCursor.moveToNext()) {
                                            count = countCursor.getLong(0);
                                        } else {
                                            count = 0L;
                                        }
                                    } catch (Throwable th) {
                                        count = 0L;
                                    }
                                    LogDatabase.closeQuietly(countCursor);
                                }
                            }
                            if (count == 0L) {
                                // Nothing stored: wait until woken up
                                waitTime = 0L;
                                queueEmpty = true;
                            }
                        }
                        // At the end of a pass the cursor goes back to -1 so the next pass starts
                        // over; finding nothing while already at -1 also sets a 2-minute wait.
                        if (!queueEmpty) {
                            if (lastRecordId == -1L) {
                                waitTime = 120000L;
                            }
                            lastRecordId = -1L;
                        }
                    }
                }
            }
            // The wait is skipped when more records are queued or a row was handled in this pass.
            if (hasMore || processed) {
                if (isStopped()) {
                    return;
                }
            } else if (isStopped()) {
                return;
            } else {
                // A wait time of 0 sleeps until lock is notified. Any other value sleeps at most
                // that many milliseconds. An interrupt simply starts the next iteration. A record
                // queued (under lock) since the queue was read is not slept past.
                synchronized (lock) {
                    try {
                        if (!logQueue.isEmpty()) {
                            continue;
                        }
                        if (waitTime == 0L) {
                            lock.wait();
                        } else {
                            lock.wait(waitTime);
                        }
                    } catch (InterruptedException e3) {
                    }
                }
            }
        }
    }
}
