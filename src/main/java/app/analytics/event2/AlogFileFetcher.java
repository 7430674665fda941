/*
 * Gathers ALog files for a time range and then reports whether any were found. queryRange fills
 * the shared logFiles list, and getResult reads it, so the query must run before the result is
 * asked for.
 */
package app.analytics.event2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.agilelogger.ALog;

import app.push.api.RangeQueryApi;
import app.push.model.HandleResult;

import java.util.List;

import org.json.JSONObject;

public final class AlogFileFetcher implements RangeQueryApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> logFiles;

    @Override
    public HandleResult getResult() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14185);
        if (result.isSupported) {
            return (HandleResult) result.result;
        }
        // Success needs a non-null, non-empty list; for example, zero files gives false with the
        // message "alog file not get".
        boolean z = true;
        String str = "";
        if (this.logFiles == null || logFiles.size() <= 0) {
            z = false;
        }
        if (!z) {
            str = "alog file not get";
        }
        return new HandleResult(z, str, null);
    }

    @Override
    public List<String> queryRange(long from, long to, JSONObject taskInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(from), new Long(to), taskInfo}, this,
                changeQuickRedirect, false, 14186);
        if (result.isSupported) {
            return (List) result.result;
        }
        // When from is not below to, nothing is fetched and the list from an earlier call,
        // possibly null, is returned.
        if (from < to) {
            // Pending log entries are flushed and a new shard is forced, then a one-second wait
            // runs before the files for the range are listed.
            ALog.flush();
            ALog.forceLogSharding();
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and listing still goes ahead.
                e.printStackTrace();
            }
            this.logFiles = ALog.getALogFiles(from, to);
        }
        return this.logFiles;
    }
}
