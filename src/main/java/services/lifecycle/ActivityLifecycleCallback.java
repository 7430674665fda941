package services.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Hears the activities' lifecycle steps and the fragments attached to them.
 */
public interface ActivityLifecycleCallback {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onFragmentAttached(Activity activity, Fragment fragment);

    void onActivityDestroyed(Activity activity);
}
