/*
 * Holds the settings for one client: base URL, converter factories, request interceptors, request
 * filters, and the retry and redirect flags. build passes the whole object to a new TTRetrofit.
 * The constructor fills in three default converter factories. build and addInterceptor create the
 * interceptor list on first use, so the list exists before build hands the object on. equals and
 * hashCode use only the base URL and the two flags.
 */
package app.net.json;

import app.http.call.Converter;
import app.http.call.c;
import app.http.call.intercept.RequestFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;
import com.ss.android.ugc.aweme.services.TTRetrofit;

import java.util.ArrayList;
import java.util.List;


public final class RetrofitConfig implements RetrofitBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean cached;
    public String baseUrl;
    public List<c.a> converterFactories;
    /**
     * Stays null until build or addInterceptor first fills it from
     * RetrofitFactory.createConverterFactories.
     */
    public List<Converter.RequestInterceptor> interceptors = null;
    public boolean retryOnFailure = true;
    public boolean followRedirects = true;
    /**
     * Filled once, at construction, from RetrofitFactory.createInterceptors.
     */
    public List<RequestFilter> requestFilters = RetrofitFactory.createInterceptors(null);

    public RetrofitConfig(String str) {
        // Default converter factories, in the order they are tried.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, RetrofitFactory.changeQuickRedirect, true, 11154);
        List factories;
        if (proxy.isSupported) {
            factories = (List) proxy.result;
        } else {
            ArrayList list = new ArrayList<>();
            PatchProxyResult primary = PatchProxy.proxy(new Object[0], null, ListenableFutureCallAdapterFactory.changeQuickRedirect, true, 11089);
            list.add(primary.isSupported ? (ListenableFutureCallAdapterFactory) primary.result : new ListenableFutureCallAdapterFactory());
            PatchProxyResult secondary = PatchProxy.proxy(new Object[0], null, SecondaryConverterFactory.changeQuickRedirect, true, 11128);
            list.add(secondary.isSupported ? (SecondaryConverterFactory) secondary.result : new SecondaryConverterFactory());
            PatchProxyResult fallback = PatchProxy.proxy(new Object[0], null, FallbackConverterFactory.changeQuickRedirect, true, 11118);
            list.add(fallback.isSupported ? (FallbackConverterFactory) fallback.result : new FallbackConverterFactory());
            factories = list;
        }
        this.converterFactories = factories;
        // baseUrl must not be null, because equals and hashCode call methods on it.
        this.baseUrl = str;
    }

    @Override
    public IRetrofit build() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11075);
        if (proxy.isSupported) {
            return (IRetrofit) proxy.result;
        }
        // Ensures the interceptor list exists before TTRetrofit receives this object.
        if (this.interceptors == null) {
            this.interceptors = RetrofitFactory.createConverterFactories(null);
        }
        return new TTRetrofit(this);
    }

    @Override
    public RetrofitBuilder addInterceptor(Converter.RequestInterceptor requestInterceptor) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestInterceptor}, this, changeQuickRedirect, false, 11076);
        if (proxy.isSupported) {
            return (RetrofitBuilder) proxy.result;
        }
        if (this.interceptors == null) {
            this.interceptors = RetrofitFactory.createConverterFactories(null);
        }
        // Inserts at index 0, so the newest interceptor comes first. Adding A and then B gives [B,
        // A, then the list's initial entries]. Returns this so calls can be chained.
        this.interceptors.add(0, requestInterceptor);
        return this;
    }

    public final boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11079);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || RetrofitConfig.class != obj.getClass()) {
                return false;
            }
            RetrofitConfig retrofitConfig = (RetrofitConfig) obj;
            // The lists are never compared, so two configs with the same base URL and flags but
            // different interceptors or factories are equal.
            if (retrofitConfig.cached || this.retryOnFailure != retrofitConfig.retryOnFailure || this.followRedirects != retrofitConfig.followRedirects) {
                return false;
            }
            return this.baseUrl.equals(retrofitConfig.baseUrl);
        }
    }

    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11077);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Combines the same three values equals compares. With base-URL hash h and both flags
        // true, ((h*31+0)*31+1)*31+1 = h*29791 + 32; with both flags false it is h*29791.
        return (((((this.baseUrl.hashCode() * 31) + 0) * 31) + (this.retryOnFailure ? 1 : 0)) * 31) + (this.followRedirects ? 1 : 0);
    }
}
