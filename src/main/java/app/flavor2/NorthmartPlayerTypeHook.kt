/*
 * Produces a FlavorItem for northmart that ties the player type settings label to
 * PlayerTypeSettings' class name and "isTTPlayerEnable".
 */
package app.flavor2

import app.flow.reducer.PlayerTypeSettings

/**
 * 渠道播放器类型由settings下发
 */
internal object NorthmartPlayerTypeHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "northmart渠道播放器类型下发settings为：tmall_player_type",
        PlayerTypeSettings::class.java.name,
        "isTTPlayerEnable"
    )
}
