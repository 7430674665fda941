package com.ss.android.ugc.aweme.carplay.common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the car pages (agreements, policies, licences); the pages set it up.
 */
class CarPlayWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, attrs, defStyleAttr)
