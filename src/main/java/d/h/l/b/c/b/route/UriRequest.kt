package d.h.l.b.c.b.route

import android.net.Uri

/**
 * Request whose settings are a single PageSettings created with it.
 */
class UriRequest(uri: Uri): BaseUriRequest<UriRequest, PageSettings>(uri) {

  /**
   * The same instance is returned on every call, so changes to it persist.
   */
  private val config = PageSettings()

  override fun settings(): PageSettings {
    return config
  }
}
