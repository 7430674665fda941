/*
 * Dispatcher handler that lists nearby Wi-Fi networks as a JSON array string. It fetches scan
 * results from WifiManager through a reflectively named method and orders them with
 * ScanResultLevelComparator. For at most ten entries it records the sanitized SSID and BSSID. With
 * no context, no results or any thrown failure, it yields an empty array string.
 */
package device.info;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import device.info2.Dispatcher;
import device.info2.ScanResultLevelComparator;
import device.info2.SdkBootstrap;
import device.info2.SdkEnvironment;
import device.info2.StringSanitizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WifiScanProvider extends Dispatcher.Handler2 {
    @Override
    public Object handle(int event, long eventTime, String sourceIp, Object data) {
        Context context = SdkEnvironment.Holder.context;
        JSONArray results = new JSONArray();
        String resultString = null;
        try {
            // Without a context the empty array text is returned directly, skipping the trim
            // below.
            if (context == null) {
                resultString = results.toString();
            } else {
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    Class<?> clazz = wifiManager.getClass();
                    Method method = clazz.getDeclaredMethod(new String(SdkBootstrap.hexToBytes("")));
                    List<ScanResult> scanResults = method != null ? (List<ScanResult>) method.invoke(wifiManager) : null;
                    if (scanResults != null && scanResults.size() > 0) {
                        // Sorting rearranges the returned list in place, in the order
                        // ScanResultLevelComparator defines, so the ten entries kept are the first
                        // ten in that order.
                        Collections.sort(scanResults, new ScanResultLevelComparator());
                        // At most the first ten entries are reported
                        for (int i = 0; i < scanResults.size(); ++i) {
                            if (i >= 10) {
                                break;
                            }
                            JSONObject item = new JSONObject();
                            try {
                                // A JSONException drops only the current entry; the loop goes on
                                // with the next index.
                                item.put("ss", StringSanitizer.sanitize(scanResults.get(i).SSID));
                                item.put("", StringSanitizer.sanitize(scanResults.get(i).BSSID));
                                results.put(item);
                            } catch (JSONException ignored) {
                            }
                        }
                        resultString = results.toString();
                    } else {
                        resultString = results.toString();
                        // Returning here skips the trim below, although finally still returns this
                        // same value.
                        return resultString;
                    }
                } catch (Throwable ignored) {
                }
                // Null here means an exception escaped before the string was built, so any partly
                // filled array is discarded and [] is returned instead.
                resultString = resultString == null ? "[]" : resultString.trim();
            }
        } finally {
            // Returning from finally suppresses any remaining throwable, so the caller always
            // receives a string.
            return resultString;
        }
    }
}
