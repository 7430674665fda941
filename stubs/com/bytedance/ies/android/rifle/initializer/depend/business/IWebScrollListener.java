/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the
 * host's listener for the page's scrolls, told the change and the view's scroll position.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface IWebScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt, int scrollX, int scrollY);
}
