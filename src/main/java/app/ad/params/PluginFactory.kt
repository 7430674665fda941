/*
 * Declares the page-level settings shared by ad pages: each field is a SettingEntry bound to a
 * string key with a default, and getParams appends them to whatever PageViewModel already reports
 * so subclasses can extend the list again. Accessors like getOriginUrl turn a null value into an
 * empty string so callers never handle null.
 */
package app.ad.params

import app.param.BaseParam2
import app.param.BooleanParam
import app.param.ParamTypes
import app.param.SettingEntry
import app.statusbar.style.PageViewModel

open class PluginFactory : PageViewModel() {

    /**
     * 落地页打开链接
     */
    val bundleOriginUrl: SettingEntry<String?> = BaseParam2("bundle_origin_url", ParamTypes.STRING, null)

    /**
     *  从哪里进入的
     */
    val enterFrom: SettingEntry<String?> = BaseParam2("enter_from", ParamTypes.STRING, null)

    val addCommon: SettingEntry<String?> = BaseParam2("add_common", ParamTypes.STRING, null)

    /**
     * 是否从Notification点击进入
     */
    val fromNotification = BooleanParam("from_notification", false)

    /**
     * 野火给定的id
     */
    val rifleId: SettingEntry<String?> = BaseParam2("rifle_id", ParamTypes.STRING, null)

    /**
     * 获取落地页原始url
     */
    fun getOriginUrl(): String {
        return bundleOriginUrl.value ?: ""
    }


    /**
     * Builds a new list with the parent's entries first, then these six. isEnabled is a plain var,
     * not an entry, so it is never part of the result.
     */
    override fun getParams(): List<SettingEntry<*>> {
        return super.getParams() + mutableListOf(
            bundleOriginUrl,
            enterFrom,
            addCommon,
            bundleDisableDownloadDialog,
            fromNotification,
            rifleId
        )
    }

    /**
     * 是否禁用下载二次弹框
     */
    @JvmField
    val bundleDisableDownloadDialog = BooleanParam("bundle_disable_download_dialog", true)

    /**
     * 是否可用
     */
    var isEnabled = false

}
