/*
 * Declares the GET call that fetches the user's settings as UserSettings.
 */
package com.ss.android.ugc.aweme.carplay.profile.util

import com.bytedance.http.annotation.GET
import d.k.b.c.a.e_2

interface UserSettingsApi {
    @GET("/aweme/v1/user/settings/")
    fun getUserSettings(): e_2<UserSettings>
}
