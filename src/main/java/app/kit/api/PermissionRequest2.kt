package app.kit.api

import android.webkit.PermissionRequest

/**
 * A page's request for a device permission (camera, microphone...).
 */
class PermissionRequest2(@JvmField val request: PermissionRequest)
