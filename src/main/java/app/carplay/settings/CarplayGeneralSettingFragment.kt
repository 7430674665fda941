/*
 * Drives the CarPlay general settings page, which holds auto-play, the light/dark appearance
 * switch, a debug-tool entry and logout. On view creation and on every re-show, syncSettingStates
 * copies the stored settings into the SettingItem checkboxes. registerEvents sends each item click
 * to onSettingItemClick. Auto-play can also be flipped from outside by ClickData events on the
 * EventBus, which the fragment listens to between onViewCreated and onDestroyView. findItemView
 * caches views by id, and the cache is cleared when the view is destroyed so that no cached view
 * outlives its hierarchy.
 */
package app.carplay.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.carplay.dialog.AutoPlayManager
import app.feed.autoslide.AutoSlideStats
import app.monitor.core.AppSettings
import app.monitor.core.AppearanceMode
import app.nav.logout.LogoutNavigator
import app.net.ToastUtils
import app.router.UrlRouter
import app.settings.SettingsCenter
import app.video.control.ClickData
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * CarPlay 通用设置页 fragment：自动播放、外观模式切换以及调试工具入口。
 */
class CarplayGeneralSettingFragment : BaseFragment(), SettingItem.SettingClickCallback {

    private var cachedViews: HashMap<Int, View?>? = null

    override val pageType: Int
        get() = 1

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) return
        // 页面重新显示时刷新设置项状态
        syncSettingStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncSettingStates()
        registerEvents()
        // Registration is tied to the view's lifetime and is undone in onDestroyView. greenrobot
        // EventBus throws if the same subscriber is registered twice, so these two calls must stay
        // paired.
        EventBus.getDefault().register(this)
    }

    fun syncSettingStates() {
        // The auto-play item is asserted present, but the appearance item is handled with safe
        // calls. When the switch is not allowed, the item is only hidden: its checked state is
        // left as it was and registerEvents still attaches its click listener.
        findItemView<SettingItem>(R.id.item_auto_play)!!.isChecked = isAutoPlayOn()
        // 仅在配置允许时显示外观模式开关，否则隐藏该项
        val supportLightSwitch =
            SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).showLightModeSwitch()
        val appearanceItem = findItemView<SettingItem>(R.id.item_change_appearance_mode)
        if (supportLightSwitch) {
            appearanceItem?.isChecked = isLightModeOn()
        } else {
            appearanceItem?.visibility = View.GONE
        }
    }

    fun isAutoPlayOn(): Boolean {
        return AutoPlayManager.isSettingEnabled()
    }

    /**
     * Any stored value other than the light one, whether dark or unset, counts as not light, so
     * the next toggle switches to light.
     */
    fun isLightModeOn(): Boolean {
        val mode = AppSettings.getInstance().appearanceMode.get()
        return mode == AppearanceMode.APPEARANCE_LIGHT_MODE.value
    }

    private fun registerEvents() {
        findItemView<SettingItem>(R.id.item_auto_play)!!.setOnSettingItemClickListener(this)
        findItemView<SettingItem>(R.id.item_change_appearance_mode)?.setOnSettingItemClickListener(this)
        findItemView<SettingItem>(R.id.item_enter_debug_tool)?.setOnSettingItemClickListener(this)
        findItemView<SettingItem>(R.id.item_log_out)?.setOnSettingItemClickListener(this)
    }

    /**
     * This runs on the main thread because it touches views, and any target other than the two
     * listed is ignored. The checkbox is set directly to the state just written rather than read
     * back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ClickData) {
        when (data.target) {
            "auto_play_stop" -> {
                AutoPlayManager.disable()
                findItemView<SettingItem>(R.id.item_auto_play)!!.isChecked = false
            }
            "auto_play_open" -> {
                AutoPlayManager.enable()
                findItemView<SettingItem>(R.id.item_auto_play)!!.isChecked = true
            }
        }
    }

    override fun onSettingItemClick(view: View?) {
        if (!isReady) return
        when (view?.id) {
            R.id.item_auto_play -> showAutoPlaySwitch()
            R.id.item_change_appearance_mode -> tryChangeAppearanceMode()
            R.id.item_enter_debug_tool -> UrlRouter.getInstance().openUrlWithActivity(activity, "aweme://test_setting")
            R.id.item_log_out -> showLogoutDialog()
        }
    }

    /**
     * 切换自动播放开关，提示用户并上报点击。
     */
    private fun showAutoPlaySwitch() {
        // Flips the current state. For example, when auto-play is on, the cancel toast shows,
        // auto-play is disabled and the item is unchecked. The report reads the setting after the
        // change, so in that example it sends false.
        val isAutoPlaySettingOn = isAutoPlayOn()
        if (isAutoPlaySettingOn) {
            ToastUtils.show(context, R.string.already_cancel_carousel)
            AutoPlayManager.disable()
            findItemView<SettingItem>(R.id.item_auto_play)!!.isChecked = false
        } else {
            ToastUtils.show(context, R.string.already_carousel)
            AutoPlayManager.enable()
            findItemView<SettingItem>(R.id.item_auto_play)!!.isChecked = true
        }
        AutoSlideStats.instance.reportAutoClick("homepage_setting", "click", AutoPlayManager.isSettingEnabled(), false)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findItemView(id: Int): T? {
        // A null result from findViewById is stored, but a null entry counts as a miss, so it is
        // looked up again on the next call. With no view (before onCreateView or after
        // onDestroyView), null is returned and nothing is cached. The cast is unchecked, so a
        // wrong T fails where the caller uses the result.
        if (cachedViews == null) cachedViews = HashMap()
        var view = cachedViews!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            cachedViews!![id] = view
        }
        return view as T?
    }

    /**
     * 在浅色与深色外观模式之间切换，保存选择并更新夜间模式。
     */
    private fun tryChangeAppearanceMode() {
        // The checkbox, the stored mode and AppCompat's default night mode are changed together so
        // they agree. setDefaultNightMode makes AppCompat recreate started activities to apply the
        // new theme.
        if (isLightModeOn()) {
            findItemView<SettingItem>(R.id.item_change_appearance_mode)?.isChecked = false
            AppSettings.getInstance().appearanceMode.set(AppearanceMode.APPEARANCE_DARK_MODE.value)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            findItemView<SettingItem>(R.id.item_change_appearance_mode)?.isChecked = true
            AppSettings.getInstance().appearanceMode.set(AppearanceMode.APPEARANCE_LIGHT_MODE.value)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        LogoutNavigator.logout(AwemeApplication.getInstance().currentActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_carplay_general_setting, container, false)
    }

    override fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops ClickData handlers from reaching for views once the hierarchy is
        // gone. Clearing the cache drops the old views so that a recreated view is looked up
        // afresh.
        EventBus.getDefault().unregister(this)
        clearCachedViews()
    }
}
