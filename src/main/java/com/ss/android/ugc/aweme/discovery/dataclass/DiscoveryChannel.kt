/*
 * Plain holder with no Gson keys; customChannel defaults to -1.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep

@Keep
data class DiscoveryChannel(
    var channelId: String? = null,
    var channelName: String? = null,
    var channelMobName: String = "",
    var customChannel: Int= -1
)
