package sdk.ads.track.core.common;

/**
 * The settings the app gives the ad tracking SDK; set once the SDK is set up.
 */
public class SdkSettings {
}
