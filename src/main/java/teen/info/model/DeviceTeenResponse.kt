/*
 * Gson-mapped response carrying a device's teen age, gender, birthday and log_pb, with value
 * equality and hashing over those four fields; equals, hashCode and toString can each be replaced
 * by a patch through PatchProxy.
 */
package teen.info.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class DeviceTeenResponse : BaseResponse() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("age")
    val age: Int? = 0

    /**
     * Initializers run in declaration order, so gender starts as age's initial value 0; Gson may
     * overwrite both from the JSON.
     */
    @SerializedName("gender")
    val gender: Int? = age

    @SerializedName("birthday")
    val birthday: String? = ""

    @SerializedName("log_pb")
    val logPb: LogPbBean? = null

    /**
     * Only these four fields are compared; nothing inherited from BaseResponse takes part.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 21621)
        return if (result.isSupported) {
            result.result as Boolean
        } else this === other || other is DeviceTeenResponse && age == other.age && gender == other.gender && birthday == other.birthday && logPb == other.logPb
    }

    /**
     * On a nullable receiver, hashCode() returns 0 for null, so null fields add 0; the fields are
     * folded with multiplier 31 in the order age, gender, birthday, logPb.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21620)
        return if (result.isSupported) {
            result.result as Int
        } else 31 * (31 * (31 * age.hashCode() + gender.hashCode()) + birthday.hashCode()) + logPb.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21622)
        return if (result.isSupported) {
            result.result as String
        } else "DeviceTeenResponse(age=$age, gender=$gender, birthday=$birthday, logPb=$logPb)"
    }
}
