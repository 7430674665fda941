package bullet.settings

import com.google.gson.annotations.SerializedName

/**
 * All the landing-page relative settings/params here.
 */
data class LandPageSettings(
    @SerializedName("click_jump_allow_list")
    val clickJumpAllowList: List<String>? = null,
    @SerializedName("auto_jump_allow_list")
    val autoJumpAllowList: List<String>? = null,
    @SerializedName("enable_dynamic_navbar")
    val dynamicNavbarEnable: Boolean = true,
    @SerializedName("jump_control_enable")
    val isJumpControlEnable: Boolean = true,
    @SerializedName("click_control_enable")
    val isClickControlEnable: Boolean = true,
    @SerializedName("miniapp_jump_control_enable")
    val isMiniAppJumpControlEnable: Boolean = true,
    @SerializedName("jump_miniapp_allow_list")
    val jumpMiniAppAllowList: List<String>? = null,
    @SerializedName("swipe_black_list")
    val swipeBlackList: List<String>? = null,
    @SerializedName("intent_scheme_intercept_config")
    val intentSchemeInterceptConfig: List<IntentSchemeInterceptConfig>? = null,
    @SerializedName("auto_jump_time_interval")
    val autoJumpTimeInterval: Int = 0,
    @SerializedName("web_info_report_wifi_only")
    val isWebInfoReportWifiOnly: Boolean = true,
    @SerializedName("web_info_report_max_count")
    val webInfoReportMaxCount: Int = 0,
    @SerializedName("web_info_report_limit")
    val webInfoReportLimit: Int = 0,
    @SerializedName("web_info_report_url")
    val webInfoReportUrl: String? = null,
    @SerializedName("js_actlog_url")
    val jsActLogUrl: String? = null
)
