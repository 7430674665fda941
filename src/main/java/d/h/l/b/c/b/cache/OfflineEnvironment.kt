package d.h.l.b.c.b.cache

import app.routing.RouteHandler
import app.routing.RouteResolver
import java.util.concurrent.Executor

/**
 * Interface to get relevant dependencies for operation
 */
interface OfflineEnvironment {

  /**
   * Factory used to create requests.
   */
  fun getRequestFactory(): RouteResolver?

  /**
   * Handler that requests are forwarded to, if any.
   */
  fun getRequestHandler(): RouteHandler?

  fun getExecutor(): Executor

  /**
   * Directory path as a string.
   */
  fun getCacheDir(): String?

}
