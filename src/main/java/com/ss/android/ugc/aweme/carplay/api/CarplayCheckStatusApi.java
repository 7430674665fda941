package com.ss.android.ugc.aweme.carplay.api;

import com.ss.android.common.util.NetworkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import d.s.a.tasks.MonitorParams;

/**
 * Reports the car device, with its common parameters and IoT id, to the server and returns the
 * status it answers.
 */
public class CarplayCheckStatusApi {
    public static final String URL = "https://api.service.example/aweme/v1/iot/check/status/";

    public static String iotCheckStatus() throws IOException {
        Map<String, String> params = new HashMap<>();
        MonitorParams.putCommonParams(params, true);
        StringBuilder url = new StringBuilder(URL);
        char separator = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append(separator).append(entry.getKey()).append('=').append(java.net.URLEncoder.encode(entry.getValue(), "UTF-8"));
            separator = '&';
        }
        return NetworkUtils.executeGet(-1, url.toString());
    }
}
