/*
 * String helpers for host suffix lists plus a routine that pushes one filter into every instance
 * in a ServiceCache, each returning false or doing nothing on null or empty input.
 */
package app.net.request;

import app.util.AdUtils;
import app.http.call.t;
import app.http.call.intercept.RequestFilter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceUtils {
    /**
     * True when any non-empty entry is a suffix of source; empty entries are skipped.
     */
    public static boolean endsWithAny(String source, List<String> list) {
        if (AdUtils.isEmptyString(source) || AdUtils.isEmptyList(list)) {
            return false;
        }
        for (String item : list) {
            if (!AdUtils.isEmptyString(item) && source.endsWith(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits raw on commas and appends each trimmed piece unless an existing entry is already its
     * suffix: with out = [example.com], raw "a.example.com,example.org" adds only "example.org".
     */
    public static void addSplitHosts(String raw, List<String> out) {
        if (AdUtils.isEmptyString(raw) || out == null) return;
        String[] parts = raw.split(",");
        for (String p : parts) {
            if (!AdUtils.isEmptyString(p) && !endsWithAny(p, out)) {
                out.add(p.trim());
            }
        }
    }

    /**
     * Reads size and the map under the cache's lock, then walks the values under the map's lock,
     * adding the filter to each instance's non-null h list unless already present.
     */
    public static void addInterceptorToCache(ServiceCache<String, t> cache, RequestFilter interceptor) {
        if (cache == null) return;
        int size;
        synchronized (cache) {
            size = cache.size;
        }
        if (size > 0) {
            Map<String, t> map;
            synchronized (cache) {
                map = cache.map;
            }

            Collection<t> collection = map.values();
            synchronized (map) {
                Iterator<t> interator = collection.iterator();
                while (interator.hasNext()) {
                    t entity = interator.next();
                    List<RequestFilter> entityInterceptors = entity.h;
                    if (entityInterceptors != null) {
                        if (!entityInterceptors.contains(interceptor)) {
                            entityInterceptors.add(interceptor);
                        }
                    }
                }
            }
        }
    }
}
