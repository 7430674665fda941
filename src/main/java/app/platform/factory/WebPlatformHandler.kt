/*
 * Accepts only the web platform and wraps JSON params in an object accessor; null params yield
 * null instead of an accessor.
 */
package app.platform.factory

import app.platform.json.JsonObjectAccessor
import bridge.JsonObject
import bridge.Platform
import bridge.parser.Parser
import org.json.JSONObject

class WebPlatformHandler : Parser {
    override fun supports(platform: Platform?): Boolean {
        return platform == Platform.WEB
    }

    override fun parse(params: JSONObject?): JsonObject? {
        return params?.let { JsonObjectAccessor(it) }
    }
}
