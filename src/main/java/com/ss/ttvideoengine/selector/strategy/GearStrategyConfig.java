/*
 * Holds a gear strategy listener and an extra configuration string; each setter returns the same
 * instance, so both can be set in one chained expression.
 */
package com.ss.ttvideoengine.selector.strategy;

public class GearStrategyConfig {
    /**
     * Public fields, so callers can also bypass the setters.
     */
    public IGearStrategyListener mGearStrategyListener;
    public String mExtraConfig;

    public String getExtraConfig() {
        return mExtraConfig;
    }

    public IGearStrategyListener getGearStrategyListener() {
        return mGearStrategyListener;
    }

    /**
     * Stores the value as given, null included, with no checking.
     */
    public GearStrategyConfig setExtraConfig(String extraConfig) {
        this.mExtraConfig = extraConfig;
        return this;
    }

    public GearStrategyConfig setGearStrategyListener(IGearStrategyListener listener) {
        this.mGearStrategyListener = listener;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "GearStrategyConfig{" +
                "mGearStrategyListener=" + mGearStrategyListener +
                ", mExtraConfig='" + mExtraConfig + '\'' +
                '}';
    }
}
