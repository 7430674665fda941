package app.sdk.android.common.base.framework.json

import app.sdk.android.common.base.framework.json.error.exception.CallState
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads JSON text into model classes by their SerializedName keys.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    @Throws(CallState::class)
    fun <T> parse(json: String?, type: Class<T>): T? {
        try {
            return gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            throw CallState("can't read ${type.simpleName} from json", e)
        }
    }
}
