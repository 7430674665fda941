/*
 * Stand-in for the web container SDK's offline-package strategy (outside code that can't be had
 * here): the host's way of checking its offline channels for updates.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global;

import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend;

import java.util.List;

public interface IResourceLoadStrategy {
    void checkUpdate(IResourceLoadDepend depend, List<String> channels, OnUpdateListener listener);
}
