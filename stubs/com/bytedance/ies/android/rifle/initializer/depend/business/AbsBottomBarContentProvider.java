/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the
 * host's own content for the container's bottom bar, which it adds to the given container for
 * the page's ad view model and page params.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AbsBottomBarContentProvider {
    public abstract void addBottomBar(Context context, ViewGroup container, Object adViewModel, Object pageParams);
}
