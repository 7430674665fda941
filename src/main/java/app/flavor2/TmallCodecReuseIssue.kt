/*
 * Returns a FlavorItem for SettingsProvider.create, described as codec reuse for one distribution
 * channel.
 */
package app.flavor2

import video.codec.settings.SettingsProvider

object TmallCodecReuseIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "tmall渠道codec复用",
            SettingsProvider::class.java.name,
            "create"
        )
}
