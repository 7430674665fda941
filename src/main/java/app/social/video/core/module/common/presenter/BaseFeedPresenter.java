package app.social.video.core.module.common.presenter;

import app.analytics.event2.BaseRequest;
import app.analytics.event2.ReportMarker;
import app.analytics.event2.RequestPresenter;

/**
 * A presenter of one search tab: its loader is the request, baseView the screen it reports to,
 * and a failed request reaches onError.
 */
public class BaseFeedPresenter<T extends BaseRequest> extends RequestPresenter<T, ReportMarker> {
    public Object baseView;

    @Override
    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
    }
}
