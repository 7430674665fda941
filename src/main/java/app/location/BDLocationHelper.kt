/*
 * Keeps the most recent device location and decides when to fetch a new one. requestSingleLocation
 * hands LocationRequester to async only while lastLocation is null, and LocationRequester writes
 * its result back into lastLocation. checkLocationPermission either starts that fetch at once or
 * passes a LocationPermissionCallback to RetryGate, which starts the fetch from onAllZero. The
 * shared client is built once, through clientLazy, by ClientFactory.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import app.concurrent.async
import app.net.retry.RetryGate
import com.bytedance.bdlocation.BDLocation
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect

object BDLocationHelper {
    const val TAG = "BDLocationHelper"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val instance: BDLocationHelper = this
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Kotlin's default lazy is synchronized, so ClientFactory runs once, on the first read of
     * value.
     */
    val clientLazy = lazy(ClientFactory)

    var lastLocation: BDLocation? = null

    /**
     * Before any fetch has stored a location, both strings are empty.
     */
    fun getLatLngStrings(): Pair<String, String> = lastLocation?.let {
        it.latitude.toString() to it.longitude.toString()
    } ?: ("" to "")

    fun requestSingleLocation() {
        Logger.d(TAG, "requestSingleLocation")
        // After a location is stored, later calls only log. If a fetch leaves lastLocation null,
        // the next call tries again.
        if (lastLocation == null) {
            Logger.d(TAG, "requestSingleLocation with sdk")
            async(ErrorLogger, task = LocationRequester)
        }
    }

    /**
     * Whether the device's location service is switched on.
     */
    fun isLocationEnabled(context: Context): Boolean {
        // If the system service is missing or not a LocationManager, this returns false. Otherwise
        // it returns true when either the GPS or the network provider is on.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    // Returns true when the fine location permission is granted (always true before M).
    fun isLocationPermissionDenied(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            f.h.b.a.a(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

    /**
     * A null activity gives false. The request passes code 1 and both entries of
     * LOCATION_PERMISSIONS.
     */
    fun checkLocationPermission(activity: Activity?): Boolean = activity?.let {
        if (isLocationPermissionDenied(it)) {
            requestSingleLocation()
            true
        } else {
            Logger.i(TAG, "no location permission")
            RetryGate.requestPermissionsIfNecessary(
                activity,
                1,
                LOCATION_PERMISSIONS,
                LocationPermissionCallback(it)
            )
            false
        }
    } ?: false
}
