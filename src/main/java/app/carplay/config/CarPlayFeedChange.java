/*
 * Preloads one feed-change layout with any context, since no activity is bound, and reports
 * AwemeMainTheme as its theme.
 */
package app.carplay.config;

import com.ss.android.ugc.aweme.R;

public class CarPlayFeedChange extends CarPlayPageBase {

    @Override
    public int[] getLayoutIds() {
        return new int[]{
                R.layout.fragment_car_play_feed_change
        };
    }

    @Override
    public int getThemeResId() {
        return R.style.AwemeMainTheme;
    }
}
