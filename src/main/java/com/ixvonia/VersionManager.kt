/*
 * Caches the app's current and last-recorded version codes in memory. The current code comes first
 * from t.H with the key "SS_VERSION_CODE", falling back to the package's versionCode and finally
 * to 1. The last code is read from the "app_setting" preferences and written back through
 * setLastVersionCode.
 */
package com.ixvonia

import android.content.Context
import android.content.pm.PackageInfo
import com.ss.android.ugc.aweme.app.AwemeApplication
import f.v.t
import platform.prefs.SharedPrefsCompat

object VersionManager {

    const val SP_APP_SETTING = "app_setting"
    const val KEY_LAST_VERSION_CODE = "last_version_code"
    var mVersionCode: Int = 0
    var mLastVersionCode: Int = 0

    fun setLastVersionCode(lastVersionCode: Int) {
        val editor = AwemeApplication.getApplication()
            .getSharedPreferences(SP_APP_SETTING, Context.MODE_PRIVATE).edit()
        editor.putInt(KEY_LAST_VERSION_CODE, lastVersionCode)
        // The write goes only to the preference, so a value already cached in mLastVersionCode is
        // returned unchanged by later reads.
        SharedPrefsCompat.apply(editor)
    }

    val versionCode: Int
        get() {
            // Zero means nothing resolved yet, so any nonzero value skips both lookups on later
            // calls.
            if (mVersionCode != 0) {
                return mVersionCode
            }
            var application: Any?
            var packageInfo: PackageInfo? = null
            try {
                application = AwemeApplication.getApplication()
                packageInfo =
                    (application as Context).packageManager
                        .getPackageInfo(AwemeApplication.getApplication().packageName, 0)
            } catch (e: Exception) {
                // A failure leaves packageInfo null, so the fallback below becomes 1.
                e.printStackTrace()
            }
            try {
                application = AwemeApplication.getApplication()
                // Exceptions here are ignored and leave mVersionCode as it was, which is 0 on a
                // first call.
                mVersionCode = t.H(application as Context, "SS_VERSION_CODE")
            } catch (e2: Exception) {
            }
            if (mVersionCode == -1 || mVersionCode == 0) {
                // For example, if t.H gives -1 and the package versionCode is 57, the result is
                // 57. If packageInfo is null, the result is 1.
                mVersionCode = packageInfo?.versionCode ?: 1
            }
            return mVersionCode
        }
    val lastVersionCode: Int
        get() = if (mLastVersionCode != 0) {
            mLastVersionCode
        } else AwemeApplication.getApplication().getSharedPreferences(
            SP_APP_SETTING,
            Context.MODE_PRIVATE
        )
            .getInt(KEY_LAST_VERSION_CODE, 0)
            .also { mLastVersionCode = it }
}
