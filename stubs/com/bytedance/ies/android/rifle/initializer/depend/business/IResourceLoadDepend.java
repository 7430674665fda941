/*
 * Stand-in for the web container SDK's resource-loading dependency (offline packages), which the
 * host hands to IRifleService.preload: it names the strategy that checks its channels for updates.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy;

public interface IResourceLoadDepend {
    IResourceLoadStrategy getResourceLoadStrategy();
}
