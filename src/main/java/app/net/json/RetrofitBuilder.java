package app.net.json;

import com.ss.android.ugc.aweme.framework.services.IRetrofit;

import app.network.retrofit.intercept.RequestInterceptor;

/**
 * Settings of a client before it is built: RetrofitFactory.createBuilder gives one for a base
 * URL.
 */
public interface RetrofitBuilder {
    IRetrofit build();

    RetrofitBuilder addInterceptor(RequestInterceptor requestInterceptor);
}
