/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the
 * host turns off its swipe-back gesture for a page that asks for it.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface IDisableSwipeHandler {
    void disableSwipe();
}
