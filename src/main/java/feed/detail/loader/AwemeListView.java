/*
 * Receives the list of loaded Aweme, or the exception, from AwemeListPresenter.
 */
package feed.detail.loader;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.analytics.event2.ReportMarker;

import java.util.List;

public interface AwemeListView extends ReportMarker {
    void showAwemeList(List<Aweme> awemeDetails);
    void showError(Exception e);
}
