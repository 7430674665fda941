/*
 * Runnable that moves a SlideSwitchLayout to a fixed page. It smooth-scrolls to the x offset
 * SlideSwitchLayout computes for that position, stamps lastSwitchTime, stores currentPosition and
 * then notifies pageListener if one is set.
 */
package app.feed.recommend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;

public class SlideSwitchScrollTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SlideSwitchLayout slideSwitchLayout;
    public final int targetPosition;

    public SlideSwitchScrollTask(SlideSwitchLayout layout, int position) {
        this.slideSwitchLayout = layout;
        this.targetPosition = position;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16392).isSupported) {
            this.slideSwitchLayout.smoothScrollTo(SlideSwitchLayout.getScrollXForPosition(this.targetPosition), 0);
            this.slideSwitchLayout.lastSwitchTime = System.currentTimeMillis();
            SlideSwitchLayout layout = this.slideSwitchLayout;
            int position = this.targetPosition;
            // currentPosition is written before the listener is called, so a listener reading it
            // sees the new page.
            layout.currentPosition = position;
            if (layout.pageListener != null) {
                this.slideSwitchLayout.pageListener.onPageChanged(position);
            }
        }
    }
}
