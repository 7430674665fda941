package app.common.ext

import android.content.Context
import base.utils.ToastUtils
import com.ss.android.ugc.aweme.R

/**
 * The toast shown when a request fails for no reason the user can act on: the network error text.
 */
fun Context.makeDefaultErrorToast() = ToastUtils.showToast(this, R.string.uikit_network_error)
