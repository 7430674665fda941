/*
 * Outcomes of a collect request; Failed and Error default their toast to network_unusual, and
 * Success carries the requested collected flag.
 */
package collect.state

import com.ss.android.ugc.aweme.R

sealed class CollectState {
    data class Loading(val hasCollected: Boolean, val toastMessageResId: Int) : CollectState()
    data class Success(val hasCollected: Boolean = false) : CollectState()
    data class Failed(val statusCode: Int, val toastMessageResId: Int = R.string.network_unusual) : CollectState()
    data class Error(val throwable: Throwable? = null, val toastMessageResId: Int = R.string.network_unusual) : CollectState()
}
