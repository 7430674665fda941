package app.net.json

import android.content.Context
import android.widget.Toast
import app.api.exception.server.ApiException
import com.ss.android.ugc.aweme.R
import java.io.IOException

/**
 * Tells the user why a request failed: the server's own message when it sent one, otherwise that
 * the network is unavailable or that loading failed.
 */
object ErrorReporter {
    @JvmStatic
    @JvmOverloads
    fun report(context: Context?, e: Exception, fallback: Int = R.string.load_failed) {
        context ?: return
        val serverMessage = (e as? ApiException)?.errorMsg
        val text = when {
            !serverMessage.isNullOrEmpty() -> serverMessage
            e is IOException -> context.getString(R.string.network_unavailable)
            else -> context.getString(fallback)
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
