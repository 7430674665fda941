/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the host
 * may give its own download status bar, which then replaces the page's bar.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbsDownloadStatusBarProvider {
    public abstract ViewGroup getStatusBarContainer();

    public abstract TextView getStatusBarTextView();
}
