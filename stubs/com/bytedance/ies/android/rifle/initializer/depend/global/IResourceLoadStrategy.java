/*
 * Stand-in for the web container SDK's offline-package strategy (outside code that can't be had
 * here): it gives a page's offline cache manager for the host's resource-load depend.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global;

import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend;

import d.h.l.b.c.b.offline.OfflineManager;

public interface IResourceLoadStrategy {
    OfflineManager getWebOfflineCacheManager(IResourceLoadDepend depend);
}
