/*
 * Holds an optional list of app info field names, defaulting to null.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

data class RifleBridgeSettings(
    @SerializedName("app_info_not_allow_field_list")
    val appInfoNotAllowFieldList: List<String>? = null
)
