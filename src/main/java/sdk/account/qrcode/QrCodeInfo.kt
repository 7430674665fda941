package sdk.account.qrcode

import com.google.gson.annotations.SerializedName

/**
 * A login QR code: its image as base64 data and the token whose status is polled.
 */
class QrCodeInfo {
    @SerializedName("qrcode")
    var qrCode: String = ""

    @SerializedName("token")
    var token: String = ""
}
