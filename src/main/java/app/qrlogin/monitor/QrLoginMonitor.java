package app.qrlogin.monitor;

import common.util.AdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service monitor events: each names a service (a request, a dialog, a login stage), its status
 * ("success", "fail", "should_show"...) and, for a failure, the reason or the error's message.
 * They go to the monitor log of common.util.AdUtils.
 */
public final class QrLoginMonitor {
    private QrLoginMonitor() {
    }

    public static void reportServiceResult(String service, String status) {
        send(service, status, null);
    }

    public static void reportServiceResultError(String service, String status, String reason) {
        send(service, status, reason);
    }

    public static void reportServiceException(String service, String status, Throwable error) {
        send(service, status, error == null ? null : String.valueOf(error.getMessage()));
    }

    public static void reportSuccess(String service, String status) {
        send(service, status, null);
    }

    public static void reportResult(String service, String status) {
        send(service, status, null);
    }

    public static void reportShown(String service, String status) {
        send(service, status, null);
    }

    public static void logStatus(String service, String status) {
        send(service, status, null);
    }

    public static void logEvent(String service, String status) {
        send(service, status, null);
    }

    /** A step of the QR code login (its action or stage names the service). */
    public static void report(Object action, String status, String reason) {
        send(String.valueOf(action), status, reason);
    }

    public static void reportStage(Object stage, String status, Throwable error) {
        reportServiceException(String.valueOf(stage), status, error);
    }

    private static void send(String service, String status, String reason) {
        JSONObject category = new JSONObject();
        try {
            category.put("status", status);
            if (reason != null) {
                category.put("reason", reason);
            }
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        AdUtils.monitorEvent(service, category, null, null);
    }
}
