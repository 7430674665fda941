/*
 * Preloads the feed item and its side and bottom parts for CarPlayMainActivity: four copies of
 * nine layouts, so 36 inflations on a first preload. Unlike the base default, these caches are not
 * cleared at boot finish, and Fresco setup is handed to ServiceLocator before the base inflation
 * runs.
 */
package app.carplay.config;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ttnet.org.chromium.base.Logger;

import app.flavor.ServiceLocator;

public class CarPlayFeedItem extends CarPlayPageBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Class<? extends Activity> getActivityClass() {
        return CarPlayMainActivity.class;
    }

    @Override
    public int getPreloadCount() {
        // Four copies let up to four feed items each take a preloaded view of every layout through
        // obtainView before it falls back to fresh inflation.
        return 4;
    }

    @Override
    public int[] getLayoutIds() {
        return new int[]{ // 在这里添加需要提前拉起的 layout
                R.layout.common_feed_item,
                R.layout.common_feed_layout_right_avatar,
                R.layout.common_feed_layout_right_interactive,
                R.layout.common_feed_layout_right_digg,
                R.layout.commen_feed_layout_right_comment,
                R.layout.common_feed_layout_right_music_cover,
                R.layout.common_feed_layout_right_collect,
                R.layout.common_feed_layout_bottom_music_detail,
                R.layout.common_feed_layout_bottom_create_time
        };
    }

    /**
     * 设置冷启阶段后启动副作用
     */
    @Override
    public boolean needsBootInit() {
        // Returning false leaves bootListener unregistered, so these views stay cached after boot.
        return false;
    }

    @Override
    public void preload(Context context, Activity activity) {
        if (PatchProxy.proxy(new Object[]{context, activity}, this, changeQuickRedirect, false, 17437).isSupported) {
            return;
        }
        /*
          先执行 Fresco 初始化组件，再预加载 layout
         */
        ServiceLocator.instance.execute(AwemeApplication.getInstance().getFrescoInitComponent());
        Logger.d("FeedItemInflate", "FeedItemInflate inflate");
        super.preload(context, activity);
    }
}
