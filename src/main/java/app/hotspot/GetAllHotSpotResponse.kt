/*
 * Models a server response parsed by Gson, carrying the "data" payload and the "log_pb" bean on
 * top of BaseResponse. Its equals, hashCode and toString defer to PatchProxy.proxy first. When
 * that is not supported, they use only these two fields, so inherited BaseResponse state plays no
 * part in equality on that path.
 */
package app.hotspot

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class GetAllHotSpotResponse : BaseResponse() {
    /**
     * Stays null when the JSON has no "data" key, so callers must null-check it before reading hot
     * spots.
     */
    @SerializedName("data")
    val hotSpotDataStruct: HotSpotDataStruct? = null

    @SerializedName("log_pb")
    val logPb: LogPbBean? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 20044)
        return if (result.isSupported) result.result as Boolean else (this === other) || (other is GetAllHotSpotResponse && hotSpotDataStruct == other.hotSpotDataStruct && logPb == other.logPb)
    }

    /**
     * Null fields add 0, so with both fields null the hash is 0*31+0 = 0.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20043)
        return if (result.isSupported) result.result as Int else ((hotSpotDataStruct?.hashCode() ?: 0) * 31) + (logPb?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20046)
        return if (result.isSupported) result.result as String else "GetAllHotSpotResponse(_hotSpotDataStruct=$hotSpotDataStruct, logPbBean=$logPb)"
    }
}
