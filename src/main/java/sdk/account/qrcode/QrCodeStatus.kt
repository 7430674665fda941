package sdk.account.qrcode

import com.google.gson.annotations.SerializedName

/**
 * The state of a login QR code ("new", "scanned", "confirmed", "expired" or "refused"), the user
 * who scanned it, and for an expired or refused code a replacement image and token.
 */
class QrCodeStatus {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("user_id")
    var userId: Long = 0

    @SerializedName("qrcode")
    var qrCode: String = ""

    @SerializedName("token")
    var token: String = ""
}
