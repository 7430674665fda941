/*
 * Opens one activity class for urls that match its route pattern. Both open methods end in
 * dispatch. Dispatch picks a context, builds an intent for the activity, copies the uri's path
 * values and query values into extras, clears the shared route cache and starts the activity.
 * Query values are typed by the route cache of the router singleton, so RouteBuilder's type
 * records must exist before dispatch clears them.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public class ActivityRouter implements Router {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String pattern;
    public Class<? extends Activity> activityClass;
    /**
     * Fallback context used when no activity is given. UrlRouter.addRoute passes its static
     * application, which is null if no UrlRouter was built yet, and then dispatch returns false.
     */
    public Context context;

    public ActivityRouter(Context context, String pattern, Class<? extends Activity> activityClass) {
        this.context = context;
        this.pattern = pattern;
        this.activityClass = activityClass;
    }

    @Override
    public boolean openWithActivity(Activity activity, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 19568);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Passing the activity makes dispatch start from it, without FLAG_ACTIVITY_NEW_TASK.
        return dispatch(activity, url, null);
    }

    @Override
    public boolean open(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 19566);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no activity, dispatch falls back to the stored context and adds
        // FLAG_ACTIVITY_NEW_TASK.
        return dispatch(null, url, null);
    }

    public final boolean dispatch(Activity activity, String uri, View transitionView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, uri, transitionView}, this, changeQuickRedirect,
                false, 19572);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Context context = activity != null ? activity : this.context;
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(context, activityClass);
        setArguments(intent, pattern, uri);
        setQueryParameters(intent, uri);
        // Cleared only after setQueryParameters has run, because putExtra reads the recorded param
        // types. The int param names recorded through RouteBuilder are emptied once they have been
        // read here.
        UrlRouter.getInstance().routeCache.clear();
        if (activity == null) {
            // Android needs a new-task flag to start an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private void setArguments(Intent intent, String pattern, String uri) {
        if (PatchProxy.proxy(new Object[]{intent, pattern, uri}, this, changeQuickRedirect, false, 19567).isSupported) {
            return;
        }
        List<String> patternSegments = RouteUtils.getPathSegments2(pattern);
        List<String> uriSegments = RouteUtils.getPathSegments2(uri);
        int size = patternSegments.size();
        for (int i = 1; i < size; i++) {
            if (i < size) {
                // the extra key is the pattern segment without its first character
                intent.putExtra(patternSegments.get(i).substring(1), uriSegments.get(i));
            }
        }
    }

    private void setQueryParameters(Intent intent, String uri) {
        if (PatchProxy.proxy(new Object[]{intent, uri}, this, changeQuickRedirect, false, 19571).isSupported) {
            return;
        }
        Map<String, String> params = RouteUtils.getQueryParameters(uri);
        // params maps each name to itself, so name equals key and value is the raw query value for
        // that name. Names whose values are empty are absent and get no extra.
        for (String key : params.keySet()) {
            String name = params.get(key);
            String value = RouteUtils.getQueryParameter(uri, name);
            putExtra(intent, key, value);
        }
    }

    private void putExtra(Intent intent, String key, String value) {
        if (PatchProxy.proxy(new Object[]{intent, key, value}, this, changeQuickRedirect, false, 19569).isSupported) {
            return;
        }
        RouteCache routeCache = UrlRouter.getInstance().routeCache;
        if (routeCache == null) {
            return;
        }
        // getParamType gives 1 for names recorded by RouteBuilder.addIntParam, so that value
        // becomes an int extra. 0 (string) and -1 (unknown) fall to the default and stay strings.
        // A value that does not parse for its type throws NumberFormatException out of dispatch.
        switch (routeCache.getParamType(key)) {
            case 1:
                intent.putExtra(key, Integer.parseInt(value));
                break;
            case 2:
                intent.putExtra(key, Long.parseLong(value));
                break;
            case 3:
                intent.putExtra(key, Boolean.parseBoolean(value));
                break;
            case 4:
                intent.putExtra(key, Short.parseShort(value));
                break;
            case 5:
                intent.putExtra(key, Float.parseFloat(value));
                break;
            case 6:
                intent.putExtra(key, Double.parseDouble(value));
                break;
            case 7:
                intent.putExtra(key, Byte.parseByte(value));
                break;
            case 8:
                intent.putExtra(key, value.charAt(0));
                break;
            default:
                intent.putExtra(key, value);
                break;
        }
    }

}
