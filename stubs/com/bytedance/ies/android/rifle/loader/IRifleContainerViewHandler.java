/*
 * Stand-in for the web container SDK's handle on a container loaded into a view (outside code
 * that can't be had here): besides the container handle's events, reload and id, the host loads
 * a new url or a script into it, tells it when its view shows and hides, and releases it.
 */
package com.bytedance.ies.android.rifle.loader;

public interface IRifleContainerViewHandler extends IRifleContainerHandler {
    void loadNewUrl(String url);

    void release();

    void onViewDismiss();

    void onViewShow();

    int getViewHashCode();

    void loadWebViewScript(String url);
}
