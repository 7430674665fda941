package app.video.quality.model

import app.video.model.PlayAddr
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * Represents video bitrate information for playback.
 * 
 * This class encapsulates all the technical details about a video stream
 * including quality, format, and encoding specifications.
 */
data class Bitrate(
    @SerializedName("gear_name") val gearName: String = "",
    @SerializedName("quality_type") val qualityType: Int = 0,
    @SerializedName("bit_rate") val bitrate: Int = 0,
    @SerializedName("play_addr") val playAddr: PlayAddr? = null,
    @SerializedName("play_addr_h265") val playAddrH265: PlayAddr? = null,
    @SerializedName("is_h265") val isH265: Int = 0,
    @SerializedName("is_bytevc1") val isByteVc1: Int? = null,
    @SerializedName("FPS") val fps: Int? = null,
    @SerializedName("HDR_type") val HDRType: String = "",
    @SerializedName("HDR_bit") val HDRBit: String = ""
) : BitrateProvider {
    /**
     * Patch redirect field; nothing in this class reads it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    /**
     * Gets the bitrate information.
     * 
     * This method implements the BitrateProvider interface and returns
     * this Bitrate object itself.
     * 
     * @return This Bitrate object
     */
    public override fun get(): Bitrate {
        // Returns the same instance, not a copy.
        return this;
    }
}
