/*
 * Builds a route url through a UrlBuilder. At the same time it records, in the router singleton's
 * route cache, which query names carry int values and which carry strings, so ActivityRouter later
 * puts each value into the intent with that type. Calls chain because each add returns this;
 * buildUrl only asks the delegate for the url.
 */
package app.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.network4.UrlBuilder;

/**
 * Router url builder
 */
public class RouteBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UrlBuilder delegate;

    public RouteBuilder(String baseUrl) {
        delegate = new UrlBuilder(baseUrl);
    }

    public static RouteBuilder create(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 19603);
        if (result.isSupported) {
            return (RouteBuilder) result.result;
        }
        return new RouteBuilder(url);
    }

    public RouteBuilder addIntParam(String name, int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, new Integer(value)}, this, changeQuickRedirect,
                false, 19606);
        if (result.isSupported) {
            return (RouteBuilder) result.result;
        }
        delegate.addParam(name, value);
        // Without this record, opening the built url would put the value into the intent as a
        // String instead of an int.
        UrlRouter.getInstance().routeCache.addIntParam(name);
        return this;
    }

    public RouteBuilder addStringParam(String name, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 19604);
        if (result.isSupported) {
            return (RouteBuilder) result.result;
        }
        delegate.addStringParam(name, value);
        // Names recorded here map to type 0 in getParamType, and putExtra stores them as a String.
        UrlRouter.getInstance().routeCache.addStringParam(name);
        return this;
    }

    public String buildUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19605);
        if (result.isSupported) {
            return (String) result.result;
        }
        return delegate.build();
    }

}
