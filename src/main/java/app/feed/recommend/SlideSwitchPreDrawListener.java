/*
 * One-shot pre-draw hook for a SlideSwitchLayout. On the first pre-draw it detaches itself and
 * passes the layout to SlideSwitchLayout.handlePreDraw, unless the patch proxy supplies the
 * result.
 */
package app.feed.recommend;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;

public class SlideSwitchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SlideSwitchLayout slideSwitchLayout;

    public SlideSwitchPreDrawListener(SlideSwitchLayout layout) {
        this.slideSwitchLayout = layout;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16391);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Removing itself before delegating means later frames do not call back, so handlePreDraw
        // runs once per registration.
        this.slideSwitchLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        SlideSwitchLayout.handlePreDraw(this.slideSwitchLayout);
        // Returning false cancels the current drawing pass.
        return false;
    }
}
