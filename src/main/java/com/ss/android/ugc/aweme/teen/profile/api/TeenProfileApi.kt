/*
 * Declares the teen-mode profile endpoints: the user's own profile and edits to it, the device's
 * teen settings, the favorite list, an author's posts and another user's profile. Each method
 * returns a wrapped response typed to its model. Three device methods share the same update path
 * and differ only in which fields they send, so the server sees separate partial updates. Callers
 * get the interface through create(), which hands out one shared, lazily built instance unless a
 * patch supplies a different result.
 */
package com.ss.android.ugc.aweme.teen.profile.api

import app.net.json.RetrofitFactory
import app.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.UserResponse
import com.ss.android.ugc.aweme.teen.profile.api.model.TeenFavoriteListResponse
import com.ss.android.ugc.aweme.teen.profile.api.model.UserAuthorPostResponse
import d.h.s.e0.f_2
import d.h.s.e0.g_2
import d.h.s.e0.h_2
import d.h.s.e0.s
import d.h.s.e0.y
import d.k.b.c.a.e_2
import teen.info.model.DeviceTeenResponse

interface TeenProfileApi {
    /**
     * Takes no arguments; the server works out whose profile to return from the request itself.
     */
    @h_2("/aweme/v1/minor/user/self/")
    fun getTeenProfile(): e_2<UserResponse>

    /**
     * The params map goes alongside the fixed uid and page_from fields, so one call can change any
     * mix of profile fields.
     */
    @g_2
    @s("/aweme/v1/minor/user/update/")
    fun postEditProfile(
        @d.h.s.e0.e_2("uid") uid: String,
        @d.h.s.e0.e_2("page_from") pageFrom: Int,
        @f_2 params: HashMap<String, String>,
    ): e_2<UserResponse>

    /**
     * 查询设备是否为青少年模式
     */
    @h_2("/aweme/v1/minor/device/self/")
    fun getDeviceTeen(): e_2<DeviceTeenResponse>

    /**
     * 设备是否为青少年模式
     */
    @g_2
    @s("/aweme/v1/minor/device/update/")
    fun postDeviceTeen(
        @d.h.s.e0.e_2("gender") gender: Int,
        @d.h.s.e0.e_2("birthday") birthday: String
    ): e_2<DeviceTeenResponse>

    /**
     * 设备是否为青少年
     * @param age 所选青少年模式年龄
     */
    @g_2
    @s("/aweme/v1/minor/device/update/")
    fun postUpdateDeviceTeen(@d.h.s.e0.e_2("age") age: Int): e_2<DeviceTeenResponse>

    /**
     * Uses the same update path as postDeviceTeen and postUpdateDeviceTeen but sends only the
     * birthday, leaving gender and age out of the request.
     */
    @g_2
    @s("/aweme/v1/minor/device/update/")
    fun postDeviceTeenBirthday(@d.h.s.e0.e_2("birthday") birthday: String): e_2<DeviceTeenResponse>

    /**
     * 收藏列表
     */
    @h_2("/aweme/v1/minor/favorite/list/")
    fun getFavoriteList(
        @y("max_cursor") maxCursor: Long,
        @y("user_id") userID: String,
        @y("sec_user_id") secUserId: String,
        @y("count") count: Int,
        @y("invalid_item_count") invalidItemCount: Int,
        @y("is_hiding_invalid_item") isHidingInvalidItem: Int
    ): e_2<TeenFavoriteListResponse>

    /**
     * 青少年模式获取作品
     */
    @h_2("/aweme/v1/minor/user/author/post/")
    fun getWorkList(
        @y("sec_user_id") secUserId: String,
        @y("cursor") cursor: Long?,
        @y("count") count: Int?,
    ): e_2<UserAuthorPostResponse>

    /**
     * 他人信息（用户A查看用户B信息）， sec uid
     */
    @h_2("/aweme/v1/minor/user/other/")
    fun getUserOther(@y("sec_user_id") userId: String): e_2<UserResponse>

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // The instance is built the first time create() falls through to lazyApi, not when the
        // companion loads. After that it is reused.
        private val lazyApi = CoroutineUtils.createLazy {
            // All endpoint paths above are resolved against this base URL.
            RetrofitFactory.createBuilder("https://api.example").build().create(TeenProfileApi::class.java)
        }

        fun create(): TeenProfileApi {
            // The empty array matches create() having no parameters.
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21616)
            // The cast works for both branches: a patched result must itself be a TeenProfileApi,
            // or the call throws ClassCastException.
            return (if (result.isSupported) result.result else lazyApi.value) as TeenProfileApi
        }

    }
}
