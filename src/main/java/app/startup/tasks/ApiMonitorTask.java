/*
 * Hooks API call reporting into startup. In the background phase, run installs onMonitorEvent as
 * the listener on the ApiMonitor singleton, and from then on every monitor event passes through it
 * to TerminalMonitor. Only events of type 0 that carry an ApiCallInfo are reported. A failed call
 * produces an error report followed by an SLA report, while a successful one produces only the SLA
 * report.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.api.ApiMonitor;
import app.api.monitor.ApiCallInfo;
import app.api.monitor.MonitorEvent;
import app.crash.CrashReporter;
import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.image.fresco.loader.TerminalMonitor;

/**
 * 注册 API 监控事件监听, 将接口调用结果上报.
 */
public class ApiMonitorTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 失败的调用上报 API 错误; 所有调用都上报 SLA.
     */
    public static void onMonitorEvent(MonitorEvent event) {
        // When a hot patch claims this method, the patched code handles the event and nothing
        // below runs.
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 17493).isSupported) {
            return;
        }
        // Any other event type is ignored, and so is a payload that is not an ApiCallInfo. The
        // instanceof test also rejects a null payload, so the cast below cannot fail.
        if (event.type != 0 || !(event.data instanceof ApiCallInfo)) {
            return;
        }
        ApiCallInfo info = (ApiCallInfo) event.data;
        if (!info.success) {
            TerminalMonitor.monitorApiError(info.duration, info.sendTime, info.url, null, info.traceCode, info.status, null);
        }
        // Reached for successful and failed calls alike, so a failure yields two reports, the
        // error first.
        TerminalMonitor.monitorSLA(info.duration, info.sendTime, info.url, null, info.traceCode, info.status, null);
    }

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17492).isSupported) {
            return;
        }
        try {
            // Assigning the field replaces any earlier listener rather than adding one. The static
            // method reference captures no task instance.
            ApiMonitor.getInstance().eventListener = ApiMonitorTask::onMonitorEvent;
        } catch (Exception e) {
            CrashReporter.logException(e.getCause());
        }
    }
}
