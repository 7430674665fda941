package sdk.ads.track.core.common;

import app.track.listener.EventListener;

/**
 * The ad tracking SDK: its settings and the app's listener that takes its events.
 */
public final class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    public volatile SdkSettings settings;
    public volatile EventListener eventListener;

    public static AdSdk getInstance() {
        return INSTANCE;
    }
}
