package app.player.text

import android.content.Context
import com.ss.android.ugc.aweme.R

/**
 * Page titles of the car screens by page code; 13 is the report page. An unknown code has none.
 */
object CarPlayTextProvider {
    @JvmStatic
    fun getText(code: Int, context: Context): String = when (code) {
        13 -> context.getString(R.string.report)
        else -> ""
    }
}
