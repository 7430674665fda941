package sdk.service.report.core;

import java.util.HashMap;
import java.util.Map;

import app.analytics.event.EventReporter;
import sdk.service.report.core.api.callback.ExtendedReportCallback;
import sdk.service.report.core.api.callback.ReportCallback;

/**
 * Sends each report through the event log: its properties with the business code and the
 * session added.
 */
public class ReporterImpl implements Reporter {
    /** The shared reporter, made once by its first user. */
    public static ReporterImpl instance;

    @Override
    public void report(String eventCode, int bizCode, String session, Map<String, String> properties,
                       ReportCallback callback) {
        EventReporter.reportEventWithMap(eventCode, params(bizCode, session, properties));
        if (callback != null) {
            callback.onReported();
        }
    }

    @Override
    public void reportWithCode(String optionalBizCode, String eventCode, int bizCode, String session,
                               Map<String, String> properties, ExtendedReportCallback callback) {
        Map<String, String> params = params(bizCode, session, properties);
        if (optionalBizCode != null) {
            params.put("optional_biz_code", optionalBizCode);
        }
        EventReporter.reportEventWithMap(eventCode, params);
        if (callback != null) {
            callback.onReported(optionalBizCode);
        }
    }

    private static Map<String, String> params(int bizCode, String session, Map<String, String> properties) {
        Map<String, String> params = new HashMap<>();
        if (properties != null) {
            params.putAll(properties);
        }
        params.put("biz_code", String.valueOf(bizCode));
        if (session != null) {
            params.put("session", session);
        }
        return params;
    }
}
