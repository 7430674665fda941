package app.analytics.event2;

import android.util.Log;

import app.net.client.DefaultClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/** Sends an ad's third-party tracking pings: one GET to each of its tracking urls. */
public class EventTrackerHub {
    private static final String TAG = "EventTrackerHub";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void track(String trackLabel, List<String> urls, Long adId, String extraValue, JSONObject extra) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            Request request;
            try {
                request = new Request.Builder().url(DefaultClient.route(url)).build();
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "bad track url for " + trackLabel + ": " + url);
                continue;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w(TAG, trackLabel + " track failed for ad " + adId + ": " + url, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
