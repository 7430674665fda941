package app.net.json;

import app.http.call.Converter;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;


/**
 * Settings of a client before it is built: RetrofitFactory.createBuilder gives one for a base
 * URL.
 */
public interface RetrofitBuilder {
    IRetrofit build();

    RetrofitBuilder addInterceptor(Converter.RequestInterceptor requestInterceptor);
}
