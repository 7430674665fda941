package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.framework.services.IRetrofit;

import app.http.call.t;
import app.net.json.RetrofitConfig;
import app.net.json.RetrofitFactory;

/**
 * The IRetrofit that RetrofitConfig.build() hands out: builds the client of its config once, on
 * first use, and makes the API implementations from it.
 */
public final class TTRetrofit implements IRetrofit {
    private final RetrofitConfig config;
    private t retrofit;

    public TTRetrofit(RetrofitConfig config) {
        this.config = config;
    }

    @Override
    public <T> T create(Class<T> service) {
        synchronized (this) {
            if (retrofit == null) {
                retrofit = RetrofitFactory.buildRetrofit(config);
            }
        }
        return retrofit.create(service);
    }
}
