/*
 * Stand-in for the web container SDK's resource-loading dependency (offline packages), which the
 * host hands to IRifleService.preload; the container is not rebuilt and no member is called.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface IResourceLoadDepend {
}
