/*
 * Parses route patterns and urls with android.net.Uri for ActivityRouter and UrlRouter. Path
 * segments feed the path extras, query names and values feed the typed extras, and matchesUrl
 * decides which registered pattern a url belongs to. Empty or null input yields an empty list, an
 * empty map, an empty string or false instead of being parsed.
 */
package app.router;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes process utils
 */
public class RouteUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<String> getPathSegments2(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 19610);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (TextUtils.isEmpty(uri)) {
            return new ArrayList<>();
        }
        return Uri.parse(uri).getPathSegments();
    }

    // maps every query parameter name with a non-empty value to itself
    @SuppressWarnings("unchecked")
    static Map<String, String> getQueryParameters(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 19609);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        if (TextUtils.isEmpty(uri)) {
            return new HashMap<>();
        }
        Uri parsedUri = Uri.parse(uri);
        HashMap<String, String> params = new HashMap<>();
        for (String name : parsedUri.getQueryParameterNames()) {
            if (!TextUtils.isEmpty(parsedUri.getQueryParameter(name))) {
                params.put(name, name);
            }
        }
        return params;
    }

    /**
     * Gives Uri's value for the name, which is null when the uri has no such parameter.
     */
    static String getQueryParameter(String uri, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, name}, null, changeQuickRedirect, true, 19608);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        return Uri.parse(uri).getQueryParameter(name);
    }

    public static boolean matchesUrl(String pattern, String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pattern, uri}, null, changeQuickRedirect, true, 19607);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(uri)) {
            return false;
        }

        Uri patternUri = Uri.parse(pattern);
        Uri searchUri = Uri.parse(uri);

        if (!TextUtils.equals(patternUri.getScheme(), searchUri.getScheme())) {
            return false;
        }

        if (!TextUtils.equals(patternUri.getHost(), searchUri.getHost())) {
            return false;
        }

        List<String> patternSegments = patternUri.getPathSegments();
        List<String> searchSegments = searchUri.getPathSegments();

        if (patternSegments.size() != searchSegments.size()) {
            return false;
        }

        for (int i = 0, size = patternSegments.size(); i < size; i++) {
            String patternSegment = patternSegments.get(i);
            if (patternSegment.startsWith(":")) {
                continue;
            }

            String searchSegment = searchSegments.get(i);
            if (!patternSegment.equals(searchSegment)) {
                return false;
            }
        }

        Set<String> patternParams = patternUri.getQueryParameterNames();
        // A pattern without query names accepts any query on the url.
        if (patternParams == null || patternParams.size() == 0) {
            return true;
        }
        Set<String> searchParams = searchUri.getQueryParameterNames();
        Iterator<String> patternIterator = patternParams.iterator();
        Iterator<String> searchIterator = searchParams.iterator();

        // Names are compared pairwise in iteration order, so the url must list the pattern's names
        // first and in the same order. Extra url names after them are allowed, and a url with
        // fewer names fails.
        while (patternIterator.hasNext()) {
            if (!searchIterator.hasNext()) {
                return false;
            }
            String patternParam = patternIterator.next();
            String searchParam = searchIterator.next();
            if (!TextUtils.equals(patternParam, searchParam)) {
                return false;
            }
        }
        return true;
    }
}
