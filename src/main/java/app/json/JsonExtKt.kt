/*
 * Adds a value only when it is non-null and the key is absent, so existing entries are never
 * replaced.
 */
package app.json

import org.json.JSONObject

fun JSONObject.putIfNotExist(key: String, value: Any?) {
    if (value != null && !this.has(key)) {
        put(key, value)
    }
}
