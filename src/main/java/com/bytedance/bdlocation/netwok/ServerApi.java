/*
 * Builds and sends the location SDK's HTTP requests and, for submissions, interprets the reply.
 * Each POST builder packs a JSON payload with packFingerprint into one form field, adds a fixed
 * sdk_version param, and posts either through the host's ILocationNetworkApi from BDLocationConfig
 * or, when none is set, through the INetworkApiCopy fallback. Query calls return the raw reply
 * string; uploads go through submitResult, which refuses to send before privacy consent and hands
 * the reply to analysisResult, where only submit-path replies are parsed. getGisResult alone uses
 * a GET through INetworkApi.
 */
package com.bytedance.bdlocation.netwok;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.evaluate.SubmitDataCache;
import com.bytedance.bdlocation.indoor.IndoorLocManager;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.monitor.LocationMonitor;
import com.bytedance.bdlocation.netwok.model.CityInfo;
import com.bytedance.bdlocation.netwok.model.CountryMsg;
import com.bytedance.bdlocation.netwok.model.DeviceLocation;
import com.bytedance.bdlocation.netwok.model.DeviceStatus;
import com.bytedance.bdlocation.netwok.model.GpsInfo;
import com.bytedance.bdlocation.netwok.model.GpsWifiBssBatch;
import com.bytedance.bdlocation.netwok.model.gnss.DeviceReportInfoReq;
import com.bytedance.bdlocation.netwok.response.LocInfoRspData;
import com.bytedance.bdlocation.netwok.response.LocationResp;
import com.bytedance.bdlocation.service.UploadScheduleController;
import com.bytedance.bdlocation.utils.LocationHostInfoUtils;
import com.bytedance.bdlocation.utils.LocationInfoCollector;
import com.bytedance.ttnet.INetworkApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import d.h.s.d0.b;
import app.http.call.y;
import app.net.request.d_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

    /**
     * Relative endpoint paths appended to getBaseUrl; SUBMIT_RELATIVE_PATH is the only one whose
     * reply analysisResult inspects, and GIS_RELATIVE_PATH is the only one requested with GET.
     */
    public static final String LOCATE_RELATIVE_PATH = "/location/locate/";
    public static final String GEOCODE_RELATIVE_PATH = "/location/geocode/";
    public static final String SUBMIT_RELATIVE_PATH = "/location/submit/";
    public static final String BATCH_WIFI_RELATIVE_PATH = "/location/batch-submit-wifi-bss/";
    public static final String SUUSCI_RELATIVE_PATH = "/location/suusci/";
    public static final String GNSS_RELATIVE_PATH = "/location/report/";
    public static final String GNSS_SETTING_PATH = "/location/config/";
    public static final String GIS_RELATIVE_PATH = "/location/gis/reverse_geolocation";

    /**
     * Dispatches on the uri string: replies to any other path count as success without being read,
     * so a null or error reply from the report path still returns true.
     */
    public static boolean analysisResult(String uri, String result, String uploadSource, String data, String errorMsg) {
        if (SUBMIT_RELATIVE_PATH.equals(uri)) {
            return analysisSubmitResult(result, uploadSource, data, errorMsg);
        }
        return true;
    }

    /**
     * Returns false for an empty reply, a nonzero resultCode or any parse failure, and true both
     * on resultCode 0 and when Gson yields no object at all.
     */
    public static boolean analysisSubmitResult(String result, String uploadSource, String data, String errorMsg) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            LocationResp locationResp = Util.sGson.fromJson(result, LocationResp.class);
            if (locationResp == null) {
                return true;
            }
            if (locationResp.resultCode == 0) {
                String resultData = locationResp.data;
                // The data field is unpacked twice, once for the log and once for parsing; null or
                // empty data unpacks to null, Gson then returns null for rspData and the indoor
                // update is skipped, but the schedule reset below still runs.
                Logger.d("BDLocationUPTest UploadSchedule: result", unpackFingerprint(resultData) + "---end");
                LocInfoRspData rspData = Util.sGson.fromJson(unpackFingerprint(resultData), LocInfoRspData.class);
                if (rspData != null) {
                    IndoorLocManager.tryUpdateIndoorStatus(rspData);
                }
                // Resets polling for uploadSource, which is null when the request came through the
                // five-argument submitResult overload.
                UploadScheduleController.getUploadScheduleController(BDLocationConfig.getContext())
                        .resetPollUploadSchedule(uploadSource);
                Logger.i(data);
                return true;
            } else {
                Logger.i(errorMsg);
            }
        } catch (Exception e) {
            // Any exception, including malformed JSON or a bad unpacked payload, falls through to
            // return false.
            e.printStackTrace();
            Logger.e("The exception was occurred when the response data was convert to LocInfoRspData ");
        }
        return false;
    }

    /**
     * Returns the host-configured base URL; when unset it logs an error asking for
     * BDLocationConfig.setBaseUrl and returns an empty string, so callers still send against an
     * empty base instead of failing here.
     */
    public static String getBaseUrl() {
        String baseUrl = BDLocationConfig.getBaseUrl();
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        Logger.e("需要初始化时设置业务自身域名:BDLocationConfig.setBaseUrl(\"xxxx\")");
        return "";
    }

    /**
     * Posts an empty packed JSON object and decodes the reply's packed data field into a
     * CountryMsg; returns null when data is empty, and throws JSONException when the reply is not
     * JSON or lacks data.
     */
    public static CountryMsg getCountry() throws JSONException {
        JsonObject dwinfo = new JsonObject();
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("getcountry", packFingerprint(dwinfo));
        String uri = "/location/getcountry/";
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        // Each POST builder in this class adds this same fixed sdk_version common param.
        commonParams.put("sdk_version", "1.5.4-rc.7");
        String realResult = null;
        ILocationNetworkApi networkApi = BDLocationConfig.getNetworkApi();
        if (networkApi != null) {
            // The trailing true is the signed flag of ILocationNetworkApi.doPost, and the headers
            // list is passed as null.
            realResult = networkApi.doPost(getBaseUrl(), uri, commonParams, body, null, true);
        } else {
            // Without a host transport, the same uri, params and body go through d_2.f and
            // INetworkApiCopy, and the string in response.b becomes the reply.
            INetworkApiCopy networkApiCopy = d_2.f(getBaseUrl(), INetworkApiCopy.class);
            y response = networkApiCopy.doPost(-1, uri, commonParams, body, null, null, true).m();
            realResult = (String) response.b;
        }
        JSONObject jsonResult = new JSONObject(realResult);
        String data = jsonResult.getString("data");
        if (!TextUtils.isEmpty(data)) {
            // unpackFingerprint reverses the mask and Base64 of packFingerprint so Gson can read
            // the JSON text.
            CountryMsg countryMsg = Util.sGson.fromJson(unpackFingerprint(data), CountryMsg.class);
            Logger.i(new StringBuilder("country:").append(Util.sGson.toJson(countryMsg)).toString());
            return countryMsg;
        }
        return null;
    }

    /**
     * Sends both fixes and the display options in one packed dwinfo field and returns the raw
     * reply unparsed; a null language or worldView is still added, as a JSON null.
     */
    public static String getGeoCodeResult(GpsInfo location, GpsInfo amapLocation, String language, String worldView) {
        JsonObject dwinfo = new JsonObject();
        dwinfo.add("sys_location", Util.safeToJsonTree(location));
        dwinfo.add("amap_location", Util.safeToJsonTree(amapLocation));
        dwinfo.addProperty("language", language);
        dwinfo.addProperty("world_view", worldView);
        Logger.i("geocode:" + Util.sGson.toJson(dwinfo));
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("dwinfo", packFingerprint(dwinfo));
        String uri = GEOCODE_RELATIVE_PATH;
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        ILocationNetworkApi networkApi = BDLocationConfig.getNetworkApi();
        String realResult = null;
        if (networkApi != null) {
            realResult = networkApi.doPost(getBaseUrl(), uri, commonParams, body, null, true);
        } else {
            INetworkApiCopy networkApiCopy = d_2.f(getBaseUrl(), INetworkApiCopy.class);
            y response = networkApiCopy.doPost(-1, uri, commonParams, body, null, null, true).m();
            realResult = (String) response.b;
            // Only the fallback path checks the reply and reports the log id; replies from the
            // host transport are returned without that check.
            addLoggerIdMonitor(response.a.d_4, realResult);
        }
        return realResult;
    }

    /**
     * Parses the reply and, only when resultCode is nonzero, scans the headers for the first name
     * matching X-Tt-Logid case-insensitively and reports its value once under extra_geocode_logid;
     * an empty reply or resultCode 0 reports nothing.
     */
    public static void addLoggerIdMonitor(List<b> headers, String realResult) {
        if (!TextUtils.isEmpty(realResult)) {
            LocationResp locInfoRspData = Util.sGson.fromJson(realResult, LocationResp.class);
            if (locInfoRspData.resultCode != 0) {
                for (b header : headers) {
                    if (!TextUtils.isEmpty(header.a) && header.a.equalsIgnoreCase("X-Tt-Logid")) {
                        JSONObject metricJson = new JSONObject();
                        try {
                            metricJson.put("extra_geocode_logid", header.b);
                        } catch (JSONException ignore) {
                        }
                        // The metric object is handed to the categoryJson parameter of
                        // monitorEvent, with null for its metricJson.
                        LocationMonitor.monitorEvent("bd_location_geocode_error", null, metricJson);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sends only the language tag of the configured locale, or of the default locale when none is
     * set, plus the world view when it is non-empty; the reply is returned raw.
     */
    public static String getLocateLocation() {
        JsonObject dwinfo = new JsonObject();
        Locale locale = BDLocationConfig.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        dwinfo.addProperty("language", Util.languageTag(locale));
        String worldView = BDLocationConfig.getWorldView();
        if (!TextUtils.isEmpty(worldView)) {
            dwinfo.addProperty("world_view", worldView);
        }
        Logger.i(new StringBuilder("locate:").append(Util.sGson.toJson(dwinfo)).toString());
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("dwinfo", packFingerprint(dwinfo));
        String uri = LOCATE_RELATIVE_PATH;
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        String realResult = null;
        ILocationNetworkApi networkApi = BDLocationConfig.getNetworkApi();
        if (networkApi != null) {
            realResult = networkApi.doPost(getBaseUrl(), uri, commonParams, body, null, true);
        } else {
            INetworkApiCopy networkApiCopy = d_2.f(getBaseUrl(), INetworkApiCopy.class);
            y response = networkApiCopy.doPost(-1, uri, commonParams, body, null, null, true).m();
            realResult = (String) response.b;
        }
        return realResult;

    }

    /**
     * Posts an empty body to the config path and returns the raw reply for the caller to parse.
     */
    public static String getGnssSettingResult() {
        String uri = GNSS_SETTING_PATH;
        Map<String, String> body = new LinkedHashMap<>();
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        String realResult = null;
        ILocationNetworkApi networkApi = BDLocationConfig.getNetworkApi();
        if (networkApi != null) {
            realResult = networkApi.doPost(getBaseUrl(), uri, commonParams, body, null, true);
        } else {
            INetworkApiCopy networkApiCopy = d_2.f(getBaseUrl(), INetworkApiCopy.class);
            y response = networkApiCopy.doPost(-1, uri, commonParams, body, null, null, true).m();
            realResult = (String) response.b;
        }
        return realResult;
    }

    /**
     * Returns null without a request while the app is in the background. Unlike the POST builders
     * it always uses INetworkApi with GET, ignoring any host ILocationNetworkApi, and sends
     * coordinates as plain query params, for example lat 31.5 becomes latitude=31.5; the world
     * view key here is worldview, not world_view.
     */
    public static String getGisResult(double lat, double lon) {
        if (BDLocationConfig.getAppBackgroundProvider().isBackground()) {
            return null;
        }
        String realResult = null;
        INetworkApi networkApi = d_2.f(getBaseUrl(), INetworkApi.class);
        Map<String, String> queryParams = new LinkedHashMap<String, String>();
        queryParams.put("longitude", String.valueOf(lon));
        queryParams.put("latitude", String.valueOf(lat));
        Locale locale = BDLocationConfig.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        queryParams.put("language", Util.languageTag(locale));
        String worldView = BDLocationConfig.getWorldView();
        if (!TextUtils.isEmpty(worldView)) {
            queryParams.put("worldview", worldView);
        }
        y response = networkApi.doGet(true, -1, GIS_RELATIVE_PATH, queryParams, null, null).m();
        realResult = (String) response.b;
        return realResult;
    }

    /**
     * Serializes the object to UTF-8, XORs every byte with one fixed mask and Base64-encodes the
     * result with flags 10 (NO_WRAP plus URL_SAFE). A null input or any exception yields null,
     * which callers put into the body as is.
     */
    public static String packFingerprint(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            String str = jsonObject.toString();
            byte[] bytes = str.getBytes("utf-8");
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= 0x9d;
            }
            return Base64.encodeToString(bytes, 10);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Mirrors packFingerprint: Base64-decodes with NO_WRAP, then XORs each byte with the same
     * mask, which restores it since XOR with one mask twice cancels. Null or empty input returns
     * null, and undecodable input is caught and also returns null.
     */
    public static String unpackFingerprint(String is) {
        if (is == null || is.isEmpty()) {
            return null;
        }
        try {
            byte[] bs = Base64.decode(is, 0x2);
            for (int i = 0; i < bs.length; i++) {
                bs[i] ^= 0x9d;
            }
            return new String(bs);
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean submitResult(String uri, Map<String, String> body, Map<String, String> commonParams, String data, String errorMsg) {
        return submitResult(uri, body, commonParams,null, data, errorMsg);
    }

    /**
     * The privacy check comes before any network call, so without consent nothing is sent and
     * false is returned. Otherwise the reply goes to analysisResult, and any exception from the
     * transport or parsing is logged and yields false.
     */
    public static boolean submitResult(String uri, Map<String, String> body, Map<String, String> commonParams, String uploadSource, String data, String errorMsg) {
        if (!LocationHostInfoUtils.isPrivacyConfirmed()) {
            Logger.i("The upload of data is allowed after user confirmed the privacy!");
            return false;
        }

        ILocationNetworkApi networkApi = BDLocationConfig.getNetworkApi();
        try {
            String realResult = null;
            if (networkApi != null) {
                realResult = networkApi.doPost(getBaseUrl(), uri, commonParams, body, null, true);
            } else {
                INetworkApiCopy networkApiCopy = d_2.f(getBaseUrl(), INetworkApiCopy.class);
                y response = networkApiCopy.doPost(-1, uri, commonParams, body, null, null, true).m();
                realResult = (String) response.b;
            }
            return analysisResult(uri, realResult, uploadSource, data, errorMsg);
        } catch (Exception e) {
            Logger.e("BDLocation", e);
            return false;
        }
    }

    /**
     * Refuses in the background, then packs the current fix and status as locinfo and, when a
     * cache is given, its stored location and status as locinfo_gps. Both payloads share one
     * timestamp in seconds, for example 123456789 ms becomes 123456. On the submit path the
     * resultCode decides the return value and a success resets polling for uploadSource.
     */
    public static boolean uploadLocationInfo(String uploadSource, SubmitDataCache submitDataCache, DeviceLocation location, DeviceStatus status) {
        if (BDLocationConfig.getAppBackgroundProvider().isBackground()) {
            return false;
        }
        JsonObject dwinfo = new JsonObject();
        if (uploadSource != null) {
            dwinfo.addProperty("upload_source", uploadSource);
        }
        dwinfo.add("location", Util.safeToJsonTree(location));
        dwinfo.add("status", Util.safeToJsonTree(status));
        long timestamp = System.currentTimeMillis() / 1000L;
        dwinfo.addProperty("timestamp", timestamp);
        Logger.i("submit:" + Util.sGson.toJson(dwinfo));
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("locinfo", packFingerprint(dwinfo));
        if (submitDataCache != null) {
            JsonObject locationBaseInfoJson = new JsonObject();
            locationBaseInfoJson.add("location", Util.safeToJsonTree(submitDataCache.getDeviceLocation()));
            locationBaseInfoJson.add("status", Util.safeToJsonTree(submitDataCache.getDeviceStatus()));
            locationBaseInfoJson.addProperty("timestamp", timestamp);
            body.put("locinfo_gps", packFingerprint(locationBaseInfoJson));
        }
        String uri = SUBMIT_RELATIVE_PATH;
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        return submitResult(uri, body, commonParams, uploadSource, "upload location info success", "upload location info failed");
    }

    /**
     * A null city is replaced by an empty CityInfo, so the upload is still sent. submitTime is
     * stamped in seconds on the caller's object, which is serialized with a new default Gson while
     * the log line uses Util.sGson.
     */
    public static boolean uploadUserSelectedLocation(CityInfo cityInfo) {
        if (cityInfo == null) {
            Logger.i("设置用户城市信息为空");
            cityInfo = new CityInfo();
        }
        cityInfo.submitTime = System.currentTimeMillis() / 1000L;

        Gson gson = new Gson();
        JsonObject dwinfo = gson.toJsonTree(cityInfo).getAsJsonObject();

        Logger.i(new StringBuilder("user selected city:").append(Util.sGson.toJson(dwinfo)).toString());
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("csinfo", packFingerprint(dwinfo));
        String uri = SUUSCI_RELATIVE_PATH;
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        return submitResult(uri, body, commonParams, "upload user selected location success", "upload user selected location info failed");
    }

    /**
     * Checks privacy before reading SIM and locale data, and submitResult checks it again before
     * sending. Language, country and the full locale string are sent separately, for example en,
     * US and en_US. The reply is parsed as a submit reply with a null uploadSource.
     */
    public static boolean uploadMccAndSystemRegionInfo(Context context) {
        if (!LocationHostInfoUtils.isPrivacyConfirmed()) {
            Logger.i("The collection of data is allowed after user confirmed the privacy!");
            return false;
        }
        JsonObject dwinfo = new JsonObject();
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.deviceType = 2;
        deviceStatus.mccmnc = LocationInfoCollector.getSimOperator(context);
        Locale locale = BDLocationConfig.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        deviceStatus.language = locale.getLanguage();
        deviceStatus.region = locale.getCountry();
        deviceStatus.locale = locale.toString();
        deviceStatus.permission = Util.checkLocationPermissions(context);
        deviceStatus.restrictedMode = BDLocationConfig.getRestrictedMode();
        deviceStatus.locationMode = Util.getLocationMode(context);
        deviceStatus.isStrictRestrictedMode = BDLocationConfig.isStrictRestrictedMode();
        Long timestamp = System.currentTimeMillis() / 1000L;
        dwinfo.add("status", Util.safeToJsonTree(deviceStatus));
        dwinfo.addProperty("timestamp", timestamp);
        Logger.i("device status:" + Util.sGson.toJson(dwinfo));
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("locinfo", packFingerprint(dwinfo));
        String uri = SUBMIT_RELATIVE_PATH;
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        return submitResult(uri, body, commonParams, "upload device status success", "upload device status failed");
    }

    /**
     * Returns false for a null request. If the tree conversion yields null, the log shows null and
     * the report field is null; since report replies are not read, any call that passes consent
     * and doesn't throw returns true.
     */
    public static boolean uploadReportInfo(DeviceReportInfoReq reportInfoReq) {
        if (reportInfoReq == null) {
            return false;
        }
        JsonElement jsonElement = Util.toJsonTreeSafely(reportInfoReq);
        StringBuilder builder = new StringBuilder("reportInfo:");
        JsonObject dwinfo = null;
        if (jsonElement != null) {
            dwinfo = jsonElement.getAsJsonObject();
        }
        if (dwinfo == null) {
            builder.append("null");
        } else {
            builder.append(Util.sGson.toJson(dwinfo));
        }
        Logger.i(builder.toString());
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("report", packFingerprint(dwinfo));
        String uri = GNSS_RELATIVE_PATH;
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        return submitResult(uri, body, commonParams, "upload satellite info success", "upload satellite info failed");
    }

    /**
     * Stamps submitTime in seconds on the caller's batch before serializing it. The batch path's
     * reply is not read, so besides a null batch only missing consent or a transport exception
     * makes this return false.
     */
    public static boolean uploadBatchRecords(GpsWifiBssBatch gpsWifiBssBatch) {
        if (gpsWifiBssBatch == null) {
            return false;
        }
        gpsWifiBssBatch.submitTime = System.currentTimeMillis() / 1000L;

        Gson gson = new Gson();
        JsonObject dwinfo = gson.toJsonTree(gpsWifiBssBatch).getAsJsonObject();

        Logger.i(new StringBuilder("batch records:").append(Util.sGson.toJson(dwinfo)).toString());
        Map<String, String> body = new LinkedHashMap<String, String>();
        body.put("wifibss", packFingerprint(dwinfo));
        String uri = BATCH_WIFI_RELATIVE_PATH;
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("sdk_version", "1.5.4-rc.7");
        return submitResult(uri, body, commonParams, "upload batch info success", "upload batch info failed");
    }
}
