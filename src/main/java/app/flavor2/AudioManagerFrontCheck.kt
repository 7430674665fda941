package app.flavor2

/**
 * The bux10 branch of AudioManagerHelper.isFront.
 */
internal object AudioManagerFrontCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux10: the app counts as in front only while its activity is resumed",
        "com.ss.android.ugc.aweme.utils.AudioManagerHelper",
        "isFront"
    )
}
