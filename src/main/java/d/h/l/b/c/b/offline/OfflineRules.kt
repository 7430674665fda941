/*
 * Builds a UTF-8 response whose body is the stored source followed by the given data, for urls
 * that any configured pattern finds; returns null when disabled or unmatched.
 */
package d.h.l.b.c.b.offline

import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream
import java.util.regex.Pattern

/**
 * Builds a WebResourceResponse for urls matching the configured patterns.
 */
internal class OfflineRules {

  fun createResponse(url: String, mimeType: String, data: String): WebResourceResponse? {
    if (!enabled) {
      return null
    }
    for (rule in patterns) {
      // find() accepts a match anywhere in the url, not only a full match.
      if (rule.matcher(url).find()) {
        val data = source + data
        val stream =
          ByteArrayInputStream(data.toByteArray(charset("utf-8")))
        return WebResourceResponse(mimeType, "utf-8", stream)
      }
    }
    return null
  }

  private var enabled = false

  private lateinit var patterns: List<Pattern>

  private lateinit var source: String

  companion object RulesCompanion

}
