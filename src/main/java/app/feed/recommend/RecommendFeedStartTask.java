/*
 * Startup component that RecommendFeedFragment queues with TaskManager after its first feed
 * request, reporting BACKGROUND as its startup phase.
 */
package app.feed.recommend;

import android.content.Context;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;

public class RecommendFeedStartTask extends FrescoInitComponent {
    public RecommendFeedStartTask(RecommendFeedFragment fragment) {
    }

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.BACKGROUND;
    }

    @Override
    public void execute(Context context) {

    }
}
