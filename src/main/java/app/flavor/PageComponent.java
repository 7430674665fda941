package app.flavor;

import android.app.Activity;
import android.content.Context;

/**
 * A page's component that ComponentCache initializes once, on first use: it preloads what the
 * page shows, in the page's theme and with its activity when one is alive.
 */
public abstract class PageComponent {

    /**
     * The activity the component belongs to, or null when it belongs to none.
     */
    public abstract Class<? extends Activity> getActivityClass();

    /**
     * The theme the component's context gets; 0 keeps the plain context.
     */
    public int getThemeResId() {
        return 0;
    }

    public void init(Context context, Activity activity) {
        preload(context, activity);
    }

    public void preload(Context context, Activity activity) {
    }
}
