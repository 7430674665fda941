package app.feed.params;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.event.PayloadHolder;
import app.feed.event.ValueCallback2;
import app.ui.state.ViewState;

/**
 * What a feed item's view holder hands to the presenters of its panels: the aweme, where the page
 * was entered from and the fragments around it.
 */
public class VideoItemParams implements ViewState {
    public Aweme aweme;
    public int position;
    public String enterFrom;
    public int pageType;
    public String extraInfo;
    public Fragment fragment;
    public ValueCallback2<PayloadHolder> eventSender;
    public String pageName;
    /**
     * The fragment that holds the item's collect state view model.
     */
    public Fragment collectFragment;
    public String requestId;
    public int sourceType;
    /**
     * Set while the item takes no clicks on its author.
     */
    public boolean disabled;
    /**
     * How the music cover and title open the music page: 1 on its own, 2 (a feed item's) with the
     * item's aweme.
     */
    public int sceneType = 2;
    public boolean sceneEnabled;
    /**
     * Set where the music title opens the music page itself, so the item adds no click of its own.
     */
    public boolean musicClickable;
    /**
     * Set while the item is shown as a preview, where the detail page leaves out the music cover.
     */
    public boolean isPreview;
    /**
     * The music scene under its other name.
     */
    public int getMode() {
        return sceneType;
    }

    public String getEventType() {
        return enterFrom;
    }

    public int getFeedType() {
        return pageType;
    }

    public String getPageViewName() {
        return pageName;
    }

    public Fragment getFeedItemFragment() {
        return collectFragment;
    }
}
