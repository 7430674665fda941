package com.ss.android.ugc.aweme.web.jsbridge

import android.content.Context
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * A JS bridge method that a page calls with its params and a handler for the answer.
 */
abstract class BaseCommonJavaMethod(@JvmField val contextRef: WeakReference<Context>?) {
    abstract fun invoke(params: JSONObject?, callback: JsMethodHandler?)
}
