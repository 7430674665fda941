package applog.tasks;

import android.content.Context;

import app.context.AppContext;
import applog.tasks.policy.RequestPolicy;
import d.s.a.tasks.AppUrlConfig;
import d.s.a.tasks.TeaConfig;

/**
 * Builds the event log's TeaConfig.
 */
public class TeaConfigBuilder {
    private final Context context;
    private final boolean autoActive;
    private final AppUrlConfig urlConfig;
    private final AppContext appContext;
    private RequestPolicy requestPolicy;

    private TeaConfigBuilder(Context context, boolean autoActive, AppUrlConfig urlConfig, AppContext appContext) {
        this.context = context;
        this.autoActive = autoActive;
        this.urlConfig = urlConfig;
        this.appContext = appContext;
    }

    public static TeaConfigBuilder create(Context context, boolean autoActive, AppUrlConfig urlConfig, AppContext appContext) {
        return new TeaConfigBuilder(context, autoActive, urlConfig, appContext);
    }

    public TeaConfigBuilder setRequest(RequestPolicy policy) {
        this.requestPolicy = policy;
        return this;
    }

    public TeaConfig build() {
        return new TeaConfig(context, autoActive, urlConfig, appContext, requestPolicy);
    }
}
