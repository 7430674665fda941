package app.util.system.device

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Whether the device has an app for an intent or a link.
 */
object DeviceUtils {
    /**
     * The web container's device checks are on unless the host turns them off.
     */
    @JvmField
    var isEnabled = true

    @JvmStatic
    fun canResolveIntent(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    @JvmStatic
    fun createOpenIntent(context: Context, url: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "")).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    @JvmStatic
    fun canOpen(context: Context, url: String?): Boolean =
        !url.isNullOrEmpty() && canResolveIntent(context, createOpenIntent(context, url))
}
