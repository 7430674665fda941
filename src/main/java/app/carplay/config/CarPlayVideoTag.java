/*
 * Preloads two copies of the video tag layout for CarPlayMainActivity and keeps them after boot,
 * since needsBootInit is false.
 */
package app.carplay.config;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

public class CarPlayVideoTag extends CarPlayPageBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Class<? extends Activity> getActivityClass() {
        return CarPlayMainActivity.class;
    }

    @Override
    public int getPreloadCount() {
        // After one preload, two obtainView calls for this layout are served from cache and a
        // third inflates a new view.
        return 2;
    }

    @Override
    public int[] getLayoutIds() {
        return new int[]{ // 在这里添加需要提前拉起的 layout
                R.layout.view_video_feed_tag
        };
    }

    @Override
    public boolean needsBootInit() {
        return false;
    }

    @Override
    public void preload(Context context, Activity activity) {
        if (PatchProxy.proxy(new Object[]{context, activity}, this, changeQuickRedirect, false, 17440).isSupported) {
            return;
        }
        super.preload(context, activity);
    }
}
