/*
 * Click listener that, unless the patch proxy takes the call, only writes a debug log line naming
 * the clicked view under the tag "LongPressLayout".
 */
package app.feed.recommend;

import android.view.View;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.ui.LongPressLayout;

public class LongPressClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout given at construction and fixed for this listener's lifetime.
     */
    public final LongPressLayout longPressLayout;

    public LongPressClickListener(LongPressLayout longPressLayout) {
        this.longPressLayout = longPressLayout;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 16378).isSupported) {
            Logger.d("LongPressLayout", "onClick() called with: v = [" + view + "]");
        }
    }
}
