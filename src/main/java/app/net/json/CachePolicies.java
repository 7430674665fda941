package app.net.json;

import android.content.Context;

import app.http.call.client.Client;
import app.net.client.DefaultClient;

import com.ss.android.common.applog.GlobalContext;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The clients that a built client sends with: Cached keeps answers in an HTTP cache in the app's
 * cache folder, as the server's cache headers allow; Uncached sends every request.
 */
public final class CachePolicies {
    private static final long CACHE_SIZE = 10L * 1024 * 1024;
    private static OkHttpClient cachedClient;

    private CachePolicies() {
    }

    static synchronized OkHttpClient cachedClient() {
        if (cachedClient == null) {
            Context context = GlobalContext.getContext();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (context != null) {
                builder.cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE));
            }
            cachedClient = builder.build();
        }
        return cachedClient;
    }

    public static final class Cached implements Client.Provider {
        @Override
        public Client get() {
            return new DefaultClient(cachedClient());
        }
    }

    public static final class Uncached implements Client.Provider {
        @Override
        public Client get() {
            return new DefaultClient();
        }
    }
}
