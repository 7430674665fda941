/*
 * Stand-in for the web container SDK's offline-package strategy (outside code that can't be had
 * here): the host's way of checking its offline channels for updates, and a page's offline cache
 * manager for the host's resource-load depend.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global;

import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend;

import java.util.List;

import d.h.l.b.c.b.offline.OfflineManager;

public interface IResourceLoadStrategy {
    void checkUpdate(IResourceLoadDepend depend, List<String> channels, OnUpdateListener listener);

    OfflineManager getWebOfflineCacheManager(IResourceLoadDepend depend);
}
