/*
 * Stand-in for the web container SDK's permission answer (outside code that can't be had here).
 */
package com.bytedance.ies.android.base.runtime.depend;

public interface IPermissionRequestCallback {
    void onPermissionsGrant(String[] grantedPermission);
}
