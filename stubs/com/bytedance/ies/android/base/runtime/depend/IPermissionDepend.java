/*
 * Stand-in for the web container SDK's host dependency (outside code that can't be had here):
 * the host asks for permissions; false means it did not take the request.
 */
package com.bytedance.ies.android.base.runtime.depend;

import android.app.Activity;

public interface IPermissionDepend {
    boolean requestPermission(Activity activity, IPermissionRequestCallback callback, String... permissions);
}
