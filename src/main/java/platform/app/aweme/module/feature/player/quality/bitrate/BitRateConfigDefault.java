package platform.app.aweme.module.feature.player.quality.bitrate;

/** The bit rate setting used when the settings give none. */
public class BitRateConfigDefault {
    public BitRateConfig getBitRateConfig() {
        return new BitRateConfig();
    }
}
