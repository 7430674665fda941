/*
 * Routes plain get and post calls to the handler the environment returns at call time, and drops
 * them without invoking the callback when that handler is null. The getWithParams and
 * postWithParams overrides skip the environment and call RouteHandler's own implementations
 * instead.
 */
package d.h.l.b.c.b.cache

import app.routing.RouteHandler
import org.json.JSONObject

/**
 * Forwards requests to the request handler of the given [OfflineEnvironment], if there is one.
 */
class DelegatingRequestHandler( private val offlineManager: OfflineEnvironment): RouteHandler {
  override fun getWithParams(url: String,headers: Map<String, String>,force: Boolean,bodyParams: Map<String, String>?,callback: RouteHandler.Callback ) {
    super.getWithParams(url,headers,force,bodyParams,callback)

  }

  override fun get(url: String,headers: Map<String, String>,callback: RouteHandler.Callback ) {
    // The handler is looked up on every call, so a handler set or removed later is picked up.
    offlineManager.getRequestHandler()?.let {next ->
      next.get(url,headers,callback)
    }

  }

  override fun postWithParams(url: String,headers: Map<String, String>,mimeType: String,body: JSONObject,force: Boolean
    ,bodyParams: Map<String, String>?,
    callback: RouteHandler.Callback ) {
    super.postWithParams(url,headers,mimeType,body,force,bodyParams,callback)


  }

  override fun post(url: String,headers: Map<String, String>,mimeType: String,body: JSONObject,callback: RouteHandler.Callback ) {
    offlineManager.getRequestHandler()?.let {next ->
      next.post(url,headers,mimeType,body,callback)
    }
  }
}
