package d.s.a.tasks;

import android.content.Context;

import app.context.AppContext;
import applog.tasks.policy.RequestPolicy;

/**
 * How the event log starts: the context, whether it starts its own session, the hosts, what the
 * app tells about itself and which requests it may make.
 */
public class TeaConfig {
    public final Context context;
    public final boolean autoActive;
    public final AppUrlConfig urlConfig;
    public final AppContext appContext;
    public final RequestPolicy requestPolicy;

    public TeaConfig(Context context, boolean autoActive, AppUrlConfig urlConfig, AppContext appContext,
                     RequestPolicy requestPolicy) {
        this.context = context;
        this.autoActive = autoActive;
        this.urlConfig = urlConfig;
        this.appContext = appContext;
        this.requestPolicy = requestPolicy;
    }
}
