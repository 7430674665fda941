/*
 * Pairs a pattern string with an integer type, bound to JSON keys.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

data class IntentSchemeInterceptConfig(
    @SerializedName("pattern")
    val pattern: String = "",
    @SerializedName("type")
    val type: Int = -1
)
