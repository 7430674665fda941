package com.ss.android.ugc.aweme.carplay.profile.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * ignore proguard check
 */
@Keep
class UserSettings(@SerializedName("favorite_permission")
                       val favoritePermission:Int) : BaseResponse() {
}
