/*
 * Turns one recorded block into a "lag" event. It derives a stack key from the raw trace, then
 * fills the monitor-built data with the stack, settings, custom data for the block's time span and
 * filters. It then passes the event to the event reporter.
 */
package belvaren.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import apm.report.EventReporter;
import apm.util.JsonUtils;
import belvaren.base.CustomDataCollector;
import belvaren.event.BlockEvent;

public class BlockReportTask implements Runnable {
    public final BelvaRen monitor;
    public final BlockInfo info;
    public final boolean filtered;

    public BlockReportTask(BelvaRen monitor, final BlockInfo info, boolean filtered) {
        this.monitor = monitor;
        this.info = info;
        this.filtered = filtered;
    }

    @Override
    public void run() {
        // A JSONException from any step ends the task without reporting anything.
        try {
            // The key is computed once and used both as the message and as input to the filters.
            String stackKey = JsonUtils.toStackKey(info.rawTrace);
            JSONObject data = BelvaRen.buildEventData(monitor, info);
            // An empty stack is replaced in info itself, so the report and any later reader of the
            // same info see the placeholder.
            if (TextUtils.isEmpty(info.stack)) {
                info.stack = "Invalid Stack" + "\n";
            }
            data.put("stack", info.stack);
            data.put("message", stackKey);
            data.put("ignore_stack", monitor.config.ignoreStack);
            data.put("event_type", "lag");
            data.put("timestamp", info.timestamp);
            data.put("custom", CustomDataCollector.getInstance().collect(info.startMs, info.timestamp));
            data.put("filters", BelvaRen.buildFilters(monitor, filtered, info, stackKey));
            BlockEvent ev = new BlockEvent("block_monitor");
            ev.data = data;
            ((EventReporter) JsonUtils.eventSink).report(ev);
        } catch (JSONException e) {
        }
    }
}
