/*
 * Holds the registered routes in static state and resolves urls against them. getInstance
 * registers the router init component while no instance exists and runs the initializers whenever
 * the route map is empty. Each open method scans the patterns in insertion order and hands the url
 * to the router of the first match. With no match, it logs in debug builds and returns false. The
 * per-instance RouteCache carries param types from RouteBuilder to ActivityRouter.
 */
package app.router;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.flavor.ServiceLocator;
import app.launch.DebugFlags;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * URL router: keeps the registered routes and opens a url with the first registered route whose pattern matches it.
 * A pattern that is already registered is not replaced.
 */
public class UrlRouter {
    public interface RouterInitializer {
        void onRouterInit();
    }

    private static final String TAG = "d.s.a.c0.a.q0.e";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by each UrlRouter construction and passed to every ActivityRouter created afterwards as
     * its fallback context. Routes added earlier keep the value they were built with.
     */
    public static Application application;

    /**
     * Insertion order decides which of several matching patterns wins. The map is also the lock
     * taken by runInitializers.
     */
    public static final LinkedHashMap<String, Router> routes = new LinkedHashMap<>();

    /**
     * A set, so an initializer added twice still runs once per init pass, in the order of adding.
     */
    public static Set<RouterInitializer> initializers = new LinkedHashSet<>();

    public RouteCache routeCache;

    public UrlRouter(Application application) {
        UrlRouter.application = application;
        routeCache = new RouteCache();
    }

    public static volatile UrlRouter instance;

    public static void addRoute(String pattern, Class<? extends Activity> activityClass) {
        if (PatchProxy.proxy(new Object[]{pattern, activityClass}, null, changeQuickRedirect, true, 19592).isSupported) {
            return;
        }
        Logger.d(TAG, "add activity url " + pattern + " activity " + activityClass);
        // The router is built before the duplicate check, so for a pattern already present it is
        // simply discarded.
        ActivityRouter router = new ActivityRouter(application, pattern, activityClass);
        if (routes.get(pattern) == null) {
            routes.put(pattern, router);
        }
    }

    public static void addInitializer(RouterInitializer initializer) {
        if (PatchProxy.proxy(new Object[]{initializer}, null, changeQuickRedirect, true, 19600).isSupported) {
            return;
        }
        initializers.add(initializer);
    }

    public static UrlRouter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19596);
        if (result.isSupported) {
            return (UrlRouter) result.result;
        }
        // The router init component is registered only while instance is null.
        if (instance == null) {
            ServiceLocator.instance.register(
                    AwemeApplication.getInstance().getRouterInitComponent()
            );
        }
        // Runs on every call, but runInitializers does work only while no route is registered.
        runInitializers();
        return instance;
    }

    private static void runInitializers() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19593).isSupported) {
            return;
        }
        synchronized (routes) {
            // Checking the size under the lock keeps two threads from both running the
            // initializers for the same empty map. If the initializers register nothing, they run
            // again on the next call.
            if (routes.size() == 0) {
                for (RouterInitializer initializer : initializers) {
                    initializer.onRouterInit();
                }
            }
        }
    }

    public final boolean hasRouter(Router router, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{router, url}, this, changeQuickRedirect, false, 19594);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (router == null) {
            if (DebugFlags.isDebug()) {
                Log.e(TAG, "No router matched! url " + url);
            }
            return false;
        }
        return true;
    }

    public boolean openUrlWithActivity(Activity activity, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 19591);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger.d(TAG, "open url with activity " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Router matchedRouter = null;
        // The first matching pattern in insertion order wins; a url that matches none is checked
        // against every route.
        for (String pattern : routes.keySet()) {
            if (RouteUtils.matchesUrl(pattern, url)) {
                matchedRouter = routes.get(pattern);
                break;
            }
        }
        if (!hasRouter(matchedRouter, url)) {
            return false;
        }
        // Passing the activity lets the router start the target from it, without a new task.
        return matchedRouter.openWithActivity(activity, url);
    }

    public boolean openUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 19589);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger.d(TAG, "open url " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Router matchedRouter = null;
        for (String pattern : routes.keySet()) {
            if (RouteUtils.matchesUrl(pattern, url)) {
                matchedRouter = routes.get(pattern);
                break;
            }
        }

        if (!hasRouter(matchedRouter, url)) {
            return false;
        }

        // Without an activity, ActivityRouter starts the target from its stored context in a new
        // task.
        return matchedRouter.open(url);
    }

}
