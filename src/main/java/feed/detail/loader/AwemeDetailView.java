/*
 * Receives either the loaded Aweme or the exception from AwemeDetailPresenter.
 */
package feed.detail.loader;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.analytics.event2.ReportMarker;

public interface AwemeDetailView extends ReportMarker {
    void showAweme(Aweme aweme);
    void showError2(Exception e);
}
