package platform.app.aweme.module.feature.player.quality.bitrate;

/**
 * The video bit rate setting (bit_rate_config), read from the settings host.
 */
public class BitRateConfig {
}
