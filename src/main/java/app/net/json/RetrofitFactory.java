/*
 * Builds the app's HTTP client objects from a RetrofitConfig. createBuilder returns a
 * RetrofitConfig, and buildRetrofit copies its interceptors, converter factories, baseUrl, request
 * filters and cache choice onto a t.b builder before building a t. Helpers supply the Gson-backed
 * converter list and a fixed interceptor chain. unwrapExecutionException turns a failed future's
 * cause into an unchecked exception.
 */
package app.net.json;

import app.http.call.Converter;
import app.http.call.c;
import app.http.call.intercept.RequestFilter;
import app.http.call.t;
import app.api.exception.client.DataParseException;
import app.api.exception.server.ApiException;
import app.base.network.BaseInterceptor;
import app.launch.DebugFlags;
import app.network.interceptor.CommonParamsInterceptor;
import app.network.interceptor.DeviceIdInterceptor;
import app.network.interceptor.FeedFailureMonitorInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.LoginStatusInterceptor;
import app.network.interceptor.NetInitInterceptor;
import app.network.interceptor.NetLoggerInterceptor;
import app.network.interceptor.RetryInterceptor;
import app.network.interceptor.TimeoutSetterInterceptor;
import app.network.interceptor.UrlFilterInterceptor;
import app.util2.CollectionUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;

import app.http.call.b0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class RetrofitFactory {

    public static final Gson DEFAULT_GSON = GsonHolder.INSTANCE;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null gson falls back to GsonHolder.INSTANCE, the same instance as DEFAULT_GSON, so the
     * one-element list is never built on a null Gson.
     */
    public static List<Converter.RequestInterceptor> createConverterFactories(Gson gson) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gson}, null, changeQuickRedirect, true, 11159);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        if (gson == null) {
            gson = GsonHolder.INSTANCE;
        }
        arrayList.add(new d.h.i.a.b.c.k.d.a.a(gson));
        return arrayList;
    }

    public static List<RequestFilter> createInterceptors(List<RequestFilter> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{null}, null, changeQuickRedirect, true, 11155);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The returned order is fixed. It runs from d.h.x.j.a and NetInitInterceptor through
        // RetryInterceptor, then LoginStatusInterceptor and TimeoutSetterInterceptor.
        // NetLoggerInterceptor is added only when DebugFlags.isDebug() is true, and
        // FeedFailureMonitorInterceptor comes last.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new d.h.x.j.a());
        arrayList.add(new NetInitInterceptor());
        arrayList.add(new UrlFilterInterceptor());
        arrayList.add(new DeviceIdInterceptor());
        arrayList.add(new HeaderInterceptor());
        arrayList.add(new CommonParamsInterceptor("lite"));
        arrayList.add(new BaseInterceptor());
        arrayList.add(new RetryInterceptor());
        if (!f.v.t.Y(null)) {
            arrayList.addAll(null);
        }
        arrayList.add(new LoginStatusInterceptor());
        arrayList.add(new TimeoutSetterInterceptor());
        if (DebugFlags.isDebug()) {
            arrayList.add(new NetLoggerInterceptor());
        }
        arrayList.add(new FeedFailureMonitorInterceptor());
        return arrayList;
    }

    public static IRetrofit createRetrofitInstance(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11153);
        // Shorthand for createBuilder(str).build(); nothing is added beyond what the new
        // RetrofitConfig holds.
        return proxy.isSupported ? (IRetrofit) proxy.result : createBuilder(str).build();
    }

    public static RetrofitBuilder createBuilder(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11156);
        return proxy.isSupported ? (RetrofitBuilder) proxy.result : new RetrofitConfig(str);
    }

    @Deprecated
    public static t createRetrofit(String str) {
        // Unlike the other factory methods, this one has no patch check. It adds the DEFAULT_GSON
        // converter list through addInterceptor, and the cast below relies on createBuilder
        // returning a RetrofitConfig.
        List<Converter.RequestInterceptor> createConverterFactories = createConverterFactories(DEFAULT_GSON);
        RetrofitBuilder createBuilder = createBuilder(str);
        Iterator<Converter.RequestInterceptor> it = createConverterFactories.iterator();
        while (it.hasNext()) {
            createBuilder.addInterceptor(it.next());
        }
        return buildRetrofit((RetrofitConfig) createBuilder);
    }

    public static t buildRetrofit(RetrofitConfig retrofitConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{retrofitConfig}, null, changeQuickRedirect, true, 11158);
        if (proxy.isSupported) {
            return (t) proxy.result;
        }
        // A null config yields a null t instead of throwing.
        if (retrofitConfig == null) {
            return null;
        }
        t.b builder = new t.b();
        List<Converter.RequestInterceptor> list = retrofitConfig.interceptors;
        if (!CollectionUtils.isEmpty(list)) {
            for (Converter.RequestInterceptor requestInterceptor : list) {
                // The config's interceptors list feeds builder.e, the same list type the
                // converters use, while converterFactories (c.a) feed builder.f.
                List<Converter.RequestInterceptor> list2 = builder.e;
                b0.a(requestInterceptor, "factory == null");
                list2.add(requestInterceptor);
            }
        }
        List<c.a> list3 = retrofitConfig.converterFactories;
        if (!CollectionUtils.isEmpty(list3)) {
            for (c.a converterFactory : list3) {
                List<c.a> list4 = builder.f;
                b0.a(converterFactory, "factory == null");
                list4.add(converterFactory);
            }
        }
        d.h.i.a.b.c.k.c httpExecutor = new d.h.i.a.b.c.k.c();
        b0.a(httpExecutor, "httpExecutor == null");
        // Each build gets a fresh d.h.i.a.b.c.k.c stored in builder.g, so built instances do not
        // share it through this field.
        builder.g = httpExecutor;
        builder.c(retrofitConfig.baseUrl);
        ArrayList<RequestFilter> arrayList = new ArrayList();
        // There are two outcomes. If followRedirects is false or requestFilters is empty, only the
        // two defaults, d.h.x.j.a and NetInitInterceptor, are used and the config's filters are
        // ignored. Otherwise every config filter is copied, except that CommonParamsInterceptor
        // entries are dropped unless retryOnFailure is true. Example: followRedirects true,
        // retryOnFailure false and filters [HeaderInterceptor, CommonParamsInterceptor,
        // RetryInterceptor] give [HeaderInterceptor, RetryInterceptor].
        if (!retrofitConfig.followRedirects || CollectionUtils.isEmpty(retrofitConfig.requestFilters)) {
            arrayList.add(new d.h.x.j.a());
            arrayList.add(new NetInitInterceptor());
        } else {
            for (RequestFilter requestFilter : retrofitConfig.requestFilters) {
                if (!(requestFilter instanceof CommonParamsInterceptor) || retrofitConfig.retryOnFailure) {
                    arrayList.add(requestFilter);
                }
            }
        }
        // The list can be empty only in the copying branch, when every config filter was a dropped
        // CommonParamsInterceptor.
        if (!arrayList.isEmpty()) {
            for (RequestFilter requestFilter2 : arrayList) {
                b0.a(requestFilter2, "interceptor == null");
                builder.d_4.add(requestFilter2);
            }
        }
        // Exactly one cache policy is set per build, chosen by the cached flag.
        if (retrofitConfig.cached) {
            builder.b(new CachePolicies.Cached());
        } else {
            builder.b(new CachePolicies.Uncached());
        }
        return builder.a();
    }

    public static RuntimeException unwrapExecutionException(ExecutionException executionException) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{executionException}, null, changeQuickRedirect, true, 11157);
            if (proxy.isSupported) {
                return (RuntimeException) proxy.result;
            }
            // An ApiException cause is returned, not thrown, so the caller must throw it, and a
            // JsonParseException cause is wrapped in DataParseException. Any other cause is thrown
            // here, caught below and rethrown unchecked, so in those cases the method never
            // returns.
            Throwable cause = executionException.getCause();
            if (cause instanceof ApiException) {
                return (ApiException) cause;
            }
            if (cause instanceof JsonParseException) {
                return new DataParseException(cause);
            }
            // A null cause makes this line throw a NullPointerException, which the catch rethrows
            // the same way.
            throw (Exception) cause;
        } catch (Throwable th) {
            // The catch also receives anything thrown by the proxy check above.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts rethrowing
        // a checked exception. The declared return type lets callers write throw
        // rethrowUnchecked(th), although the method never returns.
        throw (T) thrown;
    }
}
