/*
 * Preloads one copy of the main CarPlay activity layout; because the page is bound to
 * CarPlayMainActivity, preload does nothing without an activity.
 */
package app.carplay.config;

import android.app.Activity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

public class CarPlayMain extends CarPlayPageBase {
    @Override
    public Class<? extends Activity> getActivityClass() {
        return CarPlayMainActivity.class;
    }

    @Override
    public int[] getLayoutIds() {
        return new int[]{ // 在这里添加需要提前拉起的 layout
                R.layout.activity_car_play_main
        };
    }


}
