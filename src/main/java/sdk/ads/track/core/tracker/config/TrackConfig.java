package sdk.ads.track.core.tracker.config;

import java.util.List;

import sdk.ads.track.core.tracker.macro.MacroCallback;

/**
 * Which macros the tracking urls may hold (for sampled events and the others), the hosts whose urls
 * keep theirs, and the app's macro values.
 */
public class TrackConfig {
    public List<String> macros;
    public List<String> sampledMacros;
    public List<String> skipMacroHosts;
    public MacroCallback macroCallback;
}
