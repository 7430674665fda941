/*
 * Logs through Logger with tags prefixed "Rifle-" unless they already contain "rifle" in any case;
 * debug uses Logger.d, while info, warn and error all go to Logger.e.
 */
package app.rifle.bridge

import com.bytedance.common.utility.Logger
import java.util.Locale

object RifleLog {
    fun debug(tag: String, content: String) {
        // For example, tag "Net" becomes "Rifle-Net", while "MyRifleTag" stays unchanged.
        val finalTag = if (tag.lowercase(Locale.getDefault()).contains("rifle")) {
            tag
        } else {
            "Rifle-$tag"
        }
        Logger.d(finalTag, content)
    }

    fun info(tag: String, content: String) {
        error(tag, content)
    }

    fun warn(tag: String, content: String) {
        error(tag, content)
    }

    fun error(tag: String, content: String, e: Throwable? = null) {
        val finalTag = if (tag.lowercase(Locale.getDefault()).contains("rifle")) {
            tag
        } else {
            "Rifle-$tag"
        }
        Logger.e(finalTag, content, e)
    }

}
