/*
 * Stand-in for the web container SDK's handle on a loaded container (outside code that can't be
 * had here): the host sends page events through it, reloads it and reads its id.
 */
package com.bytedance.ies.android.rifle.loader;

public interface IRifleContainerHandler {
    void onEvent(String eventName, Object eventParam);

    void reload();

    String getContainerId();
}
