/*
 * Extends the plugin page settings with the ad-specific entries a landing page reads: ids, log
 * data, download and app details, fallback URLs, Lynx bottom label data and the page display
 * options. Each field is a keyed SettingEntry with a default, and getParams joins them onto
 * PluginFactory's list. The get* helpers read a value and swap null for an empty string or zero,
 * so most callers avoid null checks. getAdIdValue also logs a bad ad id when the host reports a
 * debuggable build.
 */
package app.ad.params.bundle

import app.ad.params.PluginFactory
import app.depend.HostContextHolder
import app.param.BaseParam2
import app.param.BooleanParam
import app.param.IntParam
import app.param.LongParam
import app.param.ParamTypes
import app.param.SettingEntry
import app.rifle.bridge.RifleLog

class AdViewModel: PluginFactory() {

    /**
     * 是否是 Lynx 落地页
     */
    val isLynxLandingPage = BooleanParam("is_lynx_landing_page", false)

    // Ad Extra 参数 Start

    /**
     * 广告 Group id
     */
    val groupId: SettingEntry<String?> = BaseParam2("group_id", ParamTypes.STRING, null)

    /**
     * 广告 id
     */
    val adId = LongParam("ad_id")

    /**
     *  广告创意 id
     */
    val creativeId: SettingEntry<String?> = BaseParam2("creative_id", ParamTypes.STRING, null)

    /**
     * A raw string under log_extra, null by default. Unlike appLogExtra, it has no empty-string
     * getter, so readers get the nullable value.
     */
    val logExtra: SettingEntry<String?> = BaseParam2("log_extra", ParamTypes.STRING, null)

    /**
     * 本地临时 AdId
     */
    val localTempAdId = LongParam("local_temp_ad_id")

    /**
     *  广告系统来源
     */
    val adSystemOrigin = IntParam("ad_system_origin",0)

    //bundle 参数
    /**
     * 广告日志上报自定义和应用相关的数据
     */
    val appLogExtra: SettingEntry<String?> = BaseParam2("bundle_download_app_log_extra", ParamTypes.STRING, null)

    /**
     * 是否是APP广告
     */
    val isFromAppAd = BooleanParam("bundle_is_from_app_ad", false)


    /**
     * 下载链接
     */
    val downloadUrl: SettingEntry<String?> = BaseParam2("bundle_download_url", ParamTypes.STRING, null)


    /**
     * 应用名称
     */
    val appName: SettingEntry<String?> = BaseParam2("bundle_download_app_name", ParamTypes.STRING, null)

    /**
     * 应用图标url
     */
    val appIcon: SettingEntry<String?> = BaseParam2("bundle_download_app_icon", ParamTypes.STRING, null)
    /**
     * 应用包名
     */
    val packageName: SettingEntry<String?> = BaseParam2("package_name", ParamTypes.STRING, null)

    /**
     * 应用 extra 参数
     */
    val appExtra: SettingEntry<String?> = BaseParam2("bundle_download_app_extra", ParamTypes.STRING, null)


    /**
     * 下载状态栏展示
     */
    val showDownloadStatusBar = BooleanParam("bundle_show_download_status_bar", true)

    /**
     * 下载链接 是否不是来自详情页
     */
    val isDownloadNotFromDetail = BooleanParam("bundle_is_download_not_from_detail", false)

    /**
     * 快应用链接
     */
    val quickAppUrl: SettingEntry<String?> = BaseParam2("bundle_ad_quick_app_url", ParamTypes.STRING, null)

    /**
     * 跳转 url
     */
    val openUrl: SettingEntry<String?> = BaseParam2("bundle_open_url", ParamTypes.STRING, null)

    /**
     * 落地页 url
     */
    val webUrl: SettingEntry<String?> = BaseParam2("bundle_web_url", ParamTypes.STRING, null)

    /**
     * 广告类型
     */
    val adType: SettingEntry<String?> = BaseParam2("ad_type", ParamTypes.STRING, null)

    /**
     * 落地页标题
     */
    val webTitle: SettingEntry<String?> = BaseParam2("bundle_web_title", ParamTypes.STRING, null)

    /**
     * 是否展示举报
     */
    val showReport = BooleanParam("show_report", false)

    /**
     * 落地页打开方式
     */
    val webType = IntParam("web_type", 0)

    // 下载方式
    val downloadMode = IntParam("bundle_download_mode", 0)

    // 链接方式
    val linkMode = IntParam("bundle_link_mode", 0)

    /**
     * AppAd事件
     */
    val appAdEvent: SettingEntry<String?> = BaseParam2("bundle_app_ad_event", ParamTypes.STRING, null)

    /**
     * Open Url
     */
    val openUrlFallback: SettingEntry<String?> = BaseParam2("bundle_open_url_fallback", ParamTypes.STRING, null)

    /**
     * Web Url
     */
    val webUrlFallback: SettingEntry<String?> = BaseParam2("bundle_web_url_fallback", ParamTypes.STRING, null)

    /**
     * 用户点击进入 落地页时间
     */
    val userClickTime = LongParam("user_click_time")

    /**
     * App ad下载是否支持多链接下载
     */
    val supportMultipleDownload = BooleanParam("bundle_support_multiple_download", false)

    /**
     * App ad落地页webview背景色
     */
    val webviewBackground = IntParam("bundle_webview_background", -2)

    /**
     * 监控广告数据url
     */
    val trackUrlList: SettingEntry<String?> = BaseParam2("track_url_list", ParamTypes.STRING, null)

    /**
     * channel 前缀
     */
    val secondPagePreloadChannelPrefix: SettingEntry<String?> = BaseParam2("second_page_preload_channel_prefix", ParamTypes.STRING, null)

    /**
     * 广告的原始数据
     */
    val rawAdData: SettingEntry<String?> = BaseParam2("raw_ad_data", ParamTypes.STRING, null)

    /**
     * 是否展示lynx底tab
     */
    val showLynxBottomLabel = BooleanParam("bundle_show_lynx_bottom_label", false)

    /**
     * lynx底tab模板url
     */
    val lynxBottomLabelTemplateUrl: SettingEntry<String?> = BaseParam2("bundle_lynx_bottom_label_template_url", ParamTypes.STRING, null)

    /**
     * lynx底tab数据
     */
    val lynxBottomLabelData: SettingEntry<String?> = BaseParam2("bundle_lynx_bottom_label_data", ParamTypes.STRING, null)

    // bundle 参数 End

    // 获取 adId
    fun getAdIdValue():Long {
        // Reads the value once into a local that shadows the field, so the checks below and the
        // return use the same snapshot.
        val adId = adId.value
        // This check runs only when a host context exists and reports debuggable; otherwise a
        // missing or bad id is returned silently.
        if (HostContextHolder.hostContextDepend?.isDebuggable() == true) {
            // Both null and non-positive ids are logged. For example, -5 is logged and still
            // returned as -5, while null is logged and becomes 0.
            if (adId == null || adId <= 0L) {
                RifleLog.error("AdExtraParamsBundle", "adId异常！")
            }
        }
        return adId ?: 0
    }

    // 获取 adId
    fun getAdIdString(): String {
        // Null gives an empty string rather than "0", unlike getAdIdValue; an id of 123 gives
        // "123".
        val adId = adId.value
        return adId?.toString() ?: ""
    }

    /**
     * 应用图标
     */
    fun getAppIcon(): String {
        // As with the other string getters below, a missing value becomes an empty string, so
        // callers cannot tell an unset entry from one set to "".
        return appIcon.value ?: ""
    }

    /**
     * 应用名
     */
    fun getAppName(): String {
        return appName.value ?: ""
    }

    /**
     * 应用包名
     */
    fun getPackageName(): String {
        return packageName.value ?: ""
    }

    /**
     * 下载链接
     */
    fun getDownloadUrl(): String {
        return downloadUrl.value ?: ""
    }

    /**
     * app ad log extra
     */
    fun getAppLogExtra(): String {
        return appLogExtra.value ?: ""
    }

    /**
     * QuickApp的链接
     */
    fun getQuickAppUrl(): String {
        return quickAppUrl.value ?: ""
    }

    /**
     * 本地临时AdId
     */
    fun getLocalTempAdId(): Long {
        // A missing value becomes 0. There is no debug logging here, unlike getAdIdValue.
        return localTempAdId.value ?: 0
    }


    /**
     * Parent entries come first, then these. A field is part of the result only if it appears
     * here, including the display options declared further down and the overridden title.
     * showReport, webType and webviewBackground use the same keys as the like-named fields in
     * AdExtraParams.
     */
    override fun getParams(): List<SettingEntry<*>> {
        return super.getParams() + mutableListOf(
            isLynxLandingPage, adId, groupId, creativeId, logExtra, localTempAdId, adSystemOrigin,
            appLogExtra, isFromAppAd, downloadUrl, packageName, appName, appIcon, appExtra,
            openUrl, webUrl, quickAppUrl, adType, webTitle, showReport, webType, downloadMode, linkMode, appAdEvent,
            openUrlFallback, webUrlFallback, userClickTime, showDownloadStatusBar, supportMultipleDownload,
            webviewBackground, trackUrlList, secondPagePreloadChannelPrefix, rawAdData,
            showLynxBottomLabel, lynxBottomLabelTemplateUrl, lynxBottomLabelData, isDownloadNotFromDetail,
            title, fullScreen, showTitleBar, orientation, allowDownload, autoOpen, deepLinkUrl, microAppUrl, adStyle

        )
    }

    /**
     * 是否是APP广告
     */
    fun isFromAppAd(): Boolean {
        // Null reads as false, which matches the entry's default.
        return isFromAppAd.value ?: false
    }

    /**
     * 落地页的打开方式：标题、全屏、标题栏、方向、是否允许下载、下载后是否自动打开
     */
    override val title: SettingEntry<String?> = BaseParam2("bundle_title", ParamTypes.STRING, null)

    /**
     * Display options for the landing page. Each default applies when no value is given; for
     * example, the title bar is shown and downloads are allowed unless set to false.
     */
    val fullScreen = BooleanParam("bundle_full_screen", false)

    val showTitleBar = BooleanParam("bundle_show_title_bar", true)

    val orientation = IntParam("bundle_orientation", 0)

    val allowDownload = BooleanParam("bundle_allow_download", true)

    val autoOpen = BooleanParam("bundle_auto_open", false)

    /**
     * Holds the deep link and micro app URLs. Unlike the getters above, their getters return null
     * rather than an empty string when unset.
     */
    val deepLinkUrl: SettingEntry<String?> = BaseParam2("bundle_deep_link_url", ParamTypes.STRING, null)

    val microAppUrl: SettingEntry<String?> = BaseParam2("bundle_micro_app_url", ParamTypes.STRING, null)

    val adStyle = IntParam("bundle_ad_style", 0)

    fun getDeepLinkUrl(): String? = deepLinkUrl.value

    fun getMicroAppUrl(): String? = microAppUrl.value

    /**
     * Passes the nullable value through unchanged, instead of substituting 0 as getLocalTempAdId
     * does.
     */
    fun getAdStyle(): Int? = adStyle.value
}
