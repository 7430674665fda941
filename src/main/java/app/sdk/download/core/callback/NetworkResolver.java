package app.sdk.download.core.callback;

import android.content.Context;

/** Part of the download controller's setup: the context its network checks use. */
public class NetworkResolver {
    public final Context context;

    public NetworkResolver(Context context) {
        this.context = context;
    }
}
