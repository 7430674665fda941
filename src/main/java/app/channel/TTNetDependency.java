package app.channel;

import android.content.Context;

/** What the app gives the TTNet engine: its context. */
public interface TTNetDependency {
    Context getContext();
}
