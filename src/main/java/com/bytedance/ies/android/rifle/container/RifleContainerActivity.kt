/*
 * Hosts a container page in an activity, adding slide transitions, a popup toast, and a Back-key
 * block driven by bridge events. Launch data arrives through the static pendingParams and
 * pendingStrategy, so they must be set before the activity is created. onCreate nulls both after
 * super.onCreate, so each pair serves one creation only. A POP_GESTURE_CONTROL subscription
 * toggles popGestureEnabled, which onKeyDown checks. onDestroy undoes this setup: it unregisters
 * the subscription, dismisses the toast and releases the root container.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.bytedance.ies.android.rifle.impl.core.R
import sdk.hybrid.container.kit.core.ProviderHolder
import app.kit.bridge.BulletInstance
import app.param.ValueDispatcher
import sdk.hybrid.container.kit.ui.activity.BaseContainerActivity
import app.statusbar.style.PageViewModel
import bullet.container.delegate.api.ContainerCallbacks
import bullet.container.delegate.component.ViewComponent
import app.bridge.BridgeAction
import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import app.bridge.ToggleParams
import sdk.hybrid.container.rifle.impl.bridge.provider.BridgeProviderFactory
import app.rifle.container.CommonRootContainer
import app.rifle.container.ContainerLifecycleCallback
import app.rifle.params.LoadParams
import app.rifle.bridge.EventBus
import app.rifle.bridge.RifleViewBinder
import app.rifle.bridge.ViewUtils
import app.toast.PopupToast
import app.net.ToastDisplay

/**
 * Container Activity
 */
class RifleContainerActivity : BaseContainerActivity(), ToastDisplay, ContainerLifecycleCallback {

    /**
     * Stores each EventBus callback registered here so onDestroy can unregister that exact
     * instance; there is one entry per action, and registering the same action again replaces the
     * stored reference.
     */
    private val callbackRefList: HashMap<BridgeAction, BridgeCallback<BridgeParams>> by lazy {
        HashMap<BridgeAction, BridgeCallback<BridgeParams>>()
    }

    private val eventHolder = BridgeProviderFactory.create()

    private var toastHelper: PopupToast? = null
    var pageState: PageViewModel? = null

    override fun getEventHolder(): ProviderHolder.Provider {
        return eventHolder
    }

    override fun onSchemaOpened(instance: BulletInstance, uri: Uri, param: ValueDispatcher) {
        super.onSchemaOpened(instance, uri, param)
        // Status-bar style is read only when the dispatcher is a PageViewModel; a missing
        // transparency value counts as false, so the slide-in animation plays by default.
        if (param !is PageViewModel) return
        pageState = param
        val transparentStatusBar = pageState?.getTransparentStatusBar()?.value ?: false
        if (!transparentStatusBar) {
            overridePendingTransition(R.anim.rifle_slide_in_right, R.anim.rifle_slide_out_left)
        }
    }

    override fun onBindViewComponents(viewComponents: MutableList<out ViewComponent<out View>>, intentUri: Uri, intentBullet: BulletInstance, isFirstCreate: Boolean) {
        super.onBindViewComponents(viewComponents, intentUri, intentBullet, isFirstCreate)
        // The status bar is recolored to TextQuaternary only when the color is exactly -2; a null
        // pageState or color skips it.
        if (pageState?.getStatusBarColor()?.value?.color == -2) {
            ViewUtils.setStatusBar(this, ViewUtils.getColor(this, R.color.TextQuaternary))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegate must be added before super.onCreate; both static fields are nulled right
        // after it, so a later activity does not reuse them.
        pendingStrategy?.getActivityDelegate()?.let {
            delegateRegistry.addListener(it)
        }
        super.onCreate(savedInstanceState)
        pendingParams = null
        pendingStrategy = null
        EventBus.getInstance().register(BridgeAction.POP_GESTURE_CONTROL, object : BridgeCallback<BridgeParams> {
            override fun onResult(eventMsg: BridgeParams?) {
                if (eventMsg is ToggleParams) {
                    popGestureEnabled = eventMsg.enable
                }
            }
        }.also { callbackRefList[BridgeAction.POP_GESTURE_CONTROL] = it })
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the gesture is disabled, Back is consumed and never reaches super; other keys pass
        // through.
        return if (keyCode == KeyEvent.KEYCODE_BACK && !popGestureEnabled) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    fun checkIfCanShowToast(): Boolean {
        // A finishing activity gets no toast; otherwise one PopupToast, not full screen, is
        // created once and reused.
        if (isFinishing) return false
        toastHelper = toastHelper ?: PopupToast(this).apply {
            fullScreen = false
        }
        return true
    }
    override fun showCustomToast(iconRes: Int, text: String, duration: Int, gravity: Int) {
        if (!checkIfCanShowToast()) return
        toastHelper?.show(null, iconRes, 0, text, duration, gravity)
    }

    override fun showCustomLongToast(iconRes: Int, text: String) {
        if (!checkIfCanShowToast()) return
        // The long toast fixes the duration at 3500 and centers it.
        toastHelper?.show(null, iconRes, 0, text, 3500, Gravity.CENTER)
    }

    /**
     * Starts true, so Back works until a ToggleParams event disables it.
     */
    private var popGestureEnabled = true

    override fun finish() {
        ViewUtils.hideSoftInput(this)

        super.finish()
        // Same rule as in onSchemaOpened: the slide-out animation is skipped only for a
        // transparent status bar.
        val transparentStatusBar = pageState?.getTransparentStatusBar()?.value ?: false
        if (!transparentStatusBar) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }


    override fun onResume() {
        super.onResume()
        toastHelper?.shown = false
    }

    override fun onPause() {
        super.onPause()
        toastHelper?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        toastHelper?.dismiss()
        rootContainer?.release()

        // Unregisters each stored callback, then empties the map so it holds no stale references.
        for ((k, v) in callbackRefList) {
            EventBus.getInstance().unregister(k, v)
        }
        callbackRefList.clear()

    }

    override fun onShow() {
        // Exceptions from the container callbacks are printed and swallowed, so a failing listener
        // does not crash onShow or onHide.
        try {
            getContainerCallbacks().onShow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHide() {
        try {
            getContainerCallbacks().onHide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRootContainerAttached(container: ContainerCallbacks) {
        super.onRootContainerAttached(container)
        // A container that is not a CommonRootContainer leaves rootContainer null, so setting the
        // listener and calling attach are both skipped.
        rootContainer = container as? CommonRootContainer
        rootContainer?.listener = this
        // pendingParams is nulled right after super.onCreate, so attach happens only when this
        // callback runs within it.
        pendingParams?.let {
            RifleViewBinder.initHooks(it.requestBuilder, it)
            rootContainer?.attach(this, it, false)
        }
    }

    private var rootContainer: CommonRootContainer? = null

    companion object {
        @JvmField var pendingParams: LoadParams? = null
        @JvmField var pendingStrategy: ContainerActivityStrategy? = null
    }

}
