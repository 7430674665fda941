package sdk.ads.track.core.tracker;

import sdk.ads.track.core.tracker.config.TrackConfig;

/**
 * What the ad tracking SDK's request chain is set up with.
 */
public class SdkConfig {
    public final TrackConfig trackConfig;

    public SdkConfig(TrackConfig trackConfig) {
        this.trackConfig = trackConfig;
    }
}
