/*
 * Supplies this adapter's network client: getClient returns the inherited client field when set,
 * otherwise the result of createClient. createClient builds a filter chain of request interceptors
 * and returns either that chain or a new ApiConfig, depending on a settings switch. Both methods
 * first try a patch proxy and return its result when the proxy reports support.
 */
package com.ss.android.ugc.aweme.net.cronet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.channel.client.HttpClientAdapter;
import app.channel.client.impl.ApiConfig;
import app.channel.client.impl.DefaultFilterChain;
import app.channel.core.ChannelHolder;
import app.net.json.RetrofitFactory;
import app.settings.SettingsCenter;
import app.http.call.intercept.RequestFilter;
import app.util.net.PostClient;

public class IESHttpClientAdapter extends HttpClientAdapter {
    public static final String CLIENT_CRONET = "CronetClient";
    public static final String CLIENT_TT_OK3 = "TTOkhttp3Client";
    public static final String SHARE_COOKIE_KEY = "SHARE_COOKIE_KEY";
    /**
     * Passed to every PatchProxy.proxy call below, and each call adds its own method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostClient getClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18072);
        if (proxy.isSupported) {
            return (PostClient) proxy.result;
        }
        // createClient leaves this field unchanged, so while it is null each call builds anew.
        if (this.client != null) {
            return this.client;
        }
        return createClient();
    }

    public static boolean isForceUseOkHttp() {
        return false;
    }

    @Override
    public synchronized PostClient createClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18073);
        if (proxy.isSupported) {
            return (PostClient) proxy.result;
        }
        // The interceptors are added before the channel check, so they are built even when that
        // check throws.
        DefaultFilterChain defaultFilterChain = new DefaultFilterChain();
        for (RequestFilter addFilter : RetrofitFactory.createInterceptors(null)) {
            defaultFilterChain.addFilter(addFilter);
        }
        // The channel holder must be set up before a client can be built
        if (ChannelHolder.getInstance() == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        // When the switch is on, the assembled chain is dropped.
        if (SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).isNetworkClientSwitch()) {
            return new ApiConfig();
        }
        return defaultFilterChain;
    }
}
