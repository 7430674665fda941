/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the
 * host's listener for the page's over-scrolls.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface IOverScrollListener {
    void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}
