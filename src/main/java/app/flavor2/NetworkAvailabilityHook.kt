/*
 * Uses a string literal for the class name instead of a class reference, so the compiler cannot
 * check that name or the method name.
 */
package app.flavor2

/**
 * 检查网络可用性
 */
internal object NetworkAvailabilityHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "检查网络可用性",
        "com.ss.android.common.util.NetworkUtils",
        "com_ss_android_common_util_NetworkUtils_com_ss_android_ugc_aweme_lancet_NetworkLancet_isNetworkAvailable"
    )
}
