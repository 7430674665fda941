/*
 * An ad feed panel whose feed type is "teen", so dislike events match awemeId "teen" instead of
 * "recommend".
 */
package app.feed.ad.panel;

public class TeenFeedFragmentPanel extends AdFeedFragmentPanel{

    public TeenFeedFragmentPanel(String enterFrom, int pageType) {
        super(enterFrom, pageType);
    }

    @Override
    public String getFeedType(){
        return "teen";
    }
}
