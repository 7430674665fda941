package app.client.shared.core.main.search.hotspot;

import app.analytics.event2.presenter.BaseFeedPresenter;

/**
 * Presents the videos of the hot spot list, page by page, on the detail page.
 */
public class HotSpotListPresenter extends BaseFeedPresenter {
}
