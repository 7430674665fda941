/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): told
 * when the container is closed.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface OnContainerCloseCallback {
    void onClosed();
}
