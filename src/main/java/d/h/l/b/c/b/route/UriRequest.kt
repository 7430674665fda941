package d.h.l.b.c.b.route

import android.net.Uri
import app.statusbar.style.PageViewModel

/**
 * Request whose settings are a single PageViewModel created with it.
 */
class UriRequest(uri: Uri): BaseUriRequest<UriRequest, PageViewModel>(uri) {

  /**
   * The same instance is returned on every call, so changes to it persist.
   */
  private val config = PageViewModel()

  override fun build(): PageViewModel {
    return config
  }
}
