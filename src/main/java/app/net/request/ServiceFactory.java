/*
 * Builds and caches configured t instances keyed by base URL and turns them into service objects.
 * buildRetrofit feeds a client provider, an executor, converter and call-adapter factories and an
 * ordered filter chain into the t builder. getCachedRetrofit serves primaryCache hits or builds
 * and stores a default instance, and createService chains it with createServiceFrom. Filters
 * passed to addInterceptor go into one global list that every new build appends and that is also
 * pushed into instances already cached.
 */
package app.net.request;

import android.util.Pair;

import com.google.gson.Gson;

import app.net.client.DefaultClient;
import app.net.client.DefaultInterceptor;
import app.util.AdUtils;
import app.http.call.b0;
import app.http.call.Converter;
import app.http.call.c;
import app.http.call.client.Client;
import app.http.call.intercept.RequestFilter;
import app.http.call.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceFactory {

    /**
     * Global filters appended to every newly built instance; being copy-on-write, its iterators
     * work on a snapshot, so code reading it through t.j is not disturbed by later appends.
     */
    public static volatile CopyOnWriteArrayList<RequestFilter> interceptors = new CopyOnWriteArrayList<>();
    public static ServiceCache<String, t> primaryCache = new ServiceCache<>(10);
    public static ServiceCache<String, t> secondaryCache = new ServiceCache<>(10);

    static {
        // Gives t's static field j this same list object, so filters added later are visible
        // through it without any copying.
        t.j = interceptors;
    }

    /**
     * Registers the filter globally once, ignoring an equal one already present, and also adds it
     * to each instance held in both caches, so cached and future instances alike get it.
     */
    public static synchronized void addInterceptor(RequestFilter interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
        ServiceUtils.addInterceptorToCache(primaryCache, interceptor);
        ServiceUtils.addInterceptorToCache(secondaryCache, interceptor);
    }

    /**
     * A null client provider falls back to one that creates a DefaultClient; call-adapter
     * factories are added only when a non-empty list is given.
     */
    public static synchronized t buildRetrofit(List<RequestFilter> interceptorList, List<Converter.RequestInterceptor> converterFactories, List<c.a> callAdapterFactories, Client.Provider clientProvider, String baseUrl) {
        if (clientProvider == null) {
            clientProvider = () -> new DefaultClient();
        }
        t.b builder = new t.b();
        builder.c(baseUrl);
        builder.b(clientProvider);
        d.h.i.a.b.c.k.c executor = new d.h.i.a.b.c.k.c();
        b0.a(executor, "httpExecutor == null");
        builder.g = executor;
        // A null list is replaced so the empty check below can add the default Gson-backed
        // factory.
        if (converterFactories == null) {
            converterFactories = new ArrayList<>();
        }
        List factories = converterFactories;
        if (factories.isEmpty()) {
            Gson gson = new Gson();
            Converter.RequestInterceptor gsonFactory = new d.h.i.a.b.c.k.d.a.a(gson);
            factories.add(gsonFactory);
        }

        Iterator converterIterator = factories.iterator();

        while (converterIterator.hasNext()) {
            Converter.RequestInterceptor factory = (Converter.RequestInterceptor) converterIterator.next();
            b0.a(factory, "factory == null");
            builder.e.add(factory);
        }

        if (callAdapterFactories != null && !callAdapterFactories.isEmpty()) {
            Iterator adapterIterator = callAdapterFactories.iterator();

            while (adapterIterator.hasNext()) {
                c.a factory = (c.a) adapterIterator.next();
                b0.a(factory, "factory == null");
                builder.f.add(factory);
            }
        }

        // the first DefaultInterceptor passed in is kept and later ones are skipped; k.b instances are dropped and one is appended last
        int count = 0;
        LinkedList interceptorGroup = new LinkedList();
        Iterator interceptorIterator;
        RequestFilter interceptorItem;
        if (interceptorList != null && interceptorList.size() > 0) {
            interceptorIterator = interceptorList.iterator();

            while (interceptorIterator.hasNext()) {
                interceptorItem = (RequestFilter) interceptorIterator.next();
                if (interceptorItem instanceof DefaultInterceptor) {
                    if (count != 0) {
                        continue;
                    }
                    interceptorGroup.add(interceptorItem);
                    ++count;
                    continue;
                } else if (interceptorItem instanceof d.h.i.a.b.c.k.b) {
                    continue;
                }
                interceptorGroup.add(interceptorItem);
            }
        }

        // With no DefaultInterceptor supplied, a new one goes to the front: caller [A, B] becomes
        // [DefaultInterceptor, A, B]; a supplied one keeps its own position, so [A, D, B] stays as
        // it is.
        if (count == 0) {
            DefaultInterceptor interceptorDefault = new DefaultInterceptor();
            interceptorGroup.add(0, interceptorDefault);
        }

        // Global filters are placed after the caller's filters and before the final k.b entry.
        if (interceptors != null && interceptors.size() > 0) {
            interceptorGroup.addAll(interceptors);
        }

        d.h.i.a.b.c.k.b interceptorSelf = new d.h.i.a.b.c.k.b();
        interceptorGroup.add(interceptorSelf);
        interceptorIterator = interceptorGroup.iterator();

        while (interceptorIterator.hasNext()) {
            RequestFilter interceptor = (RequestFilter) interceptorIterator.next();
            b0.a(interceptor, "interceptor == null");
            builder.d_4.add(interceptor);
        }

        t outInstance = builder.a();
        return outInstance;
    }


    /**
     * Returns null instead of throwing when no instance is given, which lets createService yield
     * null for an empty base URL.
     */
    public static synchronized <S> S createServiceFrom(t retrofit, Class<S> service) {
        if (retrofit != null) {
            return retrofit.a(service);
        }
        return null;
    }

    public static synchronized t createRetrofit(String baseUrl, List<RequestFilter> interceptorList, Converter.RequestInterceptor converterFactory) {
        return createRetrofitWithFactories(baseUrl, interceptorList, null, null);
    }

    public static synchronized t createRetrofitWithFactories(String baseUrl, List<RequestFilter> interceptorList, Converter.RequestInterceptor converterFactory, c.a callAdapterFactory) {
        Client.Provider clientProvider = () -> new DefaultClient();
        synchronized (ServiceFactory.class) {
            List<Converter.RequestInterceptor> converterList = null;
            if (converterFactory != null) {
                converterList = new ArrayList<>();
                converterList.add(converterFactory);
            }
            List<c.a> adapterList = null;
            return buildRetrofit(interceptorList, converterList, adapterList, clientProvider, baseUrl);
        }
    }

    /**
     * Combines the cached lookup with service creation; an empty or null base URL ends in null
     * rather than an exception.
     */
    public static synchronized <S> S createService(String baseUrl, Class<S> service) {
        t retrofit = getCachedRetrofit(baseUrl);
        return createServiceFrom(retrofit, service);
    }

    /**
     * On a miss the instance is built with a DefaultClient, the default Gson converter and no
     * caller filters, then stored in primaryCache under the exact URL string, so URLs differing
     * only by a trailing slash get separate entries.
     */
    public static synchronized t getCachedRetrofit(String baseUrl) {
        t retrofit = null;
        if (!AdUtils.isEmptyString(baseUrl)) {
            retrofit = primaryCache.get(baseUrl);
            if (retrofit != null) {
                return retrofit;
            }
            retrofit = createRetrofitWithFactories(baseUrl, null, null, null);
            primaryCache.put(baseUrl, retrofit);
            return retrofit;
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null header; otherwise the pair holds the base type and charset parameter
     * as the parser reports them, and if parsing throws, the error is printed and the pair keeps
     * null for each part not yet read.
     */
    public static Pair<String, String> parseContentType(String contentType) {
        String mime = null;
        String encoding = null;
        if (contentType == null) return null;
        try {
            d.h.i.a.b.c.j.a m = new d.h.i.a.b.c.j.a(contentType);
            mime = m.getBaseType();
            encoding = m.getParameter("charset");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new Pair<>(mime, encoding);
    }

}
