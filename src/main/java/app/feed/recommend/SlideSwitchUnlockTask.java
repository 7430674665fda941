/*
 * Runnable that clears switchLocked on the given SlideSwitchLayout when run, unless the patch
 * proxy handles the call. It keeps no other state and does not check the flag's earlier value.
 */
package app.feed.recommend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;

public class SlideSwitchUnlockTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SlideSwitchLayout slideSwitchLayout;

    public SlideSwitchUnlockTask(SlideSwitchLayout layout) {
        this.slideSwitchLayout = layout;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16393).isSupported) {
            this.slideSwitchLayout.switchLocked = false;
        }
    }
}
