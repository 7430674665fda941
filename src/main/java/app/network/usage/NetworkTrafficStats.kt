/*
 * Sums how many bytes this app sent and received over mobile data, either for the month so far or
 * for today. getData checks the phone-state permission, then calls getTotalBytes twice, once for
 * each time range from TrafficUtils.getTimeRange. Without the permission, it asks for it through
 * PhonePermissionCallback and returns null. getTotalBytes reads the subscriber id, queries the
 * NetworkStatsManager summary for that subscriber, and adds up the buckets whose uid is this
 * app's.
 */
package app.network.usage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.os.Build
import android.telephony.TelephonyManager
import app.patch4.PatchRegistry
import app.permission2.PermissionRequester
import app.patch4.PrivacyPolicy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication

object NetworkTrafficStats {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @SuppressLint("MissingPermission")
    fun getTotalBytes(isRoaming: Boolean, networkStatsManager: NetworkStatsManager, telephonyManager: TelephonyManager): Long {
        // The Boolean is passed to PatchProxy as a byte: 1 for true, 0 for false.
        val patch = PatchProxy.proxy(arrayOf<Any>((if (isRoaming) 1 else 0).toByte(), networkStatsManager, telephonyManager), this, changeQuickRedirect, false, 13593)
        if (patch.isSupported) {
            return patch.result as Long
        }
        var sum: Long = 0
        try {
            val timeRange = TrafficUtils.getTimeRange(isRoaming)
            // On API level 23 and below, the method returns 0 without querying.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return 0L
            // The subscriber id may only be read once the privacy policy has been accepted
            val subscriberPatch = PatchProxy.proxy(arrayOf<Any>(), telephonyManager, PatchRegistry.changeQuickRedirect, false, 19163)
            val subscriberId: String? = if (subscriberPatch.isSupported) {
                subscriberPatch.result as String?
            } else {
                if (!PrivacyPolicy.agreed) {
                    // This exception is caught below, so without consent the method returns 0.
                    throw IllegalArgumentException("getSubscriberId Privacy policy has not been agreed!")
                }
                telephonyManager.getSubscriberId()
            }
            // Network type 0 is the mobile type in ConnectivityManager, so Wi-Fi traffic is not
            // counted.
            val stats: NetworkStats? = networkStatsManager.querySummary(0, subscriberId, timeRange[0], timeRange[1])
            if (stats != null) {
                do {
                    val bucket = NetworkStats.Bucket()
                    stats.getNextBucket(bucket)
                    // Buckets belonging to other apps are skipped. For this app both directions
                    // count; for example, 300 bytes sent and 700 received add 1000.
                    if (bucket.uid == AwemeApplication.getApplication().applicationInfo.uid) {
                        sum += bucket.txBytes
                        sum += bucket.rxBytes
                    }
                } while (stats.hasNextBucket())
            }
        } catch (e: Exception) {
            // Any exception stops the summing, and the method returns whatever was added so far.
            e.printStackTrace()
        }

        return sum
    }

    /**
     * The app's mobile traffic of this month ("month") and of today ("day"). Null while the phone
     * state may not be read: the permission is asked for, and onReady runs once it is granted.
     */
    fun getData(context: Context, onReady: () -> Unit): Map<String, Long>? {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        // Only READ_PHONE_STATE is checked. A non-Activity context gets null and no permission
        // request is made.
        if (context.checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (context is Activity) {
                PermissionRequester.requestPermissions(context, permissions, PhonePermissionCallback(onReady, context))
            }
            return null
        }
        val statsManager = context.getSystemService(NetworkStatsManager::class.java)
        val telephonyManager = context.getSystemService(TelephonyManager::class.java)
        // false selects the month range and true selects today's range.
        return mapOf("month" to getTotalBytes(false, statsManager, telephonyManager),
                "day" to getTotalBytes(true, statsManager, telephonyManager))
    }
}
