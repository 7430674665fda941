package app.web.client

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError

/**
 * How the page's render process ended: crashed, or killed by the system to free memory.
 */
class RenderGone(@JvmField val didCrash: Boolean, @JvmField val rendererPriorityAtExit: Int)

fun RenderProcessGoneDetail.transform(): RenderGone = RenderGone(didCrash(), rendererPriorityAtExit())

fun WebResourceError.transform(): LoadError = LoadError(errorCode, description, null)
