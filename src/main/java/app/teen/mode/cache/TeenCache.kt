/*
 * Holds the device-level teen-mode data in memory, mirrors it to the deviceTeenResponse setting as
 * JSON, and notifies registered listeners when it changes. fetchTeen picks the source by login
 * state. For logged-in users it fetches the profile from TeenProfileApi and stores it as
 * UserManager's current user. For logged-out devices it fetches device teen data and passes it
 * through saveDeviceTeen. Both continuations run on the UI thread, set fetched, and report the
 * outcome to an optional TeenEnabledCallback. loadFromCache restores the stored JSON into
 * deviceTeen, but only while nothing is held in memory.
 */
package app.teen.mode.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.model.UserResponse
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import app.launch.JsonUtils
import app.monitor.core.PrefsCache
import app.monitor.core.AppSettings
import bolts.Continuation
import bolts.Task
import teen.info.model.DeviceTeenResponse
import teen.info.model.TeenDataChangeListener
import teen.info.model.TeenEnabledCallback
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException

object TeenCache {
    /**
     * Copy-on-write, so saveDeviceTeen can iterate while listeners are being added or removed.
     */
    @JvmField
    val listeners: MutableList<TeenDataChangeListener> = CopyOnWriteArrayList<TeenDataChangeListener>()

    @JvmField
    var fetched = false

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 设备维度的青少年模式信息，可能为空
     */
    @JvmField
    var deviceTeen: DeviceTeenResponse? = null

    fun loadFromCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21795).isSupported) {
            return
        }
        // An in-memory value wins over the stored one, so a value saved in this process is never
        // replaced by older JSON.
        if (deviceTeen != null) {
            return
        }
        val cachedStr: String = AppSettings.getInstance().deviceTeenResponse.get()
        // Only a non-empty stored string is parsed; a parse error is printed and leaves deviceTeen
        // unset.
        if (cachedStr.length > 0) {
            try {
                deviceTeen = JsonUtils.fromJson(cachedStr, DeviceTeenResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchTeen(teenEnabledCallback: TeenEnabledCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(teenEnabledCallback), this, changeQuickRedirect, false, 21793).isSupported) {
            return
        }
        if (UserManager.inst().isLogin) {
            // Login state picks the source: account profile or device-level data. Continuations
            // run on the UI thread.
            Task.call(TeenProfileCallable).continueWith(TeenLoginCallback(teenEnabledCallback), Task.UI_THREAD_EXECUTOR, null)
        } else {
            Task.call(DeviceTeenCallable).continueWith(TeenDeviceCallback(teenEnabledCallback), Task.UI_THREAD_EXECUTOR, null)
        }
    }

    fun addListener(listener: TeenDataChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 21796).isSupported) {
            return
        }
        // Duplicate registrations are skipped, so each listener is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: TeenDataChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 21794).isSupported) {
            return
        }
        listeners.remove(listener)
    }

    fun saveDeviceTeen(t: DeviceTeenResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 21797).isSupported) {
            return
        }
        // Listeners receive the previous value alongside the new one; the previous value is null
        // before the first save or cache load.
        val old: DeviceTeenResponse? = deviceTeen
        deviceTeen = t
        for (dataChangeListener in listeners) {
            dataChangeListener.onDataChanged(old, t)
        }
        val deviceTeenResponse1: PrefsCache<String> = AppSettings.getInstance().deviceTeenResponse
        // Persisted after the listeners have run, so the stored JSON matches what loadFromCache
        // would restore.
        deviceTeenResponse1.set(JsonUtils.toJson(deviceTeen))
    }

    class TeenLoginCallback(private val callback: TeenEnabledCallback?) : Continuation<UserResponse, Unit> {
        override fun then(task: Task<UserResponse>) {
            if (!PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 21789).isSupported) {
                TeenCache.fetched = true
                val inst: UserManager = UserManager.inst()
                // A missing result or user ends the callback here: fetched is already true, but
                // the callback is not called.
                val user: User = task.result?.user ?: return
                user.isTeenUser = true
                inst.updateCurUser(user)
                // Reports true after the teen profile has been stored.
                callback?.onEnabledChanged(true)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class TeenDeviceCallback(private val callback: TeenEnabledCallback?) : Continuation<DeviceTeenResponse, Unit> {
        override fun then(task: Task<DeviceTeenResponse>) {
            if (!PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 21791).isSupported) {
                TeenCache.fetched = true
                // A missing result returns before anything is saved or reported.
                TeenCache.saveDeviceTeen(task.result ?: return)
                AppSettings.getInstance().deviceTeenResponse.set(JsonUtils.toJson(task.result))
                // Reports false after the device data has been saved.
                callback?.onEnabledChanged(false)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    object DeviceTeenCallable : Callable<DeviceTeenResponse> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Throws(InterruptedException::class, ExecutionException::class)
        override fun call(): DeviceTeenResponse {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21790)
            // Blocks on the API call's get(); any exception it throws leaves call() and reaches
            // the continuation as a failed task.
            return if (result.isSupported) result.result as DeviceTeenResponse else TeenProfileApi.create().getDeviceTeen().get()
        }
    }

    object TeenProfileCallable : Callable<UserResponse> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Throws(InterruptedException::class, ExecutionException::class)
        override fun call(): UserResponse {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21788)
            return if (result.isSupported) result.result as UserResponse else TeenProfileApi.create().getTeenProfile().get()
        }
    }
}
