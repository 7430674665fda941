/*
 * Page config whose preload cache holds one shared base-content layout, keeping every other
 * CarPlayPageBase default.
 */
package app.carplay.config;

import com.ss.android.ugc.aweme.R;

/**
 * 实现方式：重写 CarPlayPageBase#getLayoutIds 方法，唯一传一个通用 layout 即可。
 */
public class CarPlayBaseContent extends CarPlayPageBase {
    @Override
    public int[] getLayoutIds() {
        return new int[]{
                R.layout.fragment_carplay_base_content
        };
    }
}
