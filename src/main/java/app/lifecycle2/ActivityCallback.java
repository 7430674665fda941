/*
 * Callback contract for per-activity lifecycle events and for app-wide foreground and background
 * transitions, which ActivityLifecycleDispatcher calls.
 */
package app.lifecycle2;

import android.app.Activity;

public interface ActivityCallback {
    void onCreated(Activity activity);
    void onPaused(Activity activity);
    void onResumed(Activity activity);
    void onForeground(Activity activity);
    void onBackground(Activity activity);

    void onActivityStarted(Activity activity);
}
