package app.feed.coldboot;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.greenrobot.eventbus.EventBus;

import app.analytics.event2.ReportMarker;
import app.analytics.event2.RequestPresenter;
import app.feed.event.DislikeAwemeEvent;

/**
 * Sends a dislike of a video (startRequest(aweme)); once the server took it, the feeds hear a
 * DislikeAwemeEvent for that video, which takes it out of the list.
 */
public class DislikeController extends RequestPresenter<DislikeAction, ReportMarker> {
    @Override
    public void onSuccess() {
        Aweme aweme = request == null ? null : request.getData();
        if (aweme != null) {
            EventBus.getDefault().post(new DislikeAwemeEvent(false, true, 0, aweme.getAid()));
        }
    }
}
