/*
 * Callback with two no-argument notifications: onReady and onStartComplete.
 */
package apm.launch.callback;

public interface LaunchCallback {

    public void onReady();

    public void onStartComplete();
}
