/*
 * Stand-in for the web container SDK's handle on a container loaded into a fragment (outside code
 * that can't be had here): besides the container handle's events, reload and id, the host loads
 * it, or loads a new url into it.
 */
package com.bytedance.ies.android.rifle.loader;

public interface IRifleContainerFragmentHandler extends IRifleContainerHandler {
    void load();

    void loadNewUrl(String url);
}
