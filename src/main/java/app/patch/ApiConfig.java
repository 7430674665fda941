package app.patch;

import app.patch.fetch.model.RemotePatchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the remote patch config for the patch manager: its listeners hear the raw data, and
 * the patches offered are kept.
 */
public class ApiConfig implements RemoteConfigFetcher.Callback {
    public final List<PatchListener> listeners;
    public volatile List<RemotePatchInfo> remotePatches = new ArrayList<>();

    public ApiConfig(List<PatchListener> listeners) {
        this.listeners = listeners;
    }

    public void onRemoteConfigFetched(List<RemotePatchInfo> patches) {
        remotePatches = patches;
    }
}
