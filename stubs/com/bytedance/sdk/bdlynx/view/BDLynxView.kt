/*
 * Stand-in for the Lynx SDK's card view (the Lynx renderer, outside code that isn't rebuilt): a
 * frame whose lynxView child is where a card renders. It renders nothing; it keeps the template
 * URL it was given to render, until destroyed.
 */
package com.bytedance.sdk.bdlynx.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BDLynxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val lynxView: FrameLayout = FrameLayout(context).also { addView(it) }

    var templateUrl: String? = null
        private set

    fun renderTemplateUrl(url: String) {
        templateUrl = url
    }

    fun destroy() {
        lynxView.removeAllViews()
        templateUrl = null
    }
}
