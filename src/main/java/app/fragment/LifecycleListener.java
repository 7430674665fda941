/*
 * Four no-argument callbacks an observer implements to hear lifecycle events.
 */
package app.fragment;

public interface LifecycleListener
{

    void onStart();

    void onResume();

    void onStop();

    void onViewDestroyed();

}
