/*
 * Stand-in for the web container SDK's dialog description (outside code that can't be had here):
 * what a host dialog shows, handed to IHostStyleUIDepend.showDialog.
 */
package com.bytedance.ies.android.base.runtime.depend

import android.content.Context
import android.content.DialogInterface

class DialogBuilder(
    val context: Context,
    val title: String? = null,
    val message: String? = null,
    val positiveBtnText: String? = null,
    val positiveClickListener: DialogInterface.OnClickListener? = null,
    val negativeBtnText: String? = null,
    val negativeClickListener: DialogInterface.OnClickListener? = null,
    val cancelListener: DialogInterface.OnCancelListener? = null
)
