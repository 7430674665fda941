/*
 * Reads a first-launch flag from private preferences once, when the object is first loaded.
 */
package app.launch

import android.content.Context
import com.ss.android.common.applog.GlobalContext

@Suppress("unused")
object LaunchPrefs {

    @JvmField
    val launchPrefs = GlobalContext.getContext().getSharedPreferences("launch_utils_sp", Context.MODE_PRIVATE)

    /**
     * Defaults to true when the key was never written; onLaunch does not change this value in the
     * running process.
     */
    @JvmField
    val isFirstLaunch: Boolean = launchPrefs.getBoolean("is_first_launch", true)

    /**
     * Clears the stored first-launch flag: later launches read false.
     */
    @JvmStatic
    fun onLaunch() {
        launchPrefs.edit().putBoolean("is_first_launch", false).apply()
    }
}
