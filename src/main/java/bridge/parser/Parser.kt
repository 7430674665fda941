/*
 * Converts org.json objects into bridge JsonObjects for whichever platforms a parser reports it
 * supports.
 */
package bridge.parser

import bridge.JsonObject
import bridge.Platform
import org.json.JSONObject

interface Parser {
    fun supports(platform: Platform?): Boolean
    fun parse(json: JSONObject?): JsonObject?
}
