/*
 * Stand-in for the web container SDK's listener of offline-package updates, which the host hands
 * to IRifleService.preload; the container is not rebuilt and no member is called.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global;

public interface OnUpdateListener {
}
