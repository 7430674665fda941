package app.monitor.api;

import app.net.http.core.ApiConfig;

/** Watches each OkHttp exchange of the TTNet client: its response or its failure. */
public interface ApiMonitor extends ApiConfig {
    void onResponse(okhttp3.Request request, okhttp3.Response response);

    void onFailure(okhttp3.Request request, Exception e);
}
