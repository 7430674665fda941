package d.h.l.b.c.b.cache

import app.routing.ConfigProvider
import app.shared.common.util.list.toPathList

/**
 * Provides the list built from [path].
 */
class PathListProvider(private val path: String): ConfigProvider {
  /**
   * Builds a new list from the path on every call.
   */
  override fun provide(): List<String> {
    return toPathList(path)
  }
}
