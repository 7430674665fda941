/*
 * Feed presenter that takes all its behaviour from BaseFeedPresenter and adds nothing.
 */
package app.teen.feed;

import app.analytics.event2.presenter.BaseFeedPresenter;
import app.analytics.event2.presenter.PresenterView;

public class TeenFeedPresenter extends BaseFeedPresenter<PresenterView> {
}
