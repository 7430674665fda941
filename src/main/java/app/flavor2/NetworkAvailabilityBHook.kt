/*
 * Builds a FlavorItem from the network availability label, NetworkUtils2's class name and a long
 * generated method name; the name must match the target method exactly.
 */
package app.flavor2

import app.view.anim.NetworkUtils2

/**
 * 检查网络可用性
 */
internal object NetworkAvailabilityBHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "检查网络可用性",
        NetworkUtils2::class.java.name,
        "com_bytedance_common_utility_NetworkUtils_com_ss_android_ugc_aweme_lancet_NetworkLancet_isNetworkAvailableB"
    )
}
