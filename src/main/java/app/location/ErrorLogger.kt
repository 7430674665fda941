/*
 * Handles a failed location task by logging the Throwable's message under the BDLocationHelper
 * tag.
 */
package app.location

import app.concurrent.WeakHolder
import com.bytedance.common.utility.Logger

object ErrorLogger : (WeakHolder<BDLocationHelper>, Throwable) -> Unit {
    override fun invoke(holder: WeakHolder<BDLocationHelper>, e: Throwable) {
        Logger.d("BDLocationHelper", "requestSingleLocation exception ${e.message}")
    }
}
